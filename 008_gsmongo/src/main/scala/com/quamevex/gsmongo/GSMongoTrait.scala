/*
 * Gives the module its shared name, configuration and choice of lifecycle class. The lifecycle
 * base's start and stop run the server-only hooks just in server mode.
 */
package com.quamevex.gsmongo

import com.iteration3._
import smile._

trait GSMongoTrait extends SmileModuleObject {
  val moduleName = "GSMongo"

  lazy val conf = Conf(moduleName)

  /**
   * A module missing from the module list counts as not a library.
   */
  lazy val isLib = SmileModule.moduleList.find(_.name == moduleName) match {
    case Some(module) => module.isLib
    case None         => false
  }

  // a library module is driven by the extending application's lifecycle class
  lazy val lifecycle = {
    if (isLib) {
      Smile.grab[SmileModuleLifeCycle]("com.quamevex.gsmongo.ExtendGSMongoLifeCycle")
    } else {
      Smile.grab[GSMongoLifeCycle]
    }
  }
}

class GSMongoLifeCycleTrait extends SmileModuleLifeCycle {

  /**
   * Server hooks run after onStart and before onStop, so server work sits inside the general
   * lifecycle.
   */
  final def start() {
    onStart()

    if (Smile.isServerMode()) {
      onServerStart()
    }
  }

  final def stop() {
    if (Smile.isServerMode()) {
      onServerStop()
    }

    onStop()
  }

  protected def onStart() {}
  protected def onServerStart() {}
  protected def onStop() {}
  protected def onServerStop() {}
}

/*
 * Gives the module object its configuration, keyed by the module name, and a library flag taken
 * from the registered module list. That flag picks the lifecycle: an extension class grabbed by
 * name for a library, otherwise the default one.
 */
package com.quamevex.nubramonitormongo

import com.iteration3.Smile
import com.iteration3.smile.{ SmileModule, Conf, SmileModuleLifeCycle, SmileModuleObject }

trait NMonitorMongoTrait extends SmileModuleObject {

  val moduleName = "NMonitorMongo"
  lazy val conf = Conf(moduleName)
  /**
   * False when no module with this name is registered.
   */
  lazy val isLib = SmileModule.moduleList.find {
    _.name == moduleName
  }.exists(_.isLib)

  lazy val lifecycle: SmileModuleLifeCycle = {
    if (isLib) {
      Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubramonitormongo.ExtendNMonitorMongoLifeCycle")
    } else {
      Smile.grab[NMonitorMongoLifeCycle]
    }
  }
}

class NMonitorMongoLifeCycleTrait extends SmileModuleLifeCycle {

  final def start() {
    onStart()
    if (Smile.isServerMode) {
      onServerStart()
    }
  }

  /**
   * Stop runs in reverse of start: the server hook first, then onStop.
   */
  final def stop() {
    if (Smile.isServerMode) {
      onServerStop()
    }
    onStop()
  }

  protected def onStart() {}

  protected def onServerStart() {}

  protected def onStop() {}

  protected def onServerStop() {}
}

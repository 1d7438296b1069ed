/*
 * Ties the module to its configuration and picks the lifecycle that drives it, whose final start
 * and stop wrap overridable hooks.
 */
package com.quamevex.nubrasummarymongo

import com.iteration3.Smile
import com.iteration3.smile.{Conf, SmileModuleObject, SmileModule, SmileModuleLifeCycle}

trait NubraSummaryMongoTrait extends SmileModuleObject {
  val moduleName = "NubraSummaryMongo"
  lazy val conf = Conf(moduleName)

  /**
   * False when no module entry has this name, so the lifecycle then falls back to
   * NubraSummaryMongoLifeCycle.
   */
  lazy val isLib = SmileModule.moduleList.find(_.name == moduleName).exists(_.isLib)

  lazy val lifecycle:SmileModuleLifeCycle = {
    if(isLib) {
      // as a library, the extending lifecycle is looked up by class name
      Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubrasummarymongo.ExtendNubraSummaryMongoLifeCycle")
    } else {
      Smile.grab[NubraSummaryMongoLifeCycle]
    }
  }
}

class NubraSummaryMongoLifeCycleTrait extends SmileModuleLifeCycle {

  /**
   * Server hooks nest inside the general ones: onServerStart runs after onStart, and onServerStop
   * runs before onStop.
   */
  final def start(): Unit = {
    onStart()
    if(Smile.isServerMode) onServerStart()
  }

  final def stop(): Unit = {
    if(Smile.isServerMode) onServerStop()
    onStop()
  }

  protected def onStart(): Unit = {}
  protected def onServerStart(): Unit = {}

  protected def onStop(): Unit = {}
  protected def onServerStop(): Unit = {}
}

/*
 * Defines the NubraBaseData module settings, chooses its lifecycle, and provides a lifecycle base
 * class whose final start and stop run overridable hooks, calling the server hooks only in server
 * mode.
 */
package com.quamevex.nubrabasedata

import com.iteration3.Smile
import com.iteration3.smile.{SmileModule, _}

trait NubraBaseDataTrait extends SmileModuleObject {
  override val moduleName = "NubraBaseData"
  lazy val conf = Conf(moduleName)

  lazy val isLib = SmileModule.moduleList.find(_.name == moduleName).exists(_.isLib)
  /**
   * A library module grabs its lifecycle by the ExtendNubraBaseDataLifeCycle class name; otherwise
   * the default NubraBaseDataLifeCycle is used.
   */
  lazy val lifecycle: SmileModuleLifeCycle = {
    if (isLib)
      Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubrabasedata.ExtendNubraBaseDataLifeCycle")
    else
      Smile.grab[NubraBaseDataLifeCycle]
  }
}

class NubraBaseDataLifeCycleTrait extends SmileModuleLifeCycle {

  protected def onStart(): Unit = {}
  protected def onServerStart(): Unit = {}
  protected def onStop(): Unit = {}
  protected def onServerStop(): Unit = {}

  final def start(): Unit = {
    onStart()
    if (Smile.isServerMode)
      onServerStart()
  }

  /**
   * Stop mirrors start in reverse: onServerStop runs before onStop.
   */
  final def stop(): Unit = {
    if (Smile.isServerMode)
      onServerStop()

    onStop()
  }
}

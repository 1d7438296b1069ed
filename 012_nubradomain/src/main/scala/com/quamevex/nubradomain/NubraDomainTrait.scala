/*
 * Defines the module object's name, configuration and lifecycle choice, plus a lifecycle base
 * whose final start and stop wrap overridable hooks. Which lifecycle is used depends on whether
 * the module list marks this module as a library.
 */
package com.quamevex.nubradomain

import com.iteration3.Smile
import com.iteration3.smile.{Conf, SmileModule, SmileModuleObject, SmileModuleLifeCycle}

trait NubraDomainTrait extends SmileModuleObject {
  val moduleName = "NubraDomain"

  lazy val conf = Conf(moduleName)

  /**
   * False when no module with this name is listed.
   */
  lazy val isLib = SmileModule.moduleList.find(_.name == moduleName).exists(_.isLib)

  lazy val lifecycle: SmileModuleLifeCycle = {
    if (isLib) {
      Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubradomain.ExtendNubraDomainLifeCycle")
    } else {
      Smile.grab[NubraDomainLifeCycle]
    }
  }
}

class NubraDomainLifeCycleTrait extends SmileModuleLifeCycle {

  // Command queues run only in server mode; they are started before and stopped after the hooks.
  final def start(): Unit = {
    if (Smile.isServerMode) {
      startAllCommandQueues()
    }
    onStart()
    if (Smile.isServerMode) {
      onServerStart()
    }
  }

  /**
   * Stop reverses start's order: server hook, then general hook, then queues.
   */
  final def stop(): Unit = {
    if (Smile.isServerMode) {
      onServerStop()
    }
    onStop()
    if (Smile.isServerMode) {
      stopAllCommandQueues()
    }
  }

  protected def onStart(): Unit = {}

  protected def onServerStart(): Unit = {}

  protected def onStop(): Unit = {}

  protected def onServerStop(): Unit = {}

  def startAllCommandQueues(): Unit = {}

  def stopAllCommandQueues(): Unit = {}
}

/*
 * Module object for "GSDomain" that lazily loads its configuration and chooses a lifecycle. If the
 * module list marks this module as a library, the lifecycle is looked up by class name, otherwise
 * GSDomainLifeCycle is used. The lifecycle brackets the plain hooks with server-mode steps.
 */
package com.quamevex.gsdomain

import com.iteration3.Smile
import com.iteration3.smile._

trait GSDomainTrait extends SmileModuleObject {
  val moduleName = "GSDomain"
  lazy val conf = Conf(moduleName)
  /**
   * False when no module in the list has this name.
   */
  lazy val isLib = SmileModule.moduleList().find(m => m.name == moduleName).exists(loader => loader.isLib)
  lazy val lifecycle: SmileModuleLifeCycle = {
    if (isLib)
      Smile.grab[SmileModuleLifeCycle]("com.quamevex.gsdomain.ExtendGSDomainLifeCycle");
    else
      Smile.grab[GSDomainLifeCycle];
  }
}

class GSDomainLifeCycleTrait extends SmileModuleLifeCycle {
  final def start(): Unit = {
    if (Smile.isServerMode) startAllCommandQueues()
    onStart()
    if (Smile.isServerMode) onServerStart()
  }

  /**
   * Runs the start steps in reverse order, so server hooks end before command queues stop.
   */
  final def stop(): Unit = {
    if (Smile.isServerMode) onServerStop()
    onStop()
    if (Smile.isServerMode) stopAllCommandQueues()
  }

  protected def onStart() = {}

  protected def onServerStart() = {}

  protected def onStop() = {}

  protected def onServerStop() = {}

  def startAllCommandQueues(): Unit = {}

  def stopAllCommandQueues(): Unit = {}
}

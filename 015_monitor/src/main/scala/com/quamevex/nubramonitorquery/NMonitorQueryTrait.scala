/*
 * Declares the NMonitorQuery module: its configuration, whether it runs as a library, and the
 * lifecycle that starts and stops the monitor projector. start runs onStart and then, in server
 * mode only, onServerStart. stop runs the server hook first and onStop last, the reverse order.
 * NMonitorQueryLifeCycle ties the projector to the server-mode hooks only, so outside server mode
 * the projector is neither started nor stopped.
 */
package com.quamevex.nubramonitorquery

import com.iteration3.Smile
import com.iteration3.smile.{Conf, SmileModule, SmileModuleLifeCycle, SmileModuleObject}
import com.quamevex.nubramonitorquery.projector.monitor.MonitorProjector

/** The monitor's projection module, on the pattern of its sibling NubraQuery. */
trait NMonitorQueryTrait extends SmileModuleObject {
  val moduleName = "NMonitorQuery"

  lazy val conf = Conf(moduleName)

  lazy val isLib = SmileModule.moduleList.find(_.name == moduleName).exists(_.isLib)

  lazy val lifecycle =
    if (isLib) Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubramonitorquery.ExtendNMonitorQueryLifeCycle")
    else Smile.grab[NMonitorQueryLifeCycle]
}

class NMonitorQueryLifeCycleTrait extends SmileModuleLifeCycle {
  final def start() {
    onStart()
    if (Smile.isServerMode) onServerStart()
  }

  final def stop() {
    if (Smile.isServerMode) onServerStop()
    onStop()
  }

  protected def onStart() {}
  protected def onServerStart() {}
  protected def onStop() {}
  protected def onServerStop() {}

  def startAllProjections() {
    Smile.grab[MonitorProjector].start()
  }

  def stopAllProjections() {
    Smile.grab[MonitorProjector].stop()
  }
}

class NMonitorQueryLifeCycle extends NMonitorQueryLifeCycleTrait {
  override def onServerStart() {
    startAllProjections()
  }

  override def onServerStop() {
    stopAllProjections()
  }
}

object NMonitorQueryObject extends NMonitorQueryTrait

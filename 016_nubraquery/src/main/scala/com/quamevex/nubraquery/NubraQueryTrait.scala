/*
 * The module object picks its lifecycle by whether the module is registered as a library. The
 * lifecycle base class runs its start and stop hooks in mirrored order, and runs the server hooks
 * only in server mode.
 */
package com.quamevex.nubraquery

import com.iteration3.Smile
import com.iteration3.smile.Conf
import com.iteration3.smile.SmileModule
import com.iteration3.smile.SmileModuleObject
import com.iteration3.smile.SmileModuleLifeCycle

import com.quamevex.nubraquery.projector.flow._
import com.quamevex.nubraquery.projector.summary._

trait NubraQueryTrait extends SmileModuleObject {

  val moduleName = "NubraQuery"

  lazy val conf = Conf(moduleName)

  /**
   * This is false when no module named NubraQuery is listed.
   */
  lazy val isLib = SmileModule.moduleList.find(_.name == moduleName).exists(_.isLib)

  // When used as a library, the extending module supplies the lifecycle by name
  lazy val lifecycle = {
    if(isLib) {
      Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubraquery.ExtendNubraQueryLifeCycle")
    } else {
      Smile.grab[NubraQueryLifeCycle]
    }
  }
}

class NubraQueryLifeCycleTrait extends SmileModuleLifeCycle {

  /**
   * onServerStart runs after onStart, and stop runs onServerStop before onStop, so the server work
   * sits inside the plain start/stop pair.
   */
  final def start() {
    onStart()
    if (Smile.isServerMode) {
      onServerStart()
    }
  }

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

  /**
   * Flow starts before summary, and stopAllProjections stops them in the same order rather than
   * the reverse.
   */
  def startAllProjections() {
    Smile.grab[FlowProjector].start()
    Smile.grab[SummaryProjector].start()
  }

  def stopAllProjections() {
    Smile.grab[FlowProjector].stop()
    Smile.grab[SummaryProjector].stop()
  }
}

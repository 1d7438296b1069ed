package veltaria

import com.iteration3.Smile
import com.iteration3.smile._

trait NMonitorPlayTrait extends SmileModuleObject {

  /**
   *  im: [[String]]
      -----
      mi: Module Name

   */
  val moduleName: String

  /**
   * Lazy because moduleName is set by the implementing object after this trait's body runs; a
   * strict val here would see it still null.
   */
  lazy val conf = Conf(moduleName)

  /**
   * False when no module with this name is listed, as well as when the listed one is not a
   * library.
   */
  lazy val isLib = (SmileModule.moduleList find (_.name == moduleName) exists (_.isLib == true))

  // a library module looks up its extending lifecycle by class name
  lazy val lifecycle: SmileModuleLifeCycle =
    // Resolved on first use, so the module list is consulted only then.
    if (isLib) Smile.grab[SmileModuleLifeCycle]("veltaria.ExtendNMonitorPlayLifeCycle") else Smile.grab[NMonitorPlayLifeCycle]

}

class NMonitorPlayLifeCycleTrait extends SmileModuleLifeCycle {

  /**
   * Module hook runs before the server hook on start.
   */
  final def start(): Unit = {
    onStart()
    if (Smile.isServerMode) onServerStart()
  }
  /**
   * Stop runs the hooks in reverse order of start, so the server hook always sees the module still
   * started.
   */
  final def stop(): Unit = {
    if (Smile.isServerMode) onServerStop()
    onStop()
  }
  /**
   *  im: [[Unit]]
      -----
      mi: Module started
   */
  protected def onStart(): Unit = {}
  /**
   *  im: [[Unit]]
      -----
      mi: Server module started
   */
  protected def onServerStart(): Unit = {}

  /**
   *  im: [[Unit]]
      -----
      mi: Module stopped
   */
  protected def onStop(): Unit = {}

  /**
   *  im: [[Unit]]
      -----
      mi: Server module stopped
   */
  protected def onServerStop(): Unit = {}

}

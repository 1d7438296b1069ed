/*
 * Names the module, loads its configuration by that name, and chooses which life cycle Smile
 * supplies.
 */
package com.quamevex.nubrabaseprocess

import com.iteration3.Smile
import com.iteration3.smile.SmileModule
import com.iteration3.smile.SmileModuleLifeCycle
import com.iteration3.smile.SmileModuleObject
import com.iteration3.smile.Conf

trait NubraBaseProcessTrait extends SmileModuleObject {
  val moduleName = "NubraBaseProcess"

  lazy val conf: Conf = Conf(moduleName)

  /**
   * False when no listed module has this name.
   */
  lazy val isLib: Boolean = SmileModule.moduleList.find(_.name == moduleName).exists(_.isLib)

  /**
   * Library modules load the lifecycle by class name; other modules get NubraBaseProcessLifeCycle.
   */
  lazy val lifecycle: SmileModuleLifeCycle =
    if (isLib) Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubrabaseprocess.ExtendNubraBaseProcessLifeCycle")
    else Smile.grab[NubraBaseProcessLifeCycle]

}

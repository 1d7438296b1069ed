/* Stand-in for the maker's module plumbing: module objects, their lifecycles and the configured module list. */
package com.iteration3.smile

import com.iteration3.Smile

trait SmileModuleLifeCycle {
  def start(): Unit
  def stop(): Unit
}

trait SmileModuleObject {
  def moduleName: String
  def conf: Conf
  def isLib: Boolean
  def lifecycle: SmileModuleLifeCycle
}

/** One entry of smile.modules: the module's name, the class name of its object and whether it runs as a library. */
case class SmileModuleEntry(name: String, objectClassName: String, isLib: Boolean) {
  def moduleObject: SmileModuleObject =
    Class.forName(objectClassName + "$").getField("MODULE$").get(null).asInstanceOf[SmileModuleObject]
}

object SmileModule {
  def moduleList(): List[SmileModuleEntry] =
    Smile.conf.getConfigList("smile.modules").getOrElse(Nil).map { c =>
      SmileModuleEntry(c.getStringMust("name"), c.getStringMust("object"), c.getBoolean("isLib").getOrElse(false))
    }
}

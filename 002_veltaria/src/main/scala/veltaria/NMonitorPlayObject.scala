/*
 * Singleton module object; its name keys configuration and module-list lookup.
 */
package veltaria

object NMonitorPlayObject extends NMonitorPlayTrait {

  val moduleName = "NMonitorPlay"

}

/*
 * Pairs each monitor controller action with a `HandlerDef` that describes it, giving a handler
 * reference for that action.
 */
package veltaria.writer.monitor.ref

import play.api.mvc.HandlerRef
import play.core.Router.HandlerDef

import veltaria.writer.monitor.MonitorWebWriterCode
import nmonitorplay.Routes.{ prefix => _prefix }

class ReverseMonitorWebWriterCode {

  /**
   * The description names the controller and the method, takes no parameters and uses the POST
   * verb; its path is `_prefix` followed by the same relative path the JavaScript route uses.
   */
  def markAsReadAction(): HandlerRef[_] = new HandlerRef(
   MonitorWebWriterCode.markAsReadAction(), HandlerDef(this.getClass.getClassLoader, "", "veltaria.writer.monitor.MonitorWebWriterCode", "markAsReadAction", Seq(), "POST", """""", _prefix + """monitor/mark-as-read""")
  )
      
  def resetAction(): HandlerRef[_] = new HandlerRef(
   MonitorWebWriterCode.resetAction(), HandlerDef(this.getClass.getClassLoader, "", "veltaria.writer.monitor.MonitorWebWriterCode", "resetAction", Seq(), "POST", """""", _prefix + """monitor/reset""")
  )
      
  
}

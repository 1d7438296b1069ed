/*
 * Builds POST calls to the monitor mark-as-read and reset endpoints by appending a fixed path to
 * the two route prefixes.
 */
package veltaria.writer.monitor

/**
  * Reverse client call routes to Monitor
  */
class ReverseMonitorWebWriterCode {
  import nmonitorplay.Routes
     
  def markAsReadAction() = {
    new play.api.mvc.Call("POST", Routes.prefix + Routes.defaultPrefix + "monitor/mark-as-read")
  }
  def resetAction() = {
    new play.api.mvc.Call("POST", Routes.prefix + Routes.defaultPrefix + "monitor/reset")
  }  
}

/*
 * Builds JavaScript reverse routes for the two monitor POST endpoints; each pairs a controller
 * action name with JS source for a function that returns a `_wA` call.
 */
package veltaria.writer.monitor.javascript

import play.core.Router.JavascriptReverseRoute

import nmonitorplay.Routes.{ defaultPrefix => _defaultPrefix }

class ReverseMonitorWebWriterCode {

  /**
   * The router prefix and `_defaultPrefix` are spliced into the JS as a quoted string when this
   * method runs, and the JS then appends the relative path to that string.
   */
  def markAsReadAction: JavascriptReverseRoute = JavascriptReverseRoute(
    "veltaria.writer.monitor.MonitorWebWriterCode.markAsReadAction",
    """
      function() {
      return _wA({method:"POST", url:"""" + nmonitorplay.Routes.prefix + { _defaultPrefix } + """" + "monitor/mark-as-read"})
      }
   """
    )
      
  def resetAction: JavascriptReverseRoute = JavascriptReverseRoute(
    "veltaria.writer.monitor.MonitorWebWriterCode.resetAction",
    """
      function() {
      return _wA({method:"POST", url:"""" + nmonitorplay.Routes.prefix + { _defaultPrefix } + """" + "monitor/reset"})
      }
   """
    )
      
  
}

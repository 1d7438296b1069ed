/*
 * Builds two reverse views of the same seven monitor reader GET routes: a JavaScript form whose
 * members return function source text for building URLs in the browser, and a ref form whose
 * members pair a controller action call with its route metadata. Both read the router's _prefix
 * each time a member is called, since every member is a def. The JavaScript form also appends
 * _defaultPrefix. Paths in the two classes correspond one to one, so a changed path must be edited
 * in both places.
 */
package veltaria.reader.monitor.javascript {

  import nmonitorplay.Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}

  /**
   * Each member is a parameterless def producing a JavascriptReverseRoute whose name is the fully
   * qualified controller action and whose body is JavaScript source passed to _wA with a method
   * and url.
   */
  class ReverseMonitorWebReaderCode {

  
    /**
     * _prefix and _defaultPrefix are spliced into the JavaScript string in Scala, so the browser
     * sees a fixed literal. taskId is passed through encodeURIComponent before the String unbinder
     * runs, so "a/b" becomes "a%2Fb" and stays one path segment.
     */
    def taskListView: play.core.Router.JavascriptReverseRoute = play.core.Router.JavascriptReverseRoute(
      "veltaria.reader.monitor.MonitorWebReaderCode.taskListView",
      """
      function(taskId) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("taskId", encodeURIComponent(taskId))})
      }
   """
    )
  
    def flowListView: play.core.Router.JavascriptReverseRoute = play.core.Router.JavascriptReverseRoute(
      "veltaria.reader.monitor.MonitorWebReaderCode.flowListView",
      """
      function(flowId) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "flows/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("flowId", encodeURIComponent(flowId))})
      }
   """
    )
  
    /**
     * Takes no arguments, so the emitted function has an empty parameter list and the URL is fully
     * fixed once the prefixes are spliced in.
     */
    def exceptionCountView: play.core.Router.JavascriptReverseRoute = play.core.Router.JavascriptReverseRoute(
      "veltaria.reader.monitor.MonitorWebReaderCode.exceptionCountView",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "exceptions/count"})
      }
   """
    )
  
    /**
     * The unbinder is called with the key "eventId", which matches the JavaScript parameter name
     * and the route's path parameter.
     */
    def eventDetailsView: play.core.Router.JavascriptReverseRoute = play.core.Router.JavascriptReverseRoute(
      "veltaria.reader.monitor.MonitorWebReaderCode.eventDetailsView",
      """
      function(eventId) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "events/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("eventId", encodeURIComponent(eventId))})
      }
   """
    )
  
    /**
     * Shares the eventId parameter name with eventDetailsView but targets the exceptions/ path
     * instead of events/.
     */
    def exceptionDetailsView: play.core.Router.JavascriptReverseRoute = play.core.Router.JavascriptReverseRoute(
      "veltaria.reader.monitor.MonitorWebReaderCode.exceptionDetailsView",
      """
      function(eventId) {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "exceptions/" + (""" + implicitly[play.api.mvc.PathBindable[String]].javascriptUnbind + """)("eventId", encodeURIComponent(eventId))})
      }
   """
    )
  
    def exceptionView: play.core.Router.JavascriptReverseRoute = play.core.Router.JavascriptReverseRoute(
      "veltaria.reader.monitor.MonitorWebReaderCode.exceptionView",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "exceptions"})
      }
   """
    )
  
    def allView: play.core.Router.JavascriptReverseRoute = play.core.Router.JavascriptReverseRoute(
      "veltaria.reader.monitor.MonitorWebReaderCode.allView",
      """
      function() {
      return _wA({method:"GET", url:"""" + _prefix + { _defaultPrefix } + """" + "all"})
      }
   """
    )
  
  }


}

package veltaria.reader.monitor.ref {

  import nmonitorplay.Routes.{prefix => _prefix}
  import play.core.Router.HandlerDef

  /**
   * Each member builds a HandlerRef from the controller action's result and a HandlerDef. The
   * HandlerDef holds the class loader, the controller and method names, the parameter classes, the
   * verb and the path pattern. Unlike the JavaScript form, patterns here use _prefix alone.
   */
  class ReverseMonitorWebReaderCode {

  
    /**
     * The pattern segment $taskId<[^/]+> matches one non-empty segment without slashes.
     * Seq(classOf[String]) must list the action's parameter types in order.
     */
    def taskListView(taskId:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      veltaria.reader.monitor.MonitorWebReaderCode.taskListView(taskId), HandlerDef(this.getClass.getClassLoader, "", "veltaria.reader.monitor.MonitorWebReaderCode", "taskListView", Seq(classOf[String]), "GET", """""", _prefix + """tasks/$taskId<[^/]+>""")
    )
  
    def flowListView(flowId:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      veltaria.reader.monitor.MonitorWebReaderCode.flowListView(flowId), HandlerDef(this.getClass.getClassLoader, "", "veltaria.reader.monitor.MonitorWebReaderCode", "flowListView", Seq(classOf[String]), "GET", """""", _prefix + """flows/$flowId<[^/]+>""")
    )
  
    /**
     * Seq() records that the action takes no parameters, matching the empty argument list.
     */
    def exceptionCountView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      veltaria.reader.monitor.MonitorWebReaderCode.exceptionCountView(), HandlerDef(this.getClass.getClassLoader, "", "veltaria.reader.monitor.MonitorWebReaderCode", "exceptionCountView", Seq(), "GET", """""", _prefix + """exceptions/count""")
    )
  
    def eventDetailsView(eventId:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      veltaria.reader.monitor.MonitorWebReaderCode.eventDetailsView(eventId), HandlerDef(this.getClass.getClassLoader, "", "veltaria.reader.monitor.MonitorWebReaderCode", "eventDetailsView", Seq(classOf[String]), "GET", """""", _prefix + """events/$eventId<[^/]+>""")
    )
  
    def exceptionDetailsView(eventId:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      veltaria.reader.monitor.MonitorWebReaderCode.exceptionDetailsView(eventId), HandlerDef(this.getClass.getClassLoader, "", "veltaria.reader.monitor.MonitorWebReaderCode", "exceptionDetailsView", Seq(classOf[String]), "GET", """""", _prefix + """exceptions/$eventId<[^/]+>""")
    )
  
    /**
     * Its path is exceptions, with no trailing segment, which keeps it distinct from the
     * exceptions/count and exceptions/$eventId patterns.
     */
    def exceptionView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      veltaria.reader.monitor.MonitorWebReaderCode.exceptionView(), HandlerDef(this.getClass.getClassLoader, "", "veltaria.reader.monitor.MonitorWebReaderCode", "exceptionView", Seq(), "GET", """""", _prefix + """exceptions""")
    )
  
    def allView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      veltaria.reader.monitor.MonitorWebReaderCode.allView(), HandlerDef(this.getClass.getClassLoader, "", "veltaria.reader.monitor.MonitorWebReaderCode", "allView", Seq(), "GET", """""", _prefix + """all""")
    )
  
  }


}

/*
 * Builds JavaScript route functions so browser code can produce the request URLs for the flow
 * reader actions on FlowWebReaderCode. Each method returns a JavascriptReverseRoute that pairs the
 * action's full name with JavaScript source text. That function hands a GET method and a URL to
 * _wA. The URL starts with the router's prefix and default prefix, read each time a method runs,
 * followed by a fixed "flows/..." path. The two methods that take an argument also fill in one
 * path segment.
 */
import play.core.Router.JavascriptReverseRoute
import play.api.mvc.PathBindable

import aldano.Routes
import aldano.Routes.{ defaultPrefix => _defaultPrefix }

package aldano.reader.flow.javascript {

  /**
   * Holds no state; every method rebuilds its JavaScript string on each call, so prefix changes
   * show up in later output.
   */
  class ReverseFlowWebReaderCode {

    /**
     * The String PathBindable's javascriptUnbind text is pasted into the script and called with
     * the key "fqName" and the URL-encoded argument. A value such as "a/b" therefore becomes
     * "a%2Fb" and stays one path segment. The prefix is not encoded.
     */
    def taskListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.taskListView",
      """
      function(fqName) {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/tasks/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName))})
      }
   """
    )
  
    /**
     * The first raw string ends with url:" and the second one starts with a closing quote. This
     * yields JavaScript like url:"/app/" + "flows/all", if prefix were "/app" and defaultPrefix
     * "/". Take care with the four-quote runs when editing.
     */
    def flowListAllView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.flowListAllView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/all"})
      }
   """
    )
  
    def mySupFlowListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.mySupFlowListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/sup/my"})
      }
   """
    )
  
    def exceptionListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.exceptionListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/exceptions"})
      }
   """
    )
  
    def exceptionCountByFlowTypesView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.exceptionCountByFlowTypesView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/exception/count/flowTypes"})
      }
   """
    )
  
    /**
     * Same pattern as taskListView, with the key "flowId"; the generated function takes one
     * argument and puts it after "flows/details/".
     */
    def flowDetailsView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.flowDetailsView",
      """
      function(flowId) {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/details/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("flowId", encodeURIComponent(flowId))})
      }
   """
    )
  
    def subFlowListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.subFlowListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/sub"})
      }
   """
    )
  
    def flowTypesView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.flowTypesView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/types"})
      }
   """
    )
  
    def initDocumentView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.initDocumentView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/initDoc"})
      }
   """
    )
  
    /**
     * Takes no arguments, so the URL is just the prefixes plus the constant "flows/document", with
     * no encoding step.
     */
    def documentView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.documentView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/document"})
      }
   """
    )
  
    def canCreateDocumentView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.canCreateDocumentView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/canCreate"})
      }
   """
    )
  
    def moduleFlowTypesView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.moduleFlowTypesView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/module/types"})
      }
   """
    )
  
    def netListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.netListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/netList"})
      }
   """
    )
  
    def commentListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.commentListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/comments"})
      }
   """
    )
  
    /**
     * Last route here; its fixed path "flows/count" must match the path pattern in the matching
     * ref method for both to point at the same action.
     */
    def flowStateCountView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.flow.FlowWebReaderCode.flowStateCountView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "flows/count"})
      }
   """
    )
  
  }


}

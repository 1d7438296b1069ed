/*
 * Builds, for each of six flow actions, a JavaScript reverse route made of a name plus the source
 * of a no-argument JavaScript function that calls _wA with method POST and the action's URL. The
 * prefix values are read each time a method runs and spliced into the JavaScript source, so the
 * browser sees a fixed base string followed by the path literal.
 */
import aldano.Routes.{ prefix => _prefix, defaultPrefix => _defaultPrefix }
import play.core.Router.JavascriptReverseRoute

package aldano.writer.flow.javascript {

  // JavaScript reverse routes for the flow writer actions
  class ReverseFlowWebWriterCode {

    /**
     * The four quotes close the Scala string just after url:" so _prefix and _defaultPrefix land
     * inside a JavaScript string literal; with _prefix "/app" and _defaultPrefix "/" the function
     * passes url "/app/" + "flows/change-priority" to _wA.
     */
    def changePriorityAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.flow.FlowWebWriterCode.changePriorityAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "flows/change-priority"})
      }
   """
    )
  
    def addCommentAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.flow.FlowWebWriterCode.addCommentAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "flows/add-comment"})
      }
   """
    )
  
    def createAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.flow.FlowWebWriterCode.createAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "flows/create"})
      }
   """
    )
  
    def forceClearAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.flow.FlowWebWriterCode.forceClearAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "flows/force-clear"})
      }
   """
    )
  
    def cancelFlowAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.flow.FlowWebWriterCode.cancelFlowAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "flows/cancel-flow"})
      }
   """
    )
  
    /**
     * Like the other routes, retryAction takes no arguments, so its URL carries no path or query
     * parameters.
     */
    def retryAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.flow.FlowWebWriterCode.retryAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "flows/retry"})
      }
   """
    )
  
  }

}

/*
 * Builds JavaScript reverse routes for the task writer's POST actions. Each method returns a
 * JavascriptReverseRoute that pairs a dotted action name with the source text of a JavaScript
 * function. That function passes an object with method POST and a url to _wA. The url is made by
 * splicing _prefix and _defaultPrefix into a JavaScript string literal, and the action's path
 * segment is added with a JavaScript + when the function runs. The methods share no state and need
 * no call order, and because they are defs they read both prefixes again on every call.
 */
import aldano.Routes.{ prefix => _prefix, defaultPrefix => _defaultPrefix }
import play.core.Router.JavascriptReverseRoute

package aldano.writer.task.javascript {

  // JavaScript reverse routes for the task writer actions
  class ReverseTaskWebWriterCode {

    /**
     * The first argument names the route as TaskWebWriterCode.completeAction, and the second is
     * JavaScript source text, not a Scala function. For example, with a prefix of "/app/" and an
     * empty default prefix, the url becomes "/app/" + "tasks/complete", which evaluates to
     * "/app/tasks/complete".
     */
    def completeAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.completeAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/complete"})
      }
   """
    )
  
    /**
     * Same shape as completeAction, and only the name and the hyphenated segment
     * tasks/change-priority differ. This segment matches the path recorded for the same action in
     * the ref class.
     */
    def changePriorityAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.changePriorityAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/change-priority"})
      }
   """
    )
  
    def addCommentAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.addCommentAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/add-comment"})
      }
   """
    )
  
    def saveAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.saveAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/save"})
      }
   """
    )
  
    /**
     * Kept apart from completeAction with its own name and the path tasks/force-complete. The two
     * functions therefore send to different URLs even though their bodies are otherwise identical.
     */
    def forceCompleteAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.forceCompleteAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/force-complete"})
      }
   """
    )
  
    def startAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.startAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/start"})
      }
   """
    )
  
    def assignAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.assignAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/assign"})
      }
   """
    )
  
    def resumeAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.resumeAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/resume"})
      }
   """
    )
  
    def assignToMeAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.assignToMeAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/assign-to-me"})
      }
   """
    )
  
    def suspendAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.suspendAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/suspend"})
      }
   """
    )
  
    def pullAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.pullAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/pull"})
      }
   """
    )
  
    /**
     * The segment tasks/pull-last-completed is distinct from tasks/pull. Both are plain string
     * literals, so neither function takes arguments or adds a query string.
     */
    def pullLastCompletedAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.pullLastCompletedAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/pull-last-completed"})
      }
   """
    )
  
    def deallocateAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.deallocateAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/deallocate"})
      }
   """
    )
  
    /**
     * Last route in the class. No function here takes parameters, so the URL never carries task
     * data.
     */
    def retryAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.writer.task.TaskWebWriterCode.retryAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "tasks/retry"})
      }
   """
    )
  
  }

}

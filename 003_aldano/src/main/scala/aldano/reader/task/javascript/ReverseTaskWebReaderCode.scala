/*
 * The JavaScript reverse router of the task reader routes, beside the plain and ref variants that routes.java holds.
 */
import play.core.Router.JavascriptReverseRoute
import play.api.mvc.PathBindable

import aldano.Routes
import aldano.Routes.{ defaultPrefix => _defaultPrefix }

package aldano.reader.task.javascript {

  /**
   * Holds one JavaScript reverse-route builder for each TaskWebReaderCode action, and keeps no
   * state of its own. Each def builds a new JavascriptReverseRoute every time it is called,
   * pairing the action's qualified name with the source text of a JavaScript function that sends a
   * GET request through _wA.
   */
  class ReverseTaskWebReaderCode {

    /**
     * The raw string ends right after url:" so that Routes.prefix and the aliased defaultPrefix
     * are joined in as Scala values, and the next raw string reopens with a quote that closes the
     * JavaScript literal. Both values are read each time this def runs. For example, with prefix
     * /app and defaultPrefix / the emitted code reads url:"/app/" + "tasks/usersToAssign", and the
     * browser joins the two strings. The name string must match the controller method, since it is
     * the key the route is exposed under.
     */
    def usersToAssignView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.usersToAssignView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/usersToAssign"})
      }
   """
    )

    /**
     * Built the same way as usersToAssignView, and takes no arguments, so the client function is
     * called with no parameters.
     */
    def exceptionListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.exceptionListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/exceptions"})
      }
   """
    )

    /**
     * One of several builders for the tasks/my/ family (started, allocated, active, completed,
     * count, statecount), which differ only in the last path segment.
     */
    def myCompletedQView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.myCompletedQView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/my/completed"})
      }
   """
    )

    /**
     * The emitted URL ends in tasks/my/statecount, so the name alone does not tell you the path;
     * read the literal before you change it.
     */
    def myTaskCountView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.myTaskCountView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/my/statecount"})
      }
   """
    )

    /**
     * This builder emits tasks/my/count. Its path and myTaskCountView's path must stay distinct or
     * both client calls will hit the same endpoint.
     */
    def myTaskStateCountView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.myTaskStateCountView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/my/count"})
      }
   """
    )

    /**
     * Uses the path tasks/myTasks/sub rather than tasks/my/, so it does not share the tasks/my
     * prefix.
     */
    def subMyTaskListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.subMyTaskListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/myTasks/sub"})
      }
   """
    )

    /**
     * Points at tasks/my itself, which is the common prefix of the other my routes.
     */
    def myTaskListAllView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.myTaskListAllView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/my"})
      }
   """
    )

    /**
     * Takes no arguments. Whatever the check needs must come from the request context, because no
     * values are sent in the path.
     */
    def canSaveView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.canSaveView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/canSave"})
      }
   """
    )

    /**
     * Unlike subMyTaskListView, this path has no my segment.
     */
    def subTaskListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.subTaskListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/sub"})
      }
   """
    )

    /**
     * Here the sup segment comes before my, the reverse of the tasks/my/ family's order.
     */
    def mySupTaskListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.mySupTaskListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/sup/my"})
      }
   """
    )

    /**
     * Paired with inputDataSchemaView, and differs from it only in the final segment.
     */
    def outputDataSchemaView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.outputDataSchemaView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/outputSchema"})
      }
   """
    )

    /**
     * This is the count route without the my segment, and it emits tasks/count.
     */
    def taskStateCountView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.taskStateCountView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/count"})
      }
   """
    )

    /**
     * Follows the same tasks/my/ pattern, with started as the final segment.
     */
    def myStartedQView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.myStartedQView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/my/started"})
      }
   """
    )

    /**
     * Goes with canExitView, which is a separate GET on tasks/canExit.
     */
    def exitQListView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.exitQListView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/exitQList"})
      }
   """
    )

    /**
     * Follows the same tasks/my/ pattern, with allocated as the final segment.
     */
    def myAllocatedQView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.myAllocatedQView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/my/allocated"})
      }
   """
    )

    /**
     * Appends /all to the usersToAssignView path. Both routes exist side by side, so changing one
     * leaves the other as it is.
     */
    def allUsersToAssignView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.allUsersToAssignView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/usersToAssign/all"})
      }
   """
    )

    /**
     * Takes no parameters and emits a fixed GET URL under tasks/.
     */
    def supervisorUsernamesView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.supervisorUsernamesView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/supervisorUsernames"})
      }
   """
    )

    /**
     * Built the same way as canSaveView, and takes no arguments.
     */
    def canExitView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.canExitView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/canExit"})
      }
   """
    )

    /**
     * Emits tasks/all. The my variant of this list is myTaskListAllView.
     */
    def taskListAllView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.taskListAllView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/all"})
      }
   """
    )

    /**
     * This is the only builder here with a parameter. The client function encodes taskId with
     * encodeURIComponent and then applies the JavaScript unbinder from PathBindable[String] to the
     * name "taskId" and the encoded value. That unbinder is spliced in as source text and the
     * call's result is appended after tasks/details/. For example, a taskId of a b is encoded to
     * a%20b before the unbinder sees it. The parameter name in both places must match the route's
     * path variable.
     */
    def taskDetailsView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.taskDetailsView",
      """
      function(taskId) {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/details/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("taskId", encodeURIComponent(taskId))})
      }
   """
    )

    /**
     * Mirror of outputDataSchemaView, and emits tasks/inputSchema.
     */
    def inputDataSchemaView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.inputDataSchemaView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/inputSchema"})
      }
   """
    )

    /**
     * The last builder of the tasks/my/ family, with active as the final segment.
     */
    def myActiveQView: JavascriptReverseRoute = JavascriptReverseRoute(
      "aldano.reader.task.TaskWebReaderCode.myActiveQView",
      """
      function() {
      return _wA({method:"GET", url:"""" + {import Routes.prefix; prefix} + { _defaultPrefix } + """" + "tasks/my/active"})
      }
   """
    )

  }
}

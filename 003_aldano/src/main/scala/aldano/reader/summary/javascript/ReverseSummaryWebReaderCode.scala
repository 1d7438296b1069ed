/*
 * Builds one Play JavascriptReverseRoute per summary page, pairing the server action's full name
 * with JavaScript source that assembles that page's URL in the browser. On the Scala side, each
 * def splices in the route prefixes and the string path binder's JavaScript unbinder. In the
 * browser, the function appends literal path segments and URI-encoded arguments, then passes
 * method and URL to the router's _wA helper. The defs share no state and need no call order.
 * Because each is a def, its string is rebuilt on every access, so the prefixes are read afresh
 * each time.
 */
package aldano.reader.summary.javascript

import play.api.mvc.PathBindable
import play.core.Router.{ JavascriptReverseRoute => JSRoute }

/**
 * Each def returns the JavaScript source of a client-side URL builder for one summary action. All
 * URLs are GET paths under aldano.Routes.prefix plus defaultPrefix.
 */
class ReverseSummaryWebReaderCode {

  /**
   * The four quotes after url: end the Scala literal but leave a JavaScript quote open, so the
   * prefixes land inside a JS string; the next four quotes reopen the Scala literal. The unbinder
   * source is pasted in parentheses and called with the parameter name and the encoded value. For
   * fqName F and taskName T, the path ends flows/F/tasks/T/users.
   */
  def allUsersTaskSummaryView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.allUsersTaskSummaryView", """
      function(fqName,taskName) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/tasks/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("taskName", encodeURIComponent(taskName)) + "/users"})
      }
   """)
          
  /**
   * durationInDays is bound as a String, so a number such as 7 goes through encodeURIComponent and
   * reaches the path as the text 7. A userName of "a b" becomes a%20b before the unbinder sees it.
   */
  def userTaskSummaryForDaysView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryForDaysView", """
      function(fqName,taskName,userName,durationInDays) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/tasks/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("taskName", encodeURIComponent(taskName)) + "/users/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("userName", encodeURIComponent(userName)) + "/days/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("durationInDays", encodeURIComponent(durationInDays))})
      }
   """)
          
  /**
   * The path is rooted at users rather than flows, giving summary/users/U/days/D with no flow or
   * task segment.
   */
  def userSummaryForDaysView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.userSummaryForDaysView", """
      function(userName,durationInDays) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/users/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("userName", encodeURIComponent(userName)) + "/days/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("durationInDays", encodeURIComponent(durationInDays))})
      }
   """)
          
  /**
   * This is the same path as allUsersTaskSummaryView without the trailing /users segment. The two
   * differ only in that suffix, so appending segments here changes which action the URL names.
   */
  def taskSummaryView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.taskSummaryView", """
      function(fqName,taskName) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/tasks/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("taskName", encodeURIComponent(taskName))})
      }
   """)
          
  /**
   * The days segment follows the task directly here, whereas userTaskSummaryForDaysView puts a
   * users/U segment between them.
   */
  def taskSummaryForDaysView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.taskSummaryForDaysView", """
      function(fqName,taskName,durationInDays) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/tasks/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("taskName", encodeURIComponent(taskName)) + "/days/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("durationInDays", encodeURIComponent(durationInDays))})
      }
   """)
          
  /**
   * encodeURIComponent turns a slash inside fqName into %2F, so a dotted or slashed name still
   * fills exactly one path segment.
   */
  def flowSummaryView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.flowSummaryView", """
      function(fqName) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName))})
      }
   """)
          
  /**
   * The single userName argument is encoded the same way as in the other user paths.
   */
  def userSummaryView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.userSummaryView", """
      function(userName) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/users/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("userName", encodeURIComponent(userName))})
      }
   """)
          
  /**
   * users/completed/days/ is one literal run, so only fqName, taskName and durationInDays are
   * substituted.
   */
  def allUsersTaskCompletedView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.allUsersTaskCompletedView", """
      function(fqName,taskName,durationInDays) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/tasks/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("taskName", encodeURIComponent(taskName)) + "/users/completed/days/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("durationInDays", encodeURIComponent(durationInDays))})
      }
   """)
          
  /**
   * The path ends at the literal /tasks, without a trailing slash.
   */
  def allTasksSummaryView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.allTasksSummaryView", """
      function(fqName) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/tasks"})
      }
   """)
          
  /**
   * This mirrors allUsersTaskCompletedView one level up, with completed/days following tasks
   * instead of a task's users.
   */
  def allTasksCompletedView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.allTasksCompletedView", """
      function(fqName,durationInDays) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/tasks/completed/days/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("durationInDays", encodeURIComponent(durationInDays))})
      }
   """)
          
  /**
   * fqName F and durationInDays 30 give summary/flows/F/days/30.
   */
  def flowSummaryForDaysView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.flowSummaryForDaysView", """
      function(fqName,durationInDays) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/days/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("durationInDays", encodeURIComponent(durationInDays))})
      }
   """)
          
  /**
   * With no arguments, the emitted function only joins the prefixes and a literal, so it needs no
   * unbinder.
   */
  def allFlowsSummaryView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.allFlowsSummaryView", """
      function() {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows"})
      }
   """)
          
  /**
   * The three arguments are encoded and unbound in turn, in the order fqName, taskName, userName,
   * to give flows/F/tasks/T/users/U.
   */
  def userTaskSummaryView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryView", """
      function(fqName,taskName,userName) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("fqName", encodeURIComponent(fqName)) + "/tasks/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("taskName", encodeURIComponent(taskName)) + "/users/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("userName", encodeURIComponent(userName))})
      }
   """)
          
  /**
   * Like allFlowsSummaryView, this takes no arguments and produces a fixed path under the
   * prefixes.
   */
  def allUsersSummaryView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.allUsersSummaryView", """
      function() {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/users"})
      }
   """)
          
  /**
   * The literal /details is appended after the encoded userName.
   */
  def userDetailsView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.userDetailsView", """
      function(userName) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/users/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("userName", encodeURIComponent(userName)) + "/details"})
      }
   """)
          
  /**
   * completed/days sits directly under flows, so durationInDays is the only substituted segment.
   */
  def allFlowsCompletedView: JSRoute = JSRoute("aldano.reader.summary.SummaryWebReaderCode.allFlowsCompletedView", """
      function(durationInDays) {
      return _wA({method:"GET", url:"""" + aldano.Routes.prefix + aldano.Routes.defaultPrefix + """" + "summary/flows/completed/days/" + (""" + implicitly[PathBindable[String]].javascriptUnbind + """)("durationInDays", encodeURIComponent(durationInDays))})
      }
   """)
          
}

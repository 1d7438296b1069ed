/*
 * Generates JavaScript source for client-side reverse routing of six team actions. Each
 * JavascriptReverseRoute pairs a controller action's full name with a function that takes no
 * arguments. That function calls _wA with an HTTP method and a URL made from _prefix,
 * _defaultPrefix and a fixed "teams/..." path, so _wA must exist where the script runs.
 */
import dranoria.Routes.{ prefix => _prefix, defaultPrefix => _defaultPrefix }
import play.core.Router.JavascriptReverseRoute

package dranoria.writer.team.javascript {

  class ReverseTeamWebWriterCode {

    /**
     * The Scala concatenation closes the JavaScript string literal after the prefixes, so the
     * emitted code reads url:"<prefix><defaultPrefix>" + "teams/create". With _prefix "/app" and
     * _defaultPrefix "/", the browser gets "/app/teams/create". Because this is a def, the text is
     * rebuilt on every call.
     */
    def createAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.team.TeamWebWriterCode.createAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "teams/create"})
      }
   """
    )
  
    def deleteUserTaskAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.team.TeamWebWriterCode.deleteUserTaskAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "teams/delete-user-task"})
      }
   """
    )
  
    /**
     * This is the only route here sent with DELETE; the other five use POST.
     */
    def removeAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.team.TeamWebWriterCode.removeAction",
      """
      function() {
      return _wA({method:"DELETE", url:"""" + _prefix + { _defaultPrefix } + """" + "teams/remove"})
      }
   """
    )
  
    def addSubTeamAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.team.TeamWebWriterCode.addSubTeamAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "teams/add-sub-team"})
      }
   """
    )
  
    def removeSubTeamAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.team.TeamWebWriterCode.removeSubTeamAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "teams/remove-sub-team"})
      }
   """
    )
  
    def mapUserTaskAction: JavascriptReverseRoute = JavascriptReverseRoute(
      "dranoria.writer.team.TeamWebWriterCode.mapUserTaskAction",
      """
      function() {
      return _wA({method:"POST", url:"""" + _prefix + { _defaultPrefix } + """" + "teams/map-user-task"})
      }
   """
    )
  
  }

}

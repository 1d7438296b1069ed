/*
 * Builds GET calls for the team endpoints, putting both router prefixes before each path.
 * detailsView turns the code into a path segment with Play's String PathBindable.
 */
package dranoria.reader.team

class ReverseTeamWebReaderCode {
  def allView(): play.api.mvc.Call = {
    new play.api.mvc.Call("GET", dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + "teams/all")
  }
  def detailsView(teamCode: String): play.api.mvc.Call = {
    import play.api.mvc.PathBindable._
    import play.core.Router.dynamicString
    new play.api.mvc.Call("GET", dranoria.Routes.prefix + { dranoria.Routes.defaultPrefix } + "teams/" + implicitly[play.api.mvc.PathBindable[String]].unbind("teamCode", dynamicString(teamCode)))
  }
}

/*
 * Builds handler references for the same two team reader actions. Each pairs a call to
 * TeamWebReaderCode with a HandlerDef that records the class loader, controller and method names,
 * parameter types, GET verb and route pattern under the router prefix.
 */
import dranoria.Routes.{prefix => _prefix}
import play.core.Router.HandlerDef
  

package dranoria.reader.team.ref {

class ReverseTeamWebReaderCode {


def allView(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
   dranoria.reader.team.TeamWebReaderCode.allView(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.reader.team.TeamWebReaderCode", "allView", Seq(), "GET", """""", _prefix + """teams/all"""))
                      

def detailsView(teamCode:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
   dranoria.reader.team.TeamWebReaderCode.detailsView(teamCode), HandlerDef(this.getClass.getClassLoader, "", "dranoria.reader.team.TeamWebReaderCode", "detailsView", Seq(classOf[String]), "GET", """""", _prefix + """teams/$teamCode<[^/]+>"""))
                      

}
                          
}

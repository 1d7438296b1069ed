/*
 * Gives each of the six team actions a HandlerRef that pairs the action returned by
 * TeamWebWriterCode with a HandlerDef describing it. The HandlerDef records the class loader,
 * controller name, method name, no parameter types, the HTTP verb, and a path of _prefix followed
 * by a fixed "teams/..." segment. Unlike the JavaScript routes, this path leaves out
 * _defaultPrefix.
 */
import dranoria.Routes.{ prefix => _prefix }
import play.core.Router.HandlerDef

package dranoria.writer.team.ref {

  class ReverseTeamWebWriterCode {

    /**
     * Each call invokes TeamWebWriterCode.createAction() again and wraps the result. The empty
     * Seq() records that the action takes no route parameters, and the empty triple-quoted string
     * fills the comments field.
     */
    def createAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.team.TeamWebWriterCode.createAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.team.TeamWebWriterCode", "createAction", Seq(), "POST", """""", _prefix + """teams/create""")
    )
  
    def deleteUserTaskAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.team.TeamWebWriterCode.deleteUserTaskAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.team.TeamWebWriterCode", "deleteUserTaskAction", Seq(), "POST", """""", _prefix + """teams/delete-user-task""")
    )
  
    /**
     * Registered with the DELETE verb, matching the JavaScript route for the same action; the
     * others use POST.
     */
    def removeAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.team.TeamWebWriterCode.removeAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.team.TeamWebWriterCode", "removeAction", Seq(), "DELETE", """""", _prefix + """teams/remove""")
    )
  
    def addSubTeamAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.team.TeamWebWriterCode.addSubTeamAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.team.TeamWebWriterCode", "addSubTeamAction", Seq(), "POST", """""", _prefix + """teams/add-sub-team""")
    )
  
    def removeSubTeamAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.team.TeamWebWriterCode.removeSubTeamAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.team.TeamWebWriterCode", "removeSubTeamAction", Seq(), "POST", """""", _prefix + """teams/remove-sub-team""")
    )
  
    def mapUserTaskAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      dranoria.writer.team.TeamWebWriterCode.mapUserTaskAction(), HandlerDef(this.getClass.getClassLoader, "", "dranoria.writer.team.TeamWebWriterCode", "mapUserTaskAction", Seq(), "POST", """""", _prefix + """teams/map-user-task""")
    )
  
  }

}

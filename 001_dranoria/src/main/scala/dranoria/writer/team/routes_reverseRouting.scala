/*
 * Builds reverse-routing Calls for the team writer endpoints, each URL joining the Routes prefix,
 * the default prefix and a fixed team path.
 */
package dranoria.writer.team

import play.api.mvc.Call

class ReverseTeamWebWriterCode {
  def createAction(): Call = Call("POST", dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "teams/create")

  def deleteUserTaskAction(): Call = Call("POST", dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "teams/delete-user-task")

  /**
   * Unlike the other team calls, remove uses DELETE, so clients must send that method.
   */
  def removeAction(): Call = Call("DELETE", dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "teams/remove")

  def addSubTeamAction(): Call = Call("POST", dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "teams/add-sub-team")

  def removeSubTeamAction(): Call = Call("POST", dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "teams/remove-sub-team")

  def mapUserTaskAction(): Call = Call("POST", dranoria.Routes.prefix + dranoria.Routes.defaultPrefix + "teams/map-user-task")

}

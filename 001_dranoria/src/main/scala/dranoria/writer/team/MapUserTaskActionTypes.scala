/*
 * Binds MapUserTaskAction's Input and the team DomainRef as the action's types.
 */
package dranoria.writer.team

import com.iteration3.smile.kplay.action.ActionTypes

trait MapUserTaskActionTypes extends ActionTypes {
  type Input = MapUserTaskAction.Input
  type DomainRef = dranoria.writer.team.DomainRef
}

/*
 * Binds the generic action types to this action's input and domain.
 */
package aldano.writer.task

trait ForceCompleteActionTypes extends com.iteration3.smile.kplay.action.ActionTypes {
  type Input = ForceCompleteAction.Input
  type DomainRef = aldano.writer.task.DomainRef
}

/*
 * Binds the retry action's Input and DomainRef types for Action's type parameter.
 */
package aldano.writer.task

trait RetryActionTypes extends com.iteration3.smile.kplay.action.ActionTypes {
  type Input = RetryAction.Input
  type DomainRef = aldano.writer.task.DomainRef
}

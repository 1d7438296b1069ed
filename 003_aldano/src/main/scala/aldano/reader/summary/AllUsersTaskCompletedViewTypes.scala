package aldano.reader.summary

import com.iteration3.smile.kplay.action.ActionTypes

/**
 * Custom types for the AllUsersTaskCompletedView action
 */
trait AllUsersTaskCompletedViewTypes extends ActionTypes {
  /**
   * This must stay the same type as AllUsersTaskCompletedView.Input.
   */
  type Input = aldano.reader.summary.AllUsersTaskCompletedView.Input
  type DomainRef = aldano.reader.summary.QueryRef
}

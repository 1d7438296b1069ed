/*
 * Binds this action's input type and domain reference type for AllUsersTaskSummaryView.
 */
package aldano.reader.summary

import com.iteration3.smile.kplay.action.ActionTypes

trait AllUsersTaskSummaryViewTypes extends ActionTypes {
  type Input = AllUsersTaskSummaryView.Input
  type DomainRef = aldano.reader.summary.QueryRef
}

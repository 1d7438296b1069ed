/*
 * Binds the generic action types to this view's Input and QueryRef.
 */
package aldano.reader.summary

import com.iteration3.smile.kplay.action.ActionTypes

trait TaskSummaryForDaysViewTypes extends ActionTypes {

  type Input = TaskSummaryForDaysView.Input
  type DomainRef = QueryRef

}

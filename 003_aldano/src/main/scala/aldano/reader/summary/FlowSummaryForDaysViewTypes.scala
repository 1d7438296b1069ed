/*
 * Binds the action's Input and DomainRef to this view's Input and QueryRef.
 */
package aldano.reader.summary

import com.iteration3.smile.kplay.action.ActionTypes

trait FlowSummaryForDaysViewTypes extends ActionTypes { 
  type Input = FlowSummaryForDaysView.Input
  type DomainRef = QueryRef
}

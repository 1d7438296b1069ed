/*
 * Binds the action's Input and DomainRef types to the view's Input and QueryRef.
 */
package aldano.reader.task

import com.iteration3.smile.kplay.action._

trait AllUsersToAssignViewTypes extends ActionTypes {
  type Input = AllUsersToAssignView.Input
  type DomainRef = QueryRef
}

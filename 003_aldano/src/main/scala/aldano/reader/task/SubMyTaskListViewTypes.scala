/*
 * Binds this action's Input and DomainRef types for the Action framework.
 */
package aldano.reader.task

import com.iteration3.smile.kplay.action._
    
trait SubMyTaskListViewTypes extends ActionTypes {

  type Input = SubMyTaskListView.Input

  type DomainRef = aldano.reader.task.QueryRef

}

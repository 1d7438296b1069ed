/*
 * Binds the action's Input and DomainRef to the view's input class and query reference.
 */
package aldano.reader.task

import com.iteration3.smile.kplay.action._

trait MySupTaskListViewTypes extends ActionTypes {
  type Input = MySupTaskListView.Input
  type DomainRef = QueryRef
}

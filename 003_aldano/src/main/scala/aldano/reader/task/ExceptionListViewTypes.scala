/*
 * Binds the Input and DomainRef types that ExceptionListView uses.
 */
package aldano.reader.task

import com.iteration3.smile.kplay.action._

trait ExceptionListViewTypes extends ActionTypes {
  type Input = ExceptionListView.Input
  
  type DomainRef = QueryRef
}

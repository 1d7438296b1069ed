/*
 * Points the action's input and domain reference types at CanCreateDocumentView's Input and
 * QueryRef.
 */
package aldano.reader.flow

import com.iteration3.smile.kplay.action._

trait CanCreateDocumentViewTypes extends ActionTypes {
	type Input = CanCreateDocumentView.Input
	type DomainRef = QueryRef
}

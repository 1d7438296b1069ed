/*
 * Binds the action's Input and DomainRef type members to InputDataSchemaView.Input and QueryRef.
 */
package aldano.reader.task

import com.iteration3.smile.kplay.action.ActionTypes

trait InputDataSchemaViewTypes extends ActionTypes {
  type Input = aldano.reader.task.InputDataSchemaView.Input
  type DomainRef = aldano.reader.task.QueryRef

}

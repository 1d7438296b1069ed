/*
 * Defines an action whose input is a single taskId and whose domain ref comes from the application
 * context. Request data is turned into JSON and parsed by Input.jsonReads, and Input.toJson writes
 * the same one-field shape back, so the two must stay in step.
 */
package aldano.reader.task

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3._
import smile._
import smile.common._
import smile.utils._
import smile.kplay.action._

object ExitQListView extends Action[ExitQListViewTypes] {

    type QueryRef = aldano.reader.task.QueryRef

    val fqName = "reader::AldaNo::Task.exitQList"
    val authenticate = false
    val roleList: List[String] = Nil
    val allowed: Option[Boolean] = None
    val contextualList: List[String] = Nil

    // this action checks no constraints on its input
    def require(input: Input, domainRef: QueryRef): Map[String, String] = {
        def messages =
            Map()
        def constraints =
            Map()

        ConstraintsCheker.checkConstraints(constraints, messages)

    }

    // the domain ref is taken from the application context
    def createDomainRef: QueryRef = Smile.grab[QueryRef]
    // builds the action input from the request data
    override def createInput(data: Map[String, Any]): JsResult[Input] =
        // A missing or malformed taskId comes back as a JsError from validate instead of an
        // exception.
        Input.fromJson(MapUtil.toJson(data))

    case class Input(taskId: ObjectId) extends ActionInput with Getable {
        val routerUrlFragment = "api/tasks/exitQList"
        def toJson: JsObject = {
            Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
        }
        override def toString() =
            // The null check keeps toString from failing when an Input is built directly with a
            // null taskId.
            s"""ExitQListView.Input(taskId=${if (taskId == null) "null" else taskId.toString()})"""
    }

    object Input extends JsonReader[Input] {
        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
            def writes(me: Input): JsObject = Json.obj(
                "taskId" -> Json.toJson(me.taskId))
        }
        def fromJson(json: JsValue): JsResult[Input] = {
            json.validate[Input](jsonReads)
        }
        /**
         * Only the taskId path is read, so any other keys in the request data are ignored.
         */
        implicit val jsonReads: Reads[Input] =
            (JsPath \ "taskId").read[ObjectId].map(taskId => Input(taskId))
    }

}
trait ExitQListViewTypes extends ActionTypes {
    /**
     * Ties the Action's type members to this object's Input and QueryRef types.
     */
    type Input = ExitQListView.Input
    type DomainRef = aldano.reader.task.QueryRef
}

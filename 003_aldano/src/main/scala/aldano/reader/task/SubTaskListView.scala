/*
 * Defines an action, reached through the "api/tasks/sub" route fragment, whose input is a list of
 * task states plus a parent task id. The Input companion converts that input to and from JSON.
 * Incoming data arrives as a map, which createInput turns into JSON and then validates into an
 * Input. The action declares no authentication and no roles, and require hands its constraint and
 * message maps to checkConstraints.
 */
package aldano.reader.task {

import com.iteration3.smile.utils.MapUtil.toJson
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.json.Writes._
import play.api.libs.functional.syntax._
import com.iteration3.smile.{ObjectId, ObjectIdReads, ObjectIdWrites}
import com.quamevex.nubradata.enums._

object SubTaskListView extends Action[SubTaskListViewTypes] {

    type QueryRef = aldano.reader.task.QueryRef

    /**
     * Only parentTaskId must be supplied, because state defaults to Nil.
     */
    case class Input(
        state: List[TaskState] = Nil,
        parentTaskId: ObjectId) extends ActionInput with Getable {
        val routerUrlFragment: String = "api/tasks/sub"
        def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
        /**
         * Null fields print as "null" instead of throwing; for example, Input(Nil, null) gives
         * "SubTaskListView.Input(state=List(),parentTaskId=null)".
         */
        override def toString(): String =
            "SubTaskListView.Input(" +
                (if (state == null) "state=null" else "state=" + state.toString) + "," +
                (if (parentTaskId == null) "parentTaskId=null" else "parentTaskId=" + parentTaskId.toString) + ")"
    }
    object Input extends JsonReader[Input] {
        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
            def writes(me: Input) = Json.obj(
                "state" -> Json.toJson(me.state),
                "parentTaskId" -> Json.toJson(me.parentTaskId)
            )
        }
        // a missing "state" reads as an empty list
        implicit val jsonReads: Reads[Input] = ((
            ((__ \ "state").readNullable[List[TaskState]] map (_ getOrElse Nil)) and
            (__ \ "parentTaskId").read[ObjectId]
        ) (Input.apply _))
        /**
         * A missing or malformed "parentTaskId" yields a JsError rather than an exception.
         */
        def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)
    }

    val fqName = "reader::AldaNo::Task.subTaskList"
    val authenticate = false
    val roleList = List[String]()
    val allowed: Option[Boolean] = None
    val contextualList = List[String]()

    /**
     * The map goes through the same Reads, so a map without "parentTaskId" fails validation.
     */
    override def createInput(data: Map[String, Any]) = Input.fromJson(toJson(data))
    def createDomainRef = Smile.grab[QueryRef]

    override def require(input: Input, domainRef: QueryRef) = {
        def constraints = Map[String, String](
        )
        def messages = Map[String, String](
        )
        import com.iteration3.smile.common.ConstraintsCheker.checkConstraints
        checkConstraints(constraints, messages)
    }
}

trait SubTaskListViewTypes extends ActionTypes {
    type Input = SubTaskListView.Input
    type DomainRef = QueryRef
}

}

// vim:ts=4:sw=4:et:ai

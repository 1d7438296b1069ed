/*
 * Declares an unauthenticated action, with no roles or contextual entries, whose input is one task
 * id. Incoming maps become JSON and are validated into Input by the companion's Reads, while
 * Writes serializes Input back for toJson. createDomainRef fetches the QueryRef through
 * Smile.grab.
 */
package aldano.reader.task

import com.iteration3.Smile
import com.iteration3.smile.{JsonReader, ObjectId}
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._
import play.api.libs.json.Json

object ExceptionListView extends Action[ExceptionListViewTypes] {

  type QueryRef = aldano.reader.task.QueryRef

  val fqName: String = "reader::AldaNo::Task.exceptionList"
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Returns a JsResult, so a missing or non-ObjectId taskId comes back as a JsError rather than a
   * thrown exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))

  case class Input(
    taskId: ObjectId
    ) extends ActionInput with Getable {

    val routerUrlFragment = "api/tasks/exceptions"

    def toJson = Json.toJson(this).asInstanceOf[play.api.libs.json.JsObject]

    override def toString(): String =
      "ExceptionListView.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.json.{JsPath, JsResult, JsValue, Reads, Writes}
    import play.api.libs.functional.syntax._
    import com.iteration3.smile.{ObjectIdReads, ObjectIdWrites}

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj (
        "taskId" -> Json.toJson(me.taskId)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[ObjectId] map { taskId => new Input(taskId) }
    )

  }

  def createDomainRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef) = {

    // Both maps are empty, so checkConstraints receives neither a constraint nor a message.
    def constraints = Map[String, Boolean]()

    def messages = Map[String, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

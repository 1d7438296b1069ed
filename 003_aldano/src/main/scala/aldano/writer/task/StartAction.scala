/*
 * Describes the task-start action: its qualified name, an authentication flag, empty role and
 * context lists, and a single taskId input. Incoming data maps are turned into JSON and validated
 * by the companion's Reads. The matching Writes serializes the input for posting to its router
 * fragment. The require step checks an empty constraint set.
 */
package aldano.writer.task

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

import play.api.libs.json._

object StartAction extends Action[StartActionTypes] {
  type DomainRef = aldano.writer.task.DomainRef

  val fqName = "writer::AldaNo::Task.start"

  val authenticate = true
  val roleList: List[String] = Nil

  val allowed: Option[Boolean] = None

  val contextualList: List[String] = Nil

  case class Input(
    taskId: ObjectId
  ) extends com.iteration3.smile.kplay.action.ActionInput with com.iteration3.smile.kplay.action.SecuredPostable {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    val routerUrlFragment = "api/tasks/start"

    /**
     * Guards against a null taskId so printing never calls toString on null.
     */
    override def toString(): String =
      "StartAction.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
    }
    /**
     * jsonReads is declared later, but this is a method, so that val is already initialized
     * whenever it runs.
     */
    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input](jsonReads)
    }
    implicit val jsonReads: Reads[Input] = {
      (
        (JsPath \ "taskId").read[ObjectId] map { taskId => new Input(taskId) }
      )
    }
  }

  /**
   * A missing or malformed taskId produces a JsError here rather than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  def createDomainRef: DomainRef = Smile.grab[DomainRef]

  /**
   * Both maps are empty, so the checker receives no constraints or messages.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // this action declares no constraints
    def constraints = Map()
    def messages = Map()
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

trait StartActionTypes extends ActionTypes {
  type Input = StartAction.Input
  type DomainRef = aldano.writer.task.DomainRef
}

// TASK: Change a priority of a Task
// 1. This API needs to be called : /api/tasks/change-priority with the Post Method
package aldano.writer.task

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil.toJson
import play.api.libs.json._
import play.api.libs.functional.syntax._

/**
 * Fixes the Action's Input type to this object's Input case class and its DomainRef to the
 * package-level DomainRef.
 */
trait ChangePriorityActionTypes extends ActionTypes {
  type Input = ChangePriorityAction.Input
  type DomainRef = aldano.writer.task.DomainRef
}

object ChangePriorityAction extends Action[ChangePriorityActionTypes] {

  type DomainRef = aldano.writer.task.DomainRef

  /**
   * Turns the raw map into JSON and validates it with Input.jsonReads, so a missing taskId or
   * non-integer priority comes back as a JsError instead of an Input.
   */
  override def createInput(data: Map[String, Any]) = {
    ChangePriorityAction.Input.fromJson(toJson(data))
  }

  val fqName = "writer::AldaNo::Task.changePriority"
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil

  case class Input(
    taskId: ObjectId,
    priority: Int
  ) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "api/tasks/change-priority"
    def toJson: JsObject = {
      // Brings the writer into scope so Json.toJson resolves; the cast holds because that writer
      // always builds a JsObject.
      implicit val jsonWrites = ChangePriorityAction.Input.jsonWrites
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * Only taskId is null-checked; priority is an Int and cannot be null.
     */
    override def toString(): String = "ChangePriorityAction.Input(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      ("priority=" + priority.toString) + ")"
  }

  object Input extends JsonReader[ChangePriorityAction.Input] {
    implicit val jsonWrites: Writes[ChangePriorityAction.Input] = new Writes[ChangePriorityAction.Input] {
      def writes(me: ChangePriorityAction.Input) = Json.obj(
        "taskId" -> me.taskId,
        "priority" -> me.priority
      )
    }

    def fromJson(json: JsValue) = json.validate(jsonReads)

    /**
     * Both fields are required; for example {"taskId": id, "priority": 3} yields Input(id, 3),
     * while "priority": "3" fails because it is a string.
     */
    implicit val jsonReads = (
      (JsPath \ "taskId").read[ObjectId] and
      (JsPath \ "priority").read[Int])(ChangePriorityAction.Input.apply _)

  }

  def createDomainRef = Smile.grab[DomainRef]

  def require(
    input: Input,
    domainRef: DomainRef
  ) = {
    // Both maps are empty, so no constraint or message is handed to the check for this action.
    def messages: Map[String, String] = Map()

    def constraints: Map[String, Boolean] = Map()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

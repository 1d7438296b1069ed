/*
 * Declares an authenticated action that takes a single ObjectId, taskId, and lists no roles or
 * contextual entries. Its input is built by turning a data map into JSON and reading "taskId". The
 * domain reference comes from Smile.grab, and require runs the constraint checker.
 */
package aldano.writer.task

import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action.{ Action, ActionInput, ActionTypes, SecuredPostable }
object SuspendAction extends Action[SuspendActionTypes] {

  type DomainRef = aldano.writer.task.DomainRef

  override val fqName = "writer::AldaNo::Task.suspend"
  override val authenticate = true
  override val roleList: List[String] = List()
  override val allowed: Option[Boolean] = None
  override val contextualList: List[String] = List()
  /**
   * Validation goes through Input.jsonReads, so a map without a readable taskId gives a JsError
   * and not a thrown exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))
  override def createDomainRef = Smile.grab[DomainRef]

  override def require(input: SuspendAction.Input,domainRef: DomainRef) = {
    def messages = Map[String, String]()
    def constraints = Map[String, String]()
    // Both maps are empty, so the checker gets no constraints to apply.
    com.iteration3.smile.common.ConstraintsCheker.checkConstraints(constraints, messages)
  }

  case class Input (
        val taskId: ObjectId) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "api/tasks/suspend"
    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String =
      "SuspendAction.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me: Input): JsObject = Json.obj("taskId" -> Json.toJson(me.taskId)) }
     override def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
    /**
     * Only the "taskId" key is read, and any other keys in the JSON are ignored.
     */
    implicit val jsonReads: Reads[Input] = {
      (__ \ "taskId").read[ObjectId] map {Input(_)}
    }
  }
}
/**
 * The type members tie Action's parameter to this object's Input and DomainRef.
 */
trait SuspendActionTypes extends ActionTypes {
    type Input = SuspendAction.Input
    type DomainRef = aldano.writer.task.DomainRef
}

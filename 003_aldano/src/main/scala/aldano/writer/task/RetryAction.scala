/*
 * Declares the task retry action, which requires authentication, lists no roles and takes a single
 * taskId as input. A raw request map is turned into JSON by MapUtil and checked by jsonReads to
 * become an Input, and jsonWrites turns an Input back into JSON. require hands this action's
 * constraint and message maps to ConstraintsCheker.
 */
package aldano.writer.task

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json.{ Json, JsObject, JsResult, JsPath, JsValue, Reads, Writes }

object RetryAction extends Action[RetryActionTypes] {
  type DomainRef = aldano.writer.task.DomainRef
  val fqName: String = "writer::AldaNo::Task.retry"
  val authenticate: Boolean = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()
  /**
   * Goes map, then JSON, then Input, so a missing or malformed taskId comes back as a JsError
   * inside the JsResult rather than as a thrown exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
  case class Input(
    val taskId: com.iteration3.smile.ObjectId
  ) extends com.iteration3.smile.kplay.action.ActionInput with com.iteration3.smile.kplay.action.SecuredPostable {
    val routerUrlFragment: String = "api/tasks/retry"
  
    def toJson: JsObject = {
      // The cast holds because jsonWrites always builds a Json.obj, giving a single "taskId" field
      // in whatever form ObjectIdWrites emits.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * Checks taskId for null first, so printing an Input built with a null id does not throw.
     */
    override def toString(): String =
      "RetryAction.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }
  
  object Input extends JsonReader[Input] {
    import com.iteration3.smile.{ObjectIdWrites,ObjectIdReads}
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
    }
    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate(jsonReads)
    }
    /**
     * Only the taskId path is read, so extra JSON fields are ignored and an absent taskId fails
     * validation.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read(ObjectIdReads) map {
        case (taskId) => new Input(taskId=taskId)
      })
  }
  
  import aldano.writer.task.{DomainRef=>ActionDomainRef}
  
  def createDomainRef: DomainRef = Smile.grab[ActionDomainRef]
  /**
   * Neither input nor domainRef is consulted, so the result depends only on the two maps below.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = ConstraintsCheker.checkConstraints(constraints, messages)
  
  private def messages: Map[String, String] = Map(
  )
  
  private def constraints: Map[String, String] = Map(
  )
}

/*
 * Defines the action that adds a comment to a task within a flow: an untyped data map becomes JSON
 * and is validated into an Input holding two object ids and the comment text. Input writes itself
 * back to the same three JSON fields and names the route it is posted to. The action requires
 * authentication, lists no roles and checks no constraints before it runs.
 */
package aldano.writer.task

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, SecuredPostable }
import com.iteration3.smile.utils.MapUtil

object AddCommentAction extends Action[AddCommentActionTypes] {
  import com.iteration3.Smile

  type DomainRef = aldano.writer.task.DomainRef

  /**
   * Fails with a JsResult error rather than an exception when flowId, taskId or comment is missing
   * or has the wrong type, because validation goes through Input.jsonReads.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  val fqName = "writer::AldaNo::Task.addComment"
  val authenticate = true
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList = List[String]()

  def createDomainRef: DomainRef = Smile.grab[DomainRef]

  case class Input(
      val flowId: com.iteration3.smile.ObjectId
    , val taskId: com.iteration3.smile.ObjectId
    , val comment: String
        ) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "api/tasks/add-comment"
    def toJson: JsObject = {
      // The cast holds because jsonWrites always builds a Json.obj.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * A null field prints as name=null instead of throwing from toString.
     */
    override def toString(): String =
      "AddCommentAction.Input(" +
        (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
        (if (comment == null) "comment=null" else "comment=" + comment.toString) + ")"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    import com.iteration3.smile.{ObjectId, ObjectIdReads, ObjectIdWrites}

    def fromJson(json: JsValue) = json.validate[Input]

    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "flowId").read[ObjectId] and
        (JsPath \ "taskId").read[ObjectId] and
        (JsPath \ "comment").read[String]
    )(Input.apply _)

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
          "flowId" -> Json.toJson(me.flowId)
        , "taskId" -> Json.toJson(me.taskId)
        , "comment" -> Json.toJson(me.comment)
      )
    }
  }
 
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // This action declares no constraints
    def constraints = Map[String, Boolean]()
    def messages = Map[String, String]()

    // Both maps are empty, so the checker has nothing to evaluate.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait AddCommentActionTypes extends ActionTypes { 
  type Input = aldano.writer.task.AddCommentAction.Input
  type DomainRef = aldano.writer.task.DomainRef
}

/*
 * Defines a request action for a flow's comments, bound to the route fragment "api/flows/comments"
 * and requiring no authentication or roles. A raw parameter map is turned into JSON and validated
 * into an Input (flowId required, taskId and commentedBy optional). The domain reference comes
 * from Smile.grab, and require runs a constraint check.
 */
package aldano.reader.flow

import play.api.libs.json.Json
import play.api.libs.json.JsObject

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.common.ConstraintsCheker

object CommentListView extends Action[CommentListViewTypes] {
  import com.iteration3.smile.utils.MapUtil._
  import com.iteration3.smile.JsonReader

  import play.api.libs.json.JsResult

  type QueryRef = aldano.reader.flow.QueryRef

  val fqName = "reader::AldaNo::Flow.commentList"
  val authenticate = false
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList = List[String]()

  /**
   * The map goes through toJson and then the Input reader, so a missing or malformed flowId gives
   * a JsResult error rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))

  case class Input(
      flowId: ObjectId,
      taskId: Option[ObjectId] = None,
      commentedBy: Option[String] = None)
      extends ActionInput with Getable {

    val routerUrlFragment = "api/flows/comments"

    /**
     * The cast holds because jsonWrites builds its value with Json.obj, which yields a JsObject.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String =
      "CommentListView.Input(" +
        "flowId=" + flowId + "," +
        "taskId=" + taskId + "," +
        "commentedBy=" + commentedBy + ")"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.json.Json
    import play.api.libs.json.Writes
    import play.api.libs.json.JsObject
    import play.api.libs.json.JsPath
    import play.api.libs.json.JsValue
    import play.api.libs.json.Reads._
    import play.api.libs.functional.syntax._

    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> me.flowId,
        "taskId" -> me.taskId,
        "commentedBy" -> me.commentedBy)
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)

    /**
     * readNullable turns an absent or null taskId or commentedBy into None, while flowId must be
     * present and readable as an ObjectId.
     */
    implicit val jsonReads: play.api.libs.json.Reads[Input] = (
      (JsPath \ "flowId").read[ObjectId] and
      (JsPath \ "taskId").readNullable[ObjectId] and
      (JsPath \ "commentedBy").readNullable[String])(Input.apply _)
  }

  import com.iteration3.smile.Constraint

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def messages: Map[String, String] =
      Map[String, String]()

    def constraints: Map[String, Constraint] =
      Map[String, Constraint]()

    // Both maps are empty, so no constraint is declared for this action.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

/**
 * Binds the abstract Input and DomainRef types that Action[CommentListViewTypes] expects to the
 * case class and QueryRef.
 */
trait CommentListViewTypes extends ActionTypes {
  type Input = CommentListView.Input
  type DomainRef = QueryRef
}

/*
 * Declares an action that takes one flowId and has no authentication, roles or contextual checks,
 * routed at a fixed URL fragment. Raw map data becomes JSON and is validated into Input, and Input
 * writes back under the same flowId key. The domain reference comes from Smile.grab, and require
 * runs an empty constraint check.
 */
package aldano.reader.task

import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._

object AllUsersToAssignView extends Action[AllUsersToAssignViewTypes] {

  type QueryRef = aldano.reader.task.QueryRef

  override val fqName = "reader::AldaNo::Task.allUsersToAssign"
  override val authenticate = false
  override val roleList = List[String]()
  override val allowed: Option[Boolean] = None
  override val contextualList = List[String]()

  /**
   * Converting the map to JSON reuses jsonReads, so a missing or malformed flowId gives a JsError
   * rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))
  case class Input(flowId: ObjectId) extends ActionInput with Getable {
    override val routerUrlFragment = "api/tasks/usersToAssign/all"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String = {
      val builder = StringBuilder.newBuilder;
      builder.append("AllUsersToAssignView.Input(")
      // A null flowId prints as flowId=null instead of failing on toString.
      builder.append(if (flowId == null) "flowId=null" else "flowId=" + flowId.toString())
      builder.append(")")
      builder.toString()
    }
  }

  object Input extends JsonReader[Input] {
 
    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input]{
      def writes(me: Input): JsObject = {
        Json.obj(
          "flowId" -> Json.toJson(me.flowId))
      }
    }
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
    implicit val jsonReads: Reads[Input] = {
      (
        (JsPath \ "flowId").read[ObjectId]).map(flowId => Input(flowId))
    }

  }

  def createDomainRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef) = {
    def messages: Map[String, String] = Map[String, String]()

    def constraints: Map[String, String] = Map[String, String]()

    // Both maps are empty, so no constraint is checked for this action.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

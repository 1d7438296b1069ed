/*
 * Defines an action that takes a flow name, a task name and a user name, turns them into a
 * JSON-validated Input, and declares a route fragment with those three values as path parameters.
 * Inputs come either from apply, which builds extra input from three strings, or from createInput,
 * which converts a generic map to JSON and validates it. Authentication is off, no roles are
 * listed, and require checks empty constraint maps.
 */
package aldano.reader.summary

// -- Smile import
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

import play.api.libs.functional.syntax._
import play.api.libs.json._

object UserTaskSummaryView extends Action[UserTaskSummaryViewTypes] {
  val fqName = "reader::AldaNo::Summary.userTaskSummary"

  /**
   * The fqName parameter shadows the object's fqName constant, so the input carries the caller's
   * value.
   */
  def apply(fqName: String, taskName: String, userName: String) = extraInput(
    "fqName" -> fqName,
    "taskName" -> taskName,
    "userName" -> userName)

  /**
   * Returns a JsResult, so a map missing one of the three keys, or holding a non-string value
   * there, yields a JsError.
   */
  override def createInput(data: Map[String, Any]) = {
    Input.fromJson(MapUtil.toJson(data))
  }

  // -- Input

  case class Input(
    val fqName: String,
    val taskName: String,
    val userName: String) extends ActionInput with Getable {

    /**
     * Each placeholder matches one of the three field names.
     */
    val routerUrlFragment = "api/summary/flows/:fqName/tasks/:taskName/users/:userName"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    // Named fields, null-safe
    override def toString(): String =
      "UserTaskSummaryView.Input(" +
        (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
        (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "fqName" -> Json.toJson(me.fqName),
          "taskName" -> Json.toJson(me.taskName),
          "userName" -> Json.toJson(me.userName))
      }
    }

    def fromJson(json: JsValue) = json.validate[Input]

    /**
     * All three fields are required strings under the same keys that jsonWrites emits, so toJson
     * output reads back through fromJson.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqName").read[String] and
      (JsPath \ "taskName").read[String] and
      (JsPath \ "userName").read[String])(UserTaskSummaryView.Input.apply _)

  }

  type QueryRef = aldano.reader.summary.QueryRef

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  val authenticate = false
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil

  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def messages = Map()

    def constraints = Map()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

trait UserTaskSummaryViewTypes extends ActionTypes {
  type Input = UserTaskSummaryView.Input
  /**
   * QueryRef here is the same type createDomainRef grabs from Smile.
   */
  type DomainRef = QueryRef
}

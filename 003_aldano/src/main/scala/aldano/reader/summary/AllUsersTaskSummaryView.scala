/*
 * Defines a read action, not requiring authentication, that takes a flow name and a task name,
 * with both values as placeholders in its router URL. Callers pass the two values through apply as
 * extra input, and createInput turns such a key-value map back into JSON and validates it into
 * Input. The domain reference is obtained from Smile.grab, and require declares no constraints.
 */
package aldano.reader.summary

import play.api.libs.functional.syntax._
import play.api.libs.json._

import com.iteration3.smile.JsonReader
import com.iteration3.Smile
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.utils.MapUtil.toJson

object AllUsersTaskSummaryView
    extends Action[AllUsersTaskSummaryViewTypes] {
  type QueryRef = aldano.reader.summary.QueryRef

  val fqName = "reader::AldaNo::Summary.allUsersTaskSummary"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  case class Input(
          fqName: String,
          taskName: String
    ) extends ActionInput with Getable {
    val routerUrlFragment = "api/summary/flows/:fqName/tasks/:taskName/users"
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Null fields print as "fqName=null" instead of throwing, e.g. Input(null, "t") gives
     * "AllUsersTaskSummaryView.Input(fqName=null,taskName=t)".
     */
    override def toString(): String =
      "AllUsersTaskSummaryView.Input(" +
        (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
        (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
            "fqName" -> me.fqName,
            "taskName" -> me.taskName
      )
    }
    /**
     * Returns a JsError when either key is missing or not a string, e.g. {"fqName":"x"} fails at
     * path /taskName.
     */
    def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)
    implicit val jsonReads: Reads[Input] = (
          (JsPath \ "fqName").read[String] and
            (JsPath \ "taskName").read[String]
    )(Input.apply _)
  }

  def apply(
        fqName: String, taskName: String
    ): ActionBuilder[AllUsersTaskSummaryViewTypes] =
    extraInput(
          "fqName" -> fqName, "taskName" -> taskName
    )

  /**
   * Map keys must be exactly "fqName" and "taskName", matching the names apply passes to
   * extraInput.
   */
  override def createInput(
        data: Map[String, Any]
    ) = Input.fromJson(toJson(data))

  def createDomainRef = Smile.grab[QueryRef]()

  def require(
        input: Input, domainRef: QueryRef
    ): Map[String, String] = {
    // Both maps are empty, so no constraint or message is handed to checkConstraints.
    def messages = Map[String, String]()
    def constraints = Map[String, String]()
    ConstraintsCheker.checkConstraints(
          constraints, messages
    )
  }
}

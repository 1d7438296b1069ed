package aldano.reader.summary

import com.iteration3.Smile
import com.iteration3.smile.IntReads
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.utils.MapUtil
import play.api.libs.functional.syntax._
import play.api.libs.json.{ JsObject, JsPath, JsResult, JsValue, Json, Reads, Writes }

/**
 * Summary object for action AllUsersTaskCompletedView
 */
object AllUsersTaskCompletedView extends Action[AllUsersTaskCompletedViewTypes] {
  /**
   * Untyped fully qualified name of the action
   */
  val fqName = "reader::AldaNo::Summary.allUsersTaskCompleted"

  /**
   * Indicates if the action needs authentication
   */
  val authenticate = false

  /**
   * Roles allowed to perform this action. See: tags in the action definition
   */
  val roleList: List[String] = Nil

  /**
   * Indicates if a role check is required to perform this action. See: tags in the action definition
   */
  val allowed: Option[Boolean] = None

  /**
   * Contexts where parameters must be extracted
   */
  val contextualList: List[String] = Nil

  /**
   * Sets values for extra input members
   *
   * @param fqName fully qualified name of the calling action
   * @param taskName Name of the task
   * @param durationInDays Number of days we will be collecting data for
   */
  def apply(fqName: String, taskName: String, durationInDays: String) = {
    // The keys must match the field names that jsonReads expects, because createInput builds Input
    // from this map.
    extraInput(
      "fqName" -> fqName,
      "taskName" -> taskName,
      "durationInDays" -> durationInDays)
  }

  /**
   * Invalid data comes back as a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  /**
   * Input for the AllUsersTaskCompletedView action
   *
   * @param fqName Fully qualified name of the calling action
   * @param taskName Name of the task
   * @param durationInDays Number of days we will be collecting data for
   */
  case class Input(
    fqName: String,
    taskName: String,
    durationInDays: Int) extends com.iteration3.smile.kplay.action.ActionInput with com.iteration3.smile.kplay.action.Getable {
    /**
     * URL fragment
     */
    val routerUrlFragment = s"api/summary/flows/:fqName/tasks/:taskName/users/completed/days/:durationInDays"

    /**
     * Converts this object to a JSON value
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The two String fields can be null and are checked, so printing never throws; durationInDays
     * is an Int and cannot be null.
     */
    override def toString(): String =
      "AllUsersTaskCompletedView.Input(" +
        (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
        (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
        ("durationInDays=" + durationInDays.toString) + ")"
  }

  /**
   * JSON reader for the input
   */
  object Input extends JsonReader[Input] {

    /**
     * toJson depends on this Writes. Its keys must match the paths in jsonReads so that
     * fromJson(input.toJson) gives back an equal Input.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fqName" -> Json.toJson(me.fqName),
        "taskName" -> Json.toJson(me.taskName),
        "durationInDays" -> Json.toJson(me.durationInDays))
    }
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
    /**
     * All three fields are required. A missing field or a wrong JSON type gives a JsError, and
     * durationInDays must be a whole number that fits in an Int.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqName").read[String] and
      (JsPath \ "taskName").read[String] and
      (JsPath \ "durationInDays").read[Int])(Input.apply _)
  }

  /**
   * Create an instance of the domain reference using the service locator
   */
  def createDomainRef = Smile.grab[QueryRef]

  type QueryRef = aldano.reader.summary.QueryRef

  /**
   * Call require over input and domain from the action
   */
  def require(input: Input, domainRef: QueryRef) = {

    def messages: Map[String, String] = Map()

    def constraints: Map[String, String] = Map()

    // Both maps are empty, so no constraint is checked.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

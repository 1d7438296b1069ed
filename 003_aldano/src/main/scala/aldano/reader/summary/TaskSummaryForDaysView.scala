/*
 * Declares a GET query action whose input is a flow name, a task name and a day count. Callers
 * build it through apply, which passes named string values to extraInput. createInput later turns
 * such a map into JSON and reads it back as Input. The domain reference is fetched by type from
 * Smile, and require checks an empty constraint set.
 */
package aldano.reader.summary

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.IntReads
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.{Action, ActionBuilder, ActionInput, Getable}
import com.iteration3.smile.utils.MapUtil._

import play.api.libs.json.{JsObject, JsResult, JsValue, Json, Reads, Writes}
import play.api.libs.functional.syntax._
import play.api.libs.json.JsPath

object TaskSummaryForDaysView extends Action[TaskSummaryForDaysViewTypes] {
  val fqName: String = "reader::AldaNo::Summary.taskSummaryForDays"

  type QueryRef = aldano.reader.summary.QueryRef

  case class Input(
    fqName: String,
    taskName: String,
    durationInDays: Int
  ) extends ActionInput with Getable {
    /**
     * Each colon-prefixed segment carries the name of an Input field, matching the JSON keys that
     * jsonReads expects.
     */
    val routerUrlFragment: String = "api/summary/flows/:fqName/tasks/:taskName/days/:durationInDays"
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    override def toString(): String =
      "TaskSummaryForDaysView.Input(" +
        "fqName=" + fqName + "," +
        "taskName=" + taskName + "," +
        "durationInDays=" + durationInDays + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fqName" -> Json.toJson(me.fqName),
        "taskName" -> Json.toJson(me.taskName),
        "durationInDays" -> Json.toJson(me.durationInDays)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](jsonReads)

    /**
     * Fields are read in constructor order; a missing key, or a durationInDays that is not a JSON
     * number, yields a JsError instead of an Input.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqName").read[String] and
      (JsPath \ "taskName").read[String] and
      (JsPath \ "durationInDays").read[Int]
    )(Input.apply _)
  }

  val authenticate: Boolean = false

  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None

  val contextualList: List[String] = List()

  def apply(
    fqName: String,
    taskName: String,
    durationInDays: String
  ): ActionBuilder[TaskSummaryForDaysViewTypes] = extraInput(
    "fqName" -> fqName,
    "taskName" -> taskName,
    "durationInDays" -> durationInDays
  )

  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  /**
   * Both maps are empty, so checkConstraints receives no rules and no messages for this action.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def messages = Map(

    )
    def constraints = Map(

    )
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

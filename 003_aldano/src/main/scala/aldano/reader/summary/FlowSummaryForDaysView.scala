/*
 * Declares a read-only action for flow summaries over a number of days: raw request data is turned
 * into JSON, validated into a typed Input, and paired with a query reference taken from Smile. The
 * two input fields are read and written under the same JSON keys, and no input constraints are
 * declared.
 */
package aldano.reader.summary

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.utils._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionBuilder

object FlowSummaryForDaysView extends Action[FlowSummaryForDaysViewTypes] {

  type QueryRef = aldano.reader.summary.QueryRef

  val fqName = "reader::AldaNo::Summary.flowSummaryForDays"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  def apply(fqName: String, durationInDays: String): ActionBuilder[FlowSummaryForDaysViewTypes] = 
    // Both values go in under the same keys that Input's reads look up.
    extraInput("fqName" -> fqName, "durationInDays" -> durationInDays)

  /**
   * Validation failures, such as a missing key, come back as a JsError instead of being thrown.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(fqName: String, durationInDays: Int) extends ActionInput with Getable {
    val routerUrlFragment = "api/summary/flows/:fqName/days/:durationInDays"
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    /**
     * fqName is checked for null so that it prints as "fqName=null" rather than failing on
     * toString.
     */
    override def toString(): String =
      "FlowSummaryForDaysView.Input(" +
        (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
        ("durationInDays=" + durationInDays.toString) + ")"
  }
  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject =
        Json.obj(
          "fqName" -> Json.toJson(me.fqName),
          "durationInDays" -> Json.toJson(me.durationInDays)
        )
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](jsonReads)

    /**
     * A missing key, or a durationInDays that is not an integer, makes validation fail.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqName").read[String] and
      (JsPath \ "durationInDays").read[Int]
    )(Input.apply _)
  }

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    // Both maps are empty, so no constraints are declared for this action.
    def constraints: Require = Map()
    def messages: Require = Map()
    ConstraintsCheker
      .checkConstraints(constraints, messages)
  }
}

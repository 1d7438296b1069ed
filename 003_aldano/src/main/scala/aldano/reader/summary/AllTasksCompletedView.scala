/*
 * Describes a non-authenticated GET action that takes a flow name and a day count. The input can
 * arrive as a map, which is turned into JSON and validated through Input's Reads, or it can be
 * serialised back with Input's Writes. The route fragment names both fields as path parameters.
 * require runs ConstraintsCheker over an empty constraint set.
 */
package aldano.reader.summary

import com.iteration3.smile.JsonReader
import com.iteration3.smile.IntReads
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil.toJson
import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.Smile

trait AllTasksCompletedViewTypes extends ActionTypes {
  type Input = AllTasksCompletedView.Input
  type DomainRef = QueryRef
}

object AllTasksCompletedView extends Action[AllTasksCompletedViewTypes] {

  val fqName = "reader::AldaNo::Summary.allTasksCompleted"
  val authenticate = false
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList = List[String]()

  /**
   * Both values are handed to extraInput as strings, durationInDays included, even though Input
   * stores that field as an Int.
   */
  def apply(fqName: String , durationInDays: String) = extraInput("fqName" -> fqName, "durationInDays" -> durationInDays)

  type QueryRef = aldano.reader.summary.QueryRef

  case class Input(
    fqName: String ,
    durationInDays: Int
  )
  extends ActionInput with Getable {
    /**
     * The :fqName and :durationInDays placeholders carry the same names as the case-class fields
     * and the JSON keys.
     */
    val routerUrlFragment = "api/summary/flows/:fqName/tasks/completed/days/:durationInDays"

    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * A null fqName is checked first, so it prints as "fqName=null" instead of throwing on
     * fqName.toString.
     */
    override def toString(): String = (
      "AllTasksCompletedView.Input(" +
       (if(fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
       ("durationInDays=" + durationInDays.toString) +
      ")")
  }

  /**
   * If a key is missing or has the wrong JSON type, jsonReads returns a JsError instead of an
   * Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] =
    Input.fromJson(toJson(data))

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fqName" -> Json.toJson(me.fqName),
        "durationInDays" -> Json.toJson(me.durationInDays)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] =
      json.validate[Input]

    /**
     * For example, {"fqName":"a","durationInDays":7} becomes Input("a", 7), while a quoted "7"
     * fails read[Int].
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqName").read[String] and
      (JsPath \ "durationInDays").read[Int]
    )(apply _)
  }

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef) = {
    val messages = Map[String, String]()

    val constraints = Map[Boolean, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
  
}

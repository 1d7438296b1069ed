/*
 * Defines an unauthenticated action that takes a flow name and a task name, validating a map of
 * values through JSON into an Input served under a URL path holding both names. Input reads and
 * writes the same two JSON keys, so callers' map keys must match them.
 */
package aldano.reader.summary

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._
import play.api.libs.functional.syntax._

object TaskSummaryView extends Action[TaskSummaryViewTypes] {
  type QueryRef = aldano.reader.summary.QueryRef
  val fqName = "reader::AldaNo::Summary.taskSummary"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()
  /**
   * Keys match those jsonReads expects, so apply("f", "t") yields fqName "f" and taskName "t".
   */
  def apply(fqName: String, taskName: String) = extraInput("fqName" → fqName, "taskName" → taskName)
  /**
   * Gives a JsResult: a missing or non-string key becomes a validation error, not an Input.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
  fqName: String,
  taskName: String
  ) extends ActionInput with Getable {
    val routerUrlFragment = "api/summary/flows/:fqName/tasks/:taskName"
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Null fields print as null rather than throwing.
     */
    override def toString(): String = s"TaskSummaryView.Input(fqName=${if (fqName == null) "null" else fqName.toString},taskName=${if (taskName == null) "null" else taskName.toString})"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
        "fqName" → Json.toJson(me.fqName),
        "taskName" → Json.toJson(me.taskName)
        )
      }
    }
    def fromJson(json: JsValue) = json.validate[Input]
    implicit val jsonReads: Reads[Input] = (
    (JsPath \ "fqName").read[String] and
    (JsPath \ "taskName").read[String]
    )(Input.apply _)
  }
  def createDomainRef: QueryRef = Smile.grab[QueryRef]
  /**
   * Constraint and message maps are empty, so the result depends on checkConstraints alone, not on
   * the input.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def constraints = Map[String, String]()
    def messages = Map[String, String]()
    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait TaskSummaryViewTypes extends ActionTypes {
  type Input = aldano.reader.summary.TaskSummaryView.Input
  type DomainRef = aldano.reader.summary.QueryRef
}

/*
 * Defines an action, named by fqName and open without authentication, that takes a flow name and a
 * task name and targets the input-schema router fragment. createInput turns a plain map into JSON
 * and validates it through Input's Reads, and jsonWrites maps an Input back to JSON. require hands
 * empty constraint and message maps to the checker, and createDomainRef obtains the QueryRef from
 * Smile.
 */
package aldano.reader.task

import play.api.libs.json.JsObject
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.Getable
import play.api.libs.json.JsResult
import com.iteration3.smile.JsonReader
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.libs.json.JsPath
import play.api.libs.functional.syntax._
import com.iteration3.smile.utils.MapUtil

object InputDataSchemaView extends Action[InputDataSchemaViewTypes] {

  type QueryRef = aldano.reader.task.QueryRef

  val fqName = "reader::AldaNo::Task.inputDataSchema"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The map becomes JSON first so that fromJson's Reads apply; a missing or non-string field
   * yields a JsError, not an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  /**
   * InputDataSchemaView Action Input
   */
  case class Input(
    flowName: String,
    taskName: String) extends ActionInput with Getable {

    val routerUrlFragment: String = "api/tasks/inputSchema"

    /**
     * The cast holds because jsonWrites always builds its value with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null field prints as "name=null" rather than throwing, e.g. Input("f", null) gives
     * InputDataSchemaView.Input(flowName=f,taskName=null).
     */
    override def toString(): String = {

      var s: StringBuilder = new StringBuilder()
      s.append("InputDataSchemaView.Input(")

      s.append(if (flowName == null) "flowName=null" else "flowName=" + flowName.toString());
      
      s.append(",")
      s.append(if (taskName == null) "taskName=null" else "taskName=" + taskName.toString());

      s.append(")")
      s.toString()
    }
  }

  /**
   * Input Object
   */
  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "flowName" -> me.flowName,
          "taskName" -> me.taskName)
      }
    }

    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input](Input.jsonReads)
    }

    /**
     * Both keys are required strings, and combining them with "and" collects the errors for both
     * paths.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowName").read[String] and
      (JsPath \ "taskName").read[String])(Input.apply _)

  }

  /**
   * Obtains the query reference from Smile
   */
  def createDomainRef: QueryRef =
    Smile.grab[QueryRef]

  def require(input: InputDataSchemaView.Input,
              domainRef: QueryRef): Map[String, String] = {

    def messages = Map(
      )

    def constraints = Map(
      )

    // Both maps are empty, so this action declares no input constraint.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

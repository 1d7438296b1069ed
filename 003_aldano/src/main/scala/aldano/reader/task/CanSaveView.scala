/*
 * Defines the task "canSave" action, which needs no authentication and lists no roles or
 * contextual entries. Its input is a task id plus an output string, read from and written to JSON
 * under the keys "taskId" and "outputData". createInput turns an untyped map into JSON and
 * validates it into Input, and require checks the action's constraints against a QueryRef obtained
 * through grab.
 */
package aldano.reader.task

import play.api.libs.json.Reads.StringReads
import play.api.libs.json.Writes.StringWrites
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import com.iteration3.Smile.grab
import com.iteration3.smile.JsonReader
import com.iteration3.smile.ObjectId
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.ObjectIdReads
import com.iteration3.smile.ObjectIdWrites
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
/*
 *  INPUT
 */

object CanSaveView extends Action[CanSaveViewTypes] {

  type QueryRef = aldano.reader.task.QueryRef

  val fqName = "reader::AldaNo::Task.canSave"

  val authenticate = false

  val roleList = List[String]()

  val allowed: Option[Boolean] = None

  val contextualList = List[String]()

  /**
   * A missing or mistyped field comes back as a failed JsResult from validation rather than as an
   * Input.
   */
  override def createInput(data: Map[String, Any]) = {
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(taskId:ObjectId, outputData:String) extends ActionInput with Getable {
    val routerUrlFragment = "api/tasks/canSave"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    // Prefixed with the enclosing action so that log output names the action
    override def toString(): String =
      "CanSaveView.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
        (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.functional.syntax._
    import play.api.libs.json._
    import play.api.libs.json.Reads._
    
    /**
     * Writes the same two keys that jsonReads expects, so the output of Input.toJson can be parsed
     * back through fromJson.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> me.taskId,
        "outputData" -> me.outputData)
    }

    /**
     * jsonReads is declared further down, but it is only read when this method runs, after the
     * object has been initialized.
     */
    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate(jsonReads)
    }
    
    /**
     * Both fields are required, so JSON that lacks "outputData" fails validation.
     */
    implicit val jsonReads: Reads[Input] = (
     (JsPath \ "taskId").read[ObjectId] and
      (JsPath \ "outputData").read[String])(Input.apply _)
    
  }

  /*
   * REQUIRE
   */

  def createDomainRef: QueryRef = { grab[QueryRef] }

  /**
   * Both maps are empty, so no constraint is passed to checkConstraints for this action.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    import com.iteration3.smile.common.ConstraintsCheker._

    def constraints = Map[ErrCode, Constraint]()

    def messages = Map[ErrCode, Path]()

    checkConstraints(constraints, messages)
  }

}

trait CanSaveViewTypes extends ActionTypes {
    type Input = CanSaveView.Input
    /**
     * QueryRef resolves to aldano.reader.task.QueryRef, the same type as the alias inside
     * CanSaveView.
     */
    type DomainRef = QueryRef  
}

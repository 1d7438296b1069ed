/*
 * Declares an action on route fragment api/tasks/all whose input filters by task states, flow id,
 * fully qualified task name and input data. createInput turns a generic map into JSON and
 * validates it through the companion's Reads, while the Writes turns an Input back into a JSON
 * object. The domain reference comes from Smile.grab, and require runs the constraint checker with
 * no entries.
 */
package aldano.reader.task

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, Getable}
import com.iteration3.smile.utils.MapUtil
import com.quamevex.nubradata.enums.TaskState
import play.api.libs.functional.syntax._
import play.api.libs.json._

object TaskListAllView extends Action[TaskListAllViewTypes] {
  type QueryRef = aldano.reader.task.QueryRef

  val fqName = "reader::AldaNo::Task.taskListAll"

  /**
   * Authentication is off, role and contextual lists are empty, and allowed stays None.
   */
  override val authenticate: Boolean = false
  override val roleList: List[String] = Nil
  override val allowed: Option[Boolean] = None
  override val contextualList: List[String] = Nil

  /**
   * Validation failures come back as a JsError inside the JsResult, not as a thrown exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input (
    state: List[TaskState] = Nil,
    flowId: Option[ObjectId] = None,
    fqTaskName: Option[String] = None,
    inputData: Option[String] = None
  ) extends ActionInput with Getable {
    val routerUrlFragment: String = "api/tasks/all"

    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Fields may still be null when a caller passes null directly, so each prints as name=null
     * instead of throwing.
     */
    override def toString(): String =
      "TaskListAllView.Input(" +
        (if (state == null) "state=null" else "state=" + state.toString) + "," +
        (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
        (if (fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) + "," +
        (if (inputData == null) "inputData=null" else "inputData=" + inputData.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "state" -> me.state,
        "flowId" -> me.flowId,
        "fqTaskName" -> me.fqTaskName,
        "inputData" -> me.inputData
      )
    }

    /**
     * A present but mistyped field, such as a number for fqTaskName, gives a JsError naming that
     * path.
     */
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    // a missing "state" field reads as an empty list
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "state").readNullable[List[TaskState]].map(_.getOrElse(Nil)) and
      (JsPath \ "flowId").readNullable[ObjectId] and
      (JsPath \ "fqTaskName").readNullable[String] and
      (JsPath \ "inputData").readNullable[String]
    )(Input.apply _)
  }

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef): Map[String,String] = {
    // Both maps are empty, so checkConstraints receives no constraint or message entries.
    def constraints: Map[String,String] = Map()

    def messages: Map[String,String] = Map()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait TaskListAllViewTypes extends ActionTypes {
  type Input = TaskListAllView.Input
  type DomainRef = QueryRef
}

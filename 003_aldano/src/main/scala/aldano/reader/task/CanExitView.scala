/*
 * Defines an action, identified by a fixed qualified name, that needs no authentication or roles
 * and takes a task id plus an output string. A raw map is turned into JSON and then validated into
 * Input by the companion's implicit Reads, while the matching Writes serve toJson. The requirement
 * step hands empty constraint and message maps to the checker.
 */
package aldano.reader.task

// --- R- --- Smile --------------------
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
//
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.utils._
import com.iteration3.smile.kplay.action._

/** View Task is in a state can be Exited */
object CanExitView extends Action[CanExitViewTypes] {
  type QueryRef = aldano.reader.task.QueryRef

  // --- R- --- Action API ---------------

  val fqName = "reader::AldaNo::Task.canExit"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Goes through JSON so map and JSON input share one Reads, and a missing or mistyped field gives
   * a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  // --- R- --- Input --------------------

  /** Input for CanExit */
  case class Input(taskId: ObjectId, outputData: scala.Predef.String)
      extends ActionInput
      with Getable {
    val routerUrlFragment = "api/tasks/canExit"
    /**
     * The cast holds because jsonWrites always builds a JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    // fields that are null are printed as "name=null"
    override def toString(): String =
      "CanExitView.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
        (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + ")"
  }
  object Input extends JsonReader[Input] {
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj("taskId" -> Json.toJson(me.taskId)
      , "outputData" -> Json.toJson(me.outputData)
      )
    }

    /**
     * The field order here must match Input.apply's parameters: taskId, then outputData.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[ObjectId] and
        (JsPath \ "outputData").read[scala.Predef.String]
    )(Input.apply(_, _))
  }

  // --- R- --- DomainRef ----------------

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  /**
   * Both maps are empty, so no constraint is checked.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    // --- R- --- Constraints ------------
    def constraints = Map[String, Boolean]()

    def messages = Map[String, String]()
    // --- R- --- Requirer Impl ------------
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

/**
 * Binds the abstract Input and DomainRef types to this action's Input and the package's QueryRef.
 */
trait CanExitViewTypes extends ActionTypes {
  type Input = CanExitView.Input
  type DomainRef = QueryRef
}

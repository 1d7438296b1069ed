/*
 * Defines the team mapUserTask action, which only the GSAdmin role may call, and only after
 * authentication. Posted data arrives as a map, is turned into JSON and is validated into Input by
 * the jsonReads below. Input then copies its fields into MapUserTaskCommand.Input. Output wraps an
 * ObjectId and serializes it under "id". createDomainRef fetches the DomainRef through Smile.grab,
 * and require runs the constraint check for an input against it.
 */
package dranoria.writer.team

import com.iteration3.smile.kplay.action.SecuredPostable
import com.iteration3.smile.JsonReader
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json.JsObject
import play.api.mvc.Request
import play.api.libs.json.Json
import com.iteration3.smile.Jsonable
import play.api.libs.json.JsValue
import play.api.libs.json.JsResult
import com.iteration3.smile.kplay.action.Action
import com.quamevex.gsdomain.aggregate.usertask.MapUserTaskCommand
import com.iteration3.smile.ObjectId
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.Smile
import play.api.libs.json.Reads
import play.api.libs.json.JsPath
import play.api.libs.json.Writes

object MapUserTaskAction extends Action[MapUserTaskActionTypes] {
  type DomainRef = dranoria.writer.team.DomainRef

  val fqName = "writer::DranoRia::Team.mapUserTask"
  val authenticate = true
  val roleList = List("GSAdmin")
  val allowed: Option[Boolean] = Some(true)
  val contextualList = List[String]()

  /**
   * The map is converted with MapUtil.toJson and then read by jsonReads. A missing or mistyped
   * required field therefore comes back as a JsError inside the JsResult instead of as a thrown
   * exception.
   */
  override def createInput(data: Map[String,Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
      teamCode: String,
      userName: String,
      task: String,
      isTaskSupervisor: Option[Boolean] = None,
      isFlowSupervisor: Option[Boolean] = None) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "gs/api/teams/map-user-task"

    /**
     * Passes the five fields through in constructor order; the two optional flags stay None when
     * the caller left them out.
     */
    def toCommandInput(request: Request[Input]) = {
      MapUserTaskCommand.Input(
        teamCode,
        userName,
        task,
        isTaskSupervisor,
        isFlowSupervisor)
    }

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Guards the three strings against null so printing does not call toString on null; the flags
     * print as Some(true), Some(false) or None.
     */
    override def toString = "MapUserTaskAction.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (task == null) "task=null" else "task=" + task.toString) + "," +
      ("isTaskSupervisor=" + isTaskSupervisor.toString) + "," +
      ("isFlowSupervisor=" + isFlowSupervisor.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    
    import play.api.libs.functional.syntax._
    import com.iteration3.smile.BooleanReads
    
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "userName" -> Json.toJson(me.userName),
        "task" -> Json.toJson(me.task),
        "isTaskSupervisor" -> Json.toJson(me.isTaskSupervisor),
        "isFlowSupervisor" -> Json.toJson(me.isFlowSupervisor))
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    /**
     * teamCode, userName and task are required strings, while the flags use readNullable so an
     * absent or null value becomes None. The paths must stay in Input.apply's parameter order. For
     * example {"teamCode":"t1","userName":"u1","task":"x"} reads as
     * Input("t1","u1","x",None,None).
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "userName").read[String] and
      (JsPath \ "task").read[String] and
      (JsPath \ "isTaskSupervisor").readNullable[Boolean] and
      (JsPath \ "isFlowSupervisor").readNullable[Boolean])(Input.apply _)
      
  }

  case class Output(id: ObjectId) extends Jsonable {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Output {
    
    import com.iteration3.smile.ObjectIdWrites
    
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
        "id" -> Json.toJson(me.id))
    }
  }

  def createDomainRef = {
    Smile.grab[DomainRef]
  }

  def require(input: Input, domainRef: DomainRef) = {

    def messages = Map[String, String]()

    def constraints = Map[String, String]()

    // Both maps are built empty here, so checkConstraints receives no constraints and no messages.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }  
}

/*
 * Declares a secured write action, restricted to the GSAdmin role, that adds a sub-team to a team.
 * A raw field map is turned into JSON and validated into an Input holding two team codes. The
 * Input becomes an AddSubTeamCommand.Input, and the result is reported as an Output with a single
 * added flag.
 */
package dranoria.writer.team

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, SecuredPostable}
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.{JsonReader, Jsonable}
import com.quamevex.gsdomain.aggregate.team.AddSubTeamCommand
import dranoria.writer.team
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.Request

object AddSubTeamAction extends Action[AddSubTeamActionTypes] {
  type DomainRef = dranoria.writer.team.DomainRef

  override val fqName =  "writer::DranoRia::Team.addSubTeam"

  override val authenticate = true

  override val roleList = List("GSAdmin")

  override val allowed: Option[Boolean] = Some(true)

  override val contextualList: List[String] = List()

  /**
   * The map is converted to JSON and then read by jsonReads, so a missing or non-string teamCode
   * or subTeamCode comes back as a JsError, not an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  override def createDomainRef: DomainRef = Smile.grab[DomainRef]

  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // no constraints or messages are defined for this action
    def constraints = Map[String, Boolean]()
    def messages = Map[String, String]()
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  /**
   * ####################################
   * ### Input Defined
   * ####################################
   */
  case class Input(teamCode: String, subTeamCode: String)  extends ActionInput with SecuredPostable{

    /**
     * Passes the two codes to the command in the same order, teamCode first.
     */
    def toCommandInput(request: Request[team.AddSubTeamAction.Input]) = new AddSubTeamCommand.Input(teamCode, subTeamCode)

    val routerUrlFragment = "gs/api/teams/add-sub-team"

    /**
     * The cast to JsObject holds because jsonWrites always builds a Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null checks keep printing from throwing: Input(null, "b") prints as
     * AddSubTeamAction.Input(teamCode=null,subTeamCode=b).
     */
    override def toString(): String = "AddSubTeamAction.Input(" +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (subTeamCode == null) "subTeamCode=null" else "subTeamCode=" + subTeamCode.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input]{
      def writes(me: Input) = Json.obj(
        "teamCode" → me.teamCode,
        "subTeamCode" → me.subTeamCode
      )
    }
    /**
     * validate uses the implicit jsonReads below. Because fromJson is a method, it only runs after
     * the object's vals have been initialised.
     */
    override def fromJson(json: JsValue) = json.validate[Input]
    /**
     * Both keys are required strings, and they are combined positionally into Input.apply.
     */
    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "teamCode").read[String] and
        (JsPath \ "subTeamCode").read[String]
      )(Input.apply _)
  }

  /**
   * ####################################
   * ### Output Defined
   * ####################################
   */
  case class Output(added: Boolean) extends Jsonable{
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Output{
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
        "added" → me.added
      )
    }
  }
}

/**
 * Binds the action's Input and DomainRef types to those declared in AddSubTeamAction.
 */
trait AddSubTeamActionTypes  extends ActionTypes {
  type Input = AddSubTeamAction.Input

  type DomainRef = dranoria.writer.team.DomainRef
}

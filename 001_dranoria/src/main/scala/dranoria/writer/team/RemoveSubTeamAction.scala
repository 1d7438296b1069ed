/*
 * Defines an authenticated action, limited to the GSAdmin role, that removes a sub-team from a
 * team. JSON input carrying the two team codes is validated into Input. Input posts to a fixed
 * router path and maps onto RemoveSubTeamCommand's input. The outcome serializes as a single
 * removed flag. The require check passes empty constraint and message maps.
 */
package dranoria.writer.team

import com.iteration3._
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.mvc.Request
import smile._
import smile.common._
import smile.kplay.action._
import smile.utils._

object RemoveSubTeamAction extends Action[RemoveSubTeamActionTypes] {
  type DomainRef = dranoria.writer.team.DomainRef

  val fqName = "writer::DranoRia::Team.removeSubTeam"
  val authenticate = true
  val roleList = List("GSAdmin")
  val allowed: Option[Boolean] = Some(true)
  val contextualList: List[String] = List()

  /**
   * The raw map is turned into JSON, then validated through Input.jsonReads, so a missing or
   * non-string code gives a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  def createDomainRef = Smile.grab[DomainRef]

  case class Input(teamCode: String, subTeamCode: String) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "gs/api/teams/remove-sub-team"

    def toJson = {
      import Input._
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * Only the two codes reach the command; the request is not read.
     */
    def toCommandInput(request: Request[Input]) = {
      import com.quamevex.gsdomain.aggregate.team.RemoveSubTeamCommand
      RemoveSubTeamCommand.Input(teamCode, subTeamCode)
    }

    /**
     * Each field is null-guarded, so a null code prints as "teamCode=null" instead of throwing.
     */
    override def toString(): String = {
      "RemoveSubTeamAction.Input(" + {
        if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString()
      } + "," + {
        if (subTeamCode == null) "subTeamCode=null" else "subTeamCode=" + subTeamCode.toString()
      } + ")"
    }
  }

  object Input extends JsonReader[Input] {
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode),
        "subTeamCode" -> Json.toJson(me.subTeamCode))
    }

    /**
     * Both fields are required, and the read order matches Input.apply's parameter order.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "teamCode").read[String] and
      (JsPath \ "subTeamCode").read[String])(Input.apply _)
  }

  case class Output(removed: Boolean) extends Jsonable {
    def toJson = {
      import Output._
      Json.toJson(this).asInstanceOf[JsObject]
    }
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
        "removed" -> Json.toJson(me.removed))
    }
  }

  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // no constraints are defined for this action
    val messages = Map[String, String]()
    val constraints = Map[String, Boolean]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait RemoveSubTeamActionTypes extends ActionTypes {
  type Input = RemoveSubTeamAction.Input
  type DomainRef = dranoria.writer.team.DomainRef
}

/*
 * Defines an authenticated action that removes a team identified by its code. Raw request data is
 * turned into JSON, validated into Input, and Input maps to a RemoveTeamCommand input. Output
 * serialises a single removed flag. The require check hands empty constraint and message maps to
 * ConstraintsCheker.
 */
package dranoria.writer.team

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.Jsonable
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredDeletable
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gsdomain.aggregate.team.RemoveTeamCommand
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Json.toJsFieldJsValueWrapper
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.mvc.Request

object RemoveAction extends Action[RemoveActionTypes] {
  type DomainRef = dranoria.writer.team.DomainRef

  val fqName = "writer::DranoRia::Team.remove"
  val authenticate = true
  val roleList = List("GSAdmin")
  val allowed: Option[Boolean] = Some(true)
  val contextualList: List[String] = List()
  
  
  /**
   * MapUtil builds JSON from the map, then Input's Reads validates it, so a missing or non-string
   * teamCode comes back as a JsError instead of an Input.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(teamCode: String) extends ActionInput with SecuredDeletable {
    /**
     * Only teamCode reaches the command input; the request argument is not read.
     */
    def toCommandInput(request: Request[Input]) = RemoveTeamCommand.Input(teamCode)

    /**
     * The cast holds because jsonWrites always builds a JsObject.
     */
    def toJson: JsObject = { Json.toJson(this).asInstanceOf[JsObject] }

    override def toString(): String =
      "RemoveAction.Input(" + (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"

    val routerUrlFragment = "gs/api/teams/remove"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "teamCode" -> Json.toJson(me.teamCode))
    }

    /**
     * Resolves the implicit jsonReads declared below in this companion.
     */
    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * Only the teamCode field is read and other fields are ignored, so {"teamCode":"A1","x":1}
     * yields Input("A1").
     */
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "teamCode").read[String].map(teamCode => Input(teamCode = teamCode))
    }
  }

  case class Output(removed: Boolean) extends Jsonable {
    /**
     * As with Input, the cast relies on jsonWrites returning a JsObject.
     */
    def toJson: JsObject = { Json.toJson(this).asInstanceOf[JsObject] }
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "removed" -> Json.toJson(me.removed))
    }
  }

  def createDomainRef: DomainRef = {
    // Looks up the domain reference by its type through Smile.grab.
    Smile.grab[DomainRef]
  }

  /**
   * Both maps are empty, so the checker receives nothing to evaluate for this action.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, String] = Map(
    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait RemoveActionTypes extends ActionTypes {
  type Input = RemoveAction.Input

  type DomainRef = dranoria.writer.team.DomainRef
}

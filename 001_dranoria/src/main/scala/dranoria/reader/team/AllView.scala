/*
 * Declares an authenticated, secured GET action for "gs/api/teams/all" whose input holds one
 * optional flow string, stored in JSON under the key "flow". createInput turns a raw map into JSON
 * and validates it into Input. createDomainRef fetches a QueryRef from Smile. require hands empty
 * constraint and message maps to the checker. AllViewTypes binds the action's Input and DomainRef
 * types to these definitions.
 */
package dranoria.reader.team

import play.api.libs.json.Reads._
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
object AllView extends Action[AllViewTypes] {
  val fqName = "reader::DranoRia::Team.all"
  val authenticate = true
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList = List[String]()
  type QueryRef = dranoria.reader.team.QueryRef

  /**
   * The reader uses readNullable, so a map with "flow" missing or null still validates as
   * Input(None).
   */
  override def createInput(data: Map[String, Any]) =
    Input.fromJson(MapUtil.toJson(data))

  case class Input(flow: Option[String] = None) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "gs/api/teams/all"
    def toJson: JsObject =
      Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Prints "flow=null" rather than failing when the Option field itself is null.
     */
    override def toString(): String =
      "AllView.Input(" + (if (flow == null) "flow=null" else "flow=" + flow.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject =
        Json.obj("flow" -> Json.toJson(me.flow))
    }
    implicit val jsonReads: Reads[Input] =
      (JsPath \ "flow").readNullable[String].map(Input.apply _)
  }
  def createDomainRef: QueryRef =
    Smile.grab[QueryRef]

  /**
   * Both maps are empty, so the checker receives no constraints and no messages.
   */
  def require(input: Input, domainRef: QueryRef) = {
    val messages = Map[String, String]()
    val constraints = Map[String, Boolean]()
    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait AllViewTypes extends ActionTypes {
  type Input = AllView.Input
  type DomainRef = AllView.QueryRef
}

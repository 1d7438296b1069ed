/*
 * Defines the action that creates a flow from a name, optional version, priority, document and
 * optional team, posted to the router path api/flows/create. Incoming map data is turned into JSON
 * and validated by jsonReads into an Input. The writes produce the same five keys that the reads
 * consume. The domain ref comes from Smile.grab, and require passes empty constraint and message
 * maps to ConstraintsCheker.
 */
package aldano.writer.flow

import com.iteration3.Smile
import com.iteration3.smile.IntReads
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.functional.syntax._
import play.api.libs.json.JsResult
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.libs.json.JsPath
import play.api.libs.json.JsValue

trait CreateActionTypes extends ActionTypes {
  type Input = CreateAction.Input
  type DomainRef = aldano.writer.flow.DomainRef
}

object CreateAction extends Action[CreateActionTypes] {
  type DomainRef = aldano.writer.flow.DomainRef

  val fqName = "writer::AldaNo::Flow.create"

  val authenticate = true

  val roleList = List[String]()

  val allowed: Option[Boolean] = None

  val contextualList = List[String]()

  /**
   * Validation goes through Input.fromJson, so a missing or mistyped required field gives a
   * JsError in the JsResult instead of throwing.
   */
  override def createInput(data: Map[String, Any]) = {
    CreateAction.Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(
    flowName: String,
    version: Option[String] = None,
    priority: Int,
    document: String,
    team: Option[String] = None) extends ActionInput with SecuredPostable {

    val routerUrlFragment: String = "api/flows/create"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Each reference field is checked for null before its toString is called; priority is an Int
     * and cannot be null.
     */
    override def toString(): String = "CreateAction.Input(" +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (version == null) "version=null" else "version=" + version.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (document == null) "document=null" else "document=" + document.toString) + "," +
      (if (team == null) "team=null" else "team=" + team.toString) + ")"

  }

  object Input extends JsonReader[Input] {
    /**
     * Json.toJson writes None as JSON null, so every serialized Input carries all five keys.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowName" -> Json.toJson(me.flowName),
        "version" -> Json.toJson(me.version),
        "priority" -> Json.toJson(me.priority),
        "document" -> Json.toJson(me.document),
        "team" -> Json.toJson(me.team))
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)

    /**
     * readNullable turns a missing or null key into None; the reads follow Input's field order
     * because Input.apply takes its arguments by position.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowName").read[String] and
      (JsPath \ "version").readNullable[String] and
      (JsPath \ "priority").read[Int] and
      (JsPath \ "document").read[String] and
      (JsPath \ "team").readNullable[String])(Input.apply _)
  }

  def createDomainRef: DomainRef = {
    Smile.grab[DomainRef]
  }

  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // Both maps are empty, so this action defines no checks of its own.
    def messages = Map[String,String]()

    def constraints = Map[Boolean,String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

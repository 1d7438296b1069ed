/*
 * Declares the mark-as-read monitor action: its input holds one event id, read from and written to
 * JSON under the key "eventId" and posted to the "monitor/monitor/mark-as-read" router fragment.
 * The action needs no authentication and lists no roles. Its domain reference is fetched through
 * Smile, and its requirement check runs with no constraints.
 */
package veltaria.writer.monitor

import play.api.libs.json._
import com.iteration3._
import com.iteration3.smile._
import com.iteration3.smile.utils._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._

trait MarkAsReadActionTypes extends ActionTypes {
  type Input = MarkAsReadAction.Input
  type DomainRef = veltaria.writer.monitor.DomainRef
}

object MarkAsReadAction extends smile.kplay.action.Action[MarkAsReadActionTypes] {

  type DomainRef = veltaria.writer.monitor.DomainRef

  val fqName = "writer::NMonitorPlay::Monitor.markAsRead"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The raw map is turned into JSON and then validated, so a missing or non-numeric eventId gives
   * a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }      

  case class Input(eventId: Long ) extends smile.kplay.action.ActionInput with smile.kplay.action.Postable {

    val routerUrlFragment: String = "monitor/monitor/mark-as-read"
    /**
     * The cast holds because jsonWrites always builds a JsObject, for example {"eventId": 42} for
     * Input(42).
     */
    def toJson: play.api.libs.json.JsObject = play.api.libs.json.Json.toJson(this)(Input.jsonWrites).asInstanceOf[play.api.libs.json.JsObject]

    override def toString(): String = "MarkAsReadAction.Input(" + ("eventId=" + eventId.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: play.api.libs.json.Writes[Input] = new play.api.libs.json.Writes[Input] {
      def writes(me: Input): play.api.libs.json.JsObject = {
        play.api.libs.json.Json.obj(
          "eventId" -> play.api.libs.json.Json.toJson(me.eventId))
      }
    }

    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input]
    }

    // the Long reader comes from the smile package import
    implicit val jsonReads: play.api.libs.json.Reads[Input] = {
      (JsPath \ "eventId").read[Long].map(Input.apply _)
    }
  }

  def createDomainRef: DomainRef = {
    Smile.grab[DomainRef];
  }

  /**
   * Both maps are empty, so no constraint is passed to the checker.
   */
  def require(input: Input, domainRef: DomainRef): Map[String,String] = {

    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, String] = Map(
    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

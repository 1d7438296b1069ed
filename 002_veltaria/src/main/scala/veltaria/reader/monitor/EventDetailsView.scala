/*
 * Defines a monitor action whose only input is an event id, bound from the path
 * "monitor/events/:eventId". apply stores the id as text, and createInput turns the input map into
 * JSON and reads it back as a Long. require checks empty constraint and message maps.
 */
package veltaria.reader.monitor

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.JsonReader
import play.api.libs.json._

object EventDetailsView extends Action[EventDetailsViewTypes] {

  type QueryRef = veltaria.reader.monitor.QueryRef

  val fqName = "reader::NMonitorPlay::Monitor.eventDetails"
  val authenticate = false
  val roleList: List[String] = List.empty //e.g. List("R1", "R2")
  val allowed: Option[Boolean] = None //e.g. true
  val contextualList: List[String] = List.empty //e.g. List("C1", "C2")

  /**
   * The id goes in as a String, so a value that LongReads rejects surfaces later as a JsError from
   * createInput.
   */
  def apply(eventId: String): ActionBuilder[EventDetailsViewTypes] = extraInput("eventId" -> eventId)

  /**
   * Converting the map to JSON lets map input and JSON input share the same jsonReads.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(eventId: Long) extends ActionInput with Getable {
    val routerUrlFragment = "monitor/events/:eventId"
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    override def toString() = s"EventDetailsView.Input(eventId=$eventId)"
  }

  object Input extends JsonReader[Input]{

    import play.api.libs.json.Reads._
    import play.api.libs.json._
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "eventId" -> Json.toJson(me.eventId))
    }

    /**
     * validate reports a missing or unreadable eventId as a JsError instead of throwing.
     */
    def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)

    implicit val jsonReads: Reads[Input] =
      (JsPath \ "eventId").read(com.iteration3.smile.LongReads)
        .map(eventId => new Input(eventId))

  }

  def createDomainRef: QueryRef = Smile.grab[QueryRef]
  /**
   * Both maps are empty, so input and domainRef play no part in this check.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = ConstraintsCheker.checkConstraints(constraints, messages)
  private def messages = Map()
  private def constraints = Map()
}

trait EventDetailsViewTypes extends ActionTypes {
  type Input = EventDetailsView.Input
  type DomainRef = QueryRef
}

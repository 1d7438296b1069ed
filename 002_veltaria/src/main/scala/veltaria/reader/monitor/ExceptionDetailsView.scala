/*
 * Defines an action with Getable input for the route fragment monitor/exceptions/:eventId,
 * carrying one Long eventId. Raw input maps become JSON and are validated by Input.jsonReads, and
 * the domain reference comes from Smile.grab. require passes empty constraint and message maps to
 * ConstraintsCheker.
 */
package veltaria.reader.monitor
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common._

trait ExceptionDetailsViewTypes extends ActionTypes {
  type Input = ExceptionDetailsView.Input
  type DomainRef = QueryRef
}
object ExceptionDetailsView extends Action[ExceptionDetailsViewTypes] {

  type QueryRef = veltaria.reader.monitor.QueryRef

  val fqName = "reader::NMonitorPlay::Monitor.exceptionDetails"
  val authenticate = false
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil

  /**
   * The key eventId has to match the field read by Input.jsonReads and the :eventId route
   * placeholder.
   */
  def apply(eventId: String) = extraInput("eventId" -> eventId)
  
  case class Input(eventId:Long) extends ActionInput with Getable {
    val routerUrlFragment = "monitor/exceptions/:eventId"
    /**
     * The cast holds because jsonWrites always builds an object with the single field, e.g.
     * {"eventId": 42}.
     */
    def toJson = play.api.libs.json.Json.toJson(this)(Input.jsonWrites).asInstanceOf[play.api.libs.json.JsObject]
    override def toString() = "ExceptionDetailsView.Input(" + ("eventId=" + eventId.toString) + ")"
  }
  object Input extends com.iteration3.smile.JsonReader[Input] {
    import play.api.libs.json._
    import play.api.libs.json.Reads._
    import play.api.libs.functional.syntax._
    
    implicit val jsonWrites: play.api.libs.json.Writes[Input] = new play.api.libs.json.Writes[Input] {
      def writes(me: Input): play.api.libs.json.JsObject = Json.obj(
        "eventId" -> Json.toJson(me.eventId))
    }
    def fromJson(json: play.api.libs.json.JsValue) = json.validate[Input]
    implicit val jsonReads: play.api.libs.json.Reads[Input] =
      ((play.api.libs.json.JsPath \ "eventId").read[Long](com.iteration3.smile.LongReads) map (eventId => Input(eventId)))
  }


  /**
   * A missing or unreadable eventId gives a JsError from validate instead of throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))

  def createDomainRef = Smile.grab[veltaria.reader.monitor.QueryRef]

  def require(input: Input, domainRef: QueryRef) = {
    
    def messages = Map[String, String]()

    def constraints = Map[String, String]()
    // Both maps are built empty on each call.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

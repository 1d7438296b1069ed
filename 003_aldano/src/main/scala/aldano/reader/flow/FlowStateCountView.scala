/*
 * Defines an authenticated action at the route "api/flows/count" whose only input is a string
 * fqName. Incoming data maps are turned into JSON and validated by the companion's Reads. The
 * domain reference comes from Smile.grab, and the constraint check runs over empty maps.
 */
package aldano.reader.flow

import play.api.libs.json._

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

object FlowStateCountView extends Action[FlowStateCountViewTypes] {
  type QueryRef = aldano.reader.flow.QueryRef

  val fqName = "reader::AldaNo::Flow.flowStateCount"

  /**
   * The map goes through JSON so it shares the Reads path; a missing or non-string fqName gives a
   * JsError, not an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
      fqName: String
  ) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "api/flows/count"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "FlowStateCountView.Input(" +
        (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) +
        ")"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] { def writes(me: Input): JsObject } = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "fqName" -> Json.toJson(me.fqName)
      )
    }

    /**
     * For example, {"fqName":"x"} validates to Input("x").
     */
    implicit val jsonReads: Reads[Input] =
      ((JsPath \ "fqName").read[String]).map(Input.apply _)

    def fromJson(json: JsValue) = json.validate(jsonReads)
  }

  def createDomainRef = Smile.grab[QueryRef]

  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Both maps are empty, so checkConstraints receives nothing to check.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def messages: Map[String, String] = Map()

    def constraints: Map[String, String] = Map()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}
/**
 * Binds the generic action types to this object's Input and QueryRef.
 */
trait FlowStateCountViewTypes extends ActionTypes {
  type Input = FlowStateCountView.Input
  type DomainRef = QueryRef
}

/*
 * Describes a retry request for one flow, identified by a single flowId, and how it reaches the
 * server. A map or JSON is turned into an Input through the companion's Reads, and an Input is
 * turned back into JSON through its Writes for posting to its router fragment. Authentication is
 * required, and the authorization lists are empty. require passes empty maps to the shared
 * constraint checker.
 */
package aldano.writer.flow

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._

import play.api.libs.json._
import com.iteration3.smile.utils.MapUtil

object RetryAction extends Action[RetryActionTypes] {
  type DomainRef = aldano.writer.flow.DomainRef

  val fqName = "writer::AldaNo::Flow.retry"

  // authentication ----------------------------------
  val authenticate = true
  // authorization ----------------------------------
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil
  // end authorization ----------------------------------

  // create input from a map
  override def createInput(data: Map[String, Any]) = {
    // The map goes through JSON so that the same jsonReads handles both entry paths; a missing or
    // mistyped flowId ends as a JsError, not a thrown exception.
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(flowId: ObjectId) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "api/flows/retry"
    /**
     * Serializes through the implicit jsonWrites; the cast cannot fail because writes always
     * builds a JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null check covers an Input built directly with a null flowId, which the case class does
     * not prevent.
     */
    override def toString(): String =
      "RetryAction.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    // input
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" → Json.toJson(me.flowId)
      )
    }

    /**
     * Reads only the "flowId" key as an ObjectId, so extra keys in the JSON are ignored.
     */
    implicit val jsonReads: Reads[Input] =
                (__ \ "flowId").read[ObjectId].map{ case (flowId) =>
                  Input(flowId) }
  }

  def createDomainRef = Smile.grab[DomainRef]

  // no constraints are checked for this action
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    def messages = Map()
    def constraints = Map()
    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait RetryActionTypes extends ActionTypes {
  type Input = RetryAction.Input
  type DomainRef = aldano.writer.flow.DomainRef
}

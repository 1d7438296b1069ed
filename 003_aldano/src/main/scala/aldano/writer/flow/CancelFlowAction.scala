/*
 * Cancels a flow through an action that requires authentication. Incoming request data is
 * converted to JSON and validated into an Input holding a required flow id and an optional reason.
 * The domain reference comes from Smile.grab, and require passes the constraint and message maps
 * to the constraint checker.
 */
package aldano.writer.flow

import com.iteration3.Smile
import com.iteration3.smile.{ObjectId, ObjectIdReads, ObjectIdWrites}
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, SecuredPostable}
import com.iteration3.smile.utils.MapUtil

import play.api.libs.json._
import play.api.libs.functional.syntax._

//------------------------------------------------------------------------------
// CancelFlowAction: Action
//------------------------------------------------------------------------------

trait CancelFlowActionTypes extends ActionTypes {
  type Input = CancelFlowAction.Input
  type DomainRef = aldano.writer.flow.DomainRef
}

object CancelFlowAction extends Action[CancelFlowActionTypes] {
  type DomainRef = aldano.writer.flow.DomainRef

  val fqName           = "writer::AldaNo::Flow.cancelFlow"
  val authenticate     = true
  val roleList         = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList   = List[String]()

  override
  def createInput(data: Map[String, Any]) =
    // Validation returns a JsResult, so a missing or malformed flowId comes back as a JsError
    // instead of an exception.
    Input.fromJson(MapUtil.toJson(data))

  def createDomainRef = Smile.grab[DomainRef]

  /**
   * Both maps are empty, so the checker has no constraint to evaluate.
   */
  def require(input: Input, domainRef: DomainRef) = {
    def messages =
      Map[String, String]()

    def constraints =
      Map[String, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  //----------------------------------------------------------------------------
  // CancelFlowAction.Input: ActionInput
  //----------------------------------------------------------------------------
  case class Input(flowId: ObjectId, reason: Option[String] = None)
      extends ActionInput with SecuredPostable {

    val routerUrlFragment = "api/flows/cancel-flow"

    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null field prints as "=null" instead of having toString called on it; reason prints as
     * Some(...) or None.
     */
    override def toString(): String =
      "CancelFlowAction.Input(" +
        (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
        (if (reason == null) "reason=null" else "reason=" + reason.toString) + ")"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    /**
     * A None reason is written as JSON null, for example {"flowId":…,"reason":null}.
     */
    implicit
    val jsonWrites = new Writes[Input] { def writes(me: Input) = Json.obj(
      "flowId" -> Json.toJson(me.flowId),
      "reason" -> Json.toJson(me.reason)
    )}

    def fromJson(json: JsValue) =
      json.validate[Input]

    implicit
    val jsonReads: Reads[Input] = (
      (JsPath \ "flowId").read[ObjectId] and
      (JsPath \ "reason").readNullable[String]
    )(Input.apply _)

  }

}

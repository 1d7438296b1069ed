/*
 * Defines the change-priority flow action: an input made of a flow id and an integer priority, its
 * JSON conversion in both directions, and the action's access settings. A loose data map becomes
 * an Input by first turning it into JSON and then validating it with the same reads that fromJson
 * uses.
 */
package aldano.writer.flow

import play.api.libs.json.JsObject

import com.iteration3.Smile
import com.iteration3.smile._

import com.iteration3.smile.kplay.action._

object ChangePriorityAction extends Action[ChangePriorityActionTypes] {

  type DomainRef = aldano.writer.flow.DomainRef

  case class Input(
    flowId: ObjectId,
    priority: Int
  ) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "api/flows/change-priority"

    def toJson: JsObject = {
      import play.api.libs.json._
      // Json.toJson picks up the companion's jsonWrites, which always builds a JsObject, so the
      // cast holds.
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * A null flowId prints as "null" instead of failing on toString; for example, Input(null, 3)
     * prints as "ChangePriorityAction.Input(flowId=null,priority=3)".
     */
    override def toString: String = s"ChangePriorityAction.Input(flowId=${if (flowId == null) "null" else flowId.toString()},priority=${priority.toString()})"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.json._
    import play.api.libs.functional.syntax._

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> Json.toJson(me.flowId),
        "priority" -> Json.toJson(me.priority)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](jsonReads)

    /**
     * Both fields are required, so a missing flowId or a non-integer priority gives a JsError
     * rather than an exception.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowId").read[ObjectId] and
      (JsPath \ "priority").read[Int]
    )(Input.apply _)
  }

  val fqName: String = "writer::AldaNo::Flow.changePriority"

  val authenticate: Boolean = true
  val roleList: List[String] = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List[String]()

  def createDomainRef: DomainRef = {
    Smile.grab[DomainRef]
  }

  def require(
    input: Input,
    domainRef: DomainRef
  ): Map[String, String] = {
    def messages = Map[String, String](
    )

    def constraints = Map[String, String](
    )

    import com.iteration3.smile.common.ConstraintsCheker.checkConstraints
    // Both maps are empty, so this action defines no constraint rules.
    checkConstraints(constraints, messages)
  }

  override def createInput(data: Map[String, Any]): play.api.libs.json.JsResult[Input] = {
    import com.iteration3.smile.utils.MapUtil.toJson

    Input.fromJson(toJson(data))
  }
}

trait ChangePriorityActionTypes extends ActionTypes {
  type Input = ChangePriorityAction.Input
  type DomainRef = aldano.writer.flow.DomainRef
}

/*
 * Defines a force-clear action on flows whose input carries only a flow id. A data map is
 * converted to JSON and validated into Input, which posts to the flows force-clear route. The
 * trait at the end binds the action's Input and DomainRef types.
 */
package aldano.writer.flow

import com.iteration3.smile.{ObjectId, ObjectIdReads, ObjectIdWrites}

import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._

import com.iteration3.Smile._
import com.iteration3.smile.JsonReader

object ForceClearAction extends Action[ForceClearActionTypes] {

    type DomainRef = aldano.writer.flow.DomainRef

    val fqName = "writer::AldaNo::Flow.forceClear"

    /**
     * Returns Play's JsResult, so a map without a readable flowId yields a JsError rather than an
     * exception.
     */
    override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

    case class Input(flowId: ObjectId) extends ActionInput with SecuredPostable {
        val routerUrlFragment = "api/flows/force-clear"

        def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

        /**
         * Guards against a null flowId by printing flowId=null instead of calling toString on it.
         */
        override def toString(): String =
            "ForceClearAction.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
    }

    /**
      * Hand-written JSON readers and writers for Input.
      */
    object Input extends JsonReader[Input] {
        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
            def writes(me: Input): JsObject = {
                Json.obj("flowId" -> me.flowId)
            }
        }
        def fromJson(json: JsValue) = json.validate(jsonReads)
        /**
         * Only the flowId path is read, so extra keys in the JSON are ignored.
         */
        implicit val jsonReads: Reads[Input] = (
            (JsPath \ "flowId").read[ObjectId]
        ).map(apply _)
    }

    def createDomainRef: DomainRef = grab[DomainRef]

    /**
     * Authentication is required, but this action sets no roles, no contextual entries and no
     * explicit allowed flag.
     */
    val authenticate = true

    val roleList: List[String] = Nil
    val allowed: Option[Boolean] = None
    val contextualList: List[String] = Nil

    // No constraints are checked for this action
    def require(input: Input, domainRef: DomainRef): Map[String, String] = {
        val constraints = Map[Boolean, String]()
        val messages = Map[String, String]()

        ConstraintsCheker.checkConstraints(constraints, messages)
    }
}

trait ForceClearActionTypes extends ActionTypes {
    type DomainRef = aldano.writer.flow.DomainRef
    type Input = ForceClearAction.Input
}

/*
 * Describes the flow-details action that takes a single flowId. The input can come from a
 * key/value map, which is turned into JSON and validated, or from JSON directly, and it is written
 * back out as JSON. The domain reference comes from Smile, and require passes an empty set of
 * constraints to the checker.
 */
package aldano.reader.flow

import play.api.libs.json.{Json, JsObject, JsValue, JsResult, Reads, Writes, JsPath}

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, Getable}
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.utils.MapUtil

trait FlowDetailsViewTypes extends ActionTypes {
  type Input = FlowDetailsView.Input
  type DomainRef = aldano.reader.flow.QueryRef
}

object FlowDetailsView extends Action[FlowDetailsViewTypes]  {
  type QueryRef = aldano.reader.flow.QueryRef

  val fqName: String = "reader::AldaNo::Flow.flowDetails"
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The "flowId" key must match the field name that jsonReads looks for, or createInput cannot
   * find it.
   */
  def apply(flowId: String) = extraInput("flowId" -> flowId)

  /**
   * A missing or malformed flowId gives a JsError instead of throwing an exception.
   */
  override def createInput(data: Map[String,Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))
  
  case class Input(flowId: ObjectId) extends ActionInput with Getable {
    val routerUrlFragment: String = "api/flows/details/:flowId"
  
    def toJson : JsObject =
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
  
    /**
     * A null flowId is printed as "flowId=null" rather than calling toString on it.
     */
    override def toString() : String = s"FlowDetailsView.Input(${if (flowId eq null) "flowId=null" else s"flowId=${flowId.toString}"})"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> Json.toJson(me.flowId)
      )
    }
  
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
  
    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "flowId").read[ObjectId].map(Input.apply _)
    }
  
  }

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  /**
   * Both maps are empty, so the checker receives no constraints.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {

    def messages: Map[String, String] = Map(
    )

    def constraints: Map[String, String] = Map(
    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

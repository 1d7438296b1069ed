/*
 * Declares an action for the "monitor/flows/:flowId" route whose only input is a flow ObjectId.
 * Incoming maps are turned into JSON and validated into Input, and Input writes back to a JSON
 * object with the same single key. The action needs no authentication or roles, and its constraint
 * check runs over empty maps.
 */
package veltaria.reader.monitor

import com.iteration3.smile.{ObjectId, ObjectIdReads, ObjectIdWrites}
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._

object FlowListView extends com.iteration3.smile.kplay.action.Action[FlowListViewTypes] {
  type QueryRef = veltaria.reader.monitor.QueryRef

  def apply(flowId : String) = extraInput("flowId" -> flowId)

  case class Input(flowId:ObjectId) extends ActionInput with com.iteration3.smile.kplay.action.Getable {
    val routerUrlFragment = "monitor/flows/:flowId"
    def toJson = {
      // jsonWrites has no declared type, so it is passed explicitly here
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }
    /**
     * Prints "flowId=null" for a null id instead of calling toString on it.
     */
    override def toString() = s"FlowListView.Input(${if (flowId==null) "flowId=null" else "flowId=" + flowId.toString})"
  }
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "flowId" -> me.flowId
      )
    }

    def fromJson(json: JsValue) = json.validate[Input]

    /**
     * With one field, the ObjectId read maps straight into Input.apply, so JSON without a "flowId"
     * key fails validation.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowId").read[ObjectId] map Input.apply _
    )
  }

  val fqName: String = "reader::NMonitorPlay::Monitor.flowList"
  val authenticate: Boolean = false
  val roleList = List[String]() 
  val allowed: Option[Boolean] = None 
  val contextualList: List[String] = Nil

  /**
   * A bad or missing id comes back as a JsError from validate, not as an Input.
   */
  override def createInput(data: Map[String,Any]) = {
    Input.fromJson(MapUtil.toJson(data))
  }

  def createDomainRef = com.iteration3.Smile.grab[QueryRef]

  /**
   * Both maps are empty, so checkConstraints gets no constraint to evaluate.
   */
  def require(input:Input, domainRef:QueryRef) = {
    def messages = {
      Map[String, String](
      )
    }

    def constraints = {
      Map[String, Boolean](    )
    }

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

/**
 * Binds the action's abstract Input and DomainRef types to FlowListView.Input and QueryRef.
 */
trait FlowListViewTypes extends com.iteration3.smile.kplay.action.ActionTypes {
  type Input = FlowListView.Input
  type DomainRef = QueryRef
}

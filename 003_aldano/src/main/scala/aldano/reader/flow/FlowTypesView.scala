/*
 * Defines a parameterless action routed to api/flows/types. Its Input carries no fields: it writes
 * as an empty JSON object, and reading ignores the JSON given. createInput turns a raw map into
 * JSON and passes it through that reader. No constraints are defined, authentication is off, and
 * the role and contextual lists are empty.
 */
package aldano.reader.flow

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.{ConstraintsCheker, ConstraintsMap, ErrorMessagesMap}
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, Getable}
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json.{JsObject, JsResult, JsSuccess, JsValue, Json, Reads, Writes}

// Action types

trait FlowTypesViewTypes extends ActionTypes {
  type Input = FlowTypesView.Input
  type DomainRef = QueryRef
}

object FlowTypesView extends Action[FlowTypesViewTypes] {

  type QueryRef = aldano.reader.flow.QueryRef

  case class Input()
  extends ActionInput 
  with Getable {
    val routerUrlFragment = """api/flows/types"""
    
    /**
     * The cast holds because jsonWrites always builds Json.obj().
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    
    override def toString(): String = "FlowTypesView.Input()"
  }

  object Input extends JsonReader[Input] {
  
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj()
    }

    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input](jsonReads)
    }

    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = 
        // The JSON is never inspected, so even null or a non-object yields JsSuccess.
        JsSuccess(new Input())
    }

  }

  /**
   * Keys in data are accepted but dropped, since reads ignores them.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = 
    Input.fromJson(MapUtil.toJson(data))

  val fqName = """reader::AldaNo::Flow.flowTypes"""
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()
  
  def createDomainRef: QueryRef = Smile.grab[QueryRef]
  
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def messages: ErrorMessagesMap = Map()
    
    def constraints: ConstraintsMap = Map()

    // Both maps are empty, so no rule is defined for this action.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }
  
}

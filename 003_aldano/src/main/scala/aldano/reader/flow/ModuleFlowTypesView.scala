/*
 * Defines a read action that takes no parameters: whatever map or JSON arrives becomes the same
 * empty Input, which writes back as an empty JSON object and is routed under a fixed URL fragment.
 * createInput converts the map to JSON and passes it to Input.fromJson, which validates with
 * jsonReads. require checks no constraints, and the query reference comes from Smile.grab.
 */
package aldano.reader.flow

import com.iteration3._
import com.iteration3.smile.common._
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

import play.api.libs.json.{JsObject, JsResult, Json, Writes, JsValue, JsSuccess, Reads}

/**
 *  Types for action creation
 */
trait ModuleFlowTypesViewTypes extends ActionTypes {
  type Input = ModuleFlowTypesView.Input

  type DomainRef = aldano.reader.flow.QueryRef
}

object ModuleFlowTypesView extends Action[ModuleFlowTypesViewTypes] {

  type QueryRef = aldano.reader.flow.QueryRef

  val fqName = "reader::AldaNo::Flow.moduleFlowTypes"
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * For example, Map("x" -> 1) still yields JsSuccess(Input()), because the reader ignores the
   * JSON it is given.
   */
  override def createInput(data: Map[String, Any]): play.api.libs.json.JsResult[Input] = ModuleFlowTypesView.Input.fromJson(MapUtil.toJson(data))

  /**
   * This is the companion object of the actual Input
   */
  object Input extends JsonReader[Input] {
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](jsonReads)

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj()
      }
    }

    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = {
        // Always succeeds: the JSON is never inspected, so malformed or extra fields are silently
        // dropped.
        JsSuccess(ModuleFlowTypesView.Input())
      }
    }
  }

  /**
   * input case class
   */
  case class Input() extends ActionInput with Getable {

    /**
      * JSON representation
      */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * URL fragment under which this Getable action is routed.
     */
    val routerUrlFragment = "api/flows/module/types"

    /**
     * A fixed string is enough because Input has no fields.
     */
    override def toString(): String = "ModuleFlowTypesView.Input()"

  }

  /**
   * Custom fields validation
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {

    def messages: Map[String, String] = Map()

    def constraints: Map[String,String] = Map()

    // Both maps are empty, so there is nothing to validate.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  /**
   * How to create the domain reference for the Action
   */
  def createDomainRef: QueryRef = Smile.grab[QueryRef]

}

/*
 * Describes a sub-flow list action that takes no authentication and no roles. Input arrives as a
 * map, becomes JSON and is validated into Input. A missing or null "state" becomes an empty list,
 * while "parentTaskId" must be present. The domain reference comes from Smile.grab, and require
 * runs the constraint checker on empty maps.
 */
package aldano.reader.flow

import org.bson.types.ObjectId
import play.api.libs.json.JsObject
import play.api.libs.functional.syntax._
import com.quamevex.nubradata.enums.FlowState
import com.iteration3.smile.utils.MapUtil.MapToJson
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.JsonReader
import com.iteration3.Smile
import play.api.libs.json.JsPath
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.JsResult
import play.api.libs.json.Writes
import play.api.libs.json.JsValue
import com.iteration3.smile.`package`.ObjectIdWrites
import com.iteration3.smile.`package`.ObjectIdReads
import com.iteration3.smile.common.ConstraintsCheker

object SubFlowListView extends Action[SubFlowListViewTypes] {

  type QueryRef = aldano.reader.flow.QueryRef

  val fqName = "reader::AldaNo::Flow.subFlowList"

  val authenticate = false
  
  val roleList = List[String]()
  
  val allowed : Option[Boolean] = None
  
  val contextualList = List[String]()

  /**
   * Going through JSON means a missing parentTaskId gives a JsError result rather than throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(data.toJson)

  /** INPUT **/

  case class Input(
		val state: List[FlowState] = List(), 
		val parentTaskId: ObjectId
  ) extends ActionInput with Getable with Product with Serializable {
    val routerUrlFragment = "api/flows/sub"
    
    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    // Null-safe rendering of the fields
    override def toString(): String =
      "SubFlowListView.Input(" +
        (if (state == null) "state=null" else "state=" + state.toString) + "," +
        (if (parentTaskId == null) "parentTaskId=null" else "parentTaskId=" + parentTaskId.toString) + ")"
  }

  object Input extends JsonReader[Input] with Serializable {

    /**
     * Validation uses the implicit jsonReads below, so "state" absent gives List() and
     * "parentTaskId" absent fails.
     */
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
    
    /** JSON **/

    // Json's Reader
    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "state").readNullable(Reads.traversableReads[List, FlowState]).map(_.getOrElse(List())) and 
        (JsPath \ "parentTaskId").read[ObjectId] 
    )(Input.apply _)
    // Json's Writes
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // An empty state list is written as an empty JSON array rather than being left out.
      def writes(me: Input): JsObject = Json.obj(
			"state" -> me.state,
			"parentTaskId" -> me.parentTaskId
        )
    }
  }

  /** DOMAIN REF **/

  def createDomainRef =  Smile.grab[this.QueryRef]()

  /**
   * Both maps are empty, so the checker has no constraints to test for this action.
   */
  def require(input: Input, domainRef: QueryRef) : Map[String,String] = {
    /** CONSTRAINTS **/
    def constraints : Map[String,String] = Map[String,String]()
    /** MESSAGES **/
    def messages: Map[String, String] = Map[String,String]()
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

/**
 * Binds the action's Input and DomainRef types to the classes SubFlowListView uses.
 */
trait SubFlowListViewTypes extends ActionTypes {
  type Input = aldano.reader.flow.SubFlowListView.Input
  type DomainRef = aldano.reader.flow.QueryRef
}

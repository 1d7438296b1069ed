/*
 * Defines an authenticated query action whose input filters tasks by a list of states, plus an
 * optional flow id and an optional task name. createInput passes a raw parameter map through
 * toJson and validates the result with the companion's Reads. This means map data and JSON data
 * are parsed the same way. The companion's Writes produces the JSON that Input.toJson returns.
 */
package aldano.reader.task

import com.quamevex.nubradata.enums._

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.Smile.grab
import com.iteration3.smile._
import com.iteration3.smile.utils.MapUtil._
import com.iteration3.smile.common.ConstraintsCheker._
import com.iteration3.smile.kplay.action._

object MySupTaskListView extends Action[MySupTaskListViewTypes] {
  type QueryRef = aldano.reader.task.QueryRef

  val fqName = "reader::AldaNo::Task.mySupTaskList" 
  
  val authenticate = true
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil
  
  def createDomainRef = grab[QueryRef]
  
  /**
   * Because maps use the same Reads as fromJson, a map without "state" also yields Nil, and a
   * badly typed value comes back as a JsError rather than an exception.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(toJson(data))
  
  case class Input( 
          state: List[TaskState] = Nil, 
          flowId: Option[ObjectId] = None, 
          fqTaskName: Option[String] = None) extends ActionInput with SecuredGetable {
    val routerUrlFragment = "api/tasks/sup/my"
    
    /**
     * The cast holds because jsonWrites always builds a Json.obj.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]
    
    /**
     * Each field is null-checked, so printing an Input constructed with null arguments doesn't
     * throw.
     */
    override def toString() = "MySupTaskListView.Input(" +
      (if(state == null) "state=null" else "state=" + state.toString) + "," + 
      (if(flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," + 
      (if(fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) + 
      ")"
  }
  
  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj( 
        "state" -> me.state, 
        "flowId" -> me.flowId, 
        "fqTaskName" -> me.fqTaskName)
    }
    
    def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)
    
    // A missing state list is read as empty
    implicit val jsonReads: Reads[Input] = (
      ((__ \ "state").readNullable[List[TaskState]].map(_.getOrElse(Nil))) and
      (__ \ "flowId").readNullable[ObjectId] and
      (__ \ "fqTaskName").readNullable[String])(Input.apply _)
  }
  
  /**
   * Both maps are empty, so checkConstraints is given no constraints or messages for this action.
   */
  def require(input: MySupTaskListView.Input, domainRef: QueryRef) = {
    def constraints = Map[String, Option[AnyRef]]()
      
    def messages = Map[String, String]()
      
    checkConstraints(constraints, messages)
  }
}

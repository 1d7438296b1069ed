/*
 * Defines a query action keyed by a task id: apply stores the id as extra input, and createInput
 * turns that map into JSON and parses it into a typed Input through the companion's Reads. require
 * then passes empty constraint and message maps to the checker.
 */
package aldano.reader.task

import play.api.libs.json._

import com.iteration3.smile._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.Smile.grab

object TaskDetailsView extends Action[TaskDetailsViewTypes] {

  type QueryRef = aldano.reader.task.QueryRef

  // Meta info
  val fqName = "reader::AldaNo::Task.taskDetails"
  val authenticate = false
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList = List[String]()

  // Api
  def apply(taskId: String): ActionBuilder[TaskDetailsViewTypes] = {
    // The key must stay "taskId", because jsonReads reads that same path when createInput rebuilds
    // Input.
    extraInput("taskId" -> taskId)
  }
  
  // Domain types
  case class Input(taskId: ObjectId) extends ActionInput with Getable {
    val routerUrlFragment = "api/tasks/details/:taskId"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "TaskDetailsView.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject =
        Json.obj("taskId" -> Json.toJson(me.taskId))
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    /**
     * Reads a single ObjectId field and maps it onto Input.apply; a missing or malformed taskId
     * yields a JsError.
     */
    implicit val jsonReads: Reads[Input] = (
        (JsPath \ "taskId").read[ObjectId] map 
        
        (Input.apply _))
  }
  
  // Internals
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }
    
  def createDomainRef: QueryRef = grab[QueryRef]
    
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    val messages = Map[String, String]()

    // Both maps are empty, so no constraint is checked for this action.
    val constraints = Map[String, Boolean]()

    ConstraintsCheker.checkConstraints(constraints, messages)

  }
}

trait TaskDetailsViewTypes extends ActionTypes {
  type Input = TaskDetailsView.Input
  type DomainRef = QueryRef
}

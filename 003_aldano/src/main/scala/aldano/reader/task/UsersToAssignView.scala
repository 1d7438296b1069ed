/*
 * Defines an unauthenticated read action that turns raw request data into a validated task-ID
 * input and gets its query reference from Smile. The data is converted to JSON and read by Input's
 * Reads; Input's Writes emits the same single "taskId" key, so what toJson produces can be read
 * back.
 */
package aldano.reader.task

import play.api.libs.functional.syntax._
import play.api.libs.json._

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

/*
 * All users that can be assigned to this task
 * @taskId - task ID
 */
object UsersToAssignView extends Action[UsersToAssignViewTypes] {
  type QueryRef = aldano.reader.task.QueryRef

  val fqName = "reader::AldaNo::Task.usersToAssign"
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Converting the map to JSON first lets the same Reads validate it; a missing or malformed
   * taskId yields a JsError.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = 
    Input.fromJson(MapUtil.toJson(data))

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef): Map[String, String] = {

    // Both maps are empty, so no precondition is checked here.
    def constraints = Map[() => Boolean, String]()

    def messages = Map[String, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
  
  case class Input(taskId: ObjectId) extends ActionInput
    with Getable {
    val routerUrlFragment: String = "api/tasks/usersToAssign"
    
    def toJson: JsObject = 
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * The null check keeps printing an Input built with a null taskId from throwing.
     */
    override def toString(): String = 
      "UsersToAssignView.Input(" + 
      (if(taskId == null) "taskId=null" else s"taskId=${taskId.toString}") +
      ")"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
          "taskId" -> me.taskId
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input]
    }

    implicit val jsonReads: Reads[Input] = 
    ((JsPath \ "taskId").read[ObjectId].map(Input(_)))

  }
}

trait UsersToAssignViewTypes extends ActionTypes {
  type Input = UsersToAssignView.Input
  type DomainRef = QueryRef
}

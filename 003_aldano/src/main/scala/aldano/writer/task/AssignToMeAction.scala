/*
 * Defines the action for assigning a task to the caller: its input carries one task ID, is built
 * from a data map through JSON, and can be written back to JSON. The same Input and DomainRef
 * types are exposed through AssignToMeActionTypes, and the require step checks an empty set of
 * constraints.
 */
package aldano.writer.task

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils._
import org.bson.types.ObjectId
import play.api.libs.json._

object AssignToMeAction extends Action[AssignToMeActionTypes] {
  //--------------------------------------------------------------------------------------------------------------------
  // The type AssignToMeActionTypes defines types known to the framework core (Input & DomainRef).
  //--------------------------------------------------------------------------------------------------------------------

  //--------------------------------------------------------------------------------------------------------------------
  // Implementation
  //--------------------------------------------------------------------------------------------------------------------
  val fqName = "writer::AldaNo::Task.assignToMe"
  
  /**
   * The action requires authentication but lists no roles or contextual entries and leaves allowed
   * undecided.
   */
  val authenticate = true
  
  val roleList = List[String]()
  
  val allowed: Option[Boolean] = None
  
  val contextualList = List[String]()
  
  type DomainRef = aldano.writer.task.DomainRef

  override def createInput(data: Map[String, Any]) = {
    // The map is turned into JSON and then validated, so bad data comes back as a JsError.
    Input.fromJson(MapUtil.toJson(data))
  }

  /**
    *  Purpose: Action input/request data
    *
    */
  case class Input(taskId: ObjectId
  ) extends ActionInput with SecuredPostable {

    val routerUrlFragment = "api/tasks/assign-to-me"

    /**
     * The cast holds because jsonWrites always builds a JsObject.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null taskId prints as "taskId=null" instead of throwing.
     */
    override def toString(): String = "AssignToMeAction.Input(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) +
      ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId))
    }

    def fromJson(json: JsValue): JsResult[Input] = {
      // This uses jsonReads below, so a missing or unparsable taskId gives a JsError.
      json.validate[Input]
    }

    /**
     * Only the "taskId" field is read, parsed with ObjectIdReads; any other fields are ignored.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read(ObjectIdReads) map { Input(_) })
  }
  //--------------------------------------------------------------------------------------------------------------------
  def createDomainRef = Smile.grab[DomainRef]

  //--------------------------------------------------------------------------------------------------------------------
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {

    def constraints: Map[String, String] = {
      Map(

      )
    }

    def messages: Map[String, String] = {
      Map(

      )
    }

    // Both maps are empty, so no constraint or message is passed to the check.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

/**
 * Binds the framework's Input and DomainRef types to this action's own types.
 */
trait AssignToMeActionTypes extends ActionTypes {
  type Input = AssignToMeAction.Input
  type DomainRef = aldano.writer.task.DomainRef
}

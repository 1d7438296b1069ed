/*
 * Defines the task resume action. createInput turns a map into JSON, and then Input.fromJson
 * validates it through the implicit jsonReads. Input serialises to and from a single taskId field.
 * require passes empty maps to the shared constraint check. ResumeActionTypes binds the action's
 * Input and DomainRef types to these definitions.
 */
package aldano.writer.task

import play.api.libs.json._

// smile
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

object ResumeAction extends Action[ResumeActionTypes] {
  type DomainRef = aldano.writer.task.DomainRef

  val fqName = "writer::AldaNo::Task.resume"
  val authenticate = true
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList = List[String]()

  /** create an Input from Map */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
    taskId : ObjectId
  ) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "api/tasks/resume"

    def toJson: JsObject =
      Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Checks for a null taskId so that printing a partly built Input does not throw.
     */
    override def toString(): String =
      "ResumeAction.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }

  object Input extends JsonReader[Input] {

    /**
     * Writes only taskId, so the cast in toJson always sees a JsObject.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] =
      json.validate[Input]

    /**
     * A missing or non-ObjectId taskId gives a JsError instead of an exception.
     */
    implicit val jsonReads: Reads[Input] =
      (JsPath \ "taskId").read[ObjectId].map(Input(_))

  }

  def createDomainRef: DomainRef = {
    Smile.grab[DomainRef]
  }

  /**
   * Both maps are empty, so no constraints or messages reach the checker.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    def messages = Map[String, String]()
    def constraints = Map[Boolean, String]()

    com.iteration3.smile.common.ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

trait ResumeActionTypes extends ActionTypes {
  type Input = ResumeAction.Input
  type DomainRef = ResumeAction.DomainRef
}

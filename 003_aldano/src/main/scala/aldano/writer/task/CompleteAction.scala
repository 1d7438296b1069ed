/*
 * Defines the action that completes a task. A request's fields come in as a map, are turned into
 * JSON and validated into an Input holding a task id, optional output data and an optional
 * comment. The Input companion holds the JSON writer and reader. createDomainRef obtains a
 * DomainRef through Smile.grab, and require passes empty constraint and message maps to
 * ConstraintsCheker.
 */
package aldano.writer.task

import com.iteration3._
import com.iteration3.smile.{ObjectId, ObjectIdReads, ObjectIdWrites}
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, SecuredPostable}
import com.iteration3.smile.common.ConstraintsCheker

object CompleteAction extends Action[CompleteActionTypes] {

  val fqName = "writer::AldaNo::Task.complete"

  val authenticate = true

  val roleList = List[String]()

  val allowed: Option[Boolean] = None
  
  val contextualList = List[String]()

  // INPUT
  
  case class Input(taskId: ObjectId, outputData: Option[String] = None, comment: Option[String] = None) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "api/tasks/complete"
    /**
     * The implicit Writes used here is jsonWrites from the companion, which builds its result with
     * Json.obj, so the cast to JsObject holds.
     */
    def toJson = play.api.libs.json.Json.toJson(this).asInstanceOf[play.api.libs.json.JsObject]

    /**
     * Each field is null-checked on its own, so an Input built with null fields still prints,
     * showing for example "taskId=null".
     */
    override def toString(): String = "CompleteAction.Input(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + "," +
      (if (comment == null) "comment=null" else "comment=" + comment.toString) + ")"
  }

  object Input extends smile.JsonReader[Input] {
    import play.api.libs.json.{Json, JsValue, JsResult, JsPath}
    import play.api.libs.json.Reads._
    import play.api.libs.functional.syntax._

    implicit val jsonWrites: play.api.libs.json.Writes[Input] = new play.api.libs.json.Writes[Input] {
      def writes(me: Input) = Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "outputData" -> Json.toJson(me.outputData),
        "comment" -> Json.toJson(me.comment))
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate(jsonReads)

    /**
     * Only taskId is required. A missing or null outputData or comment reads as None, so
     * {"taskId": id} yields Input(id, None, None).
     */
    implicit val jsonReads: play.api.libs.json.Reads[Input] = (
      (JsPath \ "taskId").read[ObjectId] and
      (JsPath \ "outputData").readNullable[String] and
      (JsPath \ "comment").readNullable[String])(Input.apply _)
  }

  override def createInput(data: Map[String, Any]): play.api.libs.json.JsResult[Input] = 
    // A map that does not match the reader gives a JsError rather than an exception.
    Input.fromJson(smile.utils.MapUtil.toJson(data))
    
  type DomainRef = aldano.writer.task.DomainRef

  def createDomainRef: DomainRef = {
    com.iteration3.Smile.grab[DomainRef]
  }

  // CONSTRAINTS
  
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    def messages: Map[String, String] = Map()
    
    def constraints: Map[String, String] = Map()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

/**
 * Binds the Input and DomainRef type members that Action expects for CompleteAction.
 */
trait CompleteActionTypes extends ActionTypes {
  type Input = CompleteAction.Input
  type DomainRef = aldano.writer.task.DomainRef
}

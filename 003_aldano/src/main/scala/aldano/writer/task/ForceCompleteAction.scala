/*
 * Describes the force-complete task action: its qualified name, an authentication flag set to
 * true, empty role and contextual lists, and the JSON shape of its input. Incoming data arrives as
 * a map, is turned into JSON and validated into Input, which can also be written back to JSON. The
 * require step passes empty constraint and message maps to the shared checker.
 */
package aldano.writer.task

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile._
import com.iteration3.smile.utils.MapUtil

/**
 * Force complete a task.
 */
object ForceCompleteAction extends com.iteration3.smile.kplay.action.Action[ForceCompleteActionTypes] {
  type DomainRef = aldano.writer.task.DomainRef

  val fqName = "writer::AldaNo::Task.forceComplete" 

  val authenticate = true

  val roleList = List[String]()

  val allowed: Option[Boolean] = None

  val contextualList = List[String]() 
  
  /**
   * The map becomes JSON through MapUtil and is then validated by Input.jsonReads, so a missing
   * taskId gives a JsError.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(taskId: ObjectId, outputData: Option[String] = None, comment: Option[String] = None) extends com.iteration3.smile.kplay.action.ActionInput with com.iteration3.smile.kplay.action.SecuredPostable {

    val routerUrlFragment: String = "api/tasks/force-complete"
  
    /**
     * The cast holds because jsonWrites always builds its result with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    override def toString():String = s"ForceCompleteAction.Input(${if (taskId != null) "taskId="+ taskId.toString else "taskId=null"},${if (outputData != null) "outputData="+ outputData.toString else "outputData=null"},${if (comment != null) "comment="+ comment.toString else "comment=null"})"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // A None option is written as JSON null, so all three keys are always present.
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "outputData" -> Json.toJson(me.outputData),
        "comment" -> Json.toJson(me.comment)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input]
    }
    /**
     * readNullable turns a missing key or a null into None, and the field order matches the
     * parameters of Input.apply.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "taskId").read[ObjectId] and
      (JsPath \ "outputData").readNullable[String] and
      (JsPath \ "comment").readNullable[String] 
    )(Input.apply _)
  }

  def createDomainRef: DomainRef = com.iteration3.Smile.grab[DomainRef]

  /**
   * Neither input nor domainRef is used here.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    com.iteration3.smile.common.ConstraintsCheker.checkConstraints(constraints, messages)
  }

  private def messages: Map[String, String] = {
    Map()
  }

  private def constraints: Map[String, String] = {
    Map()
  }

}

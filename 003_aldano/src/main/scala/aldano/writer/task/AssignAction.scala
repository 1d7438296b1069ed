/*
 * Defines the task-assign action: its input holds a task id, the user to assign to and an optional
 * comment, along with the JSON reading and writing for that input. createInput turns a raw map
 * into JSON and validates it through Input.fromJson. require passes empty constraint and message
 * maps to ConstraintsCheker. AssignActionTypes supplies the concrete types that the Action parent
 * is parameterised with.
 */
package aldano.writer.task

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredPostable
import com.iteration3.smile.utils.MapUtil
import org.bson.types.ObjectId
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Json.toJsFieldJsValueWrapper
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.libs.functional.syntax._
import play.api.libs.json._
import play.api.libs.json.Reads._
import com.iteration3.smile.{ObjectIdWrites, ObjectIdReads}

object AssignAction extends Action[AssignActionTypes] {
    type DomainRef = aldano.writer.task.DomainRef
    
    val fqName = "writer::AldaNo::Task.assign"
    val authenticate: Boolean = true
    val roleList: List[String] = List()
        
    val allowed: Option[Boolean] = None
    val contextualList: List[String] = List()
    
    case class Input (
        taskId: ObjectId,
        assignToUser: String,
        comment: Option[String] = None
    ) extends ActionInput with SecuredPostable {
        val routerUrlFragment = "api/tasks/assign"
        /**
         * The cast holds because jsonWrites always builds its result with Json.obj, which is a
         * JsObject.
         */
        def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

        /**
         * Each field is null-checked before formatting, so an Input built with null arguments
         * still prints, for example "taskId=null", instead of throwing.
         */
        override def toString(): String =
            "AssignAction.Input(" +
            (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
            (if (assignToUser == null) "assignToUser=null" else "assignToUser=" + assignToUser.toString) + "," +
            (if (comment == null) "comment=null" else "comment=" + comment.toString) + ")"
    }
    
    def createDomainRef: DomainRef = Smile.grab[DomainRef]
    
    def require(input: Input, domainRef: DomainRef): Map[String, String] = {
        def messages: Map[Symbol, Map[Symbol, String]] = Map(
        )
        
        def constraints: Map[Symbol, Map[Symbol, Any]] = Map(
        )
        
        ConstraintsCheker.checkConstraints(constraints, messages)
    }
    
    /**
     * Converting the map to JSON first lets the same Reads check it, so a missing taskId or
     * assignToUser gives a JsError rather than an exception.
     */
    override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))
    
    /**
     * comment uses readNullable, so an absent or null value becomes None, while taskId and
     * assignToUser are required; the reads and writes share the same three keys, so toJson output
     * reads back.
     */
    object Input extends JsonReader[Input] {
        // Implicit val jsonReads
        implicit val jsonReads: Reads[Input] = (
            (__ \ "taskId").read[ObjectId] and
            (__ \ "assignToUser").read[String] and
            (__ \ "comment").readNullable[String]
            )(Input.apply _)
            
        // Implicit val jsonWrites
        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
          def writes(me: Input): JsObject =
            Json.obj(
                "taskId" -> me.taskId,
                "assignToUser" -> me.assignToUser,
                "comment" -> me.comment
            )
        }
        
        // fromJson
        def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
    }
}

/**
 * Binds Input and DomainRef to this action's concrete types for the Action[AssignActionTypes]
 * parent.
 */
trait AssignActionTypes extends ActionTypes{
    type Input = AssignAction.Input
    type DomainRef = aldano.writer.task.DomainRef
}

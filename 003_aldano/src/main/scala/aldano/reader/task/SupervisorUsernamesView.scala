/*
 * Defines a read action, addressed by its fully qualified name, whose only input is a task id and
 * which needs no authentication and lists no roles. The input goes to and from JSON, and input
 * given as an untyped map is first converted to JSON.
 */
package aldano.reader.task

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.json.Json._

import com.iteration3.Smile

import com.iteration3.smile._;
import com.iteration3.smile.common.ConstraintsCheker

import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil

/**
 * Binds the action's Input and DomainRef types so the generic Action can type its methods.
 */
trait SupervisorUsernamesViewTypes extends ActionTypes {
    type Input = SupervisorUsernamesView.Input
    type DomainRef = QueryRef
}

object SupervisorUsernamesView extends Action[SupervisorUsernamesViewTypes] { action =>
    type QueryRef = aldano.reader.task.QueryRef;

    val fqName = "reader::AldaNo::Task.supervisorUsernames"
    val authenticate = false
    val roleList: List[String] = Nil
    val allowed : Option[Boolean] = None
    val contextualList: List[String] = Nil

    case class Input(
        val taskId: ObjectId
    ) extends ActionInput with Getable {
        val routerUrlFragment = "api/tasks/supervisorUsernames"
        def toJson : JsObject = Json.toJson(this).asInstanceOf[JsObject]

        override def toString(): String = "SupervisorUsernamesView.Input(" +
            (if ( taskId == null) "taskId=null" else "taskId=" + taskId.toString()) + ")"
    }

    object Input extends JsonReader[Input] {
        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
            def writes(me: Input): JsObject = Json.obj(
                "taskId" -> Json.toJson(me.taskId)
            )
        }

        def fromJson(json: JsValue) : JsResult[Input] = {
            json.validate[Input]
        }

        /**
         * A payload without a readable taskId gives a JsError, not an Input.
         */
        implicit val jsonReads: Reads[Input] = (
            (JsPath \ "taskId").read[ObjectId] map { taskId => new Input ( taskId) }
        )
    }

    /**
     * Converting the map to JSON first means map input gets the same validation as JSON input.
     */
    override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))
    
    def createDomainRef: QueryRef = Smile.grab[QueryRef]
        
    def require(input: Input, domainRef: QueryRef) : Map[String, String] = {
        def constraints() = Map[String, String]()
        def messages() = Map[String, String]()
        // Passes empty constraint and message maps to the checker.
        ConstraintsCheker.checkConstraints(constraints, messages)
    }
}

/*
 * Defines a request action for removing a user task: incoming request data as a Map is turned into
 * JSON and validated into an Input holding one userTaskId. The action requires authentication and
 * the GSAdmin role, and declares no constraints. A validated Input maps one-to-one onto a
 * RemoveUserTaskCommand input, and Output serializes a single deleted flag.
 */
package dranoria.writer.team

import com.iteration3.Smile
import com.iteration3.smile.ObjectIdReads
import com.iteration3.smile.ObjectIdWrites
import com.iteration3.smile.common.ConstraintsCheker
import scala.collection.immutable.Map

import org.bson.types.ObjectId
import play.api.libs.json._
import play.api.mvc.Request

import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.quamevex.gsdomain.aggregate.usertask.RemoveUserTaskCommand

trait DeleteUserTaskActionTypes extends ActionTypes {
  type Input = DeleteUserTaskAction.Input
  type DomainRef = dranoria.writer.team.DomainRef
}

object DeleteUserTaskAction extends Action[DeleteUserTaskActionTypes]{
  type DomainRef = dranoria.writer.team.DomainRef

  override def createInput(data: Map[String, Any]): JsResult[Input] =
    // A missing or unparsable userTaskId yields a JsError here rather than an exception, because
    // validation goes through jsonReads.
    Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))

  def createDomainRef:DomainRef = Smile.grab[DomainRef]

  // Action Required Attributes

  val fqName = "writer::DranoRia::Team.deleteUserTask"

  /* Role Permission */
  val authenticate: Boolean = true

  val roleList: List[String] = List(
    "GSAdmin"
  )

  /* Context Permission */
  val allowed:Option[Boolean] = Some(true)

  val contextualList: List[String] = Nil

  /* Constraint Declaration Start */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // no constraints are declared for this action
    val constraints =  Map()
    val messages =  Map()
    // Both maps are empty, so nothing is checked.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }
  /* Constraint Declaration End */

  /* ValueObject Declaration Start */
  case class Input(userTaskId:ObjectId) extends ActionInput with SecuredPostable {
    val routerUrlFragment: String = "gs/api/teams/delete-user-task"
    
    /**
     * The request argument is ignored; only userTaskId is carried into the command input.
     */
    def toCommandInput(request: Request[DeleteUserTaskAction.Input]): RemoveUserTaskCommand.Input = new RemoveUserTaskCommand.Input(userTaskId)
    
    /**
     * The cast succeeds because jsonWrites always builds a JsObject with Json.obj.
     */
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null check keeps toString from throwing when Input is built directly with a null id,
     * which jsonReads cannot produce.
     */
    override def toString():String = {"DeleteUserTaskAction.Input(" + (if(userTaskId == null) "userTaskId=null" else ("userTaskId="+userTaskId.toString())) + ")"}
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me:Input):JsObject = Json.obj(
          "userTaskId"->Json.toJson(me.userTaskId)        )
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    implicit val jsonReads: Reads[Input] = {
      ((JsPath \ "userTaskId").read[ObjectId]).map { userTaskId =>
        Input(userTaskId)
      }
    }
  }

  case class Output(deleted:Boolean) extends Jsonable {
    /**
     * The cast succeeds because Output.jsonWrites always returns a JsObject, for example
     * {"deleted":true}.
     */
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me:Output):JsObject = Json.obj(
          "deleted"->Json.toJson(me.deleted)      )
    }
  }
}

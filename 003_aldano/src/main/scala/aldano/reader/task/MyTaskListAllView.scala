/*
 * Describes an authenticated request that lists the caller's own tasks, optionally filtered by
 * task states, a flow id and a task name. createInput turns a map of incoming data into JSON and
 * reads it with Input's Reads, while Input's Writes and toJson go the other way. The domain
 * reference is a QueryRef obtained through Smile.grab, and require passes this action's constraint
 * and message maps to ConstraintsCheker.
 */
package aldano.reader.task

import com.iteration3.Smile
import com.iteration3.smile.{JsonReader, ObjectId, ObjectIdReads, ObjectIdWrites}
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, SecuredGetable}
import com.iteration3.smile.common.ConstraintsCheker

import play.api.libs.json.{
  JsValue,
  JsObject,
  Json,
  Reads,
  Writes,
  JsPath,
  JsResult
}
import play.api.libs.functional.syntax._

import com.quamevex.nubradata.enums.TaskState

import com.iteration3.smile.utils.MapUtil

trait MyTaskListAllViewTypes extends ActionTypes {
  type Input = MyTaskListAllView.Input
  type DomainRef = QueryRef
}

object MyTaskListAllView
    extends Action[MyTaskListAllViewTypes] {

  type QueryRef = aldano.reader.task.QueryRef

  val fqName: String = "reader::AldaNo::Task.myTaskListAll"

  val authenticate: Boolean = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Going through JSON means a malformed field yields a JsError in the returned JsResult instead
   * of a partly built Input.
   */
  override def createInput(data: Map[String, Any]) = {
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(
      state: List[TaskState] = List(),
      flowId: Option[ObjectId] = None,
      fqTaskName: Option[String] = None
  ) extends ActionInput
      with SecuredGetable {
    /**
     * The cast holds because jsonWrites builds its result only with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    val routerUrlFragment = "api/tasks/my"

    override def toString(): String =
      "MyTaskListAllView.Input(" +
        (if (state == null) "state=null" else "state=" + state.toString) + "," +
        (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
        (if (fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "state" -> Json.toJson(me.state),
        "flowId" -> Json.toJson(me.flowId),
        "fqTaskName" -> Json.toJson(me.fqTaskName)
      )
    }
    /**
     * A missing or null state becomes an empty list, so {"flowId": ...} reads as state = List();
     * the two optional fields become None when absent.
     */
    implicit val jsonReads: Reads[Input] = {
      ((JsPath \ "state").readNullable[List[TaskState]].map(_ match {
        case None => List()
        case Some(l) => l
      }) and
        (JsPath \ "flowId").readNullable[ObjectId] and
        (JsPath \ "fqTaskName").readNullable[String])(Input.apply _)
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]
  }

  def createDomainRef = {
    Smile.grab[QueryRef]
  }

  /**
   * Neither input nor domainRef is consulted, and both maps passed on are empty.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  private def messages: Map[String, String] = Map()
  private def constraints: Map[String, String] = Map()
}

/*
 * Declares an authenticated action with no role restrictions, served under the router fragment
 * api/tasks/myTasks/sub. Its input holds a list of task states and a parent task id. Raw request
 * data flows from createInput through MapUtil.toJson into the jsonReads validator, and jsonWrites
 * turns it back into JSON. The domain reference is obtained from Smile, and require runs the
 * shared constraint checker.
 */
package aldano.reader.task

import com.iteration3.smile.ObjectId
import com.iteration3.Smile
import com.iteration3.smile.{JsonReader}
import com.iteration3.smile.{ObjectIdWrites}
import com.iteration3.smile.{ObjectIdReads}
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil


import com.quamevex.nubradata.enums.TaskState

object SubMyTaskListView extends Action[SubMyTaskListViewTypes] {

  type QueryRef = aldano.reader.task.QueryRef

  val fqName = "reader::AldaNo::Task.subMyTaskList"
  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()


  /**
   * Returns a JsResult instead of throwing, so a missing or malformed parentTaskId surfaces as a
   * JsError.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  case class Input(
          state: List[TaskState] = List(),
          parentTaskId: ObjectId) extends ActionInput with SecuredGetable {
    import Input._
    import play.api.libs.json.{JsObject, Json}

    val routerUrlFragment = "api/tasks/myTasks/sub"

    def toJson = { Json.toJson(this).asInstanceOf[JsObject] }

    override def toString(): String =
      "SubMyTaskListView.Input(" +
        (if (state == null) "state=null" else "state=" + state.toString) + "," +
        (if (parentTaskId == null) "parentTaskId=null" else "parentTaskId=" + parentTaskId.toString) + ")"
  }

 object Input extends JsonReader[Input] {
    import play.api.libs.json._
    import play.api.libs.json.Reads._
    import play.api.libs.json.Json.toJsFieldJsValueWrapper
    import play.api.libs.functional.syntax._

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject =
        // Both keys are always emitted, so an empty state list is written as [] rather than
        // omitted.
        Json.obj(
          "state" -> Json.toJson(me.state),
          "parentTaskId" -> Json.toJson(me.parentTaskId)
        )
      }

    def fromJson(json: JsValue) = {
        json.validate[Input]
    }
    
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "state").readNullable[List[TaskState]].map(_.getOrElse(List())) and
      (JsPath \ "parentTaskId").read(ObjectIdReads)
    )(Input.apply _)

  }

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef) = {
    // Both maps are empty, so the checker is given no constraints to enforce.
    def messages = Map[String, String]()

    def constraints = Map[String, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
  
}

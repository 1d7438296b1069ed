/*
 * Defines an action for viewing one monitor task, keyed by a single task id. Raw input arrives as
 * a map and is turned into JSON, then validated into Input. Input is written back out with the
 * same "taskId" key. The action sets authenticate to false and lists no roles or contextual
 * entries. Its require step passes empty constraint and message maps.
 */
package veltaria.reader.monitor


import com.iteration3._
import com.iteration3.smile._
import com.iteration3.smile.kplay._
import com.iteration3.smile.kplay.action._

import com.iteration3.smile.common._
import play.api.libs.json._

object TaskListView
    extends Action[TaskListViewTypes] {
  type QueryRef = veltaria.reader.monitor.QueryRef
  //action constructor
  def apply(taskId: String) = extraInput("taskId" -> taskId)
  /**
   * Going through JSON makes a missing or unparsable taskId come back as a JsError instead of
   * throwing.
   */
  override def createInput(data: Map[String, Any]) = Input.fromJson(com.iteration3.smile.utils.MapUtil.toJson(data))

  
  case class Input(
      taskId: ObjectId
  ) extends ActionInput with Getable {
    val routerUrlFragment = "monitor/tasks/:taskId"

    def toJson: JsObject = {
        implicit val jsonWrites: Writes[Input] = Input.jsonWrites
        Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String =
      "TaskListView.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = {
      
      json.validate[Input]
      
    }

    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "taskId").read[ObjectId].map(Input.apply _)
    }
  }

  val fqName = "reader::NMonitorPlay::Monitor.taskList"
  val authenticate = false
  
  val roleList = List[String]()
  
  val allowed: Option[Boolean] = None
  
  val contextualList = List[String]()
  
  def createDomainRef: QueryRef = {
    Smile.grab[QueryRef]
  }
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    import ConstraintsCheker._
    val constraints = Map(
    )
    val messages: MessagesMap = Map(
    )
    // Both maps are empty, so checkConstraints gets no rules to apply for this action.
    checkConstraints(constraints, messages)
  }
}

/**
 * Binds the action's Input and DomainRef to the types used in require and createDomainRef.
 */
trait TaskListViewTypes extends ActionTypes {
  type Input = TaskListView.Input
  type DomainRef = veltaria.reader.monitor.QueryRef
}

/*
 * Models a task's priority change as an event that converts to and from Play JSON and a Mongo
 * BasicDBObject. The companion holds the implicit Writes and Reads used by toJson and fromJson,
 * and fromDBObject reads back through the auxiliary constructor the keys that toDBObject writes.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile._
import com.iteration3.smile.mongo._
import com.mongodb._

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class TaskPriorityUpdated
(
  taskId:ObjectId,
  priority:Int
) extends NubraStreamEvent
{
  /**
   * Reads the same keys that toDBObject writes, so renaming one side alone breaks round-tripping.
   */
  def this(wrapper:BasicDbObjectWrapper) = this(
    taskId = wrapper.getObjectId("taskId"),
    priority = wrapper.getInt("priority")
  )

  import TaskPriorityUpdated._
  /**
   * The cast holds because the imported jsonWrites always builds a JsObject.
   */
  def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

  override def toString = "TaskPriorityUpdated(" + (if(taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," + "priority=" + priority + ")"

  override def resolve:TaskPriorityUpdated = this

  def toDBObject:BasicDBObject =
  {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putObjectId("taskId",taskId)
    wrapper.putInt("priority",priority)

    ret
  }
}

object TaskPriorityUpdated extends JsonReader[TaskPriorityUpdated] with DBObjectReader[TaskPriorityUpdated]
{
  implicit val jsonWrites: Writes[TaskPriorityUpdated] = new Writes[TaskPriorityUpdated] {
    def writes(me:TaskPriorityUpdated):JsObject = Json.obj(
      "taskId" -> Json.toJson(me.taskId),
      "priority" -> Json.toJson(me.priority)
    )
  }

  override def fromJson(json:JsValue):JsResult[TaskPriorityUpdated] = json.validate[TaskPriorityUpdated]

  /**
   * Validation fails if either key is missing or mistyped; for example, "priority":"3" fails
   * because read[Int] needs a number.
   */
  implicit val jsonReads:Reads[TaskPriorityUpdated] = (
    (JsPath \ "taskId").read[ObjectId] and
    (JsPath \ "priority").read[Int]
  )(TaskPriorityUpdated(_,_))

  override def fromDBObject(dbObject:BasicDBObject):TaskPriorityUpdated = new TaskPriorityUpdated(
    wrapper = new BasicDbObjectWrapper(dbObject)
  )
}

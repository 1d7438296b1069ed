/*
 * Models resuming a task as an event carrying only the task's ObjectId, convertible to and from
 * Play JSON and a Mongo BasicDBObject. JSON goes through the companion's implicit Writes and
 * Reads, and the Mongo path stores the single taskId key, which fromDBObject reads back through
 * the auxiliary constructor.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile._
import com.iteration3.smile.mongo._
import com.mongodb._

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class TaskResumed
(
  taskId:ObjectId
) extends NubraStreamEvent
{
  def this(wrapper:BasicDbObjectWrapper) = this(
    taskId = wrapper.getObjectId("taskId")
  )

  import TaskResumed._
  /**
   * The cast holds since jsonWrites returns a JsObject.
   */
  def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

  override def toString = "TaskResumed(" + (if(taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"

  override def resolve:TaskResumed = this

  def toDBObject:BasicDBObject =
  {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putObjectId("taskId",taskId)

    ret
  }
}

object TaskResumed extends JsonReader[TaskResumed] with DBObjectReader[TaskResumed]
{
  implicit val jsonWrites: Writes[TaskResumed] = new Writes[TaskResumed] {
    def writes(me:TaskResumed):JsObject = Json.obj(
      "taskId" -> Json.toJson(me.taskId)
    )
  }

  override def fromJson(json:JsValue):JsResult[TaskResumed] = json.validate[TaskResumed]

  /**
   * A single field needs no functional builder, so map wraps the ObjectId read.
   */
  implicit val jsonReads:Reads[TaskResumed] = (
    (JsPath \ "taskId").read[ObjectId]
  ).map(TaskResumed(_))

  override def fromDBObject(dbObject:BasicDBObject):TaskResumed = new TaskResumed(
    wrapper = new BasicDbObjectWrapper(dbObject)
  )
}

/*
 * Represents a task-started event that carries only a task id. It converts to and from Play JSON
 * and a Mongo BasicDBObject under the single key taskId, following the same pattern as
 * TaskAllocated: a wrapper-based auxiliary constructor, explicit companion JSON formats and a
 * resolve that returns itself.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.Reads._
import com.iteration3.smile._
import com.iteration3.smile.mongo._
import com.mongodb.BasicDBObject

case class TaskStarted(taskId : ObjectId) extends NubraStreamEvent  {
  def this(wrapper : com.iteration3.smile.mongo.BasicDbObjectWrapper) =
    this(
     taskId = wrapper.getObjectId("taskId")
    )

  def toJson : JsObject = {
    // The cast holds because jsonWrites builds its result with Json.obj.
    Json.toJson(this)(TaskStarted.jsonWrites).asInstanceOf[JsObject]
  }

  override def toString() : String =
    "TaskStarted(" +
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + 
    ")"

  override def resolve : TaskStarted = this

  def toDBObject : BasicDBObject = {
    val ret = new com.mongodb.BasicDBObject()
    val wrapper = new com.iteration3.smile.mongo.BasicDbObjectWrapper(ret)

    wrapper.putObjectId("taskId", taskId)
    ret
  }
}

object TaskStarted extends JsonReader[TaskStarted] with DBObjectReader[TaskStarted] {
  def fromJson(json : JsValue) = json.validate[TaskStarted]
  def fromDBObject(dbObject : BasicDBObject) : TaskStarted = {
    new TaskStarted(new com.iteration3.smile.mongo.BasicDbObjectWrapper(dbObject))
  }

  implicit val jsonWrites: Writes[TaskStarted] = new Writes[TaskStarted] {
    def writes(me : TaskStarted ) : JsObject = Json.obj(
      "taskId" -> Json.toJson(me.taskId)
    )
  }
  
  /**
   * With one field no functional builder is needed, so map wraps the read id directly in the case
   * class.
   */
  implicit val jsonReads : Reads[TaskStarted] = 
    (__ \ "taskId").read[ObjectId].map{ taskId => TaskStarted(taskId) }
  
}

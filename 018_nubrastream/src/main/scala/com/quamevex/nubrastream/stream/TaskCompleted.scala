/*
 * Defines the TaskCompleted stream event, which carries only a task id, and converts it both ways
 * between Play JSON and a MongoDB BasicDBObject under the single key "taskId". The companion
 * supplies the JSON Writes and Reads and the DB reader, which decodes through the auxiliary
 * constructor.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.{JsonReader, DBObjectReader, ObjectId}
import com.iteration3.smile.`package`.{ObjectIdWrites, ObjectIdReads}
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.mongodb.BasicDBObject

object TaskCompleted extends JsonReader[TaskCompleted] with DBObjectReader[TaskCompleted] {
  implicit val jsonWrites: Writes[TaskCompleted] = new Writes[TaskCompleted] {
    def writes(me: TaskCompleted): JsObject = Json.obj(
      "taskId" -> me.taskId
    )
  }
  
  def fromJson(json: JsValue): JsResult[TaskCompleted] = json.validate[TaskCompleted]
  
  /**
   * With one field there is nothing to combine with "and", so the ObjectId read is mapped straight
   * into apply; a missing or mistyped taskId gives a JsError.
   */
  implicit val jsonReads: Reads[TaskCompleted] = 
    (JsPath \ "taskId").read[ObjectId].map(TaskCompleted.apply _)
    
  def fromDBObject(dbObject: BasicDBObject): TaskCompleted = new TaskCompleted(new BasicDbObjectWrapper(dbObject))
}

case class TaskCompleted(taskId: ObjectId) extends NubraStreamEvent {
  def this(wrapper: BasicDbObjectWrapper) = this(
      wrapper.getObjectId("taskId"))
      
  /**
   * The cast holds because jsonWrites always builds a JsObject.
   */
  def toJson: JsObject = Json.toJson(this)(TaskCompleted.jsonWrites).asInstanceOf[JsObject]

  override def toString(): String = s"TaskCompleted(taskId=$taskId)"
  
  override def resolve = this
  
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("taskId", taskId)
    ret
  }
}

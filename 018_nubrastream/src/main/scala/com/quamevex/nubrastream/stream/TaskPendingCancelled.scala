/*
 * Represents an event saying a pending task was cancelled, carrying only its taskId. It converts
 * between the case class, Play JSON and a MongoDB BasicDBObject, using the single key "taskId" in
 * both formats.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile._
import com.mongodb.BasicDBObject
import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class TaskPendingCancelled(
    val taskId: ObjectId) extends NubraStreamEvent {
  def this(wrapper: BasicDbObjectWrapper) = 
    this(wrapper.getObjectId("taskId"))
  
  /**
   * The cast cannot fail because jsonWrites always returns a Json.obj.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]
  override def toString = 
    "TaskPendingCancelled(" +
    (if (taskId != null) "taskId=" + taskId.toString else "taskId=null") +
    ")"
  override def resolve = this
  
  def toDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("taskId", taskId)
    ret
  }
}

object TaskPendingCancelled 
  extends JsonReader[TaskPendingCancelled] 
  with DBObjectReader[TaskPendingCancelled] {
  implicit val jsonWrites: Writes[TaskPendingCancelled] = new Writes[TaskPendingCancelled] {
    def writes(me: TaskPendingCancelled): JsObject = 
      Json.obj(
        "taskId" -> Json.toJson(me.taskId)
      )
  }
  
  def fromJson(json: JsValue) = json.validate[TaskPendingCancelled]
  /**
   * With only one field there is nothing to combine, so the path read is mapped straight into
   * apply, and a missing "taskId" gives a JsError.
   */
  implicit val jsonReads: Reads[TaskPendingCancelled] =
    (JsPath \ "taskId").read(ObjectIdReads).map(TaskPendingCancelled.apply _)
  
  def fromDBObject(dbObject: BasicDBObject) =
    new TaskPendingCancelled(new BasicDbObjectWrapper(dbObject))
}

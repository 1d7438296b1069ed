/*
 * Represents an event saying a task was force-completed, with an optional reason, and converts it
 * to and from Play JSON and a MongoDB BasicDBObject under the same keys, "taskId" and "reason".
 * JSON input goes through fromJson and the implicit jsonReads. Mongo input goes through
 * fromDBObject into the auxiliary constructor, which reads the fields with the wrapper's getters.
 * toJson and toDBObject write the two fields back out under those keys.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile._
import com.mongodb.BasicDBObject
import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class TaskForceCompleted(
    val taskId: ObjectId, val reason: Option[String] = None) extends NubraStreamEvent {
  def this(wrapper: BasicDbObjectWrapper) = 
    this(wrapper.getObjectId("taskId"),
        wrapper.getStringOption("reason"))
  
  /**
   * The cast to JsObject succeeds because the implicit jsonWrites in the companion builds its
   * result with Json.obj.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]
  override def toString = 
    "TaskForceCompleted(" +
    (if (taskId != null) "taskId=" + taskId.toString else "taskId=null") + "," +
    (if (reason != null) "reason=" + reason.toString else "reason=null") +
    ")"
  override def resolve = this
  
  def toDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("taskId", taskId)
    wrapper.putStringOption("reason", reason)
    ret
  }
}

object TaskForceCompleted
  extends JsonReader[TaskForceCompleted] 
  with DBObjectReader[TaskForceCompleted] {
  implicit val jsonWrites: Writes[TaskForceCompleted] = new Writes[TaskForceCompleted] {
    def writes(me: TaskForceCompleted): JsObject = 
      Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "reason" -> Json.toJson(me.reason)
      )
  }
  
  def fromJson(json: JsValue) = json.validate[TaskForceCompleted]
  /**
   * readNullable turns an absent or null "reason" into None, but "taskId" is required, so a
   * missing or unreadable id makes fromJson return a JsError.
   */
  implicit val jsonReads: Reads[TaskForceCompleted] = (
    (JsPath \ "taskId").read(ObjectIdReads) and
    (JsPath \ "reason").readNullable[String]
  )(TaskForceCompleted.apply _)
  
  def fromDBObject(dbObject: BasicDBObject) =
    new TaskForceCompleted(new BasicDbObjectWrapper(dbObject))
}

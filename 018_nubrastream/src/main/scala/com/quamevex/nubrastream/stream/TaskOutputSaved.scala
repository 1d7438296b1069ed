/*
 * Defines the TaskOutputSaved stream event, pairing a task id with its output string, and maps it
 * to and from Play JSON and a MongoDB BasicDBObject. Both formats use the keys "taskId" and
 * "output"; the companion's Reads and the auxiliary constructor decode, while jsonWrites and
 * toDBObject encode.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.{JsonReader, DBObjectReader, ObjectId}
import com.iteration3.smile.`package`.{ObjectIdWrites, ObjectIdReads}
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.mongodb.BasicDBObject

object TaskOutputSaved extends JsonReader[TaskOutputSaved] with DBObjectReader[TaskOutputSaved] {
  implicit val jsonWrites: Writes[TaskOutputSaved] = new Writes[TaskOutputSaved] {
    def writes(me: TaskOutputSaved): JsObject = Json.obj(
      "taskId" -> me.taskId,
      "output" -> me.output
    )
  }
  
  def fromJson(json: JsValue): JsResult[TaskOutputSaved] = json.validate[TaskOutputSaved]
  
  /**
   * Combines both field reads with "and", so JSON that lacks either key, or holds a non-string
   * output, fails validation as a JsError.
   */
  implicit val jsonReads: Reads[TaskOutputSaved] = (
    (JsPath \ "taskId").read[ObjectId] and
    (JsPath \ "output").read[String]
  )(TaskOutputSaved.apply _)
  
  def fromDBObject(dbObject: BasicDBObject): TaskOutputSaved = new TaskOutputSaved(new BasicDbObjectWrapper(dbObject))
}

case class TaskOutputSaved(taskId: ObjectId, output: String) extends NubraStreamEvent {
  def this(wrapper: BasicDbObjectWrapper) = this(
      wrapper.getObjectId("taskId"),
      wrapper.getString("output"))
      
  def toJson: JsObject = Json.toJson(this)(TaskOutputSaved.jsonWrites).asInstanceOf[JsObject]

  override def toString(): String = s"TaskOutputSaved(taskId=$taskId,output=$output)"
  
  override def resolve = this
  
  /**
   * Builds a new object on each call; its keys must match the ones the auxiliary constructor reads
   * back.
   */
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("taskId", taskId)
    wrapper.putString("output", output)
    ret
  }
}

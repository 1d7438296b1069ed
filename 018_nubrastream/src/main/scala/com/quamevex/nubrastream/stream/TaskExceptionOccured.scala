/*
 * Defines a task-exception event and converts it to and from Play JSON and a MongoDB
 * BasicDBObject, using the same four keys in both. The companion object reads, and the case class
 * writes and resolves to itself.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile._

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.smile.mongo._
import com.mongodb.BasicDBObject

object TaskExceptionOccured
  extends JsonReader[TaskExceptionOccured]
  with DBObjectReader[TaskExceptionOccured]
{
  implicit val jsonWrites: Writes[TaskExceptionOccured] = new Writes[TaskExceptionOccured] {
    def writes(me:TaskExceptionOccured) = Json.obj(
      "taskId" -> me.taskId,
      "exceptionType" -> me.exceptionType,
      "comment" -> me.comment,
      "details" -> me.details
    )
  }

  def fromJson(json: JsValue) = json.validate[TaskExceptionOccured](jsonReads)
  /**
   * Only comment is optional: a missing or null "comment" becomes None, while a missing taskId,
   * exceptionType or details makes validation fail.
   */
  implicit val jsonReads: Reads[TaskExceptionOccured] = (
    (__ \ "taskId").read[ObjectId] and
    (__ \ "exceptionType").read[String] and
    (__ \ "comment").readNullable[String] and
    (__ \ "details").read[String]
  )(TaskExceptionOccured.apply _)

  /**
   * Reading goes through the wrapper constructor, so the key names match the ones toDBObject
   * writes.
   */
  def fromDBObject(dbObject:BasicDBObject) =
    new TaskExceptionOccured(
      new BasicDbObjectWrapper(dbObject)
    )
}

case class TaskExceptionOccured (
  taskId:ObjectId,
  exceptionType:String,
  comment:Option[String] = None,
  details:String
) extends NubraStreamEvent
{
  def this (wrapper:BasicDbObjectWrapper) = this(
    wrapper.getObjectId("taskId"),
    wrapper.getString("exceptionType"),
    wrapper.getStringOption("comment"),
    wrapper.getString("details")
  )

  /**
   * The cast cannot fail, because jsonWrites always builds its result with Json.obj.
   */
  def toJson = Json.toJson(this)(TaskExceptionOccured.jsonWrites).asInstanceOf[JsObject]

  override def toString = {
    "TaskExceptionOccured(" +
    "taskId=" + (if (taskId == null) "null" else taskId.toString()) + "," +
    "exceptionType=" + (if (exceptionType == null) "null" else exceptionType.toString()) + "," +
    "comment=" + (if (comment == null) "null" else comment.toString()) + "," +
    "details=" + (if (details == null) "null" else details.toString()) +
    ")"
  }

  override def resolve = this

  def toDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putObjectId("taskId", taskId)
    wrapper.putString("exceptionType", exceptionType)
    // putStringOption pairs with getStringOption in the wrapper constructor, so the optional
    // comment round-trips through the same key.
    wrapper.putStringOption("comment", comment)
    wrapper.putString("details", details)

    ret
  }
}

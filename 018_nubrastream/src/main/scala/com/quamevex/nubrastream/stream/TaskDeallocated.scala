/*
 * Represents a task being deallocated, carrying the task's id and, optionally, the user who did
 * it. Instances move between three forms: the case class, Play JSON through the companion's reads
 * and writes, and MongoDB BasicDBObject through BasicDbObjectWrapper. The resolver reaches this
 * class through fromDBObject.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.ObjectId
import com.iteration3.smile.ObjectIdWrites
import com.iteration3.smile.JsonReader
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.mongodb.BasicDBObject
import com.iteration3.smile.DBObjectReader

case class TaskDeallocated(
	val taskId:ObjectId,
	val whoDidItUserName:Option[String] = None) extends NubraStreamEvent {

	override def resolve : TaskDeallocated = this

	/**
	 * Builds the event from a wrapped document, reading the same keys that toDBObject writes.
	 */
	def this(wrapper:BasicDbObjectWrapper) {
		this(
			taskId=wrapper.getObjectId("taskId"),
			whoDidItUserName=wrapper.getStringOption("whoDidItUserName"))
	}

	/**
	 * Uses the companion's implicit jsonWrites, which always builds a Json.obj, so the cast to
	 * JsObject holds.
	 */
	def toJson : JsObject = {
		Json.toJson(this).asInstanceOf[JsObject]
	}

	/**
	 * Checks each field for null before printing; a present name prints as Some(...), giving for
	 * example whoDidItUserName=None or whoDidItUserName=Some(x).
	 */
	override def toString : String = {
		"TaskDeallocated(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString()) + "," + (if (whoDidItUserName == null) "whoDidItUserName=null" else "whoDidItUserName=" + whoDidItUserName.toString()) + ")"
	}

	def toDBObject : BasicDBObject = {
		val ret = new BasicDBObject()
		val wrapper = new BasicDbObjectWrapper(ret)
		wrapper.putObjectId("taskId", taskId)
		wrapper.putStringOption("whoDidItUserName", whoDidItUserName)
		ret
	}

}

object TaskDeallocated extends JsonReader[TaskDeallocated] with DBObjectReader[TaskDeallocated] {

	def fromJson(json:JsValue) : JsResult[TaskDeallocated] = {
		json.validate[TaskDeallocated](jsonReads)
	}

	implicit val jsonWrites: Writes[TaskDeallocated] = new Writes[TaskDeallocated] {
		def writes(me:TaskDeallocated) = Json.obj(
			"taskId" -> Json.toJson(me.taskId),
			"whoDidItUserName" -> Json.toJson(me.whoDidItUserName))
	}

	/**
	 * taskId is required, while a missing or null whoDidItUserName reads as None.
	 */
	implicit val jsonReads:Reads[TaskDeallocated] = (
		(JsPath \ "taskId").read(com.iteration3.smile.ObjectIdReads) and
		(JsPath \ "whoDidItUserName").readNullable[String])(TaskDeallocated.apply _)
	
	def fromDBObject(dbObject:BasicDBObject) : TaskDeallocated = {
		new TaskDeallocated(new BasicDbObjectWrapper(dbObject))
	}
}

/*
 * Defines the task-suspended stream event: a task id plus an optional reason. Like TaskCancelled,
 * it round-trips through JSON via the companion's Writes and Reads. It also round-trips through a
 * Mongo BasicDBObject via BasicDbObjectWrapper, using the keys "taskId" and "reason". The reason
 * stays an Option in every direction, so a suspension without a reason is still a valid event.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.ObjectIdReads
import com.iteration3.smile.ObjectIdWrites
import com.iteration3.smile.mongo._
import com.iteration3.smile._
import com.mongodb.BasicDBObject

case class TaskSuspended(taskId: ObjectId, reason: Option[String] = None) extends NubraStreamEvent {
	/**
	 * Reads the reason with getStringOption, which mirrors the putStringOption call in toDBObject.
	 */
	def this(wrapper: BasicDbObjectWrapper) = this(wrapper.getObjectId("taskId"), wrapper.getStringOption("reason"))

	def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
	
	override def toString(): String = {
		"TaskSuspended(" +
			(if (taskId == null) "taskId=null" else ("taskId=" + taskId.toString)) + "," +
			(if (reason == null) "reason=null" else ("reason=" + reason.toString)) + 
			")"
	}
	
	override def resolve: TaskSuspended = this
	
	def toDBObject: BasicDBObject = {
		val ret = new BasicDBObject()
		val wrapper = new BasicDbObjectWrapper(ret)
		
		wrapper.putObjectId("taskId", taskId)
		wrapper.putStringOption("reason", reason)
		
		ret
	}
}

object TaskSuspended extends JsonReader[TaskSuspended] with DBObjectReader[TaskSuspended] {
	implicit val jsonWrites: Writes[TaskSuspended] { def writes(me: TaskSuspended): JsObject } = new Writes[TaskSuspended] {
		def writes(me: TaskSuspended): JsObject =
			Json.obj(
				"taskId" -> Json.toJson(me.taskId),
				"reason" -> Json.toJson(me.reason)
						)
	}

	def fromJson(json: JsValue) = json.validate(jsonReads)

	/**
	 * Combines both field reads and passes the pair to apply; a missing or invalid taskId fails
	 * the whole read.
	 */
	implicit val jsonReads: Reads[TaskSuspended] = (
		(JsPath \ "taskId").read(ObjectIdReads) and
		(JsPath \ "reason").readNullable[String]
	)(TaskSuspended.apply _)
	
	def fromDBObject(dbObject: BasicDBObject): TaskSuspended =
		new TaskSuspended(new BasicDbObjectWrapper(dbObject))
}

/*
 * Defines the task-cancelled stream event, which carries only a task id. It converts to and from
 * JSON through the companion's Play Writes and Reads. It also converts to and from a Mongo
 * BasicDBObject through BasicDbObjectWrapper. Both formats use the single key "taskId", so any
 * rename must change every one of them together.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import com.iteration3.smile.ObjectIdReads
import com.iteration3.smile.ObjectIdWrites
import com.iteration3.smile.mongo._
import com.iteration3.smile._
import com.mongodb.BasicDBObject

case class TaskCancelled(taskId: ObjectId) extends NubraStreamEvent {
	/**
	 * Rebuilds the event from a stored document by reading "taskId"; fromDBObject relies on this
	 * constructor.
	 */
	def this(wrapper: BasicDbObjectWrapper) = this(wrapper.getObjectId("taskId"))

	/**
	 * Uses the companion's implicit jsonWrites, which builds a JsObject, so the cast holds.
	 */
	def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
	
	override def toString(): String = {
		"TaskCancelled(" +
			(if (taskId == null) "taskId=null" else ("taskId=" + taskId.toString)) + 
			")"
	}
	
	override def resolve: TaskCancelled = this
	
	def toDBObject: BasicDBObject = {
		val ret = new BasicDBObject()
		val wrapper = new BasicDbObjectWrapper(ret)
		
		wrapper.putObjectId("taskId", taskId)
		
		ret
	}
}

object TaskCancelled extends JsonReader[TaskCancelled] with DBObjectReader[TaskCancelled] {
	/**
	 * The refined type keeps writes' JsObject result type visible to callers.
	 */
	implicit val jsonWrites: Writes[TaskCancelled] { def writes(me: TaskCancelled): JsObject } = new Writes[TaskCancelled] {
		def writes(me: TaskCancelled): JsObject =
			Json.obj(
				"taskId" -> Json.toJson(me.taskId)
						)
	}

	/**
	 * Returns a JsError when "taskId" is absent or ObjectIdReads rejects it.
	 */
	def fromJson(json: JsValue) = json.validate(jsonReads)

	implicit val jsonReads: Reads[TaskCancelled] =
		(JsPath \ "taskId").read[ObjectId](ObjectIdReads).map(
			TaskCancelled(_)
		)
	
	def fromDBObject(dbObject: BasicDBObject): TaskCancelled =
		new TaskCancelled(new BasicDbObjectWrapper(dbObject))
}

/*
 * Represents a stream event recording that a comment was added to a flow, optionally linked to a
 * task, and converts it to and from JSON and Mongo documents. The companion's Reads and Writes use
 * the keys flowId, userName, comment and taskId. toDBObject and the wrapper constructor use those
 * same keys, so an event stored either way reads back through the matching path. fromDBObject goes
 * through that constructor.
 */
package com.quamevex.nubrastream.stream

import org.bson.types.ObjectId
import play.api.libs.json.JsObject
import com.mongodb.BasicDBObject
import play.api.libs.json.JsValue
import play.api.libs.json.JsResult
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import play.api.libs.json.Writes
import com.iteration3.smile._
import play.api.libs.json.Json

object CommentAddedToFlow extends JsonReader[CommentAddedToFlow] with DBObjectReader[CommentAddedToFlow] {
	implicit val jsonWrites: Writes[CommentAddedToFlow] = new Writes[CommentAddedToFlow] {
        def writes(me: CommentAddedToFlow) = Json.obj(
            "flowId" -> me.flowId,
            "userName" -> me.userName,
            "comment" -> me.comment,
            "taskId" -> me.taskId
        )
    }

	def fromJson(json: JsValue): JsResult[CommentAddedToFlow] = {
		json.validate[CommentAddedToFlow]
	}

	import play.api.libs.json.Reads._
	import play.api.libs.json._
	import play.api.libs.functional.syntax._

	/**
	 * A missing or null taskId reads as None, while a missing flowId, userName or comment makes
	 * validation return a JsError instead of throwing.
	 */
	implicit val jsonReads: Reads[CommentAddedToFlow] = (
		(JsPath \ "flowId").read[ObjectId] and
		(JsPath \ "userName").read[String] and
		(JsPath \ "comment").read[String] and
        (JsPath \ "taskId").readNullable[ObjectId]
	)(CommentAddedToFlow.apply _)

	def fromDBObject(dbObject: BasicDBObject): CommentAddedToFlow = new CommentAddedToFlow(new BasicDbObjectWrapper(dbObject))
}

case class CommentAddedToFlow(flowId: ObjectId, userName: String, comment: String, taskId: Option[ObjectId] = None) extends NubraStreamEvent {
	def toJson: JsObject = {
	    // The writer builds its result with Json.obj, so the cast to JsObject holds.
	    implicit val js = CommentAddedToFlow.jsonWrites
	    Json.toJson(this).asInstanceOf[JsObject]
	}

	/**
	 * Null fields print as name=null instead of failing on toString.
	 */
	override def toString(): String =
		"CommentAddedToFlow(" +
		(if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
		(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
		(if (comment == null) "comment=null" else "comment=" + comment.toString) + "," +
		(if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"

	override def resolve: CommentAddedToFlow = this

	def toDBObject: BasicDBObject = {
		val ret = new BasicDBObject()
		val wrapper = new BasicDbObjectWrapper(ret)

		wrapper.putObjectId("flowId", flowId)
		wrapper.putString("userName", userName)
		wrapper.putString("comment", comment)
        // An absent taskId is passed on as an Option rather than a null.
        wrapper.putObjectIdOption("taskId", taskId)

		ret
	}

	/**
	 * Reads exactly the keys toDBObject writes, so a round trip keeps every field.
	 */
	def this(wrapper: BasicDbObjectWrapper) = this(
		flowId = wrapper.getObjectId("flowId"),
		userName = wrapper.getString("userName"),
		comment = wrapper.getString("comment"),
        taskId = wrapper.getObjectIdOption("taskId")
	)
}

/*
 * Defines the comment record attached to a flow and optionally to one task, with its JSON mapping.
 * The companion's writer serves toJson, its reader serves fromJson, and jsonSchema describes the
 * written object.
 */
package com.quamevex.nubradata.data

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile._
import com.iteration3.smile.primitive._
import org.bson.types.ObjectId

case class Comment(
	val id: ObjectId,
	val flowId: ObjectId,
	val taskId: Option[ObjectId] = None,
	val comment: String,
	val commentedBy: String,
	val createdTime: DateTime
) extends PropertyCollection with Jsonable {
	/**
	 * Returns this instance as JSON object.
	 */
	def toJson: JsObject = {
		// The writer always builds an object with Json.obj, so the cast to JsObject holds.
		return Json.toJson(this)(Comment.jsonWrites).asInstanceOf[JsObject]
	}

	/**
	 * Each field is checked for null before it is printed; taskId prints as Some(...) or None.
	 */
	override def toString(): String = {
		"Comment(" +
			(if (id == null) "id=null" else "id=" + id.toString) + "," +
			(if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
			(if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
			(if (comment == null) "comment=null" else "comment=" + comment.toString) + "," +
			(if (commentedBy == null) "commentedBy=null" else "commentedBy=" + commentedBy.toString) + "," +
			(if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + ")"
	}
}

object Comment extends JsonReader[Comment] {
	implicit val jsonWrites: Writes[Comment] = new Writes[Comment] {
		// Writes all six fields under the same keys that jsonReads reads, so written output can be
		// read back.
		def writes(me: Comment): JsObject = Json.obj(
			"id" -> Json.toJson(me.id),
			"flowId" -> Json.toJson(me.flowId),
			"taskId" -> Json.toJson(me.taskId),
			"comment" -> Json.toJson(me.comment),
			"commentedBy" -> Json.toJson(me.commentedBy),
			"createdTime" -> Json.toJson(me.createdTime)
		)
	}
	
	/**
	 * Create a model instance from json (play.api.libs.json)
	 */
	def fromJson(json: JsValue): JsResult[Comment] = {
		// Failures are returned in the JsResult rather than thrown.
		return json.validate[Comment](Comment.jsonReads);
	}
	
	/**
	 * The readers must stay in constructor parameter order, because the combined values go
	 * straight to Comment.apply. readNullable turns a missing or null taskId into None; any other
	 * missing field fails validation.
	 */
	implicit val jsonReads: Reads[Comment] = (
		(JsPath \ "id").read[ObjectId] and
		(JsPath \ "flowId").read[ObjectId] and
		(JsPath \ "taskId").readNullable[ObjectId] and
		(JsPath \ "comment").read[String] and
		(JsPath \ "commentedBy").read[String] and
		(JsPath \ "createdTime").read[DateTime]
	)(Comment.apply _)
	
	/**
	 * Returns schema of json returned by toJson.
	 */
	lazy val jsonSchema: JsValue = Json.obj(
		"title" -> "Comment",
		"type" -> "object",
		"properties" -> Json.obj(
			"id" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
			"flowId" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
			"taskId" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
			"comment" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
			"commentedBy" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
			"createdTime" -> Json.obj("type" -> JsString("string"), "description" -> JsString(""))
		),
		"required" -> Json.arr(JsString("id"), JsString("flowId"), JsString("comment"), JsString("commentedBy"), JsString("createdTime"))
	)
}

/*
 * Holds one monitoring exception record and converts it to and from Play JSON. The case class
 * carries the data, and its toJson goes through the companion's implicit Writes. fromJson
 * validates input with the companion's Reads, which builds the instance through apply. jsonSchema
 * lists the same nine keys, so all three pieces must change together when a field is added or
 * renamed.
 */
package com.quamevex.nubradata.data

import org.bson.types._
import com.iteration3.smile._
import com.iteration3.smile.primitive._
import play.api.Play.current
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

case class MonitorException(

	
	
	id: ObjectId
	, eventId: Long
	, exceptionType: String
	, flowId: Option[ObjectId] = None
	, taskId: Option[ObjectId] = None
	, details: String
	, comment: Option[String] = None	
	, timestamp: DateTime
	, markAsRead: Boolean
)
extends PropertyCollection
with Jsonable {

	/**
	 * Json.toJson finds jsonWrites in the companion's implicit scope, and the cast cannot fail
	 * because writes always returns a Json.obj.
	 */
	def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

	/**
	 * Each reference field is checked for null before being printed, while eventId and markAsRead,
	 * as primitives, are printed directly; an unset flowId prints as "flowId=None" rather than
	 * "flowId=null".
	 */
	override def toString(): String = {
		"MonitorException(" +
		(if (id == null) "id=null" else "id=" + id.toString()) + "," +
		"eventId=" + eventId + "," +
		(if (exceptionType == null) "exceptionType=null" else "exceptionType=" + exceptionType.toString()) + "," +
		(if (flowId == null) "flowId=null" else "flowId=" + flowId.toString()) + "," +
		(if (taskId == null) "taskId=null" else "taskId=" + taskId.toString()) + "," +
		(if (details == null) "details=null" else "details=" + details.toString()) + "," +
		(if (comment == null) "comment=null" else "comment=" + comment.toString()) + "," +
		(if (timestamp == null) "timestamp=null" else "timestamp=" + timestamp.toString()) + "," +
		"markAsRead=" + markAsRead + ")"
	}
}

object MonitorException extends JsonReader[MonitorException] {

	implicit val jsonWrites: Writes[MonitorException] = new Writes[MonitorException] {
		// Key names here must match those read by jsonReads so that a written object reads back
		// unchanged.
		def writes(me: MonitorException): JsObject = Json.obj(
			"id" -> Json.toJson(me.id),
			"eventId" -> Json.toJson(me.eventId),
			"exceptionType" -> Json.toJson(me.exceptionType),
			"flowId" -> Json.toJson(me.flowId),
			"taskId" -> Json.toJson(me.taskId),
			"details" -> Json.toJson(me.details),
			"comment" -> Json.toJson(me.comment),
			"timestamp" -> Json.toJson(me.timestamp),
			"markAsRead" -> Json.toJson(me.markAsRead)
		)
	}

	/**
	 * A missing or mistyped field yields a JsError carrying its path instead of throwing.
	 */
	def fromJson(json: JsValue): JsResult[MonitorException] = {
		json.validate[MonitorException](jsonReads)
	}

	/**
	 * The readers must follow the constructor's parameter order because they are combined straight
	 * into apply; readNullable turns a missing or null key into None.
	 */
	implicit val jsonReads: Reads[MonitorException] = (
		(JsPath \ "id").read[ObjectId] and
		(JsPath \ "eventId").read[Long] and
		(JsPath \ "exceptionType").read[String] and
		(JsPath \ "flowId").readNullable[ObjectId] and
		(JsPath \ "taskId").readNullable[ObjectId] and
		(JsPath \ "details").read[String] and
		(JsPath \ "comment").readNullable[String] and
		(JsPath \ "timestamp").read[DateTime] and
		(JsPath \ "markAsRead").read[Boolean]
	)(MonitorException.apply _)

	/**
	 * Built once on first access; the required list leaves out flowId, taskId and comment,
	 * matching the readNullable fields.
	 */
	lazy val jsonSchema: JsValue = Json.obj(
		"title" -> "MonitorException",
		"type" -> "object",
		"properties" -> Json.obj(
			"id" -> Json.obj( "type" -> JsString("string"), "description" -> JsString("") ),
			"eventId" -> Json.obj( "type" -> JsString("integer"), "description" -> JsString("") ),
			"exceptionType" -> Json.obj( "type" -> JsString("string"), "description" -> JsString("") ),
			"flowId" -> Json.obj( "type" -> JsString("string"), "description" -> JsString("") ),
			"taskId" -> Json.obj( "type" -> JsString("string"), "description" -> JsString("") ),
			"details" -> Json.obj( "type" -> JsString("string"), "description" -> JsString("") ),
			"comment" -> Json.obj( "type" -> JsString("string"), "description" -> JsString("") ),
			"timestamp" -> Json.obj( "type" -> JsString("string"), "description" -> JsString("") ),
			"markAsRead" -> Json.obj( "type" -> JsString("boolean"), "description" -> JsString("") )
		),
		"required" -> Json.arr(
			JsString("id"),
			JsString("eventId"),
			JsString("exceptionType"),
			JsString("details"),
			JsString("timestamp"),
			JsString("markAsRead")
		)
	)

}

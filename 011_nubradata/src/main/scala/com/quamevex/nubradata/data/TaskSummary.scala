/*
 * Holds a five-field task summary and its Play JSON mapping. toJson goes through the companion's
 * explicit Writes, and fromJson validates through a combinator Reads that needs all five keys
 * before it builds the case class. A lazily built JSON Schema lists the same five keys as
 * required.
 */
package com.quamevex.nubradata.data

import play.api.libs.json.{JsObject, JsValue, Json, JsResult, Reads, JsPath, Writes, JsString}
import play.api.libs.json.Reads._
import play.api.libs.json.Writes._
import play.api.libs.functional.syntax._
import com.iteration3.smile.{PropertyCollection,Jsonable,JsonReader,IntReads,LongReads}

case class TaskSummary(taskName: String, fqName: String, completedCount: Int, cancelledCount: Int, averageTimeToComplete: Long)
extends PropertyCollection with Jsonable  {
	def toJson = {
		// The cast cannot fail, because jsonWrites always builds its result with Json.obj.
		Json.toJson(this)(TaskSummary.jsonWrites).asInstanceOf[JsObject]
	}

	// Lists every field as name=value
	override def toString(): String =
		"TaskSummary(" +
		(if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
		(if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
		("completedCount=" + completedCount.toString) + "," +
		("cancelledCount=" + cancelledCount.toString) + "," +
		("averageTimeToComplete=" + averageTimeToComplete.toString) + ")"
}

object TaskSummary extends JsonReader[TaskSummary] {
	implicit val jsonWrites: Writes[TaskSummary] = new Writes[TaskSummary] {
		def writes(me: TaskSummary) = Json.obj(
			"taskName" -> Json.toJson(me.taskName),
			"fqName" -> Json.toJson(me.fqName),
			"completedCount" -> Json.toJson(me.completedCount),
			"cancelledCount" -> Json.toJson(me.cancelledCount),
			"averageTimeToComplete" -> Json.toJson(me.averageTimeToComplete)
		)
	}

	def fromJson(json: JsValue): JsResult[TaskSummary] = {
		// Resolves the implicit jsonReads. A missing key or a wrong type comes back as a JsError
		// instead of a thrown exception.
		json.validate[TaskSummary]
	}

	/**
	 * The reads are passed to apply by position, so their order must match the constructor's.
	 * Swapping completedCount and cancelledCount would still compile, since both are Int, and
	 * would silently swap the values.
	 */
	implicit val jsonReads: Reads[TaskSummary] = (
		(JsPath \ "taskName").read[String] and
		(JsPath \ "fqName").read[String] and
		(JsPath \ "completedCount").read[Int] and
		(JsPath \ "cancelledCount").read[Int] and
		(JsPath \ "averageTimeToComplete").read[Long]
	)(TaskSummary.apply _)

	/**
	 * The schema types the Long averageTimeToComplete as a plain "integer". Being lazy, it is
	 * built once, on first access.
	 */
	lazy val jsonSchema: JsValue = Json.obj(
  	"title" -> "TaskSummary",
  	"type" -> "object",
    "properties" -> Json.obj(
			"taskName" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
			"fqName" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
			"completedCount" -> Json.obj("type" -> JsString("integer"), "description" -> JsString("")),
			"cancelledCount" -> Json.obj("type" -> JsString("integer"), "description" -> JsString("")),
			"averageTimeToComplete" -> Json.obj("type" -> JsString("integer"), "description" -> JsString(""))
		),
		"required" -> Json.arr(
			JsString("taskName"),
			JsString("fqName"),
			JsString("completedCount"),
			JsString("cancelledCount"),
			JsString("averageTimeToComplete")
		)
	)
}

/*
 * Models a named flow with a list of per-date counts, and converts it to and from Play JSON.
 * Writes always emit both fields. Reads require flowName and turn an absent or null dailyCount
 * into an empty list. A lazily built JSON schema describes the same shape and nests
 * DateWithCount's schema for the list items.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile.{Jsonable, JsonReader, PropertyCollection}
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class FlowSummaryDuration (flowName: String, dailyCount: List[DateWithCount] = Nil) extends PropertyCollection with Jsonable {

	/**
	 * The companion's Writes always builds a Json.obj, which is why the cast to JsObject holds.
	 */
	override def toJson: JsObject = Json.toJson(this)(FlowSummaryDuration.jsonWrites).asInstanceOf[JsObject]

	override def toString(): String = {

		"FlowSummaryDuration(" +
			(if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) +
			"," +
			(if (dailyCount == null) "dailyCount=null" else "dailyCount=" + dailyCount.toString) +
			")"

	}

}

object FlowSummaryDuration extends JsonReader[FlowSummaryDuration] {

	implicit val jsonWrites: Writes[FlowSummaryDuration] = new Writes[FlowSummaryDuration] {

		override def writes(me: FlowSummaryDuration) = Json.obj(

			"flowName" → Json.toJson(me.flowName),

			"dailyCount" → Json.toJson(me.dailyCount)

		)
	}

	/**
	 * A missing or non-string flowName gives a JsError rather than an exception.
	 */
	override def fromJson(json: JsValue): JsResult[FlowSummaryDuration] = json.validate[FlowSummaryDuration](jsonReads)

	implicit val jsonReads: Reads[FlowSummaryDuration] = {

		(

			(JsPath \ "flowName").read[String] and

			// a missing dailyCount reads as an empty list
			(JsPath \ "dailyCount").readNullable[List[DateWithCount]].map(_.getOrElse(Nil))

		)(FlowSummaryDuration.apply _)

	}

	/**
	 * Only flowName is required, which matches the Reads, where dailyCount may be absent.
	 */
	lazy val jsonSchema: JsValue = {

		Json.obj(

			"title" → "FlowSummaryDuration",

			"type" → "object",

			"properties" → Json.obj(

				"flowName" → Json.obj(

					"type" → JsString("string"),

					"description" → JsString("")

				),

				"dailyCount" → Json.obj(

					"type" → JsString("array"),

					"items" → DateWithCount.jsonSchema

				)

			),

			"required" → Json.arr(

				JsString("flowName")

			)

		)

	}

}

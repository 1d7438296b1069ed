/*
 * Builds MongoDB updates over FlowSummaryCollectionTypes through lazily created typed field
 * handles; apply starts from an empty insertion-ordered map, default options and an empty ps.
 */
package com.quamevex.nubrasummarymongo.flowsummary

import java.util.LinkedHashMap
import java.util.{Map => JavaMap}
import com.iteration3.smile.mongo.query._
import com.iteration3.smile.mongo.Implicits._

class FlowSummaryUpdate(
		update: JavaMap[String, Object] = new LinkedHashMap[String, Object],
		options: UpdateOptionsBuilder = new UpdateOptionsBuilder,
		ps: String = "") extends
		Update[FlowSummaryCollectionTypes](update, options, ps)
{
	/**
	 * Each key string here must match the one in FlowSummaryQuery so that both address the same
	 * document field.
	 */
	lazy val _id = fieldObjectId("_id")
	lazy val fqName = fieldString("fqName")
	lazy val completedCount = fieldInt("completedCount")
	lazy val cancelledCount = fieldInt("cancelledCount")
	lazy val totalSpanInSec = fieldLong("totalSpanInSec")
	lazy val completedDate = fieldCalendarDate("completedDate")
}

object FlowSummaryUpdate {
	def apply() = new FlowSummaryUpdate
}

/*
 * Builds update documents for monitor events, with the same field names and types as
 * MonitorEventQuery. The defaults are an empty ordered map, a fresh UpdateOptionsBuilder and an
 * empty ps.
 */
package com.quamevex.nubramonitormongo.monitorevent

import com.iteration3.smile.mongo.query.{ Update, UpdateOptionsBuilder }
import java.util.{ LinkedHashMap, Map }

object MonitorEventUpdate {
	def apply() = new MonitorEventUpdate
}

class MonitorEventUpdate(update: Map[String, Object] = new LinkedHashMap[String, Object](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder, ps: String = "") extends Update[MonitorEventCollectionTypes](update, options, ps) {
	/**
	 * Field names here must match those in MonitorEventQuery.
	 */
	lazy val _id = fieldObjectId("_id");
	lazy val eventId = fieldLong("eventId");
	lazy val etype = fieldString("etype");
	lazy val flowId = fieldObjectId("flowId");
	lazy val taskId = fieldObjectId("taskId");
	lazy val payload = fieldString("payload");
	lazy val source = fieldString("source");
	lazy val timestamp = fieldDateTime("timestamp");
}

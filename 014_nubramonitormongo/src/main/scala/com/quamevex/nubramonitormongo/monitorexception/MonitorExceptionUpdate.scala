/*
 * Builds update documents for monitor-exception records by passing the update map, an
 * UpdateOptionsBuilder and ps to the Update base class, typed with
 * MonitorExceptionCollectionTypes.
 */
package com.quamevex.nubramonitormongo.monitorexception

import java.util
import com.iteration3.smile.mongo.query._

class MonitorExceptionUpdate(
	update : util.Map[String, Object] = new util.LinkedHashMap[String, Object](),
	options : UpdateOptionsBuilder = new UpdateOptionsBuilder,
	ps : String = ""
) extends Update[MonitorExceptionCollectionTypes](update, options, ps) {
	/**
	 * Same keys and types as MonitorExceptionQuery, so a renamed or retyped key must change in
	 * both files.
	 */
	lazy val _id = super.fieldObjectId("_id")
	lazy val eventId = super.fieldLong("eventId")
	lazy val exceptionType = super.fieldString("exceptionType")
	lazy val flowId = super.fieldObjectId("flowId")
	lazy val taskId = super.fieldObjectId("taskId")
	lazy val details = super.fieldString("details")
	lazy val comment = super.fieldString("comment")
	lazy val timestamp = super.fieldDateTime("timestamp")
	lazy val acknowledged = super.fieldJBoolean("acknowledged")
}

//Static convenience methods
object MonitorExceptionUpdate {
	def apply() = new MonitorExceptionUpdate()
}

/*
 * Serves monitor web views by querying stored monitor event rows and monitor exception rows, then
 * turning each row into the Monitor or MonitorException data type. Each handler is a function from
 * a typed Play request to its result, and the filter value comes from the request body. Every row
 * passes through one of the two private mappers at the bottom.
 */
package veltaria.reader.monitor

import com.quamevex.nubradata.data.{Monitor, MonitorException}

import com.quamevex.nubramonitormongo.monitorevent.{MonitorEventQuery, MonitorEventRow}
import com.quamevex.nubramonitormongo.monitorexception.{MonitorExceptionQuery, MonitorExceptionRow}

import play.api.mvc.Request

object MonitorWebReaderCode extends MonitorWebReaderTrait {

	/**
	 * Ignores the request body and returns every stored event, in the order the query's find
	 * yields them.
	 */
	override def all : Request[AllView.Input] => List[Monitor] = { request =>
		MonitorEventQuery()
		  .find
		  .map(toMonitor)
	}
	override def flowList : Request[FlowListView.Input] => List[Monitor] = { request =>
		MonitorEventQuery()
		  .flowId.is(request.body.flowId)
		  .find
		  .map(toMonitor)
	}
	override def taskList : Request[TaskListView.Input] => List[Monitor] = { request =>
		MonitorEventQuery()
		  .taskId.is(request.body.taskId)
		  .find
		  .map(toMonitor)
	}
	/**
	 * findOne yields an Option, so .get throws NoSuchElementException when no event has the
	 * requested eventId.
	 */
	override def eventDetails : Request[EventDetailsView.Input] => Monitor = { request =>
		MonitorEventQuery()
		  .eventId.is(request.body.eventId)
		  .findOne
		  .map(toMonitor)
		  .get
	}
	/**
	 * Newest exceptions come first because of the descending sort on timestamp.
	 */
	override def exception : Request[ExceptionView.Input] => List[MonitorException] = { request =>
		MonitorExceptionQuery()
		  .timestamp.desc
		  .find
		  .map(toMonitorException)
	}
	// counts exceptions that have not been acknowledged yet
	override def exceptionCount : Request[ExceptionCountView.Input] => Int = { request =>
		MonitorExceptionQuery()
		  .acknowledged.is(false)
		  .count
		  .toInt
	}
	override def exceptionDetails : Request[ExceptionDetailsView.Input] => MonitorException = { request =>
		MonitorExceptionQuery()
		  .eventId.is(request.body.eventId)
		  .findOne
		  .map(toMonitorException)
		  .get
	}

	/**
	 * Arguments are passed by position, so their order must match Monitor's constructor
	 * parameters.
	 */
	private def toMonitor(row: MonitorEventRow): Monitor = {
		Monitor(
			row._id,
			row.eventId,
			row.etype,
			row.flowId,
			row.taskId,
			row.payload,
			row.source,
			row.timestamp
		)
	}

	private def toMonitorException(row: MonitorExceptionRow): MonitorException = {
		MonitorException(
			row._id,
			row.eventId,
			row.exceptionType,
			row.flowId,
			row.taskId,
			row.details,
			row.comment,
			row.timestamp,
			row.acknowledged
		)
	}
}

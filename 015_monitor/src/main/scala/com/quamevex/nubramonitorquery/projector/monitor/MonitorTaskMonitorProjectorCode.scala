/*
 * Turns task lifecycle events from the stream into monitor event rows, each linked to the flow the
 * task belongs to. Only the TaskCreated handler passes the flow id in. Every other handler passes
 * None, and createMonitorEvent recovers the flow id by looking up a row already stored for the
 * same task. A task's TaskCreated row must therefore be saved before its later events, or those
 * events are silently skipped. TaskExceptionOccured also writes a monitor exception row.
 */
package com.quamevex.nubramonitorquery.projector.monitor

import com.iteration3.smile.ObjectId
import com.quamevex.nubramonitormongo.monitorevent.{ MonitorEventWriter, MonitorEventQuery, MonitorEventRow}
import com.iteration3.smile.stream.{EventContext, Event}
import com.quamevex.nubramonitorquery.projector.monitor.MonitorProjector.TaskMonitorGroup
import com.quamevex.nubrastream.stream._
import com.quamevex.nubramonitormongo.monitorexception.{MonitorExceptionRow, MonitorExceptionWriter}

object MonitorTaskMonitorProjectorCode extends TaskMonitorGroup {

	override def project(event: TaskCreated, context: EventContext) {
		// This is the only place a flow id enters. The row it writes is what getFlowId later finds
		// for this task.
		createMonitorEvent(event, context, Some(event.flowId), event.taskId)
	}

	override def project(event: TaskToBeAllocatedBySupervisor, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: ResourceUnavailble, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskAllocated, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskStarted, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskOutputSaved, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskCompleted, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskForceCompleted, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskPendingCancelled, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskCancelled, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskSuspended, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskResumed, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskPriorityUpdated, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskExceptionOccured, context: EventContext) {

		// Unlike createMonitorEvent, the exception row is saved even when this lookup returns
		// None.
		val fId = getFlowId(event.taskId)

		val exceptionRow = new MonitorExceptionRow(new ObjectId(), context.seqNo, event.exceptionType, fId, Some(event.taskId), event.details, event.comment, context.timestamp, false)
		MonitorExceptionWriter().save(exceptionRow)
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskExitCheckFailed, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	override def project(event: TaskDeallocated, context: EventContext) {
		createMonitorEvent(event, context, None, event.taskId)
	}

	/**
	 * Returns the flowId of one stored row for the task that has a flowId, or None when no such
	 * row exists.
	 */
	def getFlowId(taskId: ObjectId): Option[ObjectId] = MonitorEventQuery().taskId.is(taskId).flowId.exists().findOne().map(_.flowId)

	private def createMonitorEvent(event: Event, context: EventContext, flowId: Option[ObjectId], taskId: ObjectId) {

		// An explicit flow id wins, and the query runs only when it is None. For example,
		// TaskStarted for task T after TaskCreated(flow F) was stored finds F and saves the row.
		// Without that earlier row nothing is saved.
		val fId = flowId orElse getFlowId(taskId)
		//If FlowId not defined do not insert record
		if (fId.isDefined) {
			// The event type is stored as the class's simple name, such as "TaskStarted".
			val row = new MonitorEventRow(new ObjectId(),
				context.seqNo,
				event.getClass.getSimpleName,
				fId.get,
				Some(taskId),
				event.toJsonString,
				context.tagging.map(_.source.toString()),
				context.timestamp)
			MonitorEventWriter().save(row)
		}
	}
}

/*
 * Records each flow and task event it handles as a monitor event row that holds the event's
 * runtime class name, its JSON text and any tagging source. Every project override passes its flow
 * id to createMonitorEvent, and only comment events add a task id. An exception event also writes
 * a monitor exception row first, so one such event yields two saved rows.
 */
package com.quamevex.nubramonitorquery.projector.monitor

import com.iteration3.smile.stream.{Event, EventContext}
import com.quamevex.nubrastream.stream._
import org.bson.types.ObjectId
import com.quamevex.nubramonitormongo.monitorevent.{MonitorEventRow, MonitorEventWriter}
import com.quamevex.nubramonitormongo.monitorexception.{MonitorExceptionRow, MonitorExceptionWriter}
import com.quamevex.nubramonitorquery.projector.monitor.MonitorProjector._

object MonitorFlowMonitorProjectorCode extends FlowMonitorGroup {
  override def project(event: FlowCreated, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  override def project(event: FlowStarted, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  override def project(event: FlowCompleted, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  override def project(event: FlowPendingCancelled, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  override def project(event: FlowCancelled, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  override def project(event: FlowDocumentUpdated, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  override def project(event: FlowConnectorFired, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  override def project(event: FlowPriorityUpdated, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  /**
   * The exception row is saved before the event row, so if that save throws, no event row is
   * written for this event.
   */
  override def project(event: FlowExceptionOccured, context: EventContext): Unit = {

    val exceptionRow = MonitorExceptionRow(new ObjectId(), context.seqNo, event.exceptionType, Some(event.flowId), None, event.details, event.comment, context.timestamp, false)
    MonitorExceptionWriter().save(exceptionRow)

    createMonitorEvent(event, context, event.flowId, None)
  }

  override def project(event: CommentAddedToFlow, context: EventContext): Unit = {
    // Comment events are the only ones here that pass their optional task id through.
    createMonitorEvent(event, context, event.flowId, event.taskId)
  }

  override def project(event: TaskConnectorEnabled, context: EventContext): Unit = {
    createMonitorEvent(event, context, event.flowId, None)
  }

  /**
   * The type column comes from the runtime class name, so a FlowStarted event is stored as
   * FlowStarted. The source column is None when the context has no tagging.
   */
  private def createMonitorEvent(event: Event, context: EventContext, flowId: ObjectId, taskId: Option[ObjectId]): Unit = {

    val row = MonitorEventRow(new ObjectId(), context.seqNo, event.getClass.getSimpleName,
      flowId, taskId, event.toJsonString, context.tagging.map(_.source.toString()), context.timestamp)
    MonitorEventWriter().save(row)
  }
}

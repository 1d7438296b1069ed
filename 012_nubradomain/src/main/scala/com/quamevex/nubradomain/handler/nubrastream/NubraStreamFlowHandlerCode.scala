/*
 * Mirrors each NubraStream flow lifecycle event into Mongo so there is one flow entry row per
 * flow. Creation saves the row. Most later events update its state, data or priority by flow id,
 * and pending cancellation also saves a separate pending-cancelled row. Removal, and the end of a
 * top-level flow when the flag allows, run a recursive cleanup that deletes child flows first and
 * then every row tied to the flow.
 */
package com.quamevex.nubradomain.handler.nubrastream

import com.iteration3.smile.JsonConverter
import com.iteration3.smile.stream.EventContext
import com.quamevex.nubradata.enums.FlowState
import com.quamevex.nubramongo.connector.{ConnectorQuery, ConnectorWriter}
import com.quamevex.nubramongo.deallocateentry.{DeallocateEntryQuery, DeallocateEntryWriter}
import com.quamevex.nubramongo.flowentry.{FlowEntryQuery, FlowEntryRow, FlowEntryUpdate, FlowEntryWriter}
import com.quamevex.nubramongo.pendingcancelledentry.{PendingCancelledEntryQuery, PendingCancelledEntryRow, PendingCancelledEntryWriter}
import com.quamevex.nubramongo.taskentry.{TaskEntryQuery, TaskEntryWriter}
import com.quamevex.nubrastream.NubraStreamObject
import com.quamevex.nubrastream.stream._
import org.bson.types.ObjectId
import play.api.libs.json.{JsObject, Json}

object NubraStreamFlowHandlerCode extends NubraStream.FlowGroup {

  /**
   * This is read once, on first use; a missing key defaults to true, so only an explicit false
   * keeps the data of ended top-level flows.
   */
  lazy val cleanDataOnFlowEnd: Boolean = NubraStreamObject.conf.getBoolean("clean.data.on.flow.end").getOrElse(true)

  /**
   * event.data must parse to a JSON object: a parse error, or an array or scalar failing the cast,
   * throws before anything is saved.
   */
  override def handle(event: FlowCreated, context: EventContext): Unit = {
    // create the flow entry
    val row = FlowEntryRow(event.flowId, event.flowName, event.teamCode, event.netName, event.priority, FlowState.CREATED, JsonConverter.toDbObject(Json.parse(event.data).asInstanceOf[JsObject]), event.parentTaskId)
    FlowEntryWriter().save(row)
  }

  override def handle(event: FlowStarted, context: EventContext): Unit = {
    // update the state
    FlowEntryWriter().updateOne(FlowEntryQuery.withId(event.flowId), FlowEntryUpdate().state.set(FlowState.IN_PROGRESS))
  }

  override def handle(event: FlowCompleted, context: EventContext): Unit = {
    // update the state
    FlowEntryWriter().updateOne(FlowEntryQuery.withId(event.flowId), FlowEntryUpdate().state.set(FlowState.COMPLETED))
  }

  /**
   * The stored data document is replaced as a whole, and it has the same JSON-object requirement
   * as creation.
   */
  override def handle(event: FlowDocumentUpdated, context: EventContext): Unit = {
    // save the data
    FlowEntryWriter().updateOne(FlowEntryQuery.withId(event.flowId), FlowEntryUpdate().data.set(JsonConverter.toDbObject(Json.parse(event.data).asInstanceOf[JsObject])))
  }

  /**
   * The remove matches on both the flow id and the connector name, so the flow's other connectors
   * stay.
   */
  override def handle(event: FlowConnectorFired, context: EventContext): Unit = {
    // remove the entry
    ConnectorWriter().remove(ConnectorQuery().flowEntry_oid.is(event.flowId).connectorName.is(event.connectorName))
  }

  override def handle(event: FlowPendingCancelled, context: EventContext): Unit = {
    // update the state
    FlowEntryWriter().updateOne(FlowEntryQuery.withId(event.flowId), FlowEntryUpdate().state.set(FlowState.PENDING_CANCELLED))
    // add an entry for pending cancellation
    val pcRow = PendingCancelledEntryRow(flowEntry_oid = event.flowId, sourceId = event.sourceId, reason = event.reason)
    PendingCancelledEntryWriter().save(pcRow)
  }

  override def handle(event: FlowCancelled, context: EventContext): Unit = {
    // update the state
    FlowEntryWriter().updateOne(FlowEntryQuery.withId(event.flowId), FlowEntryUpdate().state.set(FlowState.CANCELLED))
  }

  override def handle(event: FlowPriorityUpdated, context: EventContext): Unit = {
    FlowEntryWriter().updateOne(FlowEntryQuery.withId(event.flowId), FlowEntryUpdate().priority.set(event.priority))
  }

  def handle(event: FlowExceptionOccured, context: EventContext): Unit = {
    FlowEntryWriter().updateOne(FlowEntryQuery.withId(event.flowId), FlowEntryUpdate().state.set(FlowState.EXCEPTION_Q))
  }

  /**
   * The cleanup is depth-first: a flow started by one of this flow's tasks is fully cleaned before
   * this flow's rows go, so nesting of any depth is removed. For example, flow A with task T that
   * spawned flow B loses B's rows, then A's dependent rows, then A.
   */
  private def cleanUpFlowData(flowId: ObjectId): Unit = {
    // find all the task entries of this flow
    TaskEntryQuery().flowEntry_oid.is(flowId).find.foreach({
      taskRow => {
        // make sure we are deleting the child flows as well
        FlowEntryQuery().parentTaskEntry_oid.is(taskRow._id).find.foreach({
          subFlowRow => {
            cleanUpFlowData(subFlowRow._id)
          }
        })
      }
    })
    // remove all entries for this flow
    DeallocateEntryWriter().remove(DeallocateEntryQuery().flowEntry_oid.is(flowId))
    PendingCancelledEntryWriter().remove(PendingCancelledEntryQuery().flowEntry_oid.is(flowId))
    ConnectorWriter().remove(ConnectorQuery().flowEntry_oid.is(flowId))
    // Task rows are deleted only after the child walk above, because that walk uses them to find
    // the child flows.
    TaskEntryWriter().remove(TaskEntryQuery().flowEntry_oid.is(flowId))
    // delete the flow entry at the end
    FlowEntryWriter().removeById(flowId)
  }

  override def handle(event: FlowRemoved, context: EventContext) = {
    cleanUpFlowData(event.flowId)
  }

  // only top-level flows (without a parent task) are cleaned up on end
  override def handle(event: FlowEnded, context: EventContext) = if (cleanDataOnFlowEnd && FlowEntryQuery()._id.is(event.flowId).parentTaskEntry_oid.exists.notExists) {
    cleanUpFlowData(event.flowId)
  }

}

/*
 * Keeps stored task entries in step with task lifecycle events from the stream. A created event
 * saves a full row keyed by task id. Most later events build a query on that id plus an update
 * that sets or unsets one or two fields, then pass both to the task writer. Connector events
 * instead upsert a connector document keyed by flow id and connector name. Deallocation reads the
 * task row first so it can log the assigned user, then clears the assignment.
 */
package com.quamevex.nubradomain.handler.nubrastream

import com.iteration3.smile.JsonConverter
import com.iteration3.smile.stream.EventContext
import com.quamevex.nubradata.enums.TaskState
import com.quamevex.nubramongo.connector.{
  ConnectorQuery,
  ConnectorUpdate,
  ConnectorWriter
}
import com.quamevex.nubramongo.deallocateentry.{
  DeallocateEntryRow,
  DeallocateEntryWriter
}
import com.quamevex.nubramongo.taskentry.{
  TaskEntryQuery,
  TaskEntryRow,
  TaskEntryUpdate,
  TaskEntryWriter
}
import com.quamevex.nubrastream.stream._
import play.api.libs.json._

object NubraStreamTaskHandlerCode extends NubraStream.TaskGroup {

  override def handle(event: TaskCreated, context: EventContext): Unit = {
    import event._

    // The row starts from the TaskEntryRow(taskId) defaults with the event fields copied over, and
    // creationTime comes from the event context's timestamp. Json.parse throws on malformed input,
    // and the cast throws when the JSON is valid but not an object, as with "[1,2]", so in either
    // case nothing is saved. Output starts as an empty object.
    val row = TaskEntryRow(taskId).copy(
      flowName = flowName,
      flowEntry_oid = flowId,
      taskName = taskName,
      taskType = taskType,
      priority = priority,
      inputData = JsonConverter.toDbObject(Json.parse(inputData).asInstanceOf[JsObject]),
      outputData = JsonConverter.toDbObject(Json.obj()),
      parentTaskEntry_oid = parentTaskId,
      state = TaskState.CREATED,
      creationTime = context.timestamp
    )

    TaskEntryWriter().save(row)

  }

  override def handle(event: TaskToBeAllocatedBySupervisor, context: EventContext): Unit = {
    import event._

    // Each state handler from here on replaces whatever state the row held with a fixed TaskState,
    // so the row keeps only the latest state and not the path taken to reach it.
    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.TO_BE_ALLOCATED)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: ResourceUnavailble, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.RESOURCE_UNAVAILABLE)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskAllocated, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    // Both setters are chained on one update, so the state and the assigned user change in the
    // same single write.
    val u = TaskEntryUpdate().state
      .set(TaskState.ALLOCATED)
      .assignedUserName
      .set(userName)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskStarted, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.STARTED)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskOutputSaved, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    // The parsed object replaces the whole stored output and the state moves to
    // PARTIALLY_COMPLETED in one write. A non-object or malformed output string fails here just as
    // input does on creation.
    val u = TaskEntryUpdate().outputData
      .set(JsonConverter.toDbObject(Json.parse(output).asInstanceOf[JsObject]))
      .state
      .set(TaskState.PARTIALLY_COMPLETED)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskCompleted, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.COMPLETED)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskForceCompleted, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.FORCE_COMPLETED)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskPendingCancelled, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.PENDING_CANCELLED)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskCancelled, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.CANCELLED)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskSuspended, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    // Suspension is a flag kept apart from state, so suspending leaves the current state
    // unchanged. Resuming unsets the field rather than writing false.
    val u = TaskEntryUpdate().suspended.set(true)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskResumed, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().suspended.unset()
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskExceptionOccured, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.EXCEPTION_Q)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskExitCheckFailed, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().state.set(TaskState.EXIT_Q)
    TaskEntryWriter().updateOne(q, u)
  }

  override def handle(event: TaskPriorityUpdated, context: EventContext): Unit = {
    import event._

    val q = TaskEntryQuery.withId(taskId)
    // Only the priority field changes here, and state is left as it was.
    val u = TaskEntryUpdate().priority.set(priority)
    TaskEntryWriter().updateOne(q, u)
  }

  def handle(event: TaskConnectorEnabled, context: EventContext): Unit = {
    import event._

    // If no connector document matches this flow and connector name, the upsert creates one.
    // Because the task name goes in through addToSet, enabling the same task twice leaves a single
    // entry in taskNameList.
    val q = ConnectorQuery()
      .flowEntry_oid.is(flowId)
      .connectorName.is(connectorName)
    val u = ConnectorUpdate().taskNameList.addToSet(taskName)
    ConnectorWriter().upsertOne(q, u)
  }

  def handle(event: TaskDeallocated, context: EventContext): Unit = {
    import event._

    // record who the task was taken away from before clearing the assignment
    TaskEntryQuery.findById(taskId).foreach { taskRow =>
      // When the row is missing or has no assigned user, no deallocation record is written, but
      // the unset below still runs.
      taskRow
        .assignedUserName
        .foreach({ userName =>
          val row = new DeallocateEntryRow(
            flowEntry_oid = taskRow.flowEntry_oid,
            taskEntry_oid = taskId,
            userName = userName
          )

          DeallocateEntryWriter().save(row)
        })
    }

    // The unset must stay after the lookup, because clearing the assignment first would leave no
    // user name to record.
    val q = TaskEntryQuery.withId(taskId)
    val u = TaskEntryUpdate().assignedUserName.unset()
    TaskEntryWriter().updateOne(q, u)
  }

}

/*
 * Projects task lifecycle events into the task read model, with one project overload per event
 * type. TaskCreated inserts a TaskViewRow after reading the owning flow's name and team and
 * collecting the team users who hold the task's supervisor role. Most other events patch the state
 * and a timestamp on the row matched by task id. Exit-check failures and exceptions also write
 * rows to the exit-queue and exception-queue views, and an exception also moves the owning flow
 * into its exception state.
 */
package com.quamevex.nubraquery.projector.flow

import com.iteration3._
import com.quamevex.nubradata.enums.FlowState
import com.quamevex.nubradata.enums.TaskState
import com.quamevex.nubradata.enums.ExceptionType
import com.quamevex.nubrastream.stream._
import com.quamevex.gsmongo.teamusertask._
import com.quamevex.nubrareadmongo.flowview._
import com.quamevex.nubrareadmongo.taskview._
import com.iteration3.smile.flow._
import com.iteration3.smile.JsonConverter
import com.iteration3.smile.stream.EventContext
import play.api.libs.json.JsObject
import com.quamevex.nubrareadmongo.exceptionqview.ExceptionQViewWriter
import com.quamevex.nubrareadmongo.exceptionqview.ExceptionQViewRow
import com.quamevex.nubrareadmongo.exitqview.ExitQViewRow
import com.quamevex.nubrareadmongo.exitqview.ExitQViewWriter
import play.api.libs.json.Json
import com.mongodb.BasicDBObject

object FlowTaskEntryProjectorCode extends FlowProjector.TaskEntryGroup {

  override def project(event: TaskCreated, context: EventContext): Unit = {
    // The trailing .get throws when no flow row exists for event.flowId, so the flow has to be
    // projected before its tasks. The looked-up flowName is used only for the supervisor lookup;
    // the row below takes its flowName from the event.
    val (flowName, teamCode) = FlowViewQuery().
      _id.is(event.flowId).
      findOne.
      map(x => (x.flowName, x.teamCode)).
      get

    // A None here, like a missing teamCode, leaves the supervisor list empty.
    val supervisorRole: Option[String] = Smile.
      grab[TaskApi].
      getSupervisorTaskName(flowName, event.taskName)

    // users of the flow's team who hold the supervisor task role
    val users = if (supervisorRole.isDefined && teamCode.isDefined) {
      // Matches on both the role name and the team code, so users holding the role in other teams
      // are left out.
      TeamUserTaskQuery().
        taskName.is(supervisorRole.get).
        teamCode.is(teamCode.get).
        find.
        map(_.userName)
    } else Nil

    // fqTaskName joins names with a dot, e.g. flow "order" and task "review" give
    // "order.review".
    val row = TaskViewRow(_id = event.taskId,
      taskName = event.taskName,
      flowName = event.flowName,
      flowId = event.flowId,
      fqTaskName = event.flowName + "." + event.taskName,
      taskType = event.taskType,
      state = TaskState.CREATED.toNameString,
      inputData = JsonConverter.toDbObject(Json.parse(event.inputData).asInstanceOf[JsObject]),
      priority = event.priority,
      outputData = new BasicDBObject(),
      displayId = event.displayId,
      flowEntry_oid = event.flowId,
      parentTaskEntry_oid = event.parentTaskId,
      createdTime = context.timestamp,
      supervisorList = users)

    // The new row starts in CREATED with an empty outputData. The asInstanceOf on the parsed
    // inputData throws if the JSON is not an object, for example an array, and then nothing is
    // saved.
    TaskViewWriter().save(row)
  }
  override def project(event: TaskToBeAllocatedBySupervisor, context: EventContext): Unit = {
    // Only the fields set on the update change; fields such as assignedUserId and the other
    // timestamps keep their stored values.
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.TO_BE_ALLOCATED.toNameString)

    TaskViewWriter().updateOne(q, u)
  }

  /**
   * Also stamps distributedTime, so the time of this distribution attempt is kept even though no
   * user was assigned.
   */
  override def project(event: ResourceUnavailble, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.RESOURCE_UNAVAILABLE.toNameString).
      distributedTime.set(context.timestamp)

    TaskViewWriter().updateOne(q, u)
  }
  /**
   * Sets the assignee together with the state and distributedTime in a single update.
   */
  override def project(event: TaskAllocated, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      assignedUserId.set(event.userName).
      state.set(TaskState.ALLOCATED.toNameString).
      distributedTime.set(context.timestamp)

    TaskViewWriter().updateOne(q, u)
  }
  /**
   * Puts the task back into RESOURCE_UNAVAILABLE, but assignedUserId is not cleared, so the
   * previous user's name stays on the row.
   */
  override def project(event: TaskDeallocated, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.RESOURCE_UNAVAILABLE.toNameString).
      distributedTime.set(context.timestamp)

    TaskViewWriter().updateOne(q, u)
  }

  override def project(event: TaskStarted, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.STARTED.toNameString).
      startedTime.set(context.timestamp)

    TaskViewWriter().updateOne(q, u)
  }

  /**
   * Replaces the whole outputData document rather than merging into it. A non-object output JSON
   * throws before the update is made.
   */
  override def project(event: TaskOutputSaved, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      outputData.set(JsonConverter.toDbObject(Json.parse(event.output).asInstanceOf[JsObject])).
      state.set(TaskState.PARTIALLY_COMPLETED.toNameString).
      lastUpdatedTime.set(context.timestamp)

    TaskViewWriter().updateOne(q, u)
  }

  override def project(event: TaskExitCheckFailed, context: EventContext): Unit = {

    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.EXIT_Q.toNameString)

    TaskViewWriter().updateOne(q, u)

    // Read after the update with the same query; .get throws if the task row is missing, while the
    // state update has already been attempted.
    val flowId = q.findOne.map(_.flowEntry_oid).get

    val row = ExitQViewRow(taskEntry_oid = event.taskId,
      flowEntry_oid = flowId,
      constraintList = event.constraintList,
      createdTime = context.timestamp)

    ExitQViewWriter().save(row)
  }

  /**
   * completedDate stores the local calendar date of the timestamp as a string next to the exact
   * completedTime. This differs from TaskCompleted only in the state value.
   */
  override def project(event: TaskForceCompleted, context: EventContext): Unit = {

    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.FORCE_COMPLETED.toNameString).
      completedTime.set(context.timestamp).
      completedDate.set(context.timestamp.toCalendarDateLocal.toString()).
      terminated.set(true)

    TaskViewWriter().updateOne(q, u)
  }
  override def project(event: TaskCompleted, context: EventContext): Unit = {

    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.COMPLETED.toNameString).
      completedTime.set(context.timestamp).
      completedDate.set(context.timestamp.toCalendarDateLocal.toString()).
      terminated.set(true)

    TaskViewWriter().updateOne(q, u)
  }

  /**
   * Marks the task terminated like completion does, but records cancelledTime instead of
   * completedTime.
   */
  override def project(event: TaskCancelled, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.CANCELLED.toNameString).
      terminated.set(true).
      cancelledTime.set(context.timestamp)

    TaskViewWriter().updateOne(q, u)
  }

  override def project(event: TaskExceptionOccured, context: EventContext): Unit = {

    val q = TaskViewQuery.withId(event.taskId)
    // The row is read before the update so its flowEntry_oid can be used for the queue row and the
    // flow update below.
    val task = TaskViewQuery()._id.is(event.taskId).findOne

    // The event's exception type id is mapped through ExceptionType.withId and stored both on the
    // task and on the queue row.
    val u = TaskViewUpdate().
      state.set(TaskState.EXCEPTION_Q.toNameString).
      exceptionType.set(ExceptionType.withId(event.exceptionType))

    // The three writes run in order: task, exception-queue row, flow. An exception thrown partway
    // leaves the earlier writes in place.
    TaskViewWriter().updateOne(q, u)

    val row = ExceptionQViewRow(
      exceptiontype = ExceptionType.withId(event.exceptionType),
      flowEntry_oid = task.get.flowEntry_oid,
      taskEntry_oid = Some(event.taskId),
      comment = event.comment,
      details = event.details,
      createdTime = context.timestamp)

    ExceptionQViewWriter().save(row)

    val flowQuery = FlowViewQuery()._id.is(task.get.flowEntry_oid)
    val flowUpdate = FlowViewUpdate().
      state.set(FlowState.EXCEPTION_Q.toNameString)

    FlowViewWriter().updateOne(flowQuery, flowUpdate)
  }

  /**
   * Suspension is kept as a separate flag, so the task's state is left unchanged while it is
   * suspended.
   */
  override def project(event: TaskSuspended, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      suspended.set(true)

    TaskViewWriter().updateOne(q, u)
  }

  override def project(event: TaskResumed, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      suspended.set(false)

    TaskViewWriter().updateOne(q, u)
  }

  override def project(event: TaskPriorityUpdated, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      priority.set(event.priority)

    TaskViewWriter().updateOne(q, u)
  }

  /**
   * Unlike TaskCancelled, this does not set terminated, so the task still counts as open.
   */
  override def project(event: TaskPendingCancelled, context: EventContext): Unit = {
    val q = TaskViewQuery.withId(event.taskId)
    val u = TaskViewUpdate().
      state.set(TaskState.PENDING_CANCELLED.toNameString)

    TaskViewWriter().updateOne(q, u)
  }
}

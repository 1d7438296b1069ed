/*
 * Projects flow lifecycle events into MongoDB read views: a flow row is saved when the flow is
 * created, then updated by flow id as it starts, completes, is cancelled, gets a new priority or
 * document, or hits an exception. Comments and exceptions also each get a row in their own view.
 * Removal walks the task and flow views recursively, deleting child tasks and sub-flows before
 * each parent row. Every timestamp written comes from the EventContext, not from the event.
 */
package com.quamevex.nubraquery.projector.flow

import com.iteration3.Smile
import com.iteration3.smile.JsonConverter
import com.iteration3.smile.ObjectId
import com.iteration3.smile.flow.FlowApi
import com.iteration3.smile.stream.EventContext
import com.quamevex.gsmongo.teamusertask.TeamUserTaskQuery
import com.quamevex.nubradata.enums.ExceptionType
import com.quamevex.nubradata.enums.FlowState
import com.quamevex.nubrareadmongo.commentview.CommentViewRow
import com.quamevex.nubrareadmongo.commentview.CommentViewWriter
import com.quamevex.nubrareadmongo.exceptionqview.ExceptionQViewRow
import com.quamevex.nubrareadmongo.exceptionqview.ExceptionQViewWriter
import com.quamevex.nubrareadmongo.flowview.FlowViewQuery
import com.quamevex.nubrareadmongo.flowview.FlowViewRow
import com.quamevex.nubrareadmongo.flowview.FlowViewUpdate
import com.quamevex.nubrareadmongo.flowview.FlowViewWriter
import com.quamevex.nubrareadmongo.taskview.TaskViewQuery
import com.quamevex.nubrareadmongo.taskview.TaskViewWriter
import com.quamevex.nubrastream.stream.CommentAddedToFlow
import com.quamevex.nubrastream.stream.FlowCancelled
import com.quamevex.nubrastream.stream.FlowCompleted
import com.quamevex.nubrastream.stream.FlowCreated
import com.quamevex.nubrastream.stream.FlowDocumentUpdated
import com.quamevex.nubrastream.stream.FlowExceptionOccured
import com.quamevex.nubrastream.stream.FlowPendingCancelled
import com.quamevex.nubrastream.stream.FlowPriorityUpdated
import com.quamevex.nubrastream.stream.FlowRemoved
import com.quamevex.nubrastream.stream.FlowStarted

import play.api.libs.json.JsObject
import play.api.libs.json.Json

object FlowFlowEntryProjectorCode extends FlowProjector.FlowEntryGroup {

  override def project(event: FlowCreated, context: EventContext): Unit = {

    // The parent task is looked up in the task view and its flow id is taken. The result is None
    // when the event has no parent task id or when no task row matches it.
    val parentFlow = event.parentTaskId.flatMap { TaskViewQuery.findById }.map { _.flowEntry_oid }
    
    val supervisorRole = Smile.grab[FlowApi].getSupervisorTaskName(event.flowName)
    // Supervisors are looked up only when the flow definition names a supervisor task and the
    // event has a team code. The list then holds the user name of every team member assigned that
    // task; otherwise it is empty.
    val tasks = if (supervisorRole.isDefined && event.teamCode.isDefined)
      TeamUserTaskQuery()
        .taskName.is(supervisorRole.get)
        .teamCode.is(event.teamCode.get)
        .find()
        .map { _.userName }
    else
      Nil

    // event.data must parse as a JSON object. Malformed JSON, or a non-object value such as an
    // array, throws before save, so no row is written.
    val row = FlowViewRow(
      event.flowId,
      event.flowName,
      event.netName,
      state = FlowState.CREATED.toNameString(),
      event.teamCode,
      JsonConverter.toDbObject(Json.parse(event.data).asInstanceOf[JsObject]),
      event.displayId,
      priority = event.priority,
      parentTaskEntry_oid = event.parentTaskId,
      parentFlowEntry_oid = parentFlow,
      createdTime = context.timestamp,
      supervisorList = tasks)

     FlowViewWriter().save(row);
  }

  override def project(event: FlowStarted, context: EventContext): Unit = {
    val q = FlowViewQuery.withId(event.flowId)

    val u = FlowViewUpdate()
      .startTime.set(context.timestamp)
      .state.set(FlowState.IN_PROGRESS.toNameString)

    FlowViewWriter().updateOne(q, u)

  }

  override def project(event: FlowCompleted, context: EventContext): Unit = {
    val q = FlowViewQuery.withId(event.flowId)

    // completedDate is set outside the chain, to the string form of the timestamp's local calendar
    // date, so the row holds both the full completedTime and a day value.
    val field = FlowViewUpdate()
      .completedTime.set(context.timestamp)
      .state.set(FlowState.COMPLETED.toNameString())
      .terminated.set(true)
      .completedDate
    val u = field.set(context.timestamp.toCalendarDateLocal.toString())

    FlowViewWriter().updateOne(q, u)

  }

  override def project(event: FlowCancelled, context: EventContext): Unit = {
    val q = FlowViewQuery.withId(event.flowId)

    // Cancelling marks the row terminated but records no end time, unlike completion.
    val u = FlowViewUpdate()
      .state.set(FlowState.CANCELLED.toNameString())
      .terminated.set(true)

    FlowViewWriter().updateOne(q, u)

  }

  override def project(event: FlowPendingCancelled, context: EventContext): Unit = {
    val q = FlowViewQuery.withId(event.flowId)

    // Pending cancellation changes only the state; terminated is left as it was.
    val u = FlowViewUpdate()
      .state.set(FlowState.PENDING_CANCELLED.toNameString())

    FlowViewWriter().updateOne(q, u)
  }

  override def project(event: FlowDocumentUpdated, context: EventContext): Unit = {
    val q = FlowViewQuery.withId(event.flowId)
    val doc = Json.parse(event.data).asInstanceOf[JsObject]
    // The whole stored document is replaced, not merged, with the parsed object; the same parse
    // and cast rules as at creation apply.
    val u = FlowViewUpdate()
      .doc.set(JsonConverter.toDbObject(doc))

    FlowViewWriter().updateOne(q, u)
  }

  override def project(event: FlowPriorityUpdated, context: EventContext): Unit = {
    val q = FlowViewQuery.withId(event.flowId)
    val u = FlowViewUpdate()
      .priority.set(event.priority)

    FlowViewWriter().updateOne(q, u)
  }

  override def project(event: CommentAddedToFlow, context: EventContext): Unit = {
    val row = CommentViewRow(
      flowEntry_oid = event.flowId,
      taskEntry_oid = event.taskId,
      userName = event.userName,
      comment = event.comment,
      createdTime = context.timestamp)
    CommentViewWriter().save(row);
    println("projectd FlowEntry : " +event)
  }

  override def project(event: FlowExceptionOccured, context: EventContext): Unit = {
    {
      // The flow row is moved to EXCEPTION_Q first. If saving the queue row below fails, the flow
      // keeps its new state without a matching queue entry.
      val q = FlowViewQuery.withId(event.flowId)
      val u = FlowViewUpdate()
        .state.set(FlowState.EXCEPTION_Q.toNameString())
        .exceptionType.set(ExceptionType.withId(event.exceptionType))

      FlowViewWriter().updateOne(q, u)

    }

    val exceptionType = ExceptionType.withId(event.exceptionType)

    val row = ExceptionQViewRow(
      exceptiontype = exceptionType,
      flowEntry_oid = event.flowId,
      comment = event.comment,
      details = event.details,
      createdTime = context.timestamp)

    ExceptionQViewWriter().save(row);
   
  }

  override def project(event: FlowRemoved, context: EventContext): Unit = {
    clearFlow(event.flowId)
  }
  
  // removes the flow's tasks (recursively) and then the flow itself
  private def clearFlow(flowId: ObjectId): Unit = {
    TaskViewQuery()
      .flowEntry_oid.is(flowId)
      .find()
      .map { _._id }
      .foreach { clearTasks }

    FlowViewWriter()
      .removeById(flowId)

  }
  
  private def clearTasks(taskId: ObjectId): Unit = {
    // A missing task row gives "", which matches neither branch, so only the removal at the end
    // runs.
    val taskType = TaskViewQuery.findById(taskId).map {_.taskType}.getOrElse("")

    // Example: flow A has a FLOW task T whose sub-flow B has task U. clearFlow(A) calls
    // clearTasks(T), which calls clearFlow(B). That removes U, then B, then T, and finally A.
    if (taskType == "MI_TASK") {
      TaskViewQuery()
        .parentTaskEntry_oid.is(taskId)
        .find()
        .map { _._id }
        .foreach { clearTasks }
    }
    else if (taskType == "MI_FLOW" || taskType == "FLOW") {
      FlowViewQuery()
        .parentTaskEntry_oid.is(taskId)
        .find()
        .map { _._id }
        .foreach { clearFlow }
    }
    
    // The task row is removed only after its children, so a failure partway through still leaves
    // the parent row.
    TaskViewWriter().removeById(taskId)

  }

}

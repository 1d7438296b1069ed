/*
 * Implements the engine's FlowStorageSpi on top of the MongoDB query builders. Each mutating
 * method packs its arguments into a stream event, with JSON payloads turned into text and engine
 * enums into their numeric ids, and passes it to the shared stream handlers through applyEvent; no
 * write here touches a collection itself. The read methods query the flow, task, connector, team,
 * user, deallocation and pending-cancel collections directly and map rows back into FlowSummary,
 * TaskSummary and UserProfile, parsing stored documents into JSON. The class has no fields, so
 * instances share nothing but the handlers and the database.
 */
package com.quamevex.nubradomain.custom

import org.bson.types.ObjectId

import com.iteration3.smile.JsonConverter
import com.iteration3.smile.flow.ExceptionType
import com.iteration3.smile.flow.FlowState
import com.iteration3.smile.flow.FlowStorageSpi
import com.iteration3.smile.flow.FlowSummary
import com.iteration3.smile.flow.TaskState
import com.iteration3.smile.flow.TaskSummary
import com.iteration3.smile.flow.TaskType
import com.iteration3.smile.flow.UserProfile
import com.quamevex.gsmongo.team.TeamQuery
import com.quamevex.gsmongo.teamusertask.TeamUserTaskQuery
import com.quamevex.gsmongo.user.UserQuery
import com.quamevex.nubradata.{ enums => nubradata }
import com.quamevex.nubramongo.connector.ConnectorQuery
import com.quamevex.nubramongo.deallocateentry.DeallocateEntryQuery
import com.quamevex.nubramongo.flowentry.FlowEntryQuery
import com.quamevex.nubramongo.pendingcancelledentry.PendingCancelledEntryQuery
import com.quamevex.nubramongo.taskentry.TaskEntryQuery
import com.quamevex.nubrastream.NubraStreamWriter.StreamEvent
import com.quamevex.nubrastream.stream.CommentAddedToFlow
import com.quamevex.nubrastream.stream.FlowCancelled
import com.quamevex.nubrastream.stream.FlowCompleted
import com.quamevex.nubrastream.stream.FlowConnectorFired
import com.quamevex.nubrastream.stream.FlowCreated
import com.quamevex.nubrastream.stream.FlowDocumentUpdated
import com.quamevex.nubrastream.stream.FlowEnded
import com.quamevex.nubrastream.stream.FlowExceptionOccured
import com.quamevex.nubrastream.stream.FlowPendingCancelled
import com.quamevex.nubrastream.stream.FlowPriorityUpdated
import com.quamevex.nubrastream.stream.FlowRemoved
import com.quamevex.nubrastream.stream.FlowStarted
import com.quamevex.nubrastream.stream.ResourceUnavailble
import com.quamevex.nubrastream.stream.SmileExceptionOccured
import com.quamevex.nubrastream.stream.TaskAllocated
import com.quamevex.nubrastream.stream.TaskCancelled
import com.quamevex.nubrastream.stream.TaskCompleted
import com.quamevex.nubrastream.stream.TaskConnectorEnabled
import com.quamevex.nubrastream.stream.TaskCreated
import com.quamevex.nubrastream.stream.TaskDeallocated
import com.quamevex.nubrastream.stream.TaskExceptionOccured
import com.quamevex.nubrastream.stream.TaskExitCheckFailed
import com.quamevex.nubrastream.stream.TaskForceCompleted
import com.quamevex.nubrastream.stream.TaskOutputSaved
import com.quamevex.nubrastream.stream.TaskPendingCancelled
import com.quamevex.nubrastream.stream.TaskPriorityUpdated
import com.quamevex.nubrastream.stream.TaskResumed
import com.quamevex.nubrastream.stream.TaskStarted
import com.quamevex.nubrastream.stream.TaskSuspended
import com.quamevex.nubrastream.stream.TaskToBeAllocatedBySupervisor

import play.api.libs.json.JsObject

class NubraFlowStorageSpi extends FlowStorageSpi {
  
  /**
   * The flow id comes from the caller rather than being generated here, so later calls such as
   * startFlow, completeFlow or readFlowSummary must use that same id; the initial document travels
   * as its JSON text.
   */
  def createFlow(teamCode: Option[String], withFlowId: ObjectId, flowName: String, netName: String, priority: Int, initialDocumentData: JsObject, displayId: String, parentTaskId: Option[ObjectId]) {
    applyEvent(new FlowCreated(withFlowId, teamCode, flowName, netName, priority, initialDocumentData.toString, displayId, parentTaskId))
  }
  
  def createTaskEntry(taskId: ObjectId, flowId: ObjectId, flowName: String, taskName: String, taskType: TaskType, priority: Int, inputData: JsObject, displayId: String, parentTaskId: Option[ObjectId]) {
    // The task type is carried as its numeric id and the input as JSON text, which readTaskSummary
    // later parses back from the stored row's inputData.
    val event = new TaskCreated(flowName, flowId, taskId, taskName, taskType.id, priority, inputData.toString, displayId, parentTaskId)
    applyEvent(event)
  }

  /**
   * userName is the assignee carried by the event, while whoDidItUserName is passed through as
   * given, None included, so the actor can differ from the assignee.
   */
  def allocateTask(taskId: ObjectId, userName: String, whoDidItUserName: Option[String]) {
    applyEvent(new TaskAllocated(taskId, userName, whoDidItUserName))
  }

  def resourceUnavailableTask(taskId: ObjectId) {
    applyEvent(new ResourceUnavailble(taskId))
  }

  def toBeAllocatedTask(taskId: ObjectId) {
    applyEvent(new TaskToBeAllocatedBySupervisor(taskId))
  }

  def startTask(taskId: ObjectId) {
    applyEvent(new TaskStarted(taskId))
  }

  /**
   * The connector is addressed by flow id plus task name, not by task id, the same three values
   * that connectorExist later matches on.
   */
  def enableOutboundConnector(flowId: ObjectId, taskName: String, connectorName: String) {
    applyEvent(new TaskConnectorEnabled(flowId, taskName, connectorName))
  }
  
  /**
   * The output is stored as JSON text; readTaskSummary and the list readers parse it back from
   * outputData.
   */
  def saveTask(taskId: ObjectId, output: JsObject) {
    applyEvent(new TaskOutputSaved(taskId, output.toString))
  }

  def suspendTask(taskId: ObjectId) {
    applyEvent(TaskSuspended(taskId))
  }

  def resumeTask(taskId: ObjectId) {
    applyEvent(new TaskResumed(taskId))
  }

  def deallocateTask(taskId: ObjectId, whoDidItUserName: Option[String]) {
    applyEvent(new TaskDeallocated(taskId, whoDidItUserName))
  }
  
  def completeTask(taskId: ObjectId) {
    applyEvent(new TaskCompleted(taskId))
  }

  def forceCompleteTask(taskId: ObjectId) {
    applyEvent(new TaskForceCompleted(taskId))
  }

  def updateDocumentData(flowId: ObjectId, data: JsObject) {
    applyEvent(new FlowDocumentUpdated(flowId, data.toString))
  }

  def fireConnector(flowId: ObjectId, connectorName: String) {
    applyEvent(new FlowConnectorFired(flowId, connectorName))
  }

  def completeFlow(flowId: ObjectId) {
    applyEvent(new FlowCompleted(flowId))
  }

  def addComment(flowId: ObjectId, userName: String, comment: String, taskId: Option[ObjectId]) {
    applyEvent(new CommentAddedToFlow(flowId, userName, comment, taskId))
  }

  def startFlow(flowId: ObjectId) {
    applyEvent(new FlowStarted(flowId))
  }

  /**
   * This is the only event that names neither a flow nor a task, so it carries just the optional
   * comment and the details text.
   */
  def smileException(comment: Option[String], details: String) {
    applyEvent(new SmileExceptionOccured(comment: Option[String], details))
  }

  /**
   * The exception type is carried as its numeric id, not as the engine enum value.
   */
  def exceptionInTask(taskId: ObjectId, exceptionType: ExceptionType, comment: Option[String], details: String) {
    applyEvent(new TaskExceptionOccured(taskId, exceptionType.id, comment, details))
  }

  def exceptionInFlow(flowId: ObjectId, exceptionType: ExceptionType, comment: Option[String], details: String) {
    applyEvent(new FlowExceptionOccured(flowId, exceptionType.id, comment, details))
  }

  def exitCheckInTask(taskId: ObjectId, constraintList: List[String]) {
    applyEvent(new TaskExitCheckFailed(taskId, constraintList))
  }

  def changeFlowPriority(flowId: ObjectId, priority: Int) {
    applyEvent(new FlowPriorityUpdated(flowId, priority))
  }

  /**
   * Pending-cancel and cancel are two separate events, so moving a task to cancelled takes its own
   * call after this one.
   */
  def pendingCancelTask(taskId: ObjectId) {
    applyEvent(new TaskPendingCancelled(taskId))
  }

  def cancelTask(taskId: ObjectId) {
    applyEvent(new TaskCancelled(taskId))
  }

  def cancelFlow(flowId: ObjectId) {
    applyEvent(new FlowCancelled(flowId))
  }

  def endFlow(flowId: ObjectId) {
    applyEvent(new FlowEnded(flowId))
  }

  def removeFlow(flowId: ObjectId) {
    applyEvent(new FlowRemoved(flowId))
  }

  /**
   * The reason and sourceId carried here are what readPendingCancelEntry hands back for the same
   * flow id.
   */
  def pendingCancelFlow(flowId: ObjectId, reason: Option[String], sourceId: ObjectId) {
    applyEvent(new FlowPendingCancelled(flowId, reason, sourceId))
  }

  def changeTaskPriority(taskId: ObjectId, priority: Int) {
    applyEvent(new TaskPriorityUpdated(taskId, priority))
  }

  // Every state change is written as a stream event and handled by the stream handlers.
  private def applyEvent(event: StreamEvent) {
    com.quamevex.nubradomain.handler.nubrastream.NubraStreamHandlers.applyEvent(event)
  }

  def readFlowSummary(flowId: ObjectId): FlowSummary = {
    // Calling .get means an unknown flow id throws NoSuchElementException instead of returning
    // nothing, so callers must pass an id that has already been created.
    val flowRow = FlowEntryQuery.findById(flowId).get

    // The stored state is turned into the engine's FlowState through its numeric id, so the
    // storage and engine enumerations must give each state the same id.
    FlowSummary(flowRow.teamCode, flowId, flowRow.flowName, flowRow.netName, 
        FlowState.withId(flowRow.state.id), flowRow.priority, 
        JsonConverter.fromDbObject(flowRow.data), flowRow.parentTaskEntry_oid)
  }

  def readTaskSummary(taskId: ObjectId): TaskSummary = {
    // As with flows, .get throws if no task row has this id.
    val taskRow = TaskEntryQuery.findById(taskId).get

    val taskSummary = TaskSummary(
      taskId,
      taskRow.flowName,
      taskRow.taskName,
      TaskState.withId(taskRow.state.id),
      taskRow.flowEntry_oid,
      taskRow.priority,
      JsonConverter.fromDbObject(taskRow.inputData),
      JsonConverter.fromDbObject(taskRow.outputData),
      taskRow.parentTaskEntry_oid,
      taskRow.assignedUserName)

    taskSummary
  }

  /**
   * Every task of the flow counts, nested child tasks included, because parentTaskEntry_oid is not
   * filtered. With one task COMPLETED and one STARTED, the STARTED task matches notIn, so
   * notExists yields false. A flow with no tasks at all yields true.
   */
  def allContainingTasksDone(flowId: ObjectId) = {
    TaskEntryQuery().flowEntry_oid.is(flowId).state.notIn(nubradata.TaskState.COMPLETED,
      nubradata.TaskState.FORCE_COMPLETED, nubradata.TaskState.CANCELLED).notExists
  }

  /**
   * Only tasks whose parent is this task are checked. A task with no children yields true, and one
   * child in EXCEPTION_Q is enough to make it false.
   */
  def allChildrenTasksDone(taskId: ObjectId) = {
    TaskEntryQuery().parentTaskEntry_oid.is(taskId).
      state.notIn(nubradata.TaskState.COMPLETED, nubradata.TaskState.FORCE_COMPLETED, nubradata.TaskState.CANCELLED).
      notExists
  }

  /**
   * For flows, done means COMPLETED or CANCELLED, as no force-completed state is tested. A task
   * that started no child flows yields true.
   */
  def allChildrenFlowDone(taskId: ObjectId) = {
    FlowEntryQuery().parentTaskEntry_oid.is(taskId).state.notIn(nubradata.FlowState.COMPLETED, nubradata.FlowState.CANCELLED).notExists
  }

  /**
   * The query is identical to allChildrenFlowDone, so the two always return the same answer.
   */
  def childFlowDone(taskId: ObjectId) = {
    FlowEntryQuery().parentTaskEntry_oid.is(taskId).state.notIn(nubradata.FlowState.COMPLETED, nubradata.FlowState.CANCELLED).notExists
  }

  def readChildFlowSummary(taskId: ObjectId) = {
    // .get throws when the task has no child flow. When it has several, findOne gives no defined
    // order, so which one is summarised is not fixed.
    val flowRow = FlowEntryQuery().parentTaskEntry_oid.is(taskId).findOne.get
    FlowSummary(
      flowRow.teamCode,
      flowRow._id,
      flowRow.flowName,
      flowRow.netName,
      FlowState.withId(flowRow.state.id),
      flowRow.priority,
      JsonConverter.fromDbObject(flowRow.data),
      flowRow.parentTaskEntry_oid)
  }

  def readChildrenFlowSummaryList(taskId: ObjectId) = {
    // One summary is built for each child flow of the task; an empty result gives an empty list.
    val flowRowList = FlowEntryQuery().parentTaskEntry_oid.is(taskId).find
    for (flowRow <- flowRowList)
      yield FlowSummary(
      flowRow.teamCode,
      flowRow._id,
      flowRow.flowName,
      flowRow.netName,
      FlowState.withId(flowRow.state.id),
      flowRow.priority,
      JsonConverter.fromDbObject(flowRow.data),
      flowRow.parentTaskEntry_oid)
  }

  def connectorExist(connectorName: String, flowId: ObjectId, taskName: String) = {
    // True only when a connector entry of this flow with this name lists taskName in its
    // taskNameList.
    ConnectorQuery().flowEntry_oid.is(flowId).connectorName.is(connectorName).taskNameList.contains(taskName).exists
  }

  def readContainingTaskSummaryList(flowId: ObjectId) = {
    // The notExists filter on parentTaskEntry_oid keeps only top-level tasks of the flow, so child
    // tasks are left out. This differs from allContainingTasksDone, which checks child tasks as
    // well.
    val taskRowList = TaskEntryQuery().flowEntry_oid.is(flowId).parentTaskEntry_oid.notExists.find
    for (taskRow <- taskRowList) yield (
      TaskSummary(
        taskRow._id,
        taskRow.flowName,
        taskRow.taskName,
        TaskState.withId(taskRow.state.id),
        taskRow.flowEntry_oid,
        taskRow.priority,
        JsonConverter.fromDbObject(taskRow.inputData),
        JsonConverter.fromDbObject(taskRow.outputData),
        taskRow.parentTaskEntry_oid,
        taskRow.assignedUserName))
  }

  def readContainingTaskSummaryList(flowId: ObjectId, taskName: String) = {
    // Adds a task-name match to the top-level filter, so a name repeated in a flow can give
    // several summaries.
    val taskRowList = TaskEntryQuery().flowEntry_oid.is(flowId).taskName.is(taskName).parentTaskEntry_oid.notExists.find
    for (taskRow <- taskRowList) yield (
      TaskSummary(
        taskRow._id,
        taskRow.flowName,
        taskRow.taskName,
        TaskState.withId(taskRow.state.id),
        taskRow.flowEntry_oid,
        taskRow.priority,
        JsonConverter.fromDbObject(taskRow.inputData),
        JsonConverter.fromDbObject(taskRow.outputData),
        taskRow.parentTaskEntry_oid,
        taskRow.assignedUserName))
  }

  def readChildrenTaskSummaryList(taskId: ObjectId) = {
    // Reaches one level down only: grandchildren point at their own parent, not at taskId.
    val taskRowList = TaskEntryQuery().parentTaskEntry_oid.is(taskId).find
    for (taskRow <- taskRowList) yield (
      TaskSummary(
        taskRow._id,
        taskRow.flowName,
        taskRow.taskName,
        TaskState.withId(taskRow.state.id),
        taskRow.flowEntry_oid,
        taskRow.priority,
        JsonConverter.fromDbObject(taskRow.inputData),
        JsonConverter.fromDbObject(taskRow.outputData),
        taskRow.parentTaskEntry_oid,
        taskRow.assignedUserName))
  }

  def getTaskSummaryListByState(flowName: String, taskName: String, taskState: TaskState) = {
    // The engine state is mapped to the storage enum by id. Rows are sorted by priority
    // descending, then by creation time ascending. For example, priorities 7, 5 (older) and 5
    // (newer) come out as 7, older 5, newer 5. The summary takes flowName from the parameter,
    // which the filter makes equal to the row's.
    val taskRowList = TaskEntryQuery().taskName.is(taskName).flowName.is(flowName).state.is(nubradata.TaskState.withId(taskState.id)).priority.desc.creationTime.asc.find

    for (taskRow <- taskRowList)
      yield TaskSummary(
      taskRow._id,
      flowName,
      taskRow.taskName,
      TaskState.withId(taskRow.state.id),
      taskRow.flowEntry_oid,
      taskRow.priority,
      JsonConverter.fromDbObject(taskRow.inputData),
      JsonConverter.fromDbObject(taskRow.outputData),
      taskRow.parentTaskEntry_oid,
      taskRow.assignedUserName)
  }

  /**
   * Same ordering, but across all flows and tasks, so the flow name is taken from each row.
   */
  def getTaskSummaryListByState(taskState: TaskState) = {
    val taskRowList = TaskEntryQuery().state.is(nubradata.TaskState.withId(taskState.id)).priority.desc.creationTime.asc.find

    for (taskRow <- taskRowList)
      yield TaskSummary(
      taskRow._id,
      taskRow.flowName,
      taskRow.taskName,
      TaskState.withId(taskRow.state.id),
      taskRow.flowEntry_oid,
      taskRow.priority,
      JsonConverter.fromDbObject(taskRow.inputData),
      JsonConverter.fromDbObject(taskRow.outputData),
      taskRow.parentTaskEntry_oid,
      taskRow.assignedUserName)
  }

  def getTaskSummaryListByUserAndState(flowName: String, taskName: String, userId: String, taskState: TaskState) = {
    // userId is matched against assignedUserName, so it must hold the user name, not a database
    // id.
    val taskRowList = TaskEntryQuery().taskName.is(taskName).flowName.is(flowName).assignedUserName.is(userId).state.is(nubradata.TaskState.withId(taskState.id)).priority.desc.creationTime.asc.find

    for (taskRow <- taskRowList)
      yield TaskSummary(
      taskRow._id,
      flowName,
      taskRow.taskName,
      TaskState.withId(taskRow.state.id),
      taskRow.flowEntry_oid,
      taskRow.priority,
      JsonConverter.fromDbObject(taskRow.inputData),
      JsonConverter.fromDbObject(taskRow.outputData),
      taskRow.parentTaskEntry_oid,
      taskRow.assignedUserName)
  }

  def getTaskSummaryListByState(flowName: String, taskState: TaskState) = {
    val taskRowList = TaskEntryQuery().flowName.is(flowName).state.is(nubradata.TaskState.withId(taskState.id)).priority.desc.creationTime.asc.find

    for (taskRow <- taskRowList)
      yield TaskSummary(
      taskRow._id,
      flowName,
      taskRow.taskName,
      TaskState.withId(taskRow.state.id),
      taskRow.flowEntry_oid,
      taskRow.priority,
      JsonConverter.fromDbObject(taskRow.inputData),
      JsonConverter.fromDbObject(taskRow.outputData),
      taskRow.parentTaskEntry_oid,
      taskRow.assignedUserName)
  }

  def readTopTaskSummaryByState(flowName: String, taskName: String, taskState: TaskState) = {
    // Uses the same order as the list queries and keeps only the first row, so this is the
    // highest-priority and oldest match. When nothing matches, the for over the Option yields
    // None.
    val mayBeTaskRow = TaskEntryQuery().taskName.is(taskName).flowName.is(flowName).state.is(nubradata.TaskState.withId(taskState.id)).priority.desc.creationTime.asc.findOne

    for (taskRow <- mayBeTaskRow)
      yield TaskSummary(
      taskRow._id,
      flowName,
      taskRow.taskName,
      TaskState.withId(taskRow.state.id),
      taskRow.flowEntry_oid,
      taskRow.priority,
      JsonConverter.fromDbObject(taskRow.inputData),
      JsonConverter.fromDbObject(taskRow.outputData),
      taskRow.parentTaskEntry_oid,
      taskRow.assignedUserName)
  }
  
  /**
   * Counts tasks assigned to the user in ALLOCATED, STARTED or EXCEPTION_Q, leaving out any row
   * where the suspended field is present at all, not only where it is true. The count is narrowed
   * from Long to Int.
   */
  def getNoOfActiveTasks(userName: String) = {
    TaskEntryQuery().assignedUserName.is(userName).state.in(
        nubradata.TaskState.ALLOCATED,
        nubradata.TaskState.STARTED,
        nubradata.TaskState.EXCEPTION_Q).suspended.notExists.count.toInt
  }
  
  def getUserProfileListByTaskName(teamCode: String, taskName: String) = {
    // User names are deduplicated before the user lookup. A name with no user row is dropped, so
    // the result can be shorter than userNameList.
    val userNameList = TeamUserTaskQuery().teamCode.is(teamCode).taskName.is(taskName).find.map(_.userName).distinct
    for {
      userRow <- UserQuery().userName.in(userNameList: _*).find
    } yield UserProfile(userRow.userName, userRow.fullName, userRow.robot, userRow.maxTaskSize)
  }
  
  def getSubTeamCode(teamCode: String, subFlowName: String) = {
    // Finds the team that runs subFlowName under the given parent team; it is None when no such
    // team exists.
    TeamQuery().flow.is(subFlowName).parentTeamCode.is(teamCode).findOne.map(_.teamCode)
  }
  
  def readUserProfile(userName: String): Option[UserProfile] = {
    // None when no user row has this name.
    UserQuery().userName.is(userName).findOne map {userRow => 
      UserProfile(userRow.userName, userRow.fullName, userRow.robot, userRow.maxTaskSize)
    }
  }
  
  def getDeallocateUserNameList(taskId: ObjectId): List[String] = {
    // Names of users recorded as deallocated from the task, each listed once however many times it
    // happened.
    DeallocateEntryQuery().taskEntry_oid.is(taskId).find.map(_.userName).distinct
  }
  
  def getUserNamesForTasksInTeam(teamCode: String, taskName: String): List[String] = {
     // Unlike getUserProfileListByTaskName, no distinct is applied, so a name linked more than
     // once appears more than once.
     TeamUserTaskQuery().teamCode.is(teamCode).taskName.is(taskName).find.map(_.userName)
  }
  
  def readPendingCancelEntry(flowId: ObjectId): (ObjectId, Option[String]) = {
    // .get throws if the flow has no pending-cancel entry, so this should only be called after
    // pendingCancelFlow has taken effect; the pair is (sourceId, reason).
    val entry = PendingCancelledEntryQuery().flowEntry_oid.is(flowId).findOne.get
    entry.sourceId -> entry.reason
  }
  
  /**
   * Tests for a task row with this id without loading it, so unlike readTaskSummary it does not
   * throw for a missing task.
   */
  def taskExists(taskId: ObjectId): Boolean = TaskEntryQuery.withId(taskId).exists
}

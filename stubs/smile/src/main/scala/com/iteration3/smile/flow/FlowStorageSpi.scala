/*
 * Stand-in for the maker's engine storage interface: every state change of flows and tasks the engine
 * writes, and every read it makes, with the summaries and profiles it reads.
 */
package com.iteration3.smile.flow

import com.iteration3.smile.{JBoolean, ObjectId}
import play.api.libs.json.JsObject

case class FlowSummary(teamCode: Option[String], flowId: ObjectId, flowName: String, netName: String, state: FlowState,
                       priority: Int, data: JsObject, parentTaskId: Option[ObjectId])

case class TaskSummary(taskId: ObjectId, flowName: String, taskName: String, state: TaskState, flowId: ObjectId, priority: Int,
                       input: JsObject, output: JsObject, parentTaskId: Option[ObjectId], assignedUserName: Option[String])

case class UserProfile(userName: String, fullName: String, robot: JBoolean, maxTaskSize: Option[Int])

trait FlowStorageSpi {
  def createFlow(teamCode: Option[String], withFlowId: ObjectId, flowName: String, netName: String, priority: Int,
                 initialDocumentData: JsObject, displayId: String, parentTaskId: Option[ObjectId]): Unit
  def createTaskEntry(taskId: ObjectId, flowId: ObjectId, flowName: String, taskName: String, taskType: TaskType, priority: Int,
                      inputData: JsObject, displayId: String, parentTaskId: Option[ObjectId]): Unit
  def allocateTask(taskId: ObjectId, userName: String, whoDidItUserName: Option[String]): Unit
  def resourceUnavailableTask(taskId: ObjectId): Unit
  def toBeAllocatedTask(taskId: ObjectId): Unit
  def startTask(taskId: ObjectId): Unit
  def enableOutboundConnector(flowId: ObjectId, taskName: String, connectorName: String): Unit
  def saveTask(taskId: ObjectId, output: JsObject): Unit
  def suspendTask(taskId: ObjectId): Unit
  def resumeTask(taskId: ObjectId): Unit
  def deallocateTask(taskId: ObjectId, whoDidItUserName: Option[String]): Unit
  def completeTask(taskId: ObjectId): Unit
  def forceCompleteTask(taskId: ObjectId): Unit
  def updateDocumentData(flowId: ObjectId, data: JsObject): Unit
  def fireConnector(flowId: ObjectId, connectorName: String): Unit
  def completeFlow(flowId: ObjectId): Unit
  def addComment(flowId: ObjectId, userName: String, comment: String, taskId: Option[ObjectId]): Unit
  def startFlow(flowId: ObjectId): Unit
  def smileException(comment: Option[String], details: String): Unit
  def exceptionInTask(taskId: ObjectId, exceptionType: ExceptionType, comment: Option[String], details: String): Unit
  def exceptionInFlow(flowId: ObjectId, exceptionType: ExceptionType, comment: Option[String], details: String): Unit
  def exitCheckInTask(taskId: ObjectId, constraintList: List[String]): Unit
  def changeFlowPriority(flowId: ObjectId, priority: Int): Unit
  def pendingCancelTask(taskId: ObjectId): Unit
  def cancelTask(taskId: ObjectId): Unit
  def cancelFlow(flowId: ObjectId): Unit
  def endFlow(flowId: ObjectId): Unit
  def removeFlow(flowId: ObjectId): Unit
  def pendingCancelFlow(flowId: ObjectId, reason: Option[String], sourceId: ObjectId): Unit
  def changeTaskPriority(taskId: ObjectId, priority: Int): Unit

  def readFlowSummary(flowId: ObjectId): FlowSummary
  def readTaskSummary(taskId: ObjectId): TaskSummary
  def allContainingTasksDone(flowId: ObjectId): Boolean
  def allChildrenTasksDone(taskId: ObjectId): Boolean
  def allChildrenFlowDone(taskId: ObjectId): Boolean
  def childFlowDone(taskId: ObjectId): Boolean
  def readChildFlowSummary(taskId: ObjectId): FlowSummary
  def readChildrenFlowSummaryList(taskId: ObjectId): List[FlowSummary]
  def connectorExist(connectorName: String, flowId: ObjectId, taskName: String): Boolean
  def readContainingTaskSummaryList(flowId: ObjectId): List[TaskSummary]
  def readContainingTaskSummaryList(flowId: ObjectId, taskName: String): List[TaskSummary]
  def readChildrenTaskSummaryList(taskId: ObjectId): List[TaskSummary]
  def getTaskSummaryListByState(flowName: String, taskName: String, taskState: TaskState): List[TaskSummary]
  def getTaskSummaryListByState(taskState: TaskState): List[TaskSummary]
  def getTaskSummaryListByUserAndState(flowName: String, taskName: String, userId: String, taskState: TaskState): List[TaskSummary]
  def getTaskSummaryListByState(flowName: String, taskState: TaskState): List[TaskSummary]
  def readTopTaskSummaryByState(flowName: String, taskName: String, taskState: TaskState): Option[TaskSummary]
  def getNoOfActiveTasks(userName: String): Int
  def getUserProfileListByTaskName(teamCode: String, taskName: String): List[UserProfile]
  def getSubTeamCode(teamCode: String, subFlowName: String): Option[String]
  def readUserProfile(userName: String): Option[UserProfile]
  def getDeallocateUserNameList(taskId: ObjectId): List[String]
  def getUserNamesForTasksInTeam(teamCode: String, taskName: String): List[String]
  def readPendingCancelEntry(flowId: ObjectId): (ObjectId, Option[String])
  def taskExists(taskId: ObjectId): Boolean
}

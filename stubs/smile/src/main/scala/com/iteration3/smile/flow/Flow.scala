/*
 * Stand-in for the maker's workflow engine types that the project names: flow definitions, the
 * engine's flow and task interfaces, and their values. The engine behind FlowApi and TaskApi is Engine.scala.
 */
package com.iteration3.smile.flow

import com.iteration3.Smile
import com.iteration3.smile.{Message, ObjectId}
import com.iteration3.smile.domain.Processor
import play.api.libs.json.JsValue

import scala.util.Try

/** A message that asks a processor to do an automated task. */
trait DoTask extends Message

sealed abstract class TaskType(val id: String)

object TaskType {
  case object SIMPLE_TASK extends TaskType("SIMPLE_TASK")
  case object MI_TASK extends TaskType("MI_TASK")
}

trait Task {
  def taskName: String
  def taskType: TaskType
  def isFlowSupervisor: Boolean
  def isTaskSupervisor: Boolean
  def inputSchema: JsValue
  def outputSchema: JsValue
}

trait Flow {
  def fqName: String
  def moduleName: String
  def flowName: String
  def description: Option[String]
  def netMap: Map[String, Any]
  def canCreateDocument(document: String): Boolean
  def getTask(taskName: String): Option[Task]
  def tasks: List[Task]
  def documentSchema: JsValue
  def initDocumentSchema: JsValue
}

object Flow {
  /** The flow of that fully qualified name among those the engine knows. */
  def getFlow(fqName: String): Option[Flow] = Smile.grab[FlowApi].getAllFlowDataList.find(_.fqName == fqName)
}

/** What a module hands to the engine: its flows and its processors. */
trait FlowMetaData {
  def flows: Map[String, Flow]
  def processorMap: Map[String, Processor] = Map()
}

trait FlowApi {
  def createFlowGeneric(flowName: String, teamName: Option[String], version: Option[String], priority: Int, input: String): Option[ObjectId]
  def changePriority(flowId: ObjectId, priority: Int): Unit
  def addComment(flowId: ObjectId, userName: String, comment: String, attachment: Option[ObjectId] = None): Unit
  def cancel(flowId: ObjectId, reason: Option[String]): Unit
  def removeFlow(flowId: ObjectId): Unit
  def getDocumentSchema(flowName: String): JsValue
  def getInitDocumentSchema(flowName: String): JsValue
  def getNetList(flowName: String): List[String]
  def canCreateDocument(flowName: String, document: String): Boolean
  def getAllFlowDataList: List[Flow]
  def getTaskList(fqName: String): List[Task]
  def getSupervisorTaskName(flowName: String): Option[String]
}

trait TaskApi {
  def assign(taskId: ObjectId, toUserName: String, whoDidItUserName: String): Unit
  def pull(fqFlowName: String, taskName: String, userName: String): Unit
  def start(taskId: ObjectId): Unit
  def save(taskId: ObjectId, output: String): Unit
  def saveAndComplete(taskId: ObjectId, output: String): Unit
  def complete(taskId: ObjectId): Unit
  def retry(taskId: ObjectId): Unit
  def forceComplete(taskId: ObjectId): Unit
  def deallocate(taskId: ObjectId, whoDidItUserName: Option[String]): Unit
  def suspend(taskId: ObjectId): Unit
  def resume(taskId: ObjectId): Unit
  def changePriority(taskId: ObjectId, priority: Int): Unit
  def addComment(taskId: ObjectId, userName: String, comment: String): Unit
  def canSave(taskId: ObjectId, output: String): Boolean
  def canClearExitCheck(taskId: ObjectId, output: String): Try[Map[String, String]]
  def getOutputSchema(flowName: String, taskName: String): JsValue
  def getInputSchema(flowName: String, taskName: String): JsValue
  def getUserProfilesForTaskId(taskId: ObjectId): List[UserProfile]
  def getSupervisorUserNames(taskId: ObjectId): List[String]
  def getSupervisorTaskName(flowName: String, taskName: String): Option[String]
}

/*
 * Stand-in for the maker's workflow engine: the smallest engine that does the FlowApi and TaskApi members the project
 * calls, writing every change through FlowStorageSpi. Its flows come from the FlowMetaData objects listed in
 * smile.flowMetaData. A net is the list of task names done one after another; the output of each completed task is
 * merged into the flow's document, which is the next task's input, and the flow completes and ends after its last task.
 * A new task goes to the least loaded user whom the flow's team maps to it and who has room (maxTaskSize, 1 when unset);
 * else it waits as RESOURCE_UNAVAILABLE until an eligible user pulls it or someone assigns it. A schema's "required"
 * fields are the checks of an init document and the exit checks of a task's output.
 */
package com.iteration3.smile.flow

import com.google.inject.AbstractModule
import com.iteration3.Smile
import com.iteration3.smile.ObjectId
import play.api.libs.json.{JsObject, JsValue, Json}

import scala.collection.JavaConversions._
import scala.util.Try

/** A flow definition whose nets are lists of task names. */
case class SequenceFlow(moduleName: String, flowName: String, description: Option[String], tasks: List[Task],
                        netMap: Map[String, List[String]], documentSchema: JsValue, initDocumentSchema: JsValue) extends Flow {
  def fqName: String = moduleName + "::" + flowName
  def canCreateDocument(document: String): Boolean = FlowEngine.asObject(document).exists(FlowEngine.missing(initDocumentSchema, _).isEmpty)
  def getTask(taskName: String): Option[Task] = tasks.find(_.taskName == taskName)
}

case class SimpleTask(taskName: String, inputSchema: JsValue, outputSchema: JsValue, isFlowSupervisor: Boolean = false,
                      isTaskSupervisor: Boolean = false, taskType: TaskType = TaskType.SIMPLE_TASK) extends Task

object FlowEngine {
  def spi: FlowStorageSpi = Smile.grab[FlowStorageSpi]

  lazy val flows: Map[String, Flow] = (for {
    name <- Smile.conf.getStringList("smile.flowMetaData").map(_.toList).getOrElse(Nil)
    flow <- Class.forName(name + "$").getField("MODULE$").get(null).asInstanceOf[FlowMetaData].flows.values
  } yield flow.fqName -> flow).toMap

  val doneStates: Set[TaskState] = Set(TaskState.COMPLETED, TaskState.FORCE_COMPLETED, TaskState.CANCELLED)

  def flow(fqName: String): Flow = flows.getOrElse(fqName, throw new IllegalArgumentException("no flow " + fqName))

  def taskDef(fqName: String, taskName: String): Task =
    flow(fqName).getTask(taskName).getOrElse(throw new IllegalArgumentException(s"no task $taskName in $fqName"))

  def net(flow: Flow, netName: String): List[String] = flow.netMap.get(netName) match {
    case Some(names: Seq[_]) if names.nonEmpty => names.map(_.toString).toList
    case _ => throw new IllegalArgumentException(s"no net $netName in ${flow.fqName}")
  }

  def asObject(text: String): Option[JsObject] = Try(Json.parse(text)).toOption.collect { case o: JsObject => o }

  /** The required fields of an object schema that the document lacks. */
  def missing(schema: JsValue, document: JsObject): List[String] =
    (schema \ "required").asOpt[List[String]].getOrElse(Nil).filterNot(document.keys)

  def flowSummary(flowId: ObjectId): FlowSummary = Try(spi.readFlowSummary(flowId)).getOrElse(throw new IllegalArgumentException("no flow " + flowId))

  def task(taskId: ObjectId, states: TaskState*): TaskSummary = {
    require(spi.taskExists(taskId), "no task " + taskId)
    val t = spi.readTaskSummary(taskId)
    require(states.isEmpty || states.contains(t.state), s"task $taskId is ${t.state.id}, not ${states.map(_.id).mkString(" or ")}")
    t
  }

  def live(t: TaskSummary): TaskSummary = { require(!doneStates(t.state), s"task ${t.taskId} is ${t.state.id}"); t }

  def eligible(teamCode: Option[String], taskName: String, taskId: ObjectId): List[UserProfile] = {
    val released = spi.getDeallocateUserNameList(taskId)
    teamCode.toList.flatMap(spi.getUserProfileListByTaskName(_, taskName)).filterNot(u => released.contains(u.userName))
  }

  def allocate(taskId: ObjectId, teamCode: Option[String], taskName: String): Unit = {
    val withRoom = eligible(teamCode, taskName, taskId).map(u => u -> spi.getNoOfActiveTasks(u.userName))
      .filter { case (u, load) => load < u.maxTaskSize.getOrElse(1) }
    if (withRoom.isEmpty) spi.resourceUnavailableTask(taskId) else spi.allocateTask(taskId, withRoom.minBy(_._2)._1.userName, None)
  }

  def createTask(f: FlowSummary, taskName: String, input: JsObject): Unit = {
    val taskId = new ObjectId
    spi.createTaskEntry(taskId, f.flowId, f.flowName, taskName, taskDef(f.flowName, taskName).taskType, f.priority, input, taskId.toString, None)
    allocate(taskId, f.teamCode, taskName)
  }

  /** After a task is done: its output joins the document, then the next task of the net starts or the flow completes. */
  def advance(t: TaskSummary): Unit = Try {
    val f = spi.readFlowSummary(t.flowId)
    val document = f.data ++ t.output
    if (document != f.data) spi.updateDocumentData(f.flowId, document)
    val names = net(flow(f.flowName), f.netName)
    names.drop(names.indexOf(t.taskName) + 1).headOption match {
      case Some(next) => createTask(f, next, document)
      case None => if (spi.allContainingTasksDone(f.flowId)) { spi.completeFlow(f.flowId); spi.endFlow(f.flowId) }
    }
  }.failed.foreach(e => spi.exceptionInTask(t.taskId, ExceptionType.SMILE, Option(e.getMessage), e.toString))
}

class FlowEngine extends FlowApi {
  import FlowEngine._

  def createFlowGeneric(flowName: String, teamName: Option[String], version: Option[String], priority: Int, input: String): Option[ObjectId] = {
    val f = flow(flowName)
    val netName = version.getOrElse("Default")
    val firstTask = net(f, netName).head
    require(f.canCreateDocument(input), "the document is not a JSON object with the fields " + missingOf(f, input))
    val flowId = new ObjectId
    spi.createFlow(teamName, flowId, f.fqName, netName, priority, asObject(input).get, flowId.toString, None)
    spi.startFlow(flowId)
    createTask(spi.readFlowSummary(flowId), firstTask, asObject(input).get)
    Some(flowId)
  }

  private def missingOf(f: Flow, input: String) = missing(f.initDocumentSchema, asObject(input).getOrElse(Json.obj())).mkString(", ")

  def changePriority(flowId: ObjectId, priority: Int): Unit = {
    flowSummary(flowId)
    spi.changeFlowPriority(flowId, priority)
    spi.readContainingTaskSummaryList(flowId).filterNot(t => doneStates(t.state)).foreach(t => spi.changeTaskPriority(t.taskId, priority))
  }

  def addComment(flowId: ObjectId, userName: String, comment: String, attachment: Option[ObjectId] = None): Unit =
    spi.addComment(flowId, userName, comment, attachment)

  def cancel(flowId: ObjectId, reason: Option[String]): Unit = {
    val f = flowSummary(flowId)
    require(Set[FlowState](FlowState.CREATED, FlowState.IN_PROGRESS, FlowState.EXCEPTION_Q)(f.state), s"flow $flowId is ${f.state.id}")
    spi.pendingCancelFlow(flowId, reason, flowId)
    spi.readContainingTaskSummaryList(flowId).filterNot(t => doneStates(t.state)).foreach(t => spi.cancelTask(t.taskId))
    spi.cancelFlow(flowId)
    spi.endFlow(flowId)
  }

  def removeFlow(flowId: ObjectId): Unit = spi.removeFlow(flowId)

  def getDocumentSchema(flowName: String): JsValue = flow(flowName).documentSchema
  def getInitDocumentSchema(flowName: String): JsValue = flow(flowName).initDocumentSchema
  def getNetList(flowName: String): List[String] = flow(flowName).netMap.keys.toList
  def canCreateDocument(flowName: String, document: String): Boolean = flows.get(flowName).exists(_.canCreateDocument(document))
  def getAllFlowDataList: List[Flow] = flows.values.toList
  def getTaskList(fqName: String): List[Task] = flow(fqName).tasks
  def getSupervisorTaskName(flowName: String): Option[String] = flows.get(flowName).flatMap(_.tasks.find(_.isFlowSupervisor)).map(_.taskName)
}

class TaskEngine extends TaskApi {
  import FlowEngine._

  private val saveable = Seq(TaskState.STARTED, TaskState.PARTIALLY_COMPLETED, TaskState.EXCEPTION_Q, TaskState.EXIT_Q)

  def assign(taskId: ObjectId, toUserName: String, whoDidItUserName: String): Unit = {
    task(taskId, TaskState.CREATED, TaskState.TO_BE_ALLOCATED, TaskState.RESOURCE_UNAVAILABLE, TaskState.ALLOCATED)
    spi.allocateTask(taskId, toUserName, Some(whoDidItUserName))
  }

  /** Gives the user the first waiting task of that name (highest priority, oldest first) that the user may do. */
  def pull(fqFlowName: String, taskName: String, userName: String): Unit =
    spi.getTaskSummaryListByState(fqFlowName, taskName, TaskState.RESOURCE_UNAVAILABLE)
      .find(t => eligible(spi.readFlowSummary(t.flowId).teamCode, taskName, t.taskId).exists(_.userName == userName)) match {
      case Some(t) => spi.allocateTask(t.taskId, userName, Some(userName))
      case None => throw new IllegalArgumentException(s"no $fqFlowName $taskName task waits for $userName")
    }

  def start(taskId: ObjectId): Unit = { task(taskId, TaskState.ALLOCATED); spi.startTask(taskId) }

  def save(taskId: ObjectId, output: String): Unit = {
    task(taskId, saveable: _*)
    spi.saveTask(taskId, asObject(output).getOrElse(throw new IllegalArgumentException("the output is not a JSON object")))
  }

  def saveAndComplete(taskId: ObjectId, output: String): Unit = { save(taskId, output); complete(taskId) }

  /** Completes the task when its output passes the exit checks, else puts it in the exit queue. */
  def complete(taskId: ObjectId): Unit = {
    val t = task(taskId, TaskState.PARTIALLY_COMPLETED)
    val unmet = missing(taskDef(t.flowName, t.taskName).outputSchema, t.output)
    if (unmet.nonEmpty) spi.exitCheckInTask(taskId, unmet.map(_ + " is required"))
    else { spi.completeTask(taskId); advance(t) }
  }

  def retry(taskId: ObjectId): Unit = { val t = task(taskId, TaskState.EXCEPTION_Q); spi.completeTask(taskId); advance(t) }

  def forceComplete(taskId: ObjectId): Unit = { val t = task(taskId, TaskState.EXIT_Q); spi.forceCompleteTask(taskId); advance(t) }

  /** Takes the task from its user, who is not given it again, and hands it to another eligible user or lets it wait. */
  def deallocate(taskId: ObjectId, whoDidItUserName: Option[String]): Unit = {
    val t = task(taskId, TaskState.ALLOCATED +: saveable: _*)
    spi.deallocateTask(taskId, whoDidItUserName)
    allocate(taskId, spi.readFlowSummary(t.flowId).teamCode, t.taskName)
  }

  def suspend(taskId: ObjectId): Unit = { live(task(taskId)); spi.suspendTask(taskId) }
  def resume(taskId: ObjectId): Unit = { live(task(taskId)); spi.resumeTask(taskId) }
  def changePriority(taskId: ObjectId, priority: Int): Unit = { live(task(taskId)); spi.changeTaskPriority(taskId, priority) }
  def addComment(taskId: ObjectId, userName: String, comment: String): Unit = spi.addComment(task(taskId).flowId, userName, comment, Some(taskId))

  def canSave(taskId: ObjectId, output: String): Boolean = asObject(output).isDefined

  def canClearExitCheck(taskId: ObjectId, output: String): Try[Map[String, String]] = Try {
    val t = task(taskId)
    val given = asObject(output).getOrElse(throw new IllegalArgumentException("the output is not a JSON object"))
    missing(taskDef(t.flowName, t.taskName).outputSchema, given).map(_ -> "required").toMap
  }

  def getOutputSchema(flowName: String, taskName: String): JsValue = taskDef(flowName, taskName).outputSchema
  def getInputSchema(flowName: String, taskName: String): JsValue = taskDef(flowName, taskName).inputSchema

  def getUserProfilesForTaskId(taskId: ObjectId): List[UserProfile] = {
    val t = task(taskId)
    eligible(spi.readFlowSummary(t.flowId).teamCode, t.taskName, taskId)
  }

  def getSupervisorUserNames(taskId: ObjectId): List[String] = {
    val t = task(taskId)
    (for (team <- spi.readFlowSummary(t.flowId).teamCode; name <- getSupervisorTaskName(t.flowName, t.taskName))
      yield spi.getUserNamesForTasksInTeam(team, name).distinct).getOrElse(Nil)
  }

  def getSupervisorTaskName(flowName: String, taskName: String): Option[String] =
    flows.get(flowName).flatMap(_.tasks.find(_.isTaskSupervisor)).map(_.taskName)
}

/** Binds the engine's flow and task interfaces; listed in smile.binders. */
class FlowEngineBinder extends AbstractModule {
  def configure(): Unit = {
    bind(classOf[FlowApi]).to(classOf[FlowEngine])
    bind(classOf[TaskApi]).to(classOf[TaskEngine])
  }
}

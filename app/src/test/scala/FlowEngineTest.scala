import java.io.File

import com.iteration3.Smile
import com.iteration3.smile.flow._
import com.quamevex.gsmongo.teamusertask.{TeamUserTaskRow, TeamUserTaskWriter}
import com.quamevex.gsmongo.user.{UserRow, UserWriter}
import com.quamevex.nubrastream.{NubraStreamReader, NubraStreamWriter}
import com.quamevex.nubrastream.stream._
import org.bson.types.ObjectId
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.libs.json.Json
import play.api.{DefaultApplication, Mode, Play}

/** The engine as the program binds it, driving the demo flow "Demo::Leave" (Request, then Approve) through its storage. */
object FlowEngineTest {
  @BeforeClass def startProgram(): Unit = {
    InProcessMongo.start()
    Play.start(new DefaultApplication(new File("."), getClass.getClassLoader, None, Mode.Test))
  }

  @AfterClass def stopProgram(): Unit = Play.stop()
}

class FlowEngineTest {
  private val flows = Smile.grab[FlowApi]
  private val tasks = Smile.grab[TaskApi]
  private val spi = Smile.grab[FlowStorageSpi]
  // The server is shared by the whole test run: each test works with a team of its own.
  private val team = "team" + new ObjectId

  private def user(name: String, taskNames: String*): String = {
    UserWriter() save UserRow(userName = team + name, fullName = name, robot = false, maxTaskSize = Some(1))
    for (taskName <- taskNames) TeamUserTaskWriter() save TeamUserTaskRow(teamCode = team, taskName = taskName, userName = team + name)
    team + name
  }

  private def create(): ObjectId = flows.createFlowGeneric("Demo::Leave", Some(team), None, 2, """{"employee":"Ann"}""").get

  private def only(flowId: ObjectId, taskName: String): TaskSummary = {
    val List(task) = spi.readContainingTaskSummaryList(flowId, taskName)
    task
  }

  @Test def creatingAFlowStartsItAndGivesItsFirstTaskToAnEligibleUserWithRoomElseTheTaskWaits(): Unit = {
    val ann = user("ann", "Request")
    user("bob", "Approve")
    val first = create()
    val second = create()

    val flow = spi.readFlowSummary(first)
    assertEquals((FlowState.IN_PROGRESS, Some(team), "Default", Json.obj("employee" -> "Ann")), (flow.state, flow.teamCode, flow.netName, flow.data))
    val task = only(first, "Request")
    assertEquals((TaskState.ALLOCATED, Some(ann), 2, Json.obj("employee" -> "Ann")), (task.state, task.assignedUserName, task.priority, task.input))
    assertEquals(List(ann), tasks.getUserProfilesForTaskId(task.taskId).map(_.userName))
    // ann's one place is taken
    assertEquals((TaskState.RESOURCE_UNAVAILABLE, None), (only(second, "Request").state, only(second, "Request").assignedUserName))
  }

  @Test def eachCompletedTaskFeedsTheDocumentToTheNextUntilTheLastCompletesAndEndsTheFlow(): Unit = {
    user("ann", "Request")
    val bob = user("bob", "Approve")
    val flowId = create()
    val request = only(flowId, "Request").taskId
    tasks.start(request)
    tasks.save(request, """{"days":3}""")
    tasks.complete(request)

    val approve = only(flowId, "Approve")
    assertEquals((TaskState.COMPLETED, TaskState.ALLOCATED, Some(bob), Json.obj("employee" -> "Ann", "days" -> 3)),
      (spi.readTaskSummary(request).state, approve.state, approve.assignedUserName, approve.input))
    tasks.start(approve.taskId)
    tasks.save(approve.taskId, "{}")
    tasks.complete(approve.taskId)
    // the exit check wants the approval
    assertEquals(TaskState.EXIT_Q, spi.readTaskSummary(approve.taskId).state)

    val before = NubraStreamReader.lastSeqNr
    tasks.saveAndComplete(approve.taskId, """{"approved":true}""")
    assertEquals(List(TaskOutputSaved(approve.taskId, """{"approved":true}"""), TaskCompleted(approve.taskId),
      FlowDocumentUpdated(flowId, """{"employee":"Ann","days":3,"approved":true}"""), FlowCompleted(flowId), FlowEnded(flowId)),
      NubraStreamReader.read(before, 10, NubraStreamWriter.eventResolver).map(_._1))
    assertFalse(spi.taskExists(request))
  }

  @Test def aDeallocatedTaskSkipsItsFormerUserAndWaitsUntilAnotherEligibleUserPullsIt(): Unit = {
    val ann = user("ann", "Request")
    val task = only(create(), "Request").taskId
    tasks.suspend(task)
    assertEquals(0, spi.getNoOfActiveTasks(ann))
    tasks.resume(task)
    assertEquals(1, spi.getNoOfActiveTasks(ann))

    tasks.deallocate(task, Some(ann))
    assertEquals((TaskState.RESOURCE_UNAVAILABLE, None), (spi.readTaskSummary(task).state, spi.readTaskSummary(task).assignedUserName))
    refused(tasks.pull("Demo::Leave", "Request", ann))
    val cat = user("cat", "Request")
    tasks.pull("Demo::Leave", "Request", cat)
    assertEquals((TaskState.ALLOCATED, Some(cat)), (spi.readTaskSummary(task).state, spi.readTaskSummary(task).assignedUserName))
  }

  @Test def aSupervisorAssignsReprioritisesAndCancelsAFlowWhoseLiveTasksAreCancelledWithIt(): Unit = {
    val sue = user("sue", "Supervise")
    val flowId = create()
    val task = only(flowId, "Request").taskId
    assertEquals(List(sue), tasks.getSupervisorUserNames(task))
    tasks.assign(task, sue, sue)
    flows.changePriority(flowId, 7)
    assertEquals((7, 7, Some(sue)), (spi.readFlowSummary(flowId).priority, spi.readTaskSummary(task).priority, spi.readTaskSummary(task).assignedUserName))

    val before = NubraStreamReader.lastSeqNr
    flows.cancel(flowId, Some("withdrawn"))
    assertEquals(List(FlowPendingCancelled(flowId, Some("withdrawn"), flowId), TaskCancelled(task), FlowCancelled(flowId), FlowEnded(flowId)),
      NubraStreamReader.read(before, 10, NubraStreamWriter.eventResolver).map(_._1))
    assertFalse(spi.taskExists(task))
    refused(flows.cancel(flowId, None))
  }

  @Test def mistakesAreRefusedAndWriteNothing(): Unit = {
    val before = NubraStreamReader.lastSeqNr
    refused(flows.createFlowGeneric("Demo::Holiday", Some(team), None, 1, """{"employee":"Ann"}"""))
    refused(flows.createFlowGeneric("Demo::Leave", Some(team), Some("Express"), 1, """{"employee":"Ann"}"""))
    refused(flows.createFlowGeneric("Demo::Leave", Some(team), None, 1, """{"name":"Ann"}"""))
    assertEquals(before, NubraStreamReader.lastSeqNr)

    val waiting = only(create(), "Request").taskId
    refused(tasks.start(waiting))
    assertEquals(TaskState.RESOURCE_UNAVAILABLE, spi.readTaskSummary(waiting).state)
  }

  private def refused(call: => Any): Unit =
    try { call; fail("accepted") } catch { case e: IllegalArgumentException => }
}

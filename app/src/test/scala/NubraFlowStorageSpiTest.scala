/*
 * Tests the FlowStorageSpi that the program binds, with Play started in test mode over the
 * in-process MongoDB server. Each write is checked through the events appended to the stream and
 * the announcement on the actor system. It is also checked through the summaries, queues and
 * counts the SPI reads back. A flow name of its own for each test instance keeps its queues apart
 * from other tests.
 */
import java.io.File
import java.util.concurrent.{CountDownLatch, TimeUnit}

import akka.actor.{Actor, Props}
import com.iteration3.Smile
import com.iteration3.smile.SmileActorSystem
import com.iteration3.smile.flow._
import com.quamevex.gsmongo.teamusertask.{TeamUserTaskRow, TeamUserTaskWriter}
import com.quamevex.gsmongo.user.{UserRow, UserWriter}
import com.quamevex.nubramongo.flowentry.FlowEntryQuery
import com.quamevex.nubramongo.taskentry.TaskEntryQuery
import com.quamevex.nubrastream.{NubraStreamReader, NubraStreamWriter}
import com.quamevex.nubrastream.stream.{FlowCreated, NubraStreamEventAppendIndicator, TaskCreated}
import org.bson.types.ObjectId
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.libs.json.Json
import play.api.{DefaultApplication, Mode, Play}

/** The engine's storage as the program binds and starts it: each write goes through the stream to the domain handlers. */
object NubraFlowStorageSpiTest {
  @BeforeClass def startProgram(): Unit = {
    InProcessMongo.start()
    Play.start(new DefaultApplication(new File("."), getClass.getClassLoader, None, Mode.Test))
  }

  @AfterClass def stopProgram(): Unit = Play.stop()
}

class NubraFlowStorageSpiTest {
  private val spi = Smile.grab[FlowStorageSpi]
  // The server is shared by the whole test run: each test works on a flow type of its own.
  private val flowName = "Test::Flow" + new ObjectId

  /**
   * Creates a flow of this instance's flow name for team "team" with document {"n":1}. A parent
   * task id makes it a child of that task.
   */
  private def newFlow(parentTaskId: Option[ObjectId] = None): ObjectId = {
    val flowId = new ObjectId
    spi.createFlow(Some("team"), flowId, flowName, "Default", 1, Json.obj("n" -> 1), "F-1", parentTaskId)
    flowId
  }

  /**
   * Creates a SIMPLE_TASK in the flow with input {"in":"x"}. The priority defaults to 1.
   */
  private def newTask(flowId: ObjectId, taskName: String, priority: Int = 1): ObjectId = {
    val taskId = new ObjectId
    spi.createTaskEntry(taskId, flowId, flowName, taskName, TaskType.SIMPLE_TASK, priority, Json.obj("in" -> "x"), "T-1", None)
    taskId
  }

  @Test def creatingAFlowAndItsTaskStoresTheEventsInOrderAndReadsThemBack(): Unit = {
    // The sequence number read before the writes is the starting point. The two events after it
    // must be numbered before+1 and before+2, in the order they were written.
    val before = NubraStreamReader.lastSeqNr
    val flowId = newFlow()
    val taskId = newTask(flowId, "Review", 3)

    val stored = NubraStreamReader.read(before, 10, NubraStreamWriter.eventResolver)
    assertEquals(List(FlowCreated(flowId, Some("team"), flowName, "Default", 1, """{"n":1}""", "F-1"),
      TaskCreated(flowName, flowId, taskId, "Review", "SIMPLE_TASK", 3, """{"in":"x"}""", "T-1")), stored.map(_._1))
    assertEquals(List(before + 1, before + 2), stored.map(_._2.seqNo))

    assertEquals(FlowSummary(Some("team"), flowId, flowName, "Default", FlowState.CREATED, 1, Json.obj("n" -> 1), None),
      spi.readFlowSummary(flowId))
    assertEquals(TaskSummary(taskId, flowName, "Review", TaskState.CREATED, flowId, 3, Json.obj("in" -> "x"), Json.obj(), None, None),
      spi.readTaskSummary(taskId))
    // the queues sort by the time the task's creation was stored
    assertEquals(stored(1)._2.timestamp, TaskEntryQuery.findById(taskId).get.creationTime)
  }

  @Test def appendsAreAnnouncedToTheProjectionsOnTheActorSystem(): Unit = {
    val announced = new CountDownLatch(1)
    val system = SmileActorSystem.akkaActorSystem
    // The listener counts the latch down when the append indicator arrives. Subscribing on the
    // indicator object's class lets it receive what is published.
    val listener = system.actorOf(Props(new Actor { def receive = { case NubraStreamEventAppendIndicator => announced.countDown() } }))
    system.eventStream.subscribe(listener, NubraStreamEventAppendIndicator.getClass)
    newFlow()
    assertTrue(announced.await(5, TimeUnit.SECONDS))
    system.stop(listener)
  }

  @Test def allocatingStartingSuspendingSavingDeallocatingAndCompletingMoveTheTaskThroughTheQueues(): Unit = {
    val flowId = newFlow()
    val older = newTask(flowId, "Work")
    val newer = newTask(flowId, "Work")
    val urgent = newTask(flowId, "Work", 5)
    def queue(state: TaskState) = spi.getTaskSummaryListByState(flowName, "Work", state).map(_.taskId)
    val user = "user" + flowId
    // The CREATED queue orders by priority first, so urgent (5) leads, then by creation time, so
    // older comes before newer.
    assertEquals(List(urgent, older, newer), queue(TaskState.CREATED))

    // Allocation sets the assignee and counts one active task. Starting keeps the count at 1,
    // suspending drops it to 0, and resuming restores it.
    spi.allocateTask(older, user, Some("boss"))
    assertEquals((List(older), Some(user), 1), (queue(TaskState.ALLOCATED), spi.readTaskSummary(older).assignedUserName, spi.getNoOfActiveTasks(user)))
    spi.startTask(older)
    assertEquals((List(older), 1), (queue(TaskState.STARTED), spi.getNoOfActiveTasks(user)))
    spi.suspendTask(older)
    assertEquals(0, spi.getNoOfActiveTasks(user))
    spi.resumeTask(older)
    assertEquals(1, spi.getNoOfActiveTasks(user))
    // Saving stores the output and moves the task to PARTIALLY_COMPLETED, which no longer counts
    // as active.
    spi.saveTask(older, Json.obj("done" -> true))
    assertEquals((List(older), Json.obj("done" -> true), 0),
      (queue(TaskState.PARTIALLY_COMPLETED), spi.readTaskSummary(older).output, spi.getNoOfActiveTasks(user)))
    // Deallocation clears the assignee and records the previous user in the deallocate list.
    spi.deallocateTask(older, Some("boss"))
    assertEquals((List(user), None), (spi.getDeallocateUserNameList(older), spi.readTaskSummary(older).assignedUserName))
    spi.completeTask(older)
    assertEquals((List(older), List(urgent, newer)), (queue(TaskState.COMPLETED), queue(TaskState.CREATED)))
  }

  /**
   * Ann is mapped to Review twice but listed once. Bob is mapped only to Approve, and the mapping
   * for "-nobody", which has no user row, yields no profile.
   */
  @Test def eligibleUsersAreTheTeamsUsersMappedToTheTaskEachOnce(): Unit = {
    val team = "team" + new ObjectId
    UserWriter() save UserRow(userName = team + "-ann", fullName = "Ann", robot = false, maxTaskSize = Some(2))
    UserWriter() save UserRow(userName = team + "-bob", fullName = "Bob", robot = false)
    def map(user: String, task: String) = TeamUserTaskWriter() save TeamUserTaskRow(teamCode = team, taskName = task, userName = user)
    map(team + "-ann", "Review")
    map(team + "-ann", "Review")
    map(team + "-bob", "Approve")
    map(team + "-nobody", "Review")

    assertEquals(List(UserProfile(team + "-ann", "Ann", false, Some(2))), spi.getUserProfileListByTaskName(team, "Review"))
  }

  /**
   * pendingCancelFlow records the reason and the source id. allContainingTasksDone is false while
   * the task is only pending cancellation and true once it is cancelled.
   */
  @Test def cancellingAFlowRecordsWhyAndEndingItCleansUpOnlyTopLevelFlows(): Unit = {
    val flowId = newFlow()
    val taskId = newTask(flowId, "Work")
    val childFlowId = newFlow(Some(taskId))
    val source = new ObjectId

    spi.pendingCancelFlow(flowId, Some("withdrawn"), source)
    assertEquals((FlowState.PENDING_CANCELLED, (source, Some("withdrawn"))), (spi.readFlowSummary(flowId).state, spi.readPendingCancelEntry(flowId)))
    spi.pendingCancelTask(taskId)
    assertFalse(spi.allContainingTasksDone(flowId))
    spi.cancelTask(taskId)
    spi.cancelFlow(childFlowId)
    spi.cancelFlow(flowId)
    assertEquals((TaskState.CANCELLED, FlowState.CANCELLED, true),
      (spi.readTaskSummary(taskId).state, spi.readFlowSummary(flowId).state, spi.allContainingTasksDone(flowId)))

    // Ending the child flow, which has a parent task, keeps its entry. Ending the top-level flow
    // removes its task, its own entry and the child's entry.
    spi.endFlow(childFlowId)
    assertTrue(FlowEntryQuery.findById(childFlowId).isDefined)
    spi.endFlow(flowId)
    assertEquals((false, None, None), (spi.taskExists(taskId), FlowEntryQuery.findById(flowId), FlowEntryQuery.findById(childFlowId)))
  }
}

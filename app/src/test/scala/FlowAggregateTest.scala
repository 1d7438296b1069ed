/*
 * Runs the flow and task aggregates inside the started program, with Play in test mode over the
 * in-process MongoDB server. The one test creates a Demo::Leave flow and works its Request task
 * through start, suspend, resume, save and complete. It then checks that Approve is allocated with
 * the merged document and cancels the flow.
 */
import java.io.File

import com.iteration3.Smile
import com.iteration3.smile.flow.{FlowStorageSpi, TaskState}
import com.quamevex.gsmongo.teamusertask.{TeamUserTaskRow, TeamUserTaskWriter}
import com.quamevex.gsmongo.user.{UserRow, UserWriter}
import com.quamevex.nubradomain.aggregate.flow.FlowAggregate
import com.quamevex.nubradomain.aggregate.task.TaskAggregate
import org.bson.types.ObjectId
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.libs.json.Json
import play.api.{DefaultApplication, Mode, Play}

/** The flow and task commands of 012 as NubraDomainBinder binds them, on the demo flow "Demo::Leave" (Request, then Approve). */
object FlowAggregateTest {
  /**
   * InProcessMongo must start before Play, so that the mongo.host and mongo.port properties it
   * sets are in place when the configuration is read.
   */
  @BeforeClass def startProgram(): Unit = {
    InProcessMongo.start()
    Play.start(new DefaultApplication(new File("."), getClass.getClassLoader, None, Mode.Test))
  }

  @AfterClass def stopProgram(): Unit = Play.stop()
}

class FlowAggregateTest {
  private val flows = Smile.grab[FlowAggregate]
  private val tasks = Smile.grab[TaskAggregate]
  private val spi = Smile.grab[FlowStorageSpi]
  /**
   * A new team code for each test instance keeps its users and task mappings apart from other rows
   * on the shared server.
   */
  private val team = "team" + new ObjectId

  private def user(name: String, taskName: String): String = {
    UserWriter() save UserRow(userName = team + name, fullName = name, robot = false, maxTaskSize = Some(1))
    TeamUserTaskWriter() save TeamUserTaskRow(teamCode = team, taskName = taskName, userName = team + name)
    team + name
  }

  @Test def createsAFlowWorksItsFirstTaskThroughSuspendAndResumeToTheNextTaskAndCancelsIt(): Unit = {
    val ann = user("ann", "Request")
    val bob = user("bob", "Approve")
    val refused = flows.create("Demo::Leave", priority = 1, initDocument = """{"name":"Ann"}""", teamId = Some(team))
    // This document has name but no employee field, and the test expects create to fail with a
    // message naming canCreateDocument.
    assertTrue(refused.failed.get.getMessage.contains("failed:canCreateDocument"))

    val flowId = flows.create("Demo::Leave", priority = 1, initDocument = """{"employee":"Ann"}""", teamId = Some(team)).get.flowId.get
    val List(request) = spi.readContainingTaskSummaryList(flowId, "Request").map(_.taskId)
    tasks.start(request).get
    tasks.suspend(request).get
    assertEquals(0, spi.getNoOfActiveTasks(ann))
    tasks.resume(request).get
    assertEquals((TaskState.STARTED, 1), (spi.readTaskSummary(request).state, spi.getNoOfActiveTasks(ann)))
    tasks.save(request, """{"days":3}""").get
    tasks.complete(request).get

    val List(approve) = spi.readContainingTaskSummaryList(flowId, "Approve")
    // Approve goes to bob, the only user mapped to it, and its input is the initial document plus
    // the saved days.
    assertEquals((TaskState.ALLOCATED, Some(bob), Json.obj("employee" -> "Ann", "days" -> 3)),
      (approve.state, approve.assignedUserName, approve.input))
    flows.cancel(flowId, Some("withdrawn")).get
    assertFalse(spi.taskExists(approve.taskId))
  }
}

/*
 * Tests the monitor's HTTP API under /monitor against the running program. Writes go through the
 * engine storage, and the monitor projector turns them into events and exceptions that the API
 * lists, counts, marks as read and clears. The projector runs apart from the writes, so reads
 * repeat until the expected answer shows or ten seconds pass.
 */
import GsApi._
import com.iteration3.Smile
import com.iteration3.smile.flow.{ExceptionType, FlowStorageSpi, TaskType}
import com.quamevex.nubramonitorquery.NMonitorQueryObject
import org.bson.types.ObjectId
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.libs.json.{JsArray, JsNumber, JsString, JsValue, Json}

/** The event and exception monitor at /monitor, fed by the monitor projector from the engine's writes to the stream. */
object MonitorApiTest {
  /**
   * GsApi.start starts the in-process MongoDB server first, then the Netty server on a free port.
   */
  @BeforeClass def startProgram(): Unit = GsApi.start()
  @AfterClass def stopProgram(): Unit = GsApi.stop()
}

class MonitorApiTest {
  private val spi = Smile.grab[FlowStorageSpi]

  private def monitor(method: String, path: String, body: JsValue = null): Reply = call(method, path, body, at = "/monitor/")

  /** The projector works apart from the writes: waits until the view answers as expected. */
  private def eventually[T](read: => T)(done: T => Boolean): T = {
    val deadline = System.currentTimeMillis + 10000
    var value = read
    while (!done(value) && System.currentTimeMillis < deadline) { Thread.sleep(100); value = read }
    value
  }

  /**
   * Collects every etype field found anywhere in the reply, in order, so an event list gives one
   * per event.
   */
  private def etypes(reply: Reply): Seq[String] = (reply.json \\ "etype").map(_.as[String])

  /**
   * Fresh ids mean the flow's events are only its own FlowCreated and TaskCreated.
   */
  private def newFlowWithTask(): (ObjectId, ObjectId) = {
    val (flowId, taskId) = (new ObjectId, new ObjectId)
    spi.createFlow(Some("team"), flowId, "Monitor::Flow", "Default", 1, Json.obj("n" -> 1), "F-1", None)
    spi.createTaskEntry(taskId, flowId, "Monitor::Flow", "Review", TaskType.SIMPLE_TASK, 1, Json.obj(), "T-1", None)
    (flowId, taskId)
  }

  @Test def theEngineWritesShowAsEventsOfTheirFlowAndTask(): Unit = {
    val (flowId, taskId) = newFlowWithTask()
    spi.startTask(taskId)

    val ofFlow = eventually(monitor("GET", "flows/" + flowId))(etypes(_).size == 3)
    assertEquals(Seq("FlowCreated", "TaskCreated", "TaskStarted"), etypes(ofFlow))
    assertEquals(Seq("TaskCreated", "TaskStarted"), etypes(monitor("GET", "tasks/" + taskId)))
    val started = (ofFlow.json.as[JsArray].value.last \ "eventId").as[Long]
    val details = monitor("GET", "events/" + started).json
    assertEquals((JsString("TaskStarted"), JsString(flowId.toString)), (details \ "etype", details \ "flowId"))
    assertTrue(etypes(monitor("GET", "all")).contains("TaskStarted"))
  }

  @Test def exceptionsAreListedCountedUntilMarkedAsReadAndDetailed(): Unit = {
    val (flowId, _) = newFlowWithTask()
    // The count is read first because earlier tests may have left exceptions unread. The test
    // expects one more after the exception, and the old count again once the new one is marked as
    // read.
    val before = monitor("GET", "exceptions/count").json.as[Int]
    spi.exceptionInFlow(flowId, ExceptionType.CONNECTOR, Some("no route"), "connector failed")

    assertEquals(JsNumber(before + 1), eventually(monitor("GET", "exceptions/count").json)(_ == JsNumber(before + 1)))
    val latest = monitor("GET", "exceptions").json.as[JsArray].value.head
    assertEquals((JsString("CONNECTOR"), JsString("connector failed")), (latest \ "exceptionType", latest \ "details"))
    val eventId = (latest \ "eventId").as[Long]

    assertEquals(200, monitor("POST", "monitor/mark-as-read", Json.obj("eventId" -> eventId)).status)
    assertEquals((JsNumber(before), Json.toJson(true)),
      (monitor("GET", "exceptions/count").json, monitor("GET", "exceptions/" + eventId).json \ "markAsRead"))
    assertTrue(etypes(monitor("GET", "flows/" + flowId)).contains("FlowExceptionOccured"))
  }

  @Test def eventsWrittenWhileTheProjectorIsStoppedShowOnceAfterItStartsAgain(): Unit = {
    val (flowId, taskId) = newFlowWithTask()
    eventually(monitor("GET", "flows/" + flowId))(etypes(_).size == 2)
    // The start written while the projector is stopped must not show yet. After the projector
    // starts again it must show exactly once, giving three events, not four.
    NMonitorQueryObject.lifecycle.stop()
    spi.startTask(taskId)
    Thread.sleep(500)
    assertEquals(Seq("FlowCreated", "TaskCreated"), etypes(monitor("GET", "flows/" + flowId)))

    NMonitorQueryObject.lifecycle.start()
    eventually(monitor("GET", "flows/" + flowId))(etypes(_).size == 3)
    assertEquals(Seq("FlowCreated", "TaskCreated", "TaskStarted"), etypes(monitor("GET", "flows/" + flowId)))
  }

  @Test def resetClearsTheEvents(): Unit = {
    val (flowId, _) = newFlowWithTask()
    eventually(monitor("GET", "flows/" + flowId))(etypes(_).size == 2)

    // After reset, the all listing is an empty array, not just this flow's events.
    assertEquals(200, monitor("POST", "monitor/reset", Json.obj()).status)
    assertEquals(JsArray(), monitor("GET", "all").json)
  }

  @Test def aFlowIdThatIsNoObjectIdIsRefused(): Unit = {
    val refused = monitor("GET", "flows/not-an-id")
    assertEquals(400, refused.status)
    assertTrue((refused.json \ "errors").as[JsArray].value.nonEmpty)
  }
}

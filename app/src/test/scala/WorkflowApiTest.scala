/*
 * Works the /api endpoints over HTTP with the admin session unless a test passes another. Reads
 * that depend on the read models are polled with eventually until they show the expected change.
 * The flows started here are Demo::Leave flows for the test's own team, and a worker is a user
 * mapped to one of that flow's tasks.
 */
import GsApi._
import org.bson.types.ObjectId
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.libs.json.{JsArray, JsString, JsValue, Json}

/** The /api jobs over HTTP: the engine writes through the stream, the projectors fill the read models that /api reads. */
object WorkflowApiTest {
  @BeforeClass def startProgram(): Unit = GsApi.start()
  @AfterClass def stopProgram(): Unit = GsApi.stop()
}

class WorkflowApiTest {
  // The program is shared by the class's tests: each works with a team of its own.
  private val team = "team" + new ObjectId

  /**
   * Sends the call under /api/ with the admin session unless one is given; passing None sends it
   * with no session.
   */
  private def api(method: String, path: String, body: JsValue = null, session: Option[String] = admin): Reply =
    call(method, path, body, session, "/api/")

  /** The projectors follow the stream on their own: reads until the read model shows what is expected. */
  private def eventually(read: => JsValue)(expected: JsValue => Boolean): JsValue = {
    // Polls every 100 ms until the check passes or 15 seconds have gone. After a timeout the last
    // value read is still returned, so the caller's assertion shows what was seen.
    val until = System.currentTimeMillis + 15000
    var value = read
    while (!expected(value) && System.currentTimeMillis < until) { Thread.sleep(100); value = read }
    value
  }

  /**
   * Creates the test's team for Demo::Leave, a user named team plus name mapped to taskName, and
   * returns that user's session.
   */
  private def worker(name: String, taskName: String): Option[String] = {
    call("POST", "teams/create", Json.obj("teamCode" -> team, "teamTitle" -> team, "flow" -> "Demo::Leave"), admin)
    createUser(team + name, "pw")
    call("POST", "teams/map-user-task", Json.obj("teamCode" -> team, "userName" -> (team + name), "task" -> taskName), admin)
    login(team + name, "pw").session
  }

  private def createFlow(): String = {
    val created = api("POST", "flows/create", Json.obj("flowName" -> "Demo::Leave", "priority" -> 2,
      "document" -> """{"employee":"Ann"}""", "team" -> team))
    assertEquals(200, created.status)
    "[0-9a-f]{24}".r.findFirstIn(created.body).get
  }

  @Test def browsesTheFlowCatalogue(): Unit = {
    assertEquals(JsString("Demo::Leave"), (api("GET", "flows/types").json \\ "fqName").head)
    // The task names are expected in this order: Request, Approve, Supervise.
    assertEquals(List("Request", "Approve", "Supervise"), (api("GET", "flows/tasks/Demo::Leave").json \\ "taskName").map(_.as[String]))
    assertEquals(Json.arr("Default"), api("GET", "flows/netList?flowName=Demo::Leave").json)
  }

  @Test def startsAFlowAndFindsItInTheFlowListsAndItsDetails(): Unit = {
    val flowId = createFlow()
    val listed = eventually(api("GET", "flows/all?fqName=Demo::Leave").json)(_.as[JsArray].value.exists(_ \ "id" == JsString(flowId)))
    // The listing is used as the failure message, so a failure shows what was listed.
    assertTrue(listed.toString, listed.as[JsArray].value.exists(_ \ "id" == JsString(flowId)))
    val details = eventually(api("GET", "flows/details/" + flowId).json)(_ \ "state" == JsString("IN_PROGRESS"))
    assertEquals((JsString("IN_PROGRESS"), JsString("Demo::Leave")), (details \ "state", details \ "flowName"))
  }

  @Test def commentsOnAFlow(): Unit = {
    val flowId = createFlow()
    assertEquals(200, api("POST", "flows/add-comment", Json.obj("flowId" -> flowId, "comment" -> "urgent")).status)
    val comments = eventually(api("GET", "flows/comments?flowId=" + flowId).json)(_.as[JsArray].value.nonEmpty)
    assertEquals(List("urgent"), (comments \\ "comment").map(_.as[String]))
  }

  @Test def worksMyTaskFromMyQueueToCompleted(): Unit = {
    val ann = worker("ann", "Request")
    val flowId = createFlow()
    val mine = eventually(api("GET", "tasks/my/allocated?flowId=" + flowId, session = ann).json)(_.as[JsArray].value.nonEmpty)
    val taskId = (mine \\ "taskId").head.as[String]
    val started = api("POST", "tasks/start", Json.obj("taskId" -> taskId), ann)
    // The reply body is the failure message, so a refused start explains itself.
    assertEquals(started.body, 200, started.status)
    val done = api("POST", "tasks/complete", Json.obj("taskId" -> taskId, "outputData" -> """{"days":3}"""), ann)
    assertEquals(done.body, 200, done.status)
    val completed = eventually(api("GET", "tasks/my/completed?flowId=" + flowId, session = ann).json)(_.as[JsArray].value.nonEmpty)
    assertEquals(List(taskId), (completed \\ "taskId").map(_.as[String]))
  }

  @Test def aForceCompletedTaskCountsAsCompletedInItsUsersQueue(): Unit = {
    val gil = worker("gil", "Request")
    val taskId = (eventually(api("GET", "tasks/my/allocated?flowId=" + createFlow(), session = gil).json)(_.as[JsArray].value.nonEmpty) \\ "taskId").head
    api("POST", "tasks/start", Json.obj("taskId" -> taskId), gil)
    api("POST", "tasks/complete", Json.obj("taskId" -> taskId, "outputData" -> "{}"), gil) // without the days: the exit queue
    // The force-complete is sent with the admin session.
    assertEquals(200, api("POST", "tasks/force-complete", Json.obj("taskId" -> taskId)).status)
    // The user's name is the team code plus gil, which matches the name worker gave.
    val queue = eventually(api("GET", s"summary/users/${team}gil/details").json)(_ \ "completedCount" == Json.toJson(1))
    assertEquals((Json.toJson(0), Json.toJson(1)), (queue \ "activeCount", queue \ "completedCount"))
    // A user with no queue gives 404.
    assertEquals(404, api("GET", "summary/users/nobody/details").status)
  }

  @Test def pullsAWaitingTaskLikeTheOneCompletedLast(): Unit = {
    val hal = worker("hal", "Request")
    call("POST", "teams/map-user-task", Json.obj("teamCode" -> team, "userName" -> (team + "hal"), "task" -> "Approve"), admin)
    // Polls hal's allocated tasks until one with this name appears, then returns its task id.
    def allocated(taskName: String) = (eventually(api("GET", "tasks/my/allocated", session = hal).json)(_.as[JsArray].value
      .exists(_ \ "taskName" == JsString(taskName))).as[JsArray].value.find(_ \ "taskName" == JsString(taskName)).get \ "taskId").as[String]
    def work(taskName: String, output: String): Unit = {
      val taskId = allocated(taskName)
      api("POST", "tasks/start", Json.obj("taskId" -> taskId), hal)
      assertEquals(200, api("POST", "tasks/complete", Json.obj("taskId" -> taskId, "outputData" -> output), hal).status)
    }
    createFlow()
    work("Request", """{"days":3}""") // its Approve goes to hal, who has room for one task
    createFlow() // so this Request waits
    assertEquals(200, api("POST", "tasks/pull", Json.obj("flowName" -> "Demo::Leave", "taskName" -> "Request"), hal).status)
    work("Request", """{"days":3}""") // and its Approve waits
    work("Approve", """{"approved":true}""")
    // Three tasks are expected as completed: two Requests and one Approve.
    eventually(api("GET", "tasks/my/completed", session = hal).json)(_.as[JsArray].value.size == 3)
    assertEquals(200, api("POST", "tasks/pull-last-completed", Json.obj(), hal).status)
    // The last task completed was an Approve, so after the pull an Approve is expected to be
    // allocated to hal again.
    allocated("Approve")
  }

  @Test def aSupervisorGivesAWaitingTaskToOneOfTheUsersWhoCanTakeIt(): Unit = {
    val flowId = createFlow()
    // A def, so each use reads the flow's task list again; eventually can poll through it.
    def request = eventually(api("GET", "tasks/all?flowId=" + flowId).json)(_.as[JsArray].value.nonEmpty).as[JsArray].value.head
    // No user is mapped to Request when the flow starts, since worker only runs below, so the task
    // is expected to wait as RESOURCE_UNAVAILABLE.
    assertEquals(JsString("RESOURCE_UNAVAILABLE"), request \ "state")
    val taskId = (request \ "taskId").as[String]
    worker("cy", "Request")
    // Only cy, mapped to Request, is offered as a user to assign the task to.
    assertEquals(List(team + "cy"), (api("GET", "tasks/usersToAssign?taskId=" + taskId).json \\ "key").map(_.as[String]))
    assertEquals(200, api("POST", "tasks/assign", Json.obj("taskId" -> taskId, "assignToUser" -> (team + "cy"))).status)
    val assigned = eventually(request)(_ \ "state" == JsString("ALLOCATED"))
    assertEquals((JsString("ALLOCATED"), JsString(team + "cy")), (assigned \ "state", assigned \ "assignedUserId"))
  }

  @Test def cancelledFlowsCountInTodaysSummaryAndSeriesCoverTheDaysAsked(): Unit = {
    def cancelled = (api("GET", "summary/flows/Demo::Leave").json \ "cancelledCount").as[Int]
    // The count before cancelling is read first, so the check expects just one more than it.
    val before = cancelled
    assertEquals(200, api("POST", "flows/cancel-flow", Json.obj("flowId" -> createFlow(), "reason" -> "test")).status)
    assertEquals(Json.toJson(before + 1), eventually(api("GET", "summary/flows/Demo::Leave").json \ "cancelledCount")(_ == Json.toJson(before + 1)))
    // the number of days comes as a path value
    assertEquals(3, (api("GET", "summary/flows/completed/days/3").json \ "labels").as[JsArray].value.size)
  }

  /**
   * The None session sends no session at all, so the request is refused with 401.
   */
  @Test def startingAFlowWithoutSigningInIsRefused(): Unit = {
    val refused = api("POST", "flows/create", Json.obj("flowName" -> "Demo::Leave", "priority" -> 1, "document" -> "{}"), None)
    assertEquals(401, refused.status)
  }
}

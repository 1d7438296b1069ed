/*
 * Exercises the typed query, update and writer classes of several collections against the
 * in-process MongoDB server. The tests cover saving and replacing, filtering, sorting and
 * limiting, the query operators, partial updates, counters, set additions, counting and removal.
 * Each test instance uses a fresh ObjectId string as the flow, flow name, fqName or user name of
 * its rows, so rows from other tests never match.
 */
import com.iteration3.smile.{DateTime, JsonConverter}
import com.iteration3.smile.primitive.CalendarDate
import com.quamevex.gsmongo.team.{TeamQuery, TeamRow, TeamWriter}
import com.quamevex.gsmongo.user.{UserQuery, UserRow, UserUpdate, UserWriter}
import com.quamevex.nubradata.enums.TaskState
import com.quamevex.nubramongo.connector.{ConnectorQuery, ConnectorUpdate, ConnectorWriter}
import com.quamevex.nubramongo.taskentry.{TaskEntryQuery, TaskEntryRow, TaskEntryWriter}
import com.quamevex.nubrareadmongo.taskview.{TaskViewQuery, TaskViewRow, TaskViewWriter}
import com.quamevex.nubrasummarymongo.flowsummary.{FlowSummaryQuery, FlowSummaryRow, FlowSummaryUpdate, FlowSummaryWriter}
import org.bson.types.ObjectId
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json

/** Rows saved, found, updated, counted and removed through the collections' own classes, as their callers do. */
class MongoRowsTest {
  // Runs in the constructor, so the server is up before any query. Calling it again only reads the
  // already built lazy val.
  InProcessMongo.start()
  // The server is shared by the whole test run: each test works on rows of its own flow.
  private val flow = new ObjectId().toString

  /**
   * A row saved without an _id comes back with one, and saving the found row again replaces it
   * instead of adding a second row.
   */
  @Test def savesNewRowsWithAnIdAndReplacesSavedOnes(): Unit = {
    TeamWriter() save TeamRow(teamCode = "c", teamTitle = "Team", flow = flow)
    val saved = TeamQuery().flow.is(flow).findOne().get
    assertEquals(TeamRow(saved._id, "c", "Team", flow, None), saved)
    assertNotNull(saved._id)

    TeamWriter() save saved.copy(teamTitle = "Renamed")
    assertEquals(List("Renamed"), TeamQuery().flow.is(flow).find().map(_.teamTitle))
    // None is not stored, so the row has no such field at all
    assertEquals(1L, TeamQuery().flow.is(flow).parentTeamCode.notExists.count())
  }

  /**
   * Only ALLOCATED and STARTED rows qualify, so "done" is left out. Priority descending puts "low"
   * (1) last, and ascending creation time puts older (2000) before newer (3000).
   */
  @Test def findsTheMatchingRowsInSortOrderUpToTheLimit(): Unit = {
    def task(name: String, priority: Int, createdAt: Long, state: TaskState) = TaskEntryWriter() save
      TaskEntryRow(flowName = flow, taskName = name, priority = priority, state = state, creationTime = new DateTime(createdAt))
    task("low", 1, 1000, TaskState.ALLOCATED)
    task("newer", 2, 3000, TaskState.STARTED)
    task("older", 2, 2000, TaskState.STARTED)
    task("done", 3, 500, TaskState.COMPLETED)

    def queue = TaskEntryQuery().flowName.is(flow)
      .state.in(TaskState.ALLOCATED, TaskState.STARTED).priority.desc.creationTime.asc
    assertEquals(List("older", "newer", "low"), queue.find().map(_.taskName))
    assertEquals(List("older", "newer"), queue.limit(2).find().map(_.taskName))
    assertEquals(Some(("older", TaskState.STARTED)), queue.findOne().map(row => (row.taskName, row.state)))
  }

  @Test def selectsRowsWithTheOperatorsTheReadersUse(): Unit = {
    def view(name: String, taskType: String, parent: Option[ObjectId], state: String, data: String, supervisor: String) =
      TaskViewWriter() save TaskViewRow(taskName = name, flowName = flow, taskType = taskType, parentTaskEntry_oid = parent,
        state = state, inputData = JsonConverter.toDbObject(Json.obj("k" -> data, "n" -> 1)), supervisorList = List(supervisor))
    view("simple", "S", None, "STARTED", "x", "ann")
    view("child", "M", Some(new ObjectId), "ALLOCATED", "y", "bob")
    view("root", "M", None, "STARTED", "x", "bob")
    def names(q: TaskViewQuery) = q.flowName.is(flow).find().map(_.taskName).sorted

    // conditions added after the or apply to both branches
    assertEquals(List("child", "simple"),
      names(TaskViewQuery().taskType.is("S").or(TaskViewQuery().taskType.is("M").parentTaskEntry_oid.exists)))
    // The pattern names only k while the rows also hold n, yet root and simple, the two rows with
    // k equal to x, still match.
    assertEquals(List("root", "simple"), names(TaskViewQuery().inputData.matches(JsonConverter.toDbObject(Json.obj("k" -> "x")))))
    assertEquals(List("child", "root"), names(TaskViewQuery().supervisorList.contains("bob")))
    // notIn("STARTED") leaves child, the only ALLOCATED row.
    assertEquals(List("child"), names(TaskViewQuery().state.notIn("STARTED")))
    assertEquals(Json.obj("k" -> "y", "n" -> 1), JsonConverter.fromDbObject(TaskViewQuery().taskName.is("child").findOne().get.inputData))

    // The rows for today, yesterday and two days ago carry completedCount 0, 1 and 2. The result
    // {0, 1} shows the row dated exactly at the lower bound is not matched.
    val today = CalendarDate.todayAtLocal()
    for (daysAgo <- 0 to 2)
      FlowSummaryWriter() save FlowSummaryRow(fqName = flow, completedCount = daysAgo, completedDate = today.minusDays(daysAgo))
    // the last two days, as the dashboard asks for them
    assertEquals(List(0, 1), FlowSummaryQuery().fqName.is(flow).completedDate.between(today.minusDays(2), today.plusDays(1))
      .find().map(_.completedCount).sorted)
  }

  /**
   * set(Some) writes the value, set(None) leaves the stored 2 in place, a plain field's set
   * overwrites it, and unset removes contact.
   */
  @Test def updatesOnlyTheFieldsItSetsOrUnsets(): Unit = {
    UserWriter() save UserRow(userName = flow, fullName = "Full", password = "p", maxTaskSize = Some(2), contact = Some("c"))
    val user = UserQuery().userName.is(flow)
    UserWriter().updateOne(user, UserUpdate().fullName.set(Some("New")).maxTaskSize.set(None).password.set("q").contact.unset())
    val row = user.findOne().get
    assertEquals(("New", Some(2), "q", None), (row.fullName, row.maxTaskSize, row.password, row.contact))
  }

  /**
   * increment adds to the stored values: 1 + 1 = 2 and 10 + 5 = 15.
   */
  @Test def countersIncrementAndListsAddEachValueOnce(): Unit = {
    val today = CalendarDate.todayAtLocal()
    FlowSummaryWriter() save FlowSummaryRow(fqName = flow, completedCount = 1, cancelledCount = 0, totalSpanInSec = 10L, completedDate = today)
    val summary = FlowSummaryQuery().fqName.is(flow).completedDate.is(today)
    FlowSummaryWriter().updateOne(summary, FlowSummaryUpdate().completedCount.increment(1).totalSpanInSec.increment(5))
    assertEquals(Some((2, 15L)), summary.findOne().map(row => (row.completedCount, row.totalSpanInSec)))

    val flowId = new ObjectId
    // upsertOne creates the connector row on the first call, and addToSet then stores "a" only
    // once, giving a, b.
    def enable(task: String) = ConnectorWriter().upsertOne(
      ConnectorQuery().flowEntry_oid.is(flowId).connectorName.is("next"), ConnectorUpdate().taskNameList.addToSet(task))
    Seq("a", "a", "b").foreach(enable)
    assertEquals(List(List("a", "b")), ConnectorQuery().flowEntry_oid.is(flowId).find().map(_.taskNameList))
  }

  /**
   * remove deletes the rows matching a query, and removeById deletes the row with that id, so of
   * the three teams only c is left.
   */
  @Test def countsAndRemovesTheMatchingRows(): Unit = {
    Seq("a", "b", "c").foreach(code => TeamWriter() save TeamRow(teamCode = code, flow = flow))
    assertEquals(3L, TeamQuery().flow.is(flow).count())
    assertTrue(TeamQuery().flow.is(flow).teamCode.is("a").exists)

    TeamWriter() remove TeamQuery().flow.is(flow).teamCode.is("a")
    TeamWriter().removeById(TeamQuery().flow.is(flow).teamCode.is("b").findOne().get._id)
    assertEquals(List("c"), TeamQuery().flow.is(flow).find().map(_.teamCode))
  }
}

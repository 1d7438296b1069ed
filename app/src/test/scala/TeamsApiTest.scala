/*
 * Drives the teams endpoints through GsApi.call with the admin session. The companion starts the
 * program once for the class and stops it afterwards, so every test here shares the same database.
 * For that reason each test uses team codes of its own, and list checks allow for teams that other
 * tests made. createTeam always gives the title "Team " plus the code.
 */
import GsApi._
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.libs.json.{JsString, JsValue, Json}

object TeamsApiTest {
  @BeforeClass def startProgram(): Unit = GsApi.start()
  @AfterClass def stopProgram(): Unit = GsApi.stop()
}

class TeamsApiTest {
  private def createTeam(teamCode: String, flow: String): Reply =
    call("POST", "teams/create", Json.obj("teamCode" -> teamCode, "teamTitle" -> ("Team " + teamCode), "flow" -> flow), admin)

  private def team(teamCode: String): JsValue = call("GET", "teams/" + teamCode, session = admin).json

  /**
   * \\ gathers every teamCode field anywhere in the reply, so nesting in the list does not matter.
   */
  private def teamCodes(query: String): Seq[String] =
    (call("GET", "teams/all" + query, session = admin).json \\ "teamCode").map(_.as[String])

  @Test def listsTeamsWithAndWithoutAFlowFilter(): Unit = {
    createTeam("orders", "demo.Order")
    createTeam("invoices", "demo.Invoice")
    // subsetOf rather than equality, because teams created by the other tests in this class are
    // listed too.
    assertTrue(Set("orders", "invoices").subsetOf(teamCodes("").toSet))
    // An exact match is used here because demo.Invoice is given only to the invoices team.
    assertEquals(Seq("invoices"), teamCodes("?flow=demo.Invoice"))
  }

  @Test def createsShowsAndRemovesATeam(): Unit = {
    assertEquals(Json.obj("teamCode" -> "sales"), createTeam("sales", "demo.Sale").json)
    assertEquals((JsString("Team sales"), JsString("demo.Sale")), (team("sales") \ "teamTitle", team("sales") \ "flow"))
    // Creating the same team code a second time is refused with 400.
    assertEquals(400, createTeam("sales", "demo.Sale").status)
    assertEquals(Json.obj("removed" -> true), call("DELETE", "teams/remove", Json.obj("teamCode" -> "sales"), admin).json)
    val gone = call("GET", "teams/sales", session = admin)
    // Once the team is removed, reading it fails with 500 and the reply lists the exception
    // message None.get.
    assertEquals((500, Seq(JsString("None.get"))), (gone.status, gone.json \ "exceptions" \\ "message"))
  }

  @Test def addsAndRemovesASubTeam(): Unit = {
    createTeam("north", "demo.Order")
    createTeam("north-east", "demo.Order")
    val pair = Json.obj("teamCode" -> "north", "subTeamCode" -> "north-east")
    assertEquals(Json.obj("added" -> true), call("POST", "teams/add-sub-team", pair, admin).json)
    assertEquals(Json.arr("north-east"), team("north") \ "subTeamList")
    assertEquals(Json.obj("removed" -> true), call("POST", "teams/remove-sub-team", pair, admin).json)
    assertEquals(Json.arr(), team("north") \ "subTeamList")
  }

  @Test def mapsAUserToATeamsTaskAndDeletesTheMapping(): Unit = {
    createTeam("approvers", "demo.Order")
    createUser("judy", "pw")
    val mapping = Json.obj("teamCode" -> "approvers", "userName" -> "judy", "task" -> "Approve", "isTaskSupervisor" -> true)
    // The id of the new mapping, as the reply's lookup result; it is used both in the expected
    // listing and to delete the mapping.
    val id = call("POST", "teams/map-user-task", mapping, admin).json \ "id"
    // isFlowSupervisor is not sent in the mapping, so the listing is expected to show it as false.
    assertEquals(Json.arr(Json.obj("id" -> id, "userName" -> "judy", "task" -> "Approve", "isTaskSupervisor" -> true,
      "isFlowSupervisor" -> false)), team("approvers") \ "userTasks")
    // Mapping a user with isTaskSupervisor true is expected to show up in that user's details as
    // well.
    assertEquals(Json.toJson(true), call("GET", "users/details/judy", session = admin).json \ "isTaskSupervisor")
    assertEquals(Json.obj("deleted" -> true), call("POST", "teams/delete-user-task", Json.obj("userTaskId" -> id), admin).json)
    assertEquals(Json.arr(), team("approvers") \ "userTasks")
  }
}

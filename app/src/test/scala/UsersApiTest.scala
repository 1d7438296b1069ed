/*
 * Covers the users endpoints: signing in and out, password changes, user details, and admin-only
 * create, update and remove. The companion starts one program for the class, so each test creates
 * users under names of its own. A login's session is passed to later calls to act as that user,
 * while calls without a session act as nobody.
 */
import GsApi._
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.libs.json.{JsString, JsValue, Json}

object UsersApiTest {
  @BeforeClass def startProgram(): Unit = GsApi.start()
  @AfterClass def stopProgram(): Unit = GsApi.stop()
}

class UsersApiTest {
  /**
   * Gathers every userName field anywhere in the listing.
   */
  private def userNames: Seq[JsValue] = call("GET", "users/all", session = admin).json \\ "userName"

  @Test def signsInTellsWhetherSignedInAndSignsOut(): Unit = {
    val refused = login("superuser", "wrong")
    // A wrong password gives 403 with this message and sets no session.
    assertEquals((403, "Wrong UserName/Password combination", None), (refused.status, refused.body, refused.session))
    val signedIn = login("superuser", "PASSWORD_PLACEHOLDER")
    assertEquals("Login Successful", signedIn.body)
    assertEquals("true", call("GET", "users/isLoggedIn", session = signedIn.session).body)
    assertEquals("false", call("GET", "users/isLoggedIn").body)
    val signedOut = call("POST", "users/logout", session = signedIn.session)
    // Signing out answers with an empty PLAY_SESSION value in place of the session.
    assertEquals((200, Some("PLAY_SESSION=")), (signedOut.status, signedOut.session))
  }

  @Test def changesMyPassword(): Unit = {
    createUser("dave", "first")
    val changed = call("POST", "users/change-password", Json.obj("password" -> "second"), login("dave", "first").session)
    assertEquals(200, changed.status)
    // Once the password has been changed, the old one is refused and the new one works.
    assertEquals((403, 200), (login("dave", "first").status, login("dave", "second").status))
  }

  @Test def showsMyDetailsAndAUsersDetailsByName(): Unit = {
    val mine = call("GET", "users/details", session = admin).json
    assertEquals((JsString("superuser"), Json.toJson(true)), (mine \ "userName", mine \ "isAdmin"))
    createUser("erin", "pw")
    val erin = call("GET", "users/details/erin", session = admin).json
    assertEquals((JsString("erin"), Json.toJson(false)), (erin \ "userName", erin \ "isAdmin"))
    // Without a session the details are refused with 401, and an unknown name gives 404.
    assertEquals(401, call("GET", "users/details").status)
    assertEquals(404, call("GET", "users/details/nobody", session = admin).status)
  }

  @Test def adminCreatesListsUpdatesAndRemovesUsers(): Unit = {
    val id = createUser("frank", "pw").json \ "id"
    assertTrue(userNames.contains(JsString("frank")))
    val taken = createUser("frank", "other")
    // A taken user name is refused with 400 and this error body.
    assertEquals((400, """{"errors":[{"message":"failed:userNameDoesNotExists"}]}"""), (taken.status, taken.body))
    val update = Json.obj("id" -> id, "userName" -> "frank", "fullName" -> "Frank Renamed", "email" -> "f@mail.example")
    // This first update also sends robot and a new password, and its reply is not checked.
    call("POST", "users/update-user", update + ("robot" -> Json.toJson(true)) + ("password" -> Json.toJson("new")), admin)
    assertEquals(id, call("POST", "users/update-user", update, admin).json \ "id")
    assertEquals((403, 200), (login("frank", "pw").status, login("frank", "new").status))
    val frank = call("GET", "users/details/frank", session = admin).json
    // The second update left out robot, yet robot is expected to still be true, so leaving the
    // field out does not reset it.
    assertEquals((JsString("Frank Renamed"), Json.toJson(true)), (frank \ "fullName", frank \ "robot"))
    assertEquals(200, call("DELETE", "users/remove", Json.obj("userName" -> "frank"), admin).status)
    assertFalse(userNames.contains(JsString("frank")))
  }

  @Test def refusesUserAdministrationWithoutASessionOrToANonAdmin(): Unit = {
    val grace = Json.obj("userName" -> "grace", "fullName" -> "G", "password" -> "pw", "email" -> "g@mail.example")
    // Without a session the call is refused with 401 before any permission check.
    assertEquals(401, call("POST", "users/create", grace).status)
    createUser("henry", "pw")
    val refused = call("POST", "users/create", grace, login("henry", "pw").session)
    // A signed-in user who is not an admin gets 403.
    assertEquals((403, """{"errors":[{"message":"Not allowed, needs GSAdmin"}]}"""), (refused.status, refused.body))
    assertFalse(userNames.contains(JsString("grace")))
  }

  @Test def refusesInputThatDoesNotRead(): Unit = {
    val reply = call("POST", "users/create", Json.obj("userName" -> "ivy"), admin)
    assertEquals(400, reply.status)
    // Each missing field is reported by its JSON path and error key; the messages are sorted so
    // that their order in the reply does not matter.
    assertEquals(Seq("/email error.path.missing", "/fullName error.path.missing", "/password error.path.missing"),
      (reply.json \\ "message").map(_.as[String]).sorted)
  }
}

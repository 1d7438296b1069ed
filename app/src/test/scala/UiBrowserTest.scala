/*
 * The web UI's screens in a real browser: Debian's chromium, headless, driven by Selenium through
 * /usr/bin/chromedriver, on the page that the program as start.sh runs it (GsApi) serves at / on a free port.
 */
import java.io.File
import java.nio.file.Files
import java.time.Duration

import GsApi._
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import org.openqa.selenium.chrome.{ChromeDriver, ChromeDriverService, ChromeOptions}
import org.openqa.selenium.support.ui.WebDriverWait
import org.openqa.selenium.{By, Cookie, Keys, WebDriver, WebDriverException}
import play.api.libs.json.Json

import scala.collection.JavaConverters._

/**
 * One headless browser is shared by every test in the class; all the tests also share one program,
 * so state carries over between them.
 */
object UiBrowserTest {
  /**
   * Null until startProgramAndBrowser runs; it is set once per class and quit in
   * stopBrowserAndProgram.
   */
  var browser: ChromeDriver = _

  @BeforeClass def startProgramAndBrowser(): Unit = {
    GsApi.start()
    // A fresh temporary profile directory is used on each run, so no cookies or storage are left
    // over from earlier runs; the window size is fixed so that the page layout is the same each
    // time.
    val options = new ChromeOptions().setBinary("/usr/bin/chromium").addArguments("--headless", "--no-sandbox",
      "--disable-gpu", "--disable-quic", "--no-first-run", "--disable-background-networking", "--disable-component-update",
      "--disable-sync", "--window-size=1280,1024", "--user-data-dir=" + Files.createTempDirectory("chromium"))
    // The driver service runs on any free port, so runs on the same machine do not collide.
    val driver = new ChromeDriverService.Builder().usingDriverExecutable(new File("/usr/bin/chromedriver")).usingAnyFreePort()
    browser = new ChromeDriver(driver.build(), options)
  }

  @AfterClass def stopBrowserAndProgram(): Unit = {
    // The browser is quit before the program stops, so it is not left talking to a server that is
    // gone.
    browser.quit()
    GsApi.stop()
  }
}

class UiBrowserTest {
  import UiBrowserTest.browser

  /**
   * Routes are given after #!, so the state is a client-side route on the page at /; port comes
   * from GsApi.
   */
  private def open(state: String): Unit = browser.get(s"http://127.0.0.1:$port/#!$state")

  /**
   * Re-evaluates the by-name condition on each poll for up to ten seconds. WebDriverExceptions are
   * ignored, so a missing or stale element simply means another poll, and when time runs out the
   * wait fails with a timeout.
   */
  private def waitUntil(condition: => Boolean): Unit =
    new WebDriverWait(browser, Duration.ofSeconds(10)).ignoring(classOf[WebDriverException])
      .until[java.lang.Boolean](new java.util.function.Function[WebDriver, java.lang.Boolean] { def apply(page: WebDriver) = condition })

  /** Waits until an element that the CSS selector finds shows the text. */
  private def shows(selector: String, text: String): Unit =
    // Passes as soon as any one of the matched elements contains the text, which may be only part
    // of the element's text.
    waitUntil(browser.findElements(By.cssSelector(selector)).asScala.exists(_.getText.contains(text)))

  /** Types into the form field of this key (angular-formly names its inputs' ids after their keys). */
  private def fill(key: String, text: String): Unit = {
    // Matches the first element whose id contains _key_; for the key userId that is an id holding
    // _userId_.
    val field = browser.findElement(By.cssSelector(s"[id*='_${key}_']"))
    field.clear()
    field.sendKeys(text)
  }

  /**
   * The XPath compares the button's text exactly, so a label with extra spaces or other words is
   * not found.
   */
  private def click(button: String): Unit = browser.findElement(By.xpath(s"//button[text()='$button']")).click()

  /** The seeded superuser's session, as signing in gives it. */
  private def signedIn(): Unit = {
    open("/login")
    // The login route is opened first because Selenium can set a cookie only for the domain that
    // is loaded. The cookie value is admin's header string with its PLAY_SESSION= prefix stripped.
    browser.manage().addCookie(new Cookie("PLAY_SESSION", admin.get.stripPrefix("PLAY_SESSION=")))
  }

  @Test def refusesAWrongPasswordThenSignsInAndOpensTheAdministration(): Unit = {
    // Cookies are cleared so that the test starts signed out, whatever the earlier tests left
    // behind.
    browser.manage().deleteAllCookies()
    open("/login")
    fill("userId", "superuser")
    fill("password", "wrong")
    click("Sign in")
    shows(".toast-error", "Wrong UserName/Password combination")
    fill("password", "PASSWORD_PLACEHOLDER")
    click("Sign in")
    // A def, so the script is run again on each poll; the value stays null until signing in has
    // stored the user's details.
    def saved = browser.executeScript("return sessionStorage.getItem('loggedInUserDetails')")
    waitUntil(saved != null)
    assertEquals("superuser", (Json.parse(saved.toString) \ "userName").as[String])
    open("/gompaui/users")
    shows(".ui-grid", "superuser")
  }

  @Test def listsUsersCreatesEditsAUserAndRemovesItAfterConfirming(): Unit = {
    signedIn()
    open("/gompaui/users")
    shows(".ui-grid", "superuser")
    click("New User")
    fill("userName", "kim")
    fill("fullName", "Kim Lee")
    fill("password", "kims")
    fill("contact", "9876543210")
    fill("emailId", "kim@mail.example")
    click("Create")
    shows(".ui-grid", "kim@mail.example")
    // Checks through the API that the password typed in the form is the one that works, and that
    // another password is refused.
    assertEquals((200, 403), (login("kim", "kims").status, login("kim", "CHANGE_ME").status))
    search("kim")
    // search leaves just one row; the three backspaces delete kim again so the full list,
    // superuser included, comes back.
    browser.findElement(By.cssSelector("input[placeholder=Search]")).sendKeys(Keys.BACK_SPACE.toString * 3)
    shows(".ui-grid", "superuser")
    // Finds the row holding kim's email and the icon within it; get throws if that row is not
    // shown.
    def kimsRow(icon: String) = browser.findElements(By.cssSelector(".ui-grid-row")).asScala
      .find(_.getText.contains("kim@mail.example")).get.findElement(By.cssSelector(icon))
    kimsRow(".glyphicon-pencil").click()
    fill("fullName", "Kim Park")
    click("Update")
    shows(".ui-grid", "Kim Park")
    kimsRow(".glyphicon-remove").click()
    shows(".modal-dialog", "Please confirm to DELETE the user. ' kim '")
    click("Confirm")
    // Removing the user takes effect only after the Confirm click in the dialog, so the test waits
    // for kim to disappear from the grid.
    waitUntil(!browser.findElement(By.cssSelector(".ui-grid")).getText.contains("kim"))
    assertEquals(403, login("kim", "kims").status)
  }

  @Test def listsTeamsOpensATeamsDetailsAndDeletesAUsersTask(): Unit = {
    // The team, user and task mapping are set up through the API before signing in, so the screens
    // have data to show.
    call("POST", "teams/create", Json.obj("teamCode" -> "approvers", "teamTitle" -> "Approvers", "flow" -> "demo.Order"), admin)
    createUser("judy", "pw")
    call("POST", "teams/map-user-task", Json.obj("teamCode" -> "approvers", "userName" -> "judy", "task" -> "Approve"), admin)
    signedIn()
    open("/gompaui/team/list")
    shows(".ui-grid", "Approvers")
    browser.findElement(By.linkText("approvers")).click()
    shows("h3", "Team approvers")
    shows("dl", "demo.Order")
    shows("select[name=userName]", "judy")
    shows(".ui-grid", "Approve")
    // Clicks the first remove icon in the grid, which belongs to judy's task, the only mapping
    // this team has.
    browser.findElement(By.cssSelector(".ui-grid .glyphicon-remove")).click()
    shows(".toast-success", "User Task removed.")
    assertEquals(Json.arr(), call("GET", "teams/approvers", session = admin).json \ "userTasks")
  }

  /** Signs in through the sign-in form, which keeps the user's details for the task workspace. */
  private def signIn(userName: String, password: String): Unit = {
    // Cookies and sessionStorage are both cleared, and the page is reloaded, so that the form
    // sign-in stores the user's details afresh. The clear runs after open because sessionStorage
    // belongs to the page's origin.
    browser.manage().deleteAllCookies()
    open("/login")
    browser.executeScript("sessionStorage.clear()")
    browser.navigate().refresh()
    waitUntil(browser.findElement(By.cssSelector("[id*='_userId_']")).isDisplayed)
    fill("userId", userName)
    fill("password", password)
    click("Sign in")
    // The signed-in user's name appearing in the nav shows that the sign-in worked.
    shows("nav", userName)
  }

  /** A team of the demo flow whose user does the task; a flow started for the team; the user's session. */
  private def workerOfAFlow(userName: String, taskName: String): String = {
    val team = "team" + userName
    call("POST", "teams/create", Json.obj("teamCode" -> team, "teamTitle" -> team, "flow" -> "Demo::Leave"), admin)
    createUser(userName, "pw")
    call("POST", "teams/map-user-task", Json.obj("teamCode" -> team, "userName" -> userName, "task" -> taskName), admin)
    call("POST", "flows/create", Json.obj("flowName" -> "Demo::Leave", "priority" -> 2, "document" -> """{"employee":"Ann"}""",
      "team" -> team), admin, "/api/").body
  }

  @Test def signsInListsTheAssignedTasksAndStartsAndCompletesOneWithItsForm(): Unit = {
    workerOfAFlow("ann", "Request")
    signIn("ann", "pw")
    browser.findElement(By.partialLinkText("Assigned")).click()
    shows("h3", "Assigned")
    shows(".ui-grid", "Request")
    browser.findElement(By.linkText("Request")).click()
    shows(".task-state", "ALLOCATED")
    click("Start")
    shows(".toast-success", "Task Started")
    shows(".task-state", "STARTED")
    // The first input of the task's output form gets 3 before Complete is clicked.
    browser.findElement(By.cssSelector("form[name=taskOutputSchemaForm] input")).sendKeys("3")
    click("Complete")
    shows(".toast-success", "Task Completed Successfully.")
    shows(".task-state", "COMPLETED")
    browser.findElement(By.partialLinkText("Finished")).click()
    shows(".ui-grid", "Request")
  }

  @Test def listsTheFlowTypesAndStartsAFlowFromTheCatalogue(): Unit = {
    // Reads how many Demo::Leave flows are IN_PROGRESS before starting one, since other tests also
    // start flows; the check below expects one more.
    val running = (call("GET", "flows/count?fqName=Demo::Leave", session = admin, at = "/api/").json \ "IN_PROGRESS").as[Int]
    signIn("superuser", "PASSWORD_PLACEHOLDER")
    browser.findElement(By.linkText("Flow types")).click()
    shows(".panel", "A leave request and its approval")
    browser.findElement(By.linkText("New flow")).click()
    shows("h4", "New flow of Demo::Leave")
    // The flow document form is drawn after the page opens, so the test waits until its one input
    // exists before typing into it.
    waitUntil(browser.findElements(By.cssSelector("form[name=flowDocForm] input")).size == 1)
    browser.findElement(By.cssSelector("form[name=initForm] input")).sendKeys("4")
    browser.findElement(By.cssSelector("form[name=flowDocForm] input")).sendKeys("Bea")
    click("Create flow")
    shows(".nav-pills", "IN_PROGRESS " + (running + 1))
    browser.findElement(By.partialLinkText("IN_PROGRESS")).click()
    shows(".ui-grid", "IN_PROGRESS")
  }

  /** Types into the screen's search box. */
  private def search(text: String): Unit = {
    browser.findElement(By.cssSelector("input[placeholder=Search]")).sendKeys(text)
    // Waits until the search leaves exactly one body row, so the text must match one row and no
    // more.
    waitUntil(browser.findElements(By.cssSelector(".ui-grid-render-container-body .ui-grid-row")).size == 1)
  }

  /** The request task of a flow started for the worker's team (no one does it yet), as /api lists it once it is there. */
  private def waitingRequest(flowId: String) = {
    // A def, so each evaluation calls /api again; the task appears only once the flow's tasks can
    // be read through /api.
    def tasks = call("GET", "tasks/all?flowId=" + flowId, session = admin, at = "/api/").json.as[Seq[play.api.libs.json.JsValue]]
    waitUntil(tasks.nonEmpty)
    tasks.head
  }

  @Test def aSupervisorOpensAFlowFromItsStateListAndATaskFromTheFlowsTasks(): Unit = {
    // The first run of 24 hex digits in the flows/create reply is the flow id.
    val flowId = "[0-9a-f]{24}".r.findFirstIn(workerOfAFlow("dan", "Approve")).get
    // dan is mapped only to Approve, so the Request task has no user and is expected to show as
    // RESOURCE_UNAVAILABLE.
    waitingRequest(flowId)
    val displayId = (call("GET", "flows/details/" + flowId, session = admin, at = "/api/").json \ "displayId").as[String]
    signIn("superuser", "PASSWORD_PLACEHOLDER")
    open("/taskui/supFlow/Demo::Leave/state/IN_PROGRESS")
    shows(".ui-grid", "IN_PROGRESS")
    search(displayId)
    browser.findElement(By.linkText(displayId)).click()
    shows(".flow-details", "Ann")
    shows(".ui-grid", "SIMPLE_TASK")
    browser.findElement(By.linkText("Request")).click()
    shows(".task-details", "RESOURCE_UNAVAILABLE")
    shows("form[name=taskOutputSchemaForm]", "days")
  }

  @Test def aSupervisorFindsAWaitingTaskAmongTheActiveOnesAndAssignsItToAUserWhoCanTakeIt(): Unit = {
    val flowId = "[0-9a-f]{24}".r.findFirstIn(workerOfAFlow("eve", "Approve")).get
    val displayId = (waitingRequest(flowId) \ "displayId").as[String]
    createUser("fay", "pw")
    // fay is mapped to Request after the flow has started, which makes her a user the waiting task
    // can be assigned to.
    call("POST", "teams/map-user-task", Json.obj("teamCode" -> "teameve", "userName" -> "fay", "task" -> "Request"), admin)
    signIn("superuser", "PASSWORD_PLACEHOLDER")
    browser.findElement(By.linkText("Supervise tasks")).click()
    shows("h3", "ACTIVE")
    shows(".ui-grid", "Request")
    search(displayId)
    browser.findElement(By.linkText("Request")).click()
    shows(".task-details", "RESOURCE_UNAVAILABLE")
    browser.findElement(By.linkText("Assign")).click()
    shows(".users-to-assign", "fay")
    browser.findElement(By.cssSelector(".users-to-assign a")).click()
    click("Assign")
    shows(".toast-success", "This task has been assigned.")
    shows(".assigned-user", "fay")
  }
}

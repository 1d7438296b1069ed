/*
 * Serves the program's assets on a free port, downloads ui.js, runs it in Node and checks that it
 * defines exactly the expected controllers under com. The Node script loads ui.js into a fresh vm
 * context, constructs GompauiCtrl, walks page.com and prints the sorted full names of every
 * function whose key ends in Ctrl. That output is compared line by line with the expanded, sorted
 * controllers list.
 */
import java.io.File
import java.net.URL
import java.nio.file.{Files, StandardCopyOption}

import org.junit.Assert._
import org.junit.Test
import play.api.Mode
import play.core.StaticApplication
import play.core.server.NettyServer

import scala.sys.process._

class UiScriptTest {

  /** Runs the script in a fresh global, as a page does, and prints the exported controllers' full names. */
  private val page =
    """const vm = require("vm"), fs = require("fs");
      |const page = vm.createContext({console}); page.window = page;
      |vm.runInContext(fs.readFileSync(process.argv[1], "utf8"), page);
      |new page.com.quamevex.gsui.state.GompauiCtrl({});
      |const names = [];
      |(function walk(o, path) {
      |  for (const k of Object.keys(o)) {
      |    const v = o[k], name = path + "." + k;
      |    if (typeof v === "function") { if (/Ctrl$/.test(k)) names.push(name); }
      |    else if (v && typeof v === "object") walk(v, name);
      |  }
      |})(page.com, "com");
      |console.log(names.sort().join("\n"));""".stripMargin

  /**
   * Each package maps to a space-separated list of names, so "gsui.state.gompaui.user" ->
   * "UserListCtrl" gives com.quamevex.gsui.state.gompaui.user.UserListCtrl. SupFlowDetailsCtrl
   * appears under two packages, and its two full names differ.
   */
  private val controllers = Seq(
    "gsui.state" -> "GompauiCtrl",
    "gsui.state.gompaui.team" -> "TeamDetailsCtrl TeamListCtrl",
    "gsui.state.gompaui.user" -> "UserListCtrl",
    "nubraui.state" -> "LoginCtrl TaskuiCtrl",
    "nubraui.state.taskui" -> "FlowTypesCtrl MyTaskCtrl SupFlowCtrl SupTaskCtrl",
    "nubraui.state.taskui.flowTypes" -> "SupFlowCreateCtrl SupFlowTypesCtrl",
    "nubraui.state.taskui.myTask" -> "MyTaskDetailsCtrl MyTaskListCtrl MyTaskStateCtrl",
    "nubraui.state.taskui.supFlow" -> "SupFlowDetailsCtrl SupFlowListCtrl SupFlowTypeStateCtrl SupTaskDetailsCtrl",
    "nubraui.state.taskui.supTask" -> "SupFlowDetailsCtrl SupTaskAssignCtrl SupTaskDetailsCtrl SupTaskStateCtrl"
  ).flatMap { case (pkg, names) => names.split(" ").map(name => s"com.quamevex.$pkg.$name") }.sorted

  @Test def servesTheLinkedUiScriptThatExportsTheControllers(): Unit = {
    InProcessMongo.start()
    // Port 0 lets the server take a free port, which is then read from mainAddress.
    val server = new NettyServer(new StaticApplication(new File(".")), Some(0), None, "127.0.0.1", Mode.Test)
    val script = Files.createTempFile("ui", ".js")
    try {
      val answer = new URL(s"http://127.0.0.1:${server.mainAddress.getPort}/assets/ui.js").openStream()
      try Files.copy(answer, script, StandardCopyOption.REPLACE_EXISTING) finally answer.close()
      // !! throws if node exits with an error; trim drops the last newline before the split. Both
      // sides are sorted by UTF-16 code units, so their orders agree.
      assertEquals(controllers, Seq("node", "-e", page, script.toString).!!.trim.split("\n").toSeq)
    } finally {
      // The server is stopped and the temporary file deleted even when the download or the
      // assertion fails.
      server.stop()
      Files.delete(script)
    }
  }
}

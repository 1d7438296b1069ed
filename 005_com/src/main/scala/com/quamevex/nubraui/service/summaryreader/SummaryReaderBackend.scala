/*
 * Client-side wrappers for a read-only summary HTTP API. Each method in SummaryReaderBackend
 * builds a URL path under /api/summary from the fields of a small Input case class, then hands
 * both the path and that Input to BackendService, getting back a Future of Either an ErrorResponse
 * or decoded data. Routes ending in a days segment decode a Graph, list routes use getMany, and
 * the rest use get for one record. Each Input companion holds implicit ToJs and FromJs instances
 * that delegate to toJson and fromJson, which write and read a JS object keyed by the field names.
 * No state is kept between calls.
 */
package com.quamevex.nubraui.service.summaryreader

import com.iteration3.solbenor.{BackendService, ErrorResponse, FromJs, ToJs}
import solbenor.com.quamevex.nubradata.data.{FlowSummary => FlowSummaryData, Graph, TaskSummary => TaskSummaryData, UserQueue, UserSummary => UserSummaryData}

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js.annotation.JSExport

/**
 * Every method only concatenates strings and forwards; routes nest flow, then task, then user, so
 * a deeper resource needs every outer name in its Input.
 */
object SummaryReaderBackend {
  /**
   * Takes no argument and builds an empty AllFlowsSummary.Input itself, since this route has no
   * variable segment; getMany makes the Right side a List.
   */
  def allFlowsSummary(): Future[Either[ErrorResponse, List[FlowSummaryData]]] =
    BackendService.getMany[FlowSummaryData](
      "/api/summary/flows",
      AllFlowsSummary.Input()
    )

  /**
   * The Int is appended as decimal text, e.g. durationInDays 30 gives
   * /api/summary/flows/completed/days/30; the whole input is also passed as the second argument.
   */
  def allFlowsCompleted(input: AllFlowsCompleted.Input): Future[Either[ErrorResponse, Graph]] =
    BackendService.get[Graph](
      "/api/summary/flows/completed/days/" + input.durationInDays,
      input
    )

  /**
   * fqName is inserted verbatim as one segment, so fqName "sales.order" yields
   * /api/summary/flows/sales.order.
   */
  def flowSummary(input: FlowSummary.Input): Future[Either[ErrorResponse, FlowSummaryData]] =
    BackendService.get[FlowSummaryData](
      "/api/summary/flows/" + input.fqName,
      input
    )

  /**
   * Same flow path as flowSummary plus /days/n, decoded as a Graph instead of flow summary data;
   * e.g. ("f", 7) gives /api/summary/flows/f/days/7.
   */
  def flowSummaryForDays(input: FlowSummaryForDays.Input): Future[Either[ErrorResponse, Graph]] =
    BackendService.get[Graph](
      "/api/summary/flows/" + input.fqName + "/days/" + input.durationInDays,
      input
    )

  /**
   * Lists the task summaries nested under one flow via getMany, so the Right side is a List of
   * TaskSummary data.
   */
  def allTasksSummary(input: AllTasksSummary.Input): Future[Either[ErrorResponse, List[TaskSummaryData]]] =
    BackendService.getMany[TaskSummaryData](
      "/api/summary/flows/" + input.fqName + "/tasks",
      input
    )

  /**
   * Segment order is the flow name, then the literal tasks/completed/days, then the count; ("f",
   * 30) gives /api/summary/flows/f/tasks/completed/days/30.
   */
  def allTasksCompleted(input: AllTasksCompleted.Input): Future[Either[ErrorResponse, Graph]] =
    BackendService.get[Graph](
      "/api/summary/flows/" + input.fqName + "/tasks/completed/days/" + input.durationInDays,
      input
    )

  /**
   * Two-level lookup: fqName "f" and taskName "t" give /api/summary/flows/f/tasks/t.
   */
  def taskSummary(input: TaskSummary.Input): Future[Either[ErrorResponse, TaskSummaryData]] =
    BackendService.get[TaskSummaryData](
      "/api/summary/flows/" + input.fqName + "/tasks/" + input.taskName,
      input
    )

  /**
   * Trace: ("f", "t", 14) becomes /api/summary/flows/f/tasks/t/days/14 and is decoded as a Graph.
   */
  def taskSummaryForDays(input: TaskSummaryForDays.Input): Future[Either[ErrorResponse, Graph]] =
    BackendService.get[Graph](
      "/api/summary/flows/" + input.fqName + "/tasks/" + input.taskName + "/days/" + input.durationInDays,
      input
    )

  /**
   * Per-user summaries for one task of one flow, decoded as the same UserSummary data type that
   * userSummary returns for a single user.
   */
  def allUsersTaskSummary(input: AllUsersTaskSummary.Input): Future[Either[ErrorResponse, List[UserSummaryData]]] =
    BackendService.getMany[UserSummaryData](
      "/api/summary/flows/" + input.fqName + "/tasks/" + input.taskName + "/users",
      input
    )

  /**
   * The path spans two concatenated lines; the second piece starts with a slash, giving
   * /api/summary/flows/f/tasks/t/users/completed/days/7 for ("f", "t", 7).
   */
  def allUsersTaskCompleted(input: AllUsersTaskCompleted.Input): Future[Either[ErrorResponse, Graph]] =
    BackendService.get[Graph](
      "/api/summary/flows/" + input.fqName + "/tasks/" + input.taskName +
        "/users/completed/days/" + input.durationInDays,
      input
    )

  /**
   * Deepest single lookup, needing flow, task and user; ("f", "t", "u") gives
   * /api/summary/flows/f/tasks/t/users/u.
   */
  def userTaskSummary(input: UserTaskSummary.Input): Future[Either[ErrorResponse, UserSummaryData]] =
    BackendService.get[UserSummaryData](
      "/api/summary/flows/" + input.fqName + "/tasks/" + input.taskName + "/users/" + input.userName,
      input
    )

  /**
   * Appends /days/n after the user segment; ("f", "t", "u", 3) becomes
   * /api/summary/flows/f/tasks/t/users/u/days/3.
   */
  def userTaskSummaryForDays(input: UserTaskSummaryForDays.Input): Future[Either[ErrorResponse, Graph]] =
    BackendService.get[Graph](
      "/api/summary/flows/" + input.fqName + "/tasks/" + input.taskName + "/users/" + input.userName +
        "/days/" + input.durationInDays,
      input
    )

  /**
   * Like allFlowsSummary it builds its own empty Input; items decode as UserQueue, the type
   * userDetails returns for one user, not as UserSummary data.
   */
  def allUsersSummary(): Future[Either[ErrorResponse, List[UserQueue]]] =
    BackendService.getMany[UserQueue](
      "/api/summary/users",
      AllUsersSummary.Input()
    )

  /**
   * Flow-independent user route; userName "u" gives /api/summary/users/u.
   */
  def userSummary(input: UserSummary.Input): Future[Either[ErrorResponse, UserSummaryData]] =
    BackendService.get[UserSummaryData](
      "/api/summary/users/" + input.userName,
      input
    )

  /**
   * Adds a fixed /details suffix to the user path and decodes a UserQueue instead of summary data.
   */
  def userDetails(input: UserDetails.Input): Future[Either[ErrorResponse, UserQueue]] =
    BackendService.get[UserQueue](
      "/api/summary/users/" + input.userName + "/details",
      input
    )

  /**
   * ("u", 7) gives /api/summary/users/u/days/7, decoded as a Graph.
   */
  def userSummaryForDays(input: UserSummaryForDays.Input): Future[Either[ErrorResponse, Graph]] =
    BackendService.get[Graph](
      "/api/summary/users/" + input.userName + "/days/" + input.durationInDays,
      input
    )
}

/**
 * Input for the parameterless flows route: it has no fields, so toJson yields an empty object and
 * fromJson ignores its argument.
 */
object AllFlowsSummary{
  import scala.scalajs.js
  case class Input() {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()

      ret
    }
  }
  object Input {
    /**
     * Defined in the companion so Scala's implicit search finds it wherever a ToJs of this Input
     * is required, with no import; every companion below repeats this pattern.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    /**
     * Delegates to fromJson so the decoding rules live in one method per Input type.
     */
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    /**
     * Returns a fresh empty Input whatever the argument holds.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }
}
object AllFlowsCompleted{
  import scala.scalajs.js
  case class Input(@(JSExport @field) durationInDays: Int) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // This key string must match the one fromJson reads, or a toJson then fromJson round trip
      // cannot recover the value.
      ret.updateDynamic("durationInDays")(durationInDays)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    /**
     * Reads the key toJson writes and casts it with asInstanceOf[Int]; e.g. {durationInDays: 7}
     * decodes to Input(7).
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("durationInDays").asInstanceOf[Int]
              )
    }
  }
}
/**
 * Single-flow input; fqName is the only key written and read.
 */
object FlowSummary{
  import scala.scalajs.js
  case class Input(@(JSExport @field) fqName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String]
              )
    }
  }
}
object FlowSummaryForDays{
  import scala.scalajs.js
  /**
   * Fields run fqName then durationInDays in the constructor, toJson and fromJson; fromJson passes
   * values positionally, so reordering the fields needs the selects reordered too.
   */
  case class Input(@(JSExport @field) fqName: String,
    @(JSExport @field) durationInDays: Int) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret.updateDynamic("durationInDays")(durationInDays)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String],
        json.selectDynamic("durationInDays").asInstanceOf[Int]
              )
    }
  }
}
/**
 * Same shape as FlowSummary.Input but a distinct type, so each backend method accepts only the
 * Input built for its own route.
 */
object AllTasksSummary{
  import scala.scalajs.js
  case class Input(@(JSExport @field) fqName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String]
              )
    }
  }
}
object AllTasksCompleted{
  import scala.scalajs.js
  /**
   * Carries the flow name plus day count; both keys are written and read under the same names used
   * for the URL segments.
   */
  case class Input(@(JSExport @field) fqName: String,
    @(JSExport @field) durationInDays: Int) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret.updateDynamic("durationInDays")(durationInDays)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String],
        json.selectDynamic("durationInDays").asInstanceOf[Int]
              )
    }
  }
}
object TaskSummary{
  import scala.scalajs.js
  /**
   * Both fields are Strings, so swapping the two selects in fromJson would still compile while
   * mixing up flow and task names.
   */
  case class Input(@(JSExport @field) fqName: String,
    @(JSExport @field) taskName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret.updateDynamic("taskName")(taskName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String],
        json.selectDynamic("taskName").asInstanceOf[String]
              )
    }
  }
}
object TaskSummaryForDays{
  import scala.scalajs.js
  /**
   * Three fields in the order flow, task, days, matching the segment order of taskSummaryForDays.
   */
  case class Input(@(JSExport @field) fqName: String,
    @(JSExport @field) taskName: String,
    @(JSExport @field) durationInDays: Int) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret.updateDynamic("taskName")(taskName)
      ret.updateDynamic("durationInDays")(durationInDays)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String],
        json.selectDynamic("taskName").asInstanceOf[String],
        json.selectDynamic("durationInDays").asInstanceOf[Int]
              )
    }
  }
}
object AllUsersTaskSummary{
  import scala.scalajs.js
  /**
   * Identical fields to TaskSummary.Input, kept separate so the users-list route has its own type.
   */
  case class Input(@(JSExport @field) fqName: String,
    @(JSExport @field) taskName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret.updateDynamic("taskName")(taskName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String],
        json.selectDynamic("taskName").asInstanceOf[String]
              )
    }
  }
}
object AllUsersTaskCompleted{
  import scala.scalajs.js
  /**
   * Flow, task and day count for the per-task user completion graph.
   */
  case class Input(@(JSExport @field) fqName: String,
    @(JSExport @field) taskName: String,
    @(JSExport @field) durationInDays: Int) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret.updateDynamic("taskName")(taskName)
      ret.updateDynamic("durationInDays")(durationInDays)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String],
        json.selectDynamic("taskName").asInstanceOf[String],
        json.selectDynamic("durationInDays").asInstanceOf[Int]
              )
    }
  }
}
object UserTaskSummary{
  import scala.scalajs.js
  /**
   * Three Strings; as with TaskSummary, fromJson relies on positional order, so the type checker
   * cannot catch a swap among them.
   */
  case class Input(@(JSExport @field) fqName: String,
    @(JSExport @field) taskName: String,
    @(JSExport @field) userName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret.updateDynamic("taskName")(taskName)
      ret.updateDynamic("userName")(userName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String],
        json.selectDynamic("taskName").asInstanceOf[String],
        json.selectDynamic("userName").asInstanceOf[String]
              )
    }
  }
}
object UserTaskSummaryForDays{
  import scala.scalajs.js
  /**
   * The widest Input, four fields; toJson writes them in declaration order and fromJson reads them
   * back in that order.
   */
  case class Input(@(JSExport @field) fqName: String,
    @(JSExport @field) taskName: String,
    @(JSExport @field) userName: String,
    @(JSExport @field) durationInDays: Int) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(fqName)
      ret.updateDynamic("taskName")(taskName)
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("durationInDays")(durationInDays)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("fqName").asInstanceOf[String],
        json.selectDynamic("taskName").asInstanceOf[String],
        json.selectDynamic("userName").asInstanceOf[String],
        json.selectDynamic("durationInDays").asInstanceOf[Int]
              )
    }
  }
}
object AllUsersSummary{
  import scala.scalajs.js
  /**
   * Empty Input for the all-users route; toJson yields an empty object and fromJson ignores its
   * argument.
   */
  case class Input() {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()

      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }
}
object UserSummary{
  import scala.scalajs.js
  /**
   * Only userName is written and read; it becomes the single variable segment of the user route.
   */
  case class Input(@(JSExport @field) userName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("userName").asInstanceOf[String]
              )
    }
  }
}
object UserDetails{
  import scala.scalajs.js
  /**
   * Same shape as UserSummary.Input; the separate type ties it to the /details route.
   */
  case class Input(@(JSExport @field) userName: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("userName").asInstanceOf[String]
              )
    }
  }
}
object UserSummaryForDays{
  import scala.scalajs.js
  /**
   * userName then durationInDays, matching the segment order in userSummaryForDays.
   */
  case class Input(@(JSExport @field) userName: String,
    @(JSExport @field) durationInDays: Int) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("durationInDays")(durationInDays)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = {
        t.toJson
      }
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = {
        fromJson(js)
      }
    }

    /**
     * Trace: {userName: "u", durationInDays: 7} decodes to Input("u", 7), the value toJson would
     * write back.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("userName").asInstanceOf[String],
        json.selectDynamic("durationInDays").asInstanceOf[Int]
              )
    }
  }
}

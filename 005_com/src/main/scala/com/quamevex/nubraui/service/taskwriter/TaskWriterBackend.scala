/*
 * Builds the JSON request bodies for task actions and posts them to fixed paths under /api/tasks
 * from Scala.js code. Each action object holds an Input case class whose toJson writes a
 * JavaScript object key by key, and a companion whose fromJson reads the same keys back. The
 * companion also supplies implicit ToJs and FromJs instances that simply delegate to those two
 * methods. TaskWriterBackend has one method per action: each takes that action's Input and hands
 * it to BackendService.postString with its path. Each returns postString's Future, with an
 * ErrorResponse on the Left or a String on the Right.
 */
package com.quamevex.nubraui.service.taskwriter

import com.iteration3.solbenor.{BackendService, ToJs, FromJs, ErrorResponse}
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.concurrent.Future

/**
 * Each method here only pairs an Input type with a path and adds no logic of its own. To change
 * what is sent, change the Input's toJson; to change where it goes, change the path string.
 */
object TaskWriterBackend {
  /**
   * The s-prefix has no interpolated values, so this path and every other path in this object is a
   * constant string.
   */
  def start(input: Start.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/start", input)

  def save(input: Save.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/save", input)

  def resume(input: Resume.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/resume", input)

  def suspend(input: Suspend.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/suspend", input)

  def complete(input: Complete.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/complete", input)

  /**
   * Paths use kebab-case for multi-word actions, as here and in force-complete, assign-to-me,
   * add-comment and pull-last-completed, while the method names use camelCase.
   */
  def changePriority(input: ChangePriority.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/change-priority", input)

  def forceComplete(input: ForceComplete.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/force-complete", input)

  def retry(input: Retry.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/retry", input)

  def deallocate(input: Deallocate.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/deallocate", input)

  def assign(input: Assign.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/assign", input)

  def assignToMe(input: AssignToMe.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/assign-to-me", input)

  def addComment(input: AddComment.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/add-comment", input)

  def pull(input: Pull.Input): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/pull", input)

  /**
   * Takes no argument and builds an empty PullLastCompleted.Input itself, so the body posted is
   * whatever that class's toJson yields, an object with no keys.
   */
  def pullLastCompleted(): Future[Either[ErrorResponse, String]] = BackendService.postString(s"/api/tasks/pull-last-completed", PullLastCompleted.Input())

}

/**
 * One object per action, named after it, so each action's Input type can be written as
 * Start.Input, Save.Input and so on.
 */
object Start {
  /**
   * The JSExport annotation is aimed at the generated field by the meta.field target, so taskId is
   * exported to JavaScript under its own name.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    /**
     * Starts from an empty literal and sets keys one at a time, so the key strings here must stay
     * in step with those read by fromJson. For example, Input("t1") becomes {taskId: "t1"}.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    /**
     * Both instances only forward: toJs calls the case class's toJson and fromJs calls fromJson
     * below, so a change to either method changes the implicit too.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    /**
     * Reads taskId with an unchecked cast, so the caller must pass an object whose taskId is a
     * string; no check is made here that the key exists.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String])
    }
  }
}
object Save {
  /**
   * Both fields are required strings; outputData is sent as a single string value, not as a nested
   * object.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String, @(JSExport @scala.annotation.meta.field) outputData: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    /**
     * Always writes both keys, for example Input("t1", "x") becomes {taskId: "t1", outputData:
     * "x"}.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret.updateDynamic("outputData")(outputData)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        outputData = json.selectDynamic("outputData").asInstanceOf[String])
    }
  }
}
object Resume {
  /**
   * Carries only a task id; its toJson and fromJson match Start's, key for key.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String])
    }
  }
}
object Suspend {
  /**
   * Carries only a task id, with the same single-key JSON as Start and Resume.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String])
    }
  }
}
object Complete {
  /**
   * Only taskId is required; outputData and comment default to None and have no field-level
   * export, so they reach JavaScript through the getters below.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String, outputData: Option[String] = None, comment: Option[String] = None) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    /**
     * Exported under the plain name outputData, returning undefined for None and the string for
     * Some, so JavaScript code never sees a Scala Option.
     */
    @JSExport("outputData")
    def outputDataJS: js.UndefOr[String] = outputData.orUndefined
    @JSExport("comment")
    def commentJS: js.UndefOr[String] = comment.orUndefined
    /**
     * Omits a key entirely when its Option is None rather than writing null. For example,
     * Input("t1", comment = Some("ok")) becomes {taskId: "t1", comment: "ok"} with no outputData
     * key.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      if (outputData.isDefined) ret.updateDynamic("outputData")(outputData.get)
      if (comment.isDefined) ret.updateDynamic("comment")(comment.get)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    /**
     * Maps an optional key that is missing, undefined or null to None, and any other value to Some
     * through UndefOr.toOption. For example, {taskId: "t1", outputData: null} gives Input("t1",
     * None, None).
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        outputData = if( json.selectDynamic("outputData") != null && !js.isUndefined(json.selectDynamic("outputData"))) json.selectDynamic("outputData").asInstanceOf[js.UndefOr[String]].toOption else None,
        comment = if( json.selectDynamic("comment") != null && !js.isUndefined(json.selectDynamic("comment"))) json.selectDynamic("comment").asInstanceOf[js.UndefOr[String]].toOption else None)
    }
  }
}
object ChangePriority {
  /**
   * The priority is an Int and is written to JSON as a JavaScript number.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String, @(JSExport @scala.annotation.meta.field) priority: Int) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret.updateDynamic("priority")(priority)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    /**
     * Casts priority straight to Int, so the value read must already be a JavaScript number that
     * fits in an Int; a string such as "3" is not converted.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        priority = json.selectDynamic("priority").asInstanceOf[Int])
    }
  }
}
object ForceComplete {
  /**
   * Same fields, exports and JSON handling as Complete.Input; only the endpoint it is posted to
   * differs.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String, outputData: Option[String] = None, comment: Option[String] = None) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    @JSExport("outputData")
    def outputDataJS: js.UndefOr[String] = outputData.orUndefined
    @JSExport("comment")
    def commentJS: js.UndefOr[String] = comment.orUndefined
    /**
     * As in Complete, keys for None values are left out, so Input("t1") becomes just {taskId:
     * "t1"}.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      if (outputData.isDefined) ret.updateDynamic("outputData")(outputData.get)
      if (comment.isDefined) ret.updateDynamic("comment")(comment.get)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    /**
     * Treats null and undefined the same way for outputData and comment, giving None for either.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        outputData = if( json.selectDynamic("outputData") != null && !js.isUndefined(json.selectDynamic("outputData"))) json.selectDynamic("outputData").asInstanceOf[js.UndefOr[String]].toOption else None,
        comment = if( json.selectDynamic("comment") != null && !js.isUndefined(json.selectDynamic("comment"))) json.selectDynamic("comment").asInstanceOf[js.UndefOr[String]].toOption else None)
    }
  }
}
object Retry {
  /**
   * Carries only a task id, with single-key JSON like Start.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String])
    }
  }
}
object Deallocate {
  /**
   * Unlike Complete and Assign, the comment here is a required String, always written to the JSON
   * and read back without a null check.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String, @(JSExport @scala.annotation.meta.field) comment: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret.updateDynamic("comment")(comment)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        comment = json.selectDynamic("comment").asInstanceOf[String])
    }
  }
}
object Assign {
  /**
   * taskId and assignToUser are required and exported as fields; comment is optional and is
   * exported through commentJS below.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String, @(JSExport @scala.annotation.meta.field) assignToUser: String, comment: Option[String] = None) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    @JSExport("comment")
    def commentJS: js.UndefOr[String] = comment.orUndefined
    /**
     * Always writes taskId and assignToUser and adds comment only when it is Some. For example,
     * Input("t1", "u2") becomes {taskId: "t1", assignToUser: "u2"}.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret.updateDynamic("assignToUser")(assignToUser)
      if (comment.isDefined) ret.updateDynamic("comment")(comment.get)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    /**
     * The two required keys are cast directly, while a comment that is missing, undefined or null
     * becomes None.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        assignToUser = json.selectDynamic("assignToUser").asInstanceOf[String],
        comment = if( json.selectDynamic("comment") != null && !js.isUndefined(json.selectDynamic("comment"))) json.selectDynamic("comment").asInstanceOf[js.UndefOr[String]].toOption else None)
    }
  }
}
object AssignToMe {
  /**
   * Carries only the task id; unlike Assign there is no user field in the payload.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) taskId: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("taskId")(taskId)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String])
    }
  }
}
object AddComment {
  /**
   * The only Input that carries a flowId next to the taskId; all three fields are required
   * strings.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) flowId: String, @(JSExport @scala.annotation.meta.field) taskId: String, @(JSExport @scala.annotation.meta.field) comment: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    /**
     * Keys are written in the order flowId, taskId, comment, which is also the order fromJson
     * reads them.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("taskId")(taskId)
      ret.updateDynamic("comment")(comment)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowId = json.selectDynamic("flowId").asInstanceOf[String],
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        comment = json.selectDynamic("comment").asInstanceOf[String])
    }
  }
}
object Pull {
  /**
   * Names the work by flowName and taskName rather than by a task id; both are required strings.
   */
  case class Input(@(JSExport @scala.annotation.meta.field) flowName: String, @(JSExport @scala.annotation.meta.field) taskName: String) {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowName")(flowName)
      ret.updateDynamic("taskName")(taskName)
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowName = json.selectDynamic("flowName").asInstanceOf[String],
        taskName = json.selectDynamic("taskName").asInstanceOf[String])
    }
  }
}
object PullLastCompleted {
  /**
   * Has no fields, so every instance is equal to every other, and toJson always yields an empty
   * object.
   */
  case class Input() {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret
    }
  }

  object Input {
    import scala.scalajs.js
    import scala.scalajs.js.JSConverters._

    implicit val toJs: ToJs[Input] = new ToJs[Input] { def toJs(t: Input): js.Dynamic = t.toJson }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] { def fromJs(json: js.Dynamic): Input = fromJson(json) }

    /**
     * Ignores its argument entirely, since there are no keys to read.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input()
    }
  }
}

/*
 * Sends flow-management commands to the backend by posting a typed input to a fixed path under
 * /api/flows and returning a future holding either an ErrorResponse or a string. Each command has
 * its own object with a case class Input and a companion that supplies implicit ToJs and FromJs
 * instances. Input.toJson builds a plain JavaScript object field by field, and Input.fromJson
 * rebuilds the case class from such an object, so the two round-trip. JSExport fields and the
 * UndefOr getters show the same data to JavaScript code that holds an Input directly.
 */
package com.quamevex.nubraui.service.flowwriter

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js
import js.JSConverters._
import scala.scalajs.js.annotation._

import com.iteration3.solbenor._

object FlowWriterBackend {

  /**
   * Each method is one postString call and differs from the others only in its path and input
   * type, so the path alone picks the backend action.
   */
  def create(input: Create.Input): Future[Either[ErrorResponse, String]] = {
    BackendService.postString("/api/flows/create", input)
  }

  def cancelFlow(input: CancelFlow.Input): Future[Either[ErrorResponse, String]] = {
    BackendService.postString("/api/flows/cancel-flow", input)
  }

  def changePriority(input: ChangePriority.Input): Future[Either[ErrorResponse, String]] = {
    BackendService.postString("/api/flows/change-priority", input)
  }

  def retry(input: Retry.Input): Future[Either[ErrorResponse, String]] = {
    BackendService.postString("/api/flows/retry", input)
  }

  def addComment(input: AddComment.Input): Future[Either[ErrorResponse, String]] = {
    BackendService.postString("/api/flows/add-comment", input)
  }

  def forceClear(input: ForceClear.Input): Future[Either[ErrorResponse, String]] = {
    BackendService.postString("/api/flows/force-clear", input)
  }

}

object Create {
  /**
   * flowName, priority and document are required, while version and team default to None, so
   * callers can leave them out with named arguments.
   */
  case class Input(
    @(JSExport @field) flowName: String,
    version: Option[String] = None,
    @(JSExport @field) priority: Int,
    @(JSExport @field) document: String,
    team: Option[String] = None
  ) {
  /**
   * Turns the Option into UndefOr so JavaScript sees undefined for None and the bare string when
   * set, not a Scala Option.
   */
  @JSExport("version")
    def versionJS: js.UndefOr[String] = version.orUndefined
  @JSExport("team")
    def teamJS: js.UndefOr[String] = team.orUndefined
    // A None field is left out of the object, not written as null: Input("a", None, 3, "doc",
    // Some("ops")).toJson gives {flowName: "a", priority: 3, document: "doc", team: "ops"} with no
    // version key.
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowName")(flowName)
      if(version.isDefined) ret.updateDynamic("version")(version.get)
      ret.updateDynamic("priority")(priority)
      ret.updateDynamic("document")(document)
      if(team.isDefined) ret.updateDynamic("team")(team.get)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input]{
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    /**
     * Unlike toJs, this val has no declared type, so its type is inferred from the anonymous
     * class.
     */
    implicit val fromJs = new FromJs[Input]{
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }
    def fromJson(json: js.Dynamic): Input = {
      // A missing, undefined or null version or team becomes None. The required fields are read by
      // plain casts, so the object is expected to carry them.
      Input(
        json.selectDynamic("flowName").asInstanceOf[java.lang.String],
            if(json.selectDynamic("version") != null && !js.isUndefined(json.selectDynamic("version"))) json.selectDynamic("version").asInstanceOf[js.UndefOr[java.lang.String]].toOption else None,
        json.selectDynamic("priority").asInstanceOf[Int],
        json.selectDynamic("document").asInstanceOf[java.lang.String],
            if(json.selectDynamic("team") != null && !js.isUndefined(json.selectDynamic("team"))) json.selectDynamic("team").asInstanceOf[js.UndefOr[java.lang.String]].toOption else None
      )
    }
  }
}

object CancelFlow {
  case class Input(
    @(JSExport @field) flowId: String,
    reason: Option[String] = None
  ) {
  @JSExport("reason")
    def reasonJS: js.UndefOr[String] = reason.orUndefined
    // As in Create, reason is left out of the object when it is None.
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      if(reason.isDefined) ret.updateDynamic("reason")(reason.get)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input]{
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input]{
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }
    /**
     * A null or undefined reason decodes to None, so fromJson applied to the output of toJson
     * gives back an equal Input.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("flowId").asInstanceOf[java.lang.String],
            if(json.selectDynamic("reason") != null && !js.isUndefined(json.selectDynamic("reason"))) json.selectDynamic("reason").asInstanceOf[js.UndefOr[java.lang.String]].toOption else None
      )
    }
  }
}

object ChangePriority {
  /**
   * Both fields are required and always written, so neither direction needs any Option handling.
   */
  case class Input(
    @(JSExport @field) flowId: String,
    @(JSExport @field) priority: Int
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("priority")(priority)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input]{
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input]{
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("flowId").asInstanceOf[java.lang.String],
        json.selectDynamic("priority").asInstanceOf[Int]
      )
    }
  }
}

object Retry {
  /**
   * Carries only the flow id, as ForceClear does. The two differ only in the path
   * FlowWriterBackend posts them to.
   */
  case class Input(
    @(JSExport @field) flowId: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input]{
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input]{
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("flowId").asInstanceOf[java.lang.String]
      )
    }
  }
}

object AddComment {
  /**
   * Both fields are plain Strings, so an empty comment is passed on to the backend unchanged.
   */
  case class Input(
    @(JSExport @field) flowId: String,
    @(JSExport @field) comment: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret.updateDynamic("comment")(comment)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input]{
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input]{
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("flowId").asInstanceOf[java.lang.String],
        json.selectDynamic("comment").asInstanceOf[java.lang.String]
      )
    }
  }
}

object ForceClear {
  case class Input(
    @(JSExport @field) flowId: String
  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(flowId)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input]{
      override def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs = new FromJs[Input]{
      override def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }
    /**
     * Reads only flowId, and any other keys on the incoming object are ignored.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        json.selectDynamic("flowId").asInstanceOf[java.lang.String]
      )
    }
  }
}

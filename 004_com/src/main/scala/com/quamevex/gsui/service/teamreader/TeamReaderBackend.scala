/*
 * Builds requests for the team-list and single-team endpoints by passing each input to
 * BackendService.getMany or get with a Team result type. Each input's companion supplies implicit
 * ToJs and FromJs instances that convert it to and from a plain JavaScript object through toJson
 * and fromJson.
 */
package com.quamevex.gsui.service.teamreader

import solbenor.com.quamevex.gsdata.data.Team
import com.iteration3.solbenor.BackendService
import scala.scalajs.js.annotation.JSExport
import scala.annotation.meta.field
import com.iteration3.solbenor.FromJs
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.iteration3.solbenor.ToJs

object TeamReaderBackend {

  def all(input: All.Input) = {
    // The path is fixed, so any flow value travels only inside the input object.
    BackendService.getMany[Team](s"/gs/api/teams/all", input)
  }

  def details(input: Details.Input) = {
    // The team code appears in the path and again inside the input object.
    BackendService.get[Team](s"/gs/api/teams/${input.teamCode}", input)
  }
}

object All {
  case class Input(flow: Option[String] = None) {
    // exposed to JavaScript under the name "flow"
    @JSExport("flow")
    def flowJS = flow.orUndefined

    def toJson = {
      val ret = js.Dynamic.literal()

      // When flow is None the key is left out entirely, so Input() serializes to an empty object.
      if (flow.isDefined) ret.updateDynamic("flow")(flow.get)

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = Input.fromJson(json)
    }

    /**
     * Null and undefined both map to None, so {flow: null} and {} each give Input(None).
     */
    def fromJson(json: js.Dynamic): Input = Input(
      if (json.selectDynamic("flow") != null && !js.isUndefined(json.selectDynamic("flow"))) json.selectDynamic("flow").asInstanceOf[js.UndefOr[String]].toOption else None)
  }
}

object Details {
  case class Input(
    @(JSExport @field) teamCode: String) {

    def toJson = {
      val ret = js.Dynamic.literal()

      ret.updateDynamic("teamCode")(teamCode)

      ret
    }
  }

  object Input {

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input) = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic) = Input.fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = Input(json.selectDynamic("teamCode").asInstanceOf[String])
  }
}

/*
 * Defines the request inputs and the two backend calls that fetch either all teams or one team by
 * code. Each input has implicit ToJs and FromJs instances that delegate to its toJson and fromJson
 * methods. Both calls pass the input to BackendService together with a URL.
 */
package com.quamevex.nubraui.service.teamreader

import com.iteration3.solbenor.FromJsImplicits._
import com.iteration3.solbenor.ToJsImplicits._
import com.iteration3.solbenor.{ BackendService, ErrorResponse, _ }
import solbenor.com.quamevex.gsdata.data.Team

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

// ********************     input

object All {
  case class Input(flow: Option[String] = None) {
    // exposed to JS as "flow"
    @JSExport("flow")
    def flowJS: js.UndefOr[String] =
      // None becomes undefined, so JS sees the property as absent.
      flow.orUndefined

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // The flow key is set only when present, so None yields an empty object.
      flow.foreach(ret.flow = _)
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        if (json.flow != null && !js.isUndefined(json.flow)) json.flow.asInstanceOf[js.UndefOr[String]].toOption
        else None)
    }
  }
}

object Details {
  case class Input(@(JSExport @field) teamCode: String) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.teamCode = teamCode
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(json.teamCode.asInstanceOf[String])
    }
  }
}

// ********************     main

object TeamReaderBackend {

  def all(input: All.Input): Future[Either[ErrorResponse, List[Team]]] = {
    BackendService.getMany[Team]("/gs/api/teams/all", input)
  }

  def details(input: Details.Input): Future[Either[ErrorResponse, Team]] = {
    // The team code is inserted into the path as given, so code ABC requests /gs/api/teams/ABC.
    BackendService.get[Team](s"/gs/api/teams/${input.teamCode}", input)
  }

}

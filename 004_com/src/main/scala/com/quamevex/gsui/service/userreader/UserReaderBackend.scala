/*
 * Client-side calls that fetch user records from a backend API, together with the input types each
 * call sends. Each call passes BackendService a path and an Input value. Each Input's companion
 * supplies implicit ToJs and FromJs converters that delegate to toJson and fromJson. The All and
 * Details inputs have no fields and serialise to an empty JS object, while UserDetails.Input
 * carries a userName.
 */
package com.quamevex.gsui.service.userreader

import com.iteration3.solbenor.BackendService
import solbenor.com.quamevex.gsdata.data._
import com.iteration3.solbenor.FromJs
import com.iteration3.solbenor.ToJs
import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport

object UserReaderBackend {

  def userDetails(input: UserDetails.Input) = {
    // The userName goes into the path as given and is also passed as the input value.
    BackendService.get[UserDetails.Input, UserDetails](s"/gs/api/users/details/${input.userName}", input)
  }

  def details() = {
    BackendService.get[Details.Input, UserDetails](s"/gs/api/users/details", Details.Input())
  }

  def all() = {
    // Uses getMany with User as the result type, unlike the two get calls above, which ask for
    // UserDetails.
    BackendService.getMany[All.Input, User](s"/gs/api/users/all", All.Input())
  }
}

object All {

  case class Input() {
    import scala.scalajs.js
    import js.Dynamic.{ literal => l }

    def toJson: js.Dynamic = {
      l()
    }

  }

  object Input {
    import scala.scalajs.js

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }

    /**
     * The json argument is ignored because Input has no fields to restore.
     */
    def fromJson(json: js.Dynamic) = {
      Input()
    }
  }
}

object Details {

  case class Input() {
    import scala.scalajs.js
    import js.Dynamic.{ literal => l }

    def toJson: js.Dynamic = {
      l()
    }

  }

  object Input {
    import scala.scalajs.js

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }

    def fromJson(json: js.Dynamic) = {
      Input()
    }
  }
}

object UserDetails {

  case class Input(@(JSExport @field) userName: String) {
    import scala.scalajs.js
    import js.Dynamic.{ literal => l }

    def toJson: js.Dynamic = {
      val ret = l()
      // Dynamic assignment adds a userName property to the empty literal.
      ret.userName = userName
      ret
    }

  }

  object Input {
    import scala.scalajs.js

    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs = new FromJs[Input] {
      def fromJs(js: scala.scalajs.js.Dynamic): Input = fromJson(js)
    }

    def fromJson(json: js.Dynamic): Input = {
      // userName is the only field read back.
      new Input(json.userName.asInstanceOf[String])
    }
  }
}

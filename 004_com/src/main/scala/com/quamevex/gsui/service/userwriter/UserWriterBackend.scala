/*
 * Client-side Scala.js wrappers for the user-account HTTP endpoints. Each method of
 * UserWriterBackend hands a request object to BackendService and returns a Future holding either
 * an ErrorResponse or the result. Every request and response type sits in an object named after
 * its call, with toJson building a js.Dynamic literal and fromJson reading one back. The
 * companions also supply implicit ToJs and FromJs instances, which Scala finds in implicit scope
 * wherever one for that type is required. Optional fields are left out of the JSON when None, and
 * are read back as None when the key is missing or null.
 */
package com.quamevex.gsui.service.userwriter

import com.iteration3.solbenor.{BackendService, ErrorResponse, FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.{Array, Dynamic, UndefOr}
import scala.scalajs.js.annotation.JSExport

/**
 * Each method targets one fixed path under /gs/api/users. The s-interpolated paths have no
 * substitutions, so nothing from the input is placed in a URL here.
 */
object UserWriterBackend {

    /**
     * Posts the Create.Input and decodes the response into a Create.Output carrying an id.
     */
    def create(
        input: Create.Input
    ): scala.concurrent.Future[Either[ErrorResponse, Create.Output]] = {
        BackendService.post[Create.Output](s"/gs/api/users/create", input)
    }
    /**
     * Goes through BackendService.delete rather than post, still passing the Remove.Input. The
     * response is decoded into a Remove.Output.
     */
    def remove(
        input: Remove.Input
    ): scala.concurrent.Future[ Either[ErrorResponse, Remove.Output]] = {
        BackendService.delete[Remove.Output](s"/gs/api/users/remove", input)
    }
    /**
     * Posts the UpdateUser.Input and decodes the reply into an UpdateUser.Output carrying an id.
     */
    def updateUser(
        input: UpdateUser.Input
    ): scala.concurrent.Future[ Either[ErrorResponse, UpdateUser.Output]] = {
        BackendService.post[UpdateUser.Output](s"/gs/api/users/update-user", input)
    }
    /**
     * postString hands back the response body as an undecoded String, so the caller interprets the
     * login result itself.
     */
    def login(
        input: Login.Input
    ): scala.concurrent.Future[Either[ErrorResponse, String]] = {
        BackendService.postString(s"/gs/api/users/login", input)
    }
    /**
     * The request has no fields, but an empty IsLoggedIn.Input is still passed because getString
     * takes an input object. The answer comes back as a raw String.
     */
    def isLoggedIn(

    ): scala.concurrent.Future[Either[ErrorResponse, String]] = {
        BackendService.getString(s"/gs/api/users/isLoggedIn", IsLoggedIn.Input())
    }
    /**
     * Sends an empty Logout.Input through postString and returns the body unparsed.
     */
    def logout(

    ): scala.concurrent.Future[Either[ErrorResponse, String]] = {
        BackendService.postString(s"/gs/api/users/logout", Logout.Input())
    }
    /**
     * The request carries only the new password and names no user.
     */
    def changePassword(
        input: ChangePassword.Input
    ): scala.concurrent.Future[Either[ErrorResponse, String]] = {
        BackendService.postString(s"/gs/api/users/change-password", input)
    }
}

object Create {
    /**
     * Fields marked with JSExport on the field are visible to JavaScript under their own names.
     * Option and List fields are not exported directly. The getter defs below expose them under
     * the same JS names, turning None into undefined and List into a js.Array.
     */
    case class  Input (
        @(JSExport @field) userName: String,
        @(JSExport @field) fullName: String,
        @(JSExport @field) password: String,
        robot: Option[Boolean] = None,
        capabilityList: List[String] = Nil,
        maxTaskSize: Option[Int] = None,
        isAdmin: Option[Boolean] = None,
        canCreateFlow: Option[Boolean] = None,
        contact: Option[String] = None,
        @(JSExport @field) email: String
    ) {

        // In case the optional parameters are expected
        @JSExport("robot") def robotJS: UndefOr[Boolean] = robot.orUndefined

        /**
         * Builds a fresh js.Array on every access. Nil gives an empty array, not undefined.
         */
        @JSExport("capabilityList") def capabilityListJS: Array[String] = capabilityList.toJSArray

        // In case the optional parameters are expected
        @JSExport("maxTaskSize") def maxTaskSizeJS: UndefOr[Int] = maxTaskSize.orUndefined

        // In case the optional parameters are expected
        @JSExport("isAdmin") def isAdminJS: UndefOr[Boolean] = isAdmin.orUndefined

        // In case the optional parameters are expected
        @JSExport("canCreateFlow") def canCreateFlowJS: UndefOr[Boolean] = canCreateFlow.orUndefined

        // In case the optional parameters are expected
        @JSExport("contact") def contactJS: UndefOr[String] = contact.orUndefined

        /**
         * The three name and password strings and email are always written. Each Option is written
         * only when defined, so None leaves the key out rather than sending null. capabilityList
         * is always written, and Nil becomes []. For example, Input("a","A","p", email="e") yields
         * the keys userName, fullName, password, capabilityList = [] and email, with no robot,
         * maxTaskSize, isAdmin, canCreateFlow or contact.
         */
        def toJson:Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("userName")(userName.asInstanceOf[js.Any])
            ret.updateDynamic("fullName")(fullName.asInstanceOf[js.Any])
            ret.updateDynamic("password")(password.asInstanceOf[js.Any])
            if (robot.isDefined) {
                ret.updateDynamic("robot")(robot.get.asInstanceOf[js.Any])
            }
            ret.updateDynamic("capabilityList")(capabilityList.toJSArray.asInstanceOf[js.Any])
            if (maxTaskSize.isDefined) {
                ret.updateDynamic("maxTaskSize")(maxTaskSize.get.asInstanceOf[js.Any])
            }
            if (isAdmin.isDefined) {
                ret.updateDynamic("isAdmin")(isAdmin.get.asInstanceOf[js.Any])
            }
            if (canCreateFlow.isDefined) {
                ret.updateDynamic("canCreateFlow")(canCreateFlow.get.asInstanceOf[js.Any])
            }
            if (contact.isDefined) {
                ret.updateDynamic("contact")(contact.get.asInstanceOf[js.Any])
            }
            ret.updateDynamic("email")(email.asInstanceOf[js.Any])
            ret
        }

    }

    /**
     * Both implicit instances delegate to the methods on Input, so a change to the field mapping
     * only has to be made in toJson and fromJson.
     */
    object Input {

        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            override def toJs(t:Input):js.Dynamic = t.toJson
        }

        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            override def fromJs(json:js.Dynamic):Input = fromJson(json)
        }

        /**
         * Required strings are cast straight from their keys. Each optional key is checked for
         * both null and undefined before the value is read. For example, robot: null gives None
         * and robot: false gives Some(false). A missing or null capabilityList gives Nil;
         * otherwise the js.Array is copied into a List.
         */
        def fromJson(json:js.Dynamic):Input = Input(
            userName = json.selectDynamic("userName").asInstanceOf[String],
            fullName = json.selectDynamic("fullName").asInstanceOf[String],
            password = json.selectDynamic("password").asInstanceOf[String],
            robot = if (json.selectDynamic("robot") != null && !js.isUndefined(json.selectDynamic("robot"))) json.selectDynamic("robot").asInstanceOf[UndefOr[Boolean]].toOption else None,
            capabilityList = if (json.selectDynamic("capabilityList") != null && !js.isUndefined(json.selectDynamic("capabilityList"))) json.selectDynamic("capabilityList").asInstanceOf[js.Array[String]].toList else Nil,
            maxTaskSize = if (json.selectDynamic("maxTaskSize") != null && !js.isUndefined(json.selectDynamic("maxTaskSize"))) json.selectDynamic("maxTaskSize").asInstanceOf[UndefOr[Int]].toOption else None,
            isAdmin = if (json.selectDynamic("isAdmin") != null && !js.isUndefined(json.selectDynamic("isAdmin"))) json.selectDynamic("isAdmin").asInstanceOf[UndefOr[Boolean]].toOption else None,
            canCreateFlow = if (json.selectDynamic("canCreateFlow") != null && !js.isUndefined(json.selectDynamic("canCreateFlow"))) json.selectDynamic("canCreateFlow").asInstanceOf[UndefOr[Boolean]].toOption else None,
            contact = if (json.selectDynamic("contact") != null && !js.isUndefined(json.selectDynamic("contact"))) json.selectDynamic("contact").asInstanceOf[UndefOr[String]].toOption else None,
            email = json.selectDynamic("email").asInstanceOf[String]
        )
    }

    /**
     * Response of the create call, holding only the id field from the JSON.
     */
    case class  Output (
        @(JSExport @field) id: String
    ) {

        def toJson:Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("id")(id.asInstanceOf[js.Any])
            ret
        }

    }

    object Output {

        implicit val toJs: ToJs[Output] = new ToJs[Output] {
            override def toJs(t:Output):js.Dynamic = t.toJson
        }

        implicit val fromJs: FromJs[Output] = new FromJs[Output] {
            override def fromJs(json:js.Dynamic):Output = fromJson(json)
        }

        /**
         * Reads the id key and casts it to String; no other keys are read.
         */
        def fromJson(json:js.Dynamic):Output = Output(
            id = json.selectDynamic("id").asInstanceOf[String]
        )
    }

}

object Remove {
    /**
     * The user to remove is identified only by userName.
     */
    case class  Input (
        @(JSExport @field) userName: String
    ) {

        def toJson:Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("userName")(userName.asInstanceOf[js.Any])
            ret
        }

    }

    /**
     * Same delegation pattern as the other companions: the implicit ToJs and FromJs just call
     * toJson and fromJson.
     */
    object Input {

        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            override def toJs(t:Input):js.Dynamic = t.toJson
        }

        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            override def fromJs(json:js.Dynamic):Input = fromJson(json)
        }

        def fromJson(json:js.Dynamic):Input = Input(
            userName = json.selectDynamic("userName").asInstanceOf[String]
        )
    }

    /**
     * The response's removed flag, cast directly from the JSON value.
     */
    case class  Output (
        @(JSExport @field) removed: Boolean
    ) {

        def toJson:Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("removed")(removed.asInstanceOf[js.Any])
            ret
        }

    }

    object Output {

        implicit val toJs: ToJs[Output] = new ToJs[Output] {
            override def toJs(t:Output):js.Dynamic = t.toJson
        }

        implicit val fromJs: FromJs[Output] = new FromJs[Output] {
            override def fromJs(json:js.Dynamic):Output = fromJson(json)
        }

        def fromJson(json:js.Dynamic):Output = Output(
            removed = json.selectDynamic("removed").asInstanceOf[Boolean]
        )
    }

}

object UpdateUser {
    /**
     * Only id and email are required; every other field defaults to None or Nil. toJson therefore
     * sends just the optional fields that were set.
     */
    case class  Input (
        @(JSExport @field) id: String,
        userName: Option[String] = None,
        fullName: Option[String] = None,
        password: Option[String] = None,
        robot: Option[Boolean] = None,
        capabilityList: List[String] = Nil,
        maxTaskSize: Option[Int] = None,
        isAdmin: Option[Boolean] = None,
        canCreateFlow: Option[Boolean] = None,
        contact: Option[String] = None,
        @(JSExport @field) email: String
    ) {

        // In case the optional parameters are expected
        @JSExport("userName") def userNameJS: UndefOr[String] = userName.orUndefined

        // In case the optional parameters are expected
        @JSExport("fullName") def fullNameJS: UndefOr[String] = fullName.orUndefined

        // In case the optional parameters are expected
        @JSExport("password") def passwordJS: UndefOr[String] = password.orUndefined

        // In case the optional parameters are expected
        @JSExport("robot") def robotJS: UndefOr[Boolean] = robot.orUndefined

        /**
         * Same conversion as in Create.Input: a new js.Array per access, empty for Nil.
         */
        @JSExport("capabilityList") def capabilityListJS: Array[String] = capabilityList.toJSArray

        // In case the optional parameters are expected
        @JSExport("maxTaskSize") def maxTaskSizeJS: UndefOr[Int] = maxTaskSize.orUndefined

        // In case the optional parameters are expected
        @JSExport("isAdmin") def isAdminJS: UndefOr[Boolean] = isAdmin.orUndefined

        // In case the optional parameters are expected
        @JSExport("canCreateFlow") def canCreateFlowJS: UndefOr[Boolean] = canCreateFlow.orUndefined

        // In case the optional parameters are expected
        @JSExport("contact") def contactJS: UndefOr[String] = contact.orUndefined

        /**
         * Follows the same rule as Create.Input.toJson: defined Options are written, and None keys
         * are omitted. capabilityList is always sent, so an Input built with the default Nil sends
         * capabilityList: [] along with id and email.
         */
        def toJson:Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("id")(id.asInstanceOf[js.Any])
            if (userName.isDefined) {
                ret.updateDynamic("userName")(userName.get.asInstanceOf[js.Any])
            }
            if (fullName.isDefined) {
                ret.updateDynamic("fullName")(fullName.get.asInstanceOf[js.Any])
            }
            if (password.isDefined) {
                ret.updateDynamic("password")(password.get.asInstanceOf[js.Any])
            }
            if (robot.isDefined) {
                ret.updateDynamic("robot")(robot.get.asInstanceOf[js.Any])
            }
            ret.updateDynamic("capabilityList")(capabilityList.toJSArray.asInstanceOf[js.Any])
            if (maxTaskSize.isDefined) {
                ret.updateDynamic("maxTaskSize")(maxTaskSize.get.asInstanceOf[js.Any])
            }
            if (isAdmin.isDefined) {
                ret.updateDynamic("isAdmin")(isAdmin.get.asInstanceOf[js.Any])
            }
            if (canCreateFlow.isDefined) {
                ret.updateDynamic("canCreateFlow")(canCreateFlow.get.asInstanceOf[js.Any])
            }
            if (contact.isDefined) {
                ret.updateDynamic("contact")(contact.get.asInstanceOf[js.Any])
            }
            ret.updateDynamic("email")(email.asInstanceOf[js.Any])
            ret
        }

    }

    object Input {

        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            override def toJs(t:Input):js.Dynamic = t.toJson
        }

        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            override def fromJs(json:js.Dynamic):Input = fromJson(json)
        }

        /**
         * Uses the same null-or-undefined test as Create.Input.fromJson for every optional key. id
         * and email are cast directly.
         */
        def fromJson(json:js.Dynamic):Input = Input(
            id = json.selectDynamic("id").asInstanceOf[String],
            userName = if (json.selectDynamic("userName") != null && !js.isUndefined(json.selectDynamic("userName"))) json.selectDynamic("userName").asInstanceOf[UndefOr[String]].toOption else None,
            fullName = if (json.selectDynamic("fullName") != null && !js.isUndefined(json.selectDynamic("fullName"))) json.selectDynamic("fullName").asInstanceOf[UndefOr[String]].toOption else None,
            password = if (json.selectDynamic("password") != null && !js.isUndefined(json.selectDynamic("password"))) json.selectDynamic("password").asInstanceOf[UndefOr[String]].toOption else None,
            robot = if (json.selectDynamic("robot") != null && !js.isUndefined(json.selectDynamic("robot"))) json.selectDynamic("robot").asInstanceOf[UndefOr[Boolean]].toOption else None,
            capabilityList = if (json.selectDynamic("capabilityList") != null && !js.isUndefined(json.selectDynamic("capabilityList"))) json.selectDynamic("capabilityList").asInstanceOf[js.Array[String]].toList else Nil,
            maxTaskSize = if (json.selectDynamic("maxTaskSize") != null && !js.isUndefined(json.selectDynamic("maxTaskSize"))) json.selectDynamic("maxTaskSize").asInstanceOf[UndefOr[Int]].toOption else None,
            isAdmin = if (json.selectDynamic("isAdmin") != null && !js.isUndefined(json.selectDynamic("isAdmin"))) json.selectDynamic("isAdmin").asInstanceOf[UndefOr[Boolean]].toOption else None,
            canCreateFlow = if (json.selectDynamic("canCreateFlow") != null && !js.isUndefined(json.selectDynamic("canCreateFlow"))) json.selectDynamic("canCreateFlow").asInstanceOf[UndefOr[Boolean]].toOption else None,
            contact = if (json.selectDynamic("contact") != null && !js.isUndefined(json.selectDynamic("contact"))) json.selectDynamic("contact").asInstanceOf[UndefOr[String]].toOption else None,
            email = json.selectDynamic("email").asInstanceOf[String]
        )
    }

    /**
     * Response of the update call, holding only the id key.
     */
    case class  Output (
        @(JSExport @field) id: String
    ) {

        def toJson:Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("id")(id.asInstanceOf[js.Any])
            ret
        }

    }

    object Output {

        implicit val toJs: ToJs[Output] = new ToJs[Output] {
            override def toJs(t:Output):js.Dynamic = t.toJson
        }

        implicit val fromJs: FromJs[Output] = new FromJs[Output] {
            override def fromJs(json:js.Dynamic):Output = fromJson(json)
        }

        def fromJson(json:js.Dynamic):Output = Output(
            id = json.selectDynamic("id").asInstanceOf[String]
        )
    }

}

object Login {
    /**
     * Both fields are required and written under the keys userId and password.
     */
    case class  Input (
        @(JSExport @field) userId: String,
        @(JSExport @field) password: String
    ) {

        def toJson:Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("userId")(userId.asInstanceOf[js.Any])
            ret.updateDynamic("password")(password.asInstanceOf[js.Any])
            ret
        }

    }

    object Input {

        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            override def toJs(t:Input):js.Dynamic = t.toJson
        }

        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            override def fromJs(json:js.Dynamic):Input = fromJson(json)
        }

        /**
         * Reads the two keys with plain casts, with no null or undefined check.
         */
        def fromJson(json:js.Dynamic):Input = Input(
            userId = json.selectDynamic("userId").asInstanceOf[String],
            password = json.selectDynamic("password").asInstanceOf[String]
        )
    }

}

object IsLoggedIn {
    /**
     * A request with no fields; toJson always yields an empty object.
     */
    case class  Input (
    ) {
        def toJson: Dynamic = {
            val ret = js.Dynamic.literal()
            ret
        }
    }

    object Input {
        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            override def toJs(t:Input):js.Dynamic = t.toJson
        }
        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            override def fromJs(json:js.Dynamic):Input = fromJson(json)
        }
        /**
         * The json argument is ignored, since there is nothing to read.
         */
        def fromJson(json:js.Dynamic):Input = Input(
        )
    }
}

object Logout {
    /**
     * Built the same way as IsLoggedIn.Input: no fields, and toJson returns an empty literal.
     */
    case class  Input (
    ) {
        def toJson: Dynamic = {
            val ret = js.Dynamic.literal()
            ret
        }
    }

    object Input {
        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            override def toJs(t:Input):js.Dynamic = t.toJson
        }
        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            override def fromJs(json:js.Dynamic):Input = fromJson(json)
        }
        /**
         * Ignores its argument and returns an empty Input.
         */
        def fromJson(json:js.Dynamic):Input = Input(
        )
    }
}

object ChangePassword {
    /**
     * Sent by changePassword with the single key password.
     */
    case class  Input (
        @(JSExport @field) password: String
    ) {

        def toJson:Dynamic = {
            val ret = js.Dynamic.literal()
            ret.updateDynamic("password")(password.asInstanceOf[js.Any])
            ret
        }

    }

    object Input {

        implicit val toJs: ToJs[Input] = new ToJs[Input] {
            override def toJs(t:Input):js.Dynamic = t.toJson
        }

        implicit val fromJs: FromJs[Input] = new FromJs[Input] {
            override def fromJs(json:js.Dynamic):Input = fromJson(json)
        }

        /**
         * Casts the password key directly to String.
         */
        def fromJson(json:js.Dynamic):Input = Input(
            password = json.selectDynamic("password").asInstanceOf[String]
        )
    }

}

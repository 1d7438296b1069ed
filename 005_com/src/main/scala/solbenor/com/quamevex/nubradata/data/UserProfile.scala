/*
 * Holds a user's name, email and two optional settings, exposes them to JavaScript as properties,
 * and converts them to and from plain JavaScript objects. toJson and fromJson are the two
 * conversion paths. The implicit ToJs and FromJs instances in the companion only forward to those
 * methods, so generic solbenor converters produce the same shape. An Option that is None is left
 * out of the object, and a missing, null or undefined key reads back as None.
 */
package solbenor.com.quamevex.nubradata.data

import com.iteration3.solbenor.{ FromJs, ToJs }

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation._
import scala.scalajs.js.UndefOr

case class UserProfile(@(JSExport @field) fullName: String, maxTaskSize: Option[Int] = None, contact: Option[String] = None, @(JSExport @field) email: String) {

    // Options are exposed to JavaScript as undefined-or-value properties
    @JSExport("maxTaskSize")
    def maxTaskSizeJS: UndefOr[Int] = maxTaskSize.orUndefined
    
    @JSExport("contact")
    def contactJS: UndefOr[String] = contact.orUndefined

	/**
	 * The object is built key by key, and a None option adds no key at all. For example,
	 * UserProfile("A", None, Some("x"), "e") yields {fullName:"A", contact:"x", email:"e"}.
	 */
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("fullName")(fullName)
		
		if(maxTaskSize.isDefined) {
			ret.updateDynamic("maxTaskSize")( maxTaskSize.get )
		}
		if(contact.isDefined) {
			ret.updateDynamic("contact")( contact.get )
		}
		ret.updateDynamic("email")(email)
		ret

	}

	/**
	 * Options print in Scala form, so None appears as "None" and a set value as "Some(...)",
	 * unlike the JavaScript-facing getters.
	 */
	override def toString() = {
		s"UserProfile(fullName=${fullName},maxTaskSize=${maxTaskSize.toString},contact=${contact},email=${email})"
	}
}

object UserProfile {

	/**
	 * These implicit instances let the solbenor converters reuse toJson and fromJson for this type.
	 */
	implicit val toJs = new ToJs[UserProfile] {
		// This forwards to toJson, so both paths emit the same object.
		override def toJs(t: UserProfile): js.Dynamic = {
			t.toJson
		}
	}

	implicit val fromJs = new FromJs[UserProfile] {
		override def fromJs(js: scala.scalajs.js.Dynamic): UserProfile = {
			UserProfile.fromJson(js)
		}
	}

	/**
	 * The two optional keys are checked for both null and undefined before conversion. fullName
	 * and email are cast without any presence check.
	 */
	def fromJson(json: js.Dynamic): UserProfile = {

		UserProfile(
			fullName = (json.selectDynamic("fullName").asInstanceOf[String]),
			maxTaskSize =  if (json.selectDynamic("maxTaskSize") != null && !js.isUndefined(json.selectDynamic("maxTaskSize"))) json.selectDynamic("maxTaskSize").asInstanceOf[UndefOr[Int]].toOption else None,
			contact =  if (json.selectDynamic("contact") != null && !js.isUndefined(json.selectDynamic("contact"))) json.selectDynamic("contact").asInstanceOf[UndefOr[String]].toOption else None,
			email = (json.selectDynamic("email").asInstanceOf[String])
		)

	}

}

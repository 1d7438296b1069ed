/*
 * Pairs a user name with that user's UserProfile and counts of active and completed items,
 * converting to and from plain JavaScript objects. The profile is nested as its own object through
 * UserProfile.toJson and UserProfile.fromJson, and the implicit ToJs and FromJs instances forward
 * to these methods.
 */
package solbenor.com.quamevex.nubradata.data

import com.iteration3.solbenor.{ FromJs, ToJs }

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation._

case class UserQueue(@(JSExport @field) userName: String, @(JSExport @field) profile: UserProfile, @(JSExport @field) activeCount: Int, @(JSExport @field) completedCount: Int) {

	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("userName")(userName)
		// The profile is stored as a nested object, which is the shape UserProfile.fromJson
		// expects when reading it back.
		ret.updateDynamic("profile")(profile.toJson)
		ret.updateDynamic("activeCount")(activeCount)
		ret.updateDynamic("completedCount")(completedCount)

		ret
	}

	override def toString() = {
		s"UserQueue(userName=${userName},profile=${profile},activeCount=${activeCount},completedCount=${completedCount})"
	}
}

object UserQueue {

	implicit val toJs = new ToJs[UserQueue] {
		override def toJs(t: UserQueue): js.Dynamic = {
			t.toJson
		}
	}

	implicit val fromJs = new FromJs[UserQueue] {
		override def fromJs(js: scala.scalajs.js.Dynamic): UserQueue = {
			UserQueue.fromJson(js)
		}
	}

	/**
	 * Both counts are cast to Int without checks, and the profile key is passed on to
	 * UserProfile.fromJson.
	 */
	def fromJson(json: js.Dynamic): UserQueue = {

		UserQueue(
			userName = (json.selectDynamic("userName").asInstanceOf[String]),
			profile = (UserProfile.fromJson(json.selectDynamic("profile"))),
			activeCount = (json.selectDynamic("activeCount").asInstanceOf[Int]),
			completedCount = (json.selectDynamic("completedCount").asInstanceOf[Int])
		)

	}

}

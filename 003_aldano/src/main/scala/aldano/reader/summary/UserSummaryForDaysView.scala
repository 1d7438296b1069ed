/*
 * Defines an unauthenticated GET action that takes a user name and a day count and resolves its
 * query domain object from Smile. apply adds the two values as extra input, createInput turns the
 * collected map into JSON and validates it with the Reads below, and require checks an empty
 * constraint set. The trait binds the Input and DomainRef types that Action uses.
 */
package aldano.reader.summary

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils._

object UserSummaryForDaysView extends Action[UserSummaryForDaysViewTypes] {
	type QueryRef = aldano.reader.summary.QueryRef

	val fqName = "reader::AldaNo::Summary.userSummaryForDays"
	val authenticate = false
	val roleList: List[String] = List()
	val allowed: Option[Boolean] = None
	val contextualList: List[String] = List()

	def apply(userName: String, durationInDays: String): ActionBuilder[UserSummaryForDaysViewTypes] =
		extraInput("userName" -> userName, "durationInDays" -> durationInDays)

	/**
	 * Validation returns a JsResult rather than throwing, so a missing or mistyped field surfaces
	 * as a JsError.
	 */
	override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
	case class Input(
		userName: String, 
		durationInDays: Int
	) extends ActionInput with Getable {
		val routerUrlFragment = "api/summary/users/:userName/days/:durationInDays"
		def toJson: play.api.libs.json.JsObject = play.api.libs.json.Json.toJson(this).asInstanceOf[play.api.libs.json.JsObject]
		/**
		 * Only userName is checked for null because durationInDays is an Int.
		 */
		override def toString(): String =
			"UserSummaryForDaysView.Input(" +
				(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
				("durationInDays=" + durationInDays.toString) + ")"
	}
	object Input extends JsonReader[Input] {
		/**
		 * The keys match those read by jsonReads, so toJson output can be read back by fromJson.
		 */
		implicit val jsonWrites: play.api.libs.json.Writes[Input] { def writes(me: Input): play.api.libs.json.JsObject } = new play.api.libs.json.Writes[Input] {
			def writes(me: Input) = play.api.libs.json.Json.obj(
				"userName" -> play.api.libs.json.Json.toJson(me.userName),
				"durationInDays" -> play.api.libs.json.Json.toJson(me.durationInDays)
			)
		}
		def fromJson(json: play.api.libs.json.JsValue) = json.validate[Input]
		implicit val jsonReads: play.api.libs.json.Reads[Input] = {
			import play.api.libs.json._
			import play.api.libs.functional.syntax._
			(
				(JsPath \ "userName").read[String] and
				(JsPath \ "durationInDays").read[Int]
			)(Input.apply _)
		}
	}

	def createDomainRef: QueryRef = Smile.grab[QueryRef]

	def require(input: Input, domainRef: QueryRef) = {
		def messages = Map[String, String]()
		def constraints = Map[String, Boolean]()
		// Both maps are empty, so this action imposes no constraints.
		ConstraintsCheker.checkConstraints(constraints, messages)
	}
}

trait UserSummaryForDaysViewTypes extends ActionTypes {
	type Input = UserSummaryForDaysView.Input
	type DomainRef = QueryRef
}

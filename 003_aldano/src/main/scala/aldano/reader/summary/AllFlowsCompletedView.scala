/*
 * Defines a GET action that reads a day count from the URL path, turns the raw request map into
 * JSON, and validates it into an Input. It then runs an empty constraint check against a query
 * reference obtained from Smile. Authentication is off and no roles are listed.
 */
package aldano.reader.summary

import com.iteration3.Smile

import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._

import play.api.libs.json._
import play.api.libs.json.Reads._

import com.iteration3.smile.utils.MapUtil

object AllFlowsCompletedView extends Action[AllFlowsCompletedViewTypes] {
	type QueryRef = aldano.reader.summary.QueryRef

	val fqName = "reader::AldaNo::Summary.allFlowsCompleted"
	val authenticate = false
	val roleList = List[String]()
	val allowed: Option[Boolean] = None
	val contextualList = List[String]()

	case class Input(
		durationInDays : Int
	) extends ActionInput with Getable {
		val routerUrlFragment = "api/summary/flows/completed/days/:durationInDays"

		def toJson: JsObject = {
			Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		}

		override def toString(): String = {
			"AllFlowsCompletedView.Input(" + ("durationInDays=" + durationInDays.toString) + ")"
		}
	}
	object Input extends JsonReader[Input] {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input) = Json.obj(
				"durationInDays" -> me.durationInDays
			)
		}
		def fromJson(json: JsValue): JsResult[Input] = {
			json.validate[Input]
		}
		/**
		 * A number or a numeric string (the path value) that fits in an Int is accepted; a fraction
		 * or missing key yields a JsError rather than an exception.
		 */
		implicit val jsonReads: Reads[Input] = (JsPath \ "durationInDays").read[Int](com.iteration3.smile.IntReads).map(Input.apply _)
	}
	/**
	 * A value such as "7" is stored as a string here; converting it to an Int is left to jsonReads
	 * through createInput.
	 */
	def apply(durationInDays : String): ActionBuilder[AllFlowsCompletedViewTypes] = {
		extraInput("durationInDays" -> durationInDays)
	}
	/**
	 * Going through JSON lets jsonReads validate map data too, so a missing durationInDays key
	 * gives a JsError.
	 */
	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		Input.fromJson(MapUtil.toJson(data))
	}
	def createDomainRef: QueryRef = {
		Smile.grab[QueryRef]
	}
	/**
	 * Both maps are empty, so this action declares no input rules.
	 */
	def require(input: Input, domainRef: QueryRef): Map[String, String] = {
		val messages = Map()
		val constraints = Map()
		ConstraintsCheker.checkConstraints(constraints, messages)
	}

}

/**
 * Binds the action's abstract Input and DomainRef types to the concrete ones above.
 */
trait AllFlowsCompletedViewTypes extends ActionTypes {
	type Input = AllFlowsCompletedView.Input
	type DomainRef = aldano.reader.summary.QueryRef
}

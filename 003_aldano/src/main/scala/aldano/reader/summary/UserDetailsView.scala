/*
 * Describes a request action taking one userName string, with no authentication, roles or
 * contextual entries set. Callers pass the name through apply, createInput validates a map into
 * Input through JSON, and require checks rules against the QueryRef grabbed by createDomainRef.
 * Input writes back the same single-field JSON it reads.
 */
package aldano.reader.summary

import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common._
import com.iteration3.smile.utils.MapUtil._
import com.iteration3.smile.kplay.action._

object UserDetailsView extends Action[UserDetailsViewTypes] {
	type QueryRef = aldano.reader.summary.QueryRef

	val fqName = "reader::AldaNo::Summary.userDetails"
	val authenticate = false
	val roleList: List[String] = Nil
	val allowed: Option[Boolean] = None
	val contextualList: List[String] = Nil

	def apply(userName:String): ActionBuilder[UserDetailsViewTypes] = extraInput(("userName" -> userName))

	override def createInput(data: Map[String, Any]) = Input.fromJson(toJson(data))

	def createDomainRef: QueryRef = Smile.grab[QueryRef]

	/**
	 * Both maps are empty, so the checker gets no constraints or messages for any input.
	 */
	def require(input: Input, domainRef: QueryRef): Map[String, String] = {
		def messages: Map[String, String] = Map()
		def constraints: Map[String, Boolean] = Map()

		// Check constraints regarding rules
		ConstraintsCheker.checkConstraints(constraints, messages)
	}

	case class Input(
		userName: String
	) extends ActionInput with Getable {
		val routerUrlFragment = "api/summary/users/:userName/details"

		/**
		 * jsonWrites always builds a JsObject through Json.obj, so this cast holds.
		 */
		def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

		override def toString() = s"UserDetailsView.Input(${
				"userName="+(if (userName == null) "null" else userName.toString())
		})"
	}
	object Input extends JsonReader[Input] {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
				"userName" -> Json.toJson(me.userName)
			)
		}
	
		/**
		 * Gives a JsResult error, not an exception, when userName is absent or not a string.
		 */
		def fromJson(json: JsValue) = json.validate[Input]
		
		implicit val jsonReads: Reads[Input] = {
			(JsPath \ "userName").read[String].map(Input.apply _)
		}
	}
}

trait UserDetailsViewTypes extends ActionTypes {
	type Input = aldano.reader.summary.UserDetailsView.Input
	type DomainRef = aldano.reader.summary.QueryRef
}

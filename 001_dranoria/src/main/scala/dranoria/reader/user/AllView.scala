/*
 * Defines a service action with no input fields that sets authenticate to true and leaves its role
 * and contextual lists empty. Its Input writes to an empty JSON object and reads from any JSON.
 * createInput converts a map to JSON and validates it through that reader. createDomainRef obtains
 * a QueryRef through Smile.grab, and require runs an empty constraint check. AllViewTypes ties the
 * action's Input and DomainRef types together.
 */
package dranoria.reader.user

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.{Action, ActionInput, ActionTypes, SecuredGetable}
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._

/** Service Action */
object AllView extends Action[AllViewTypes] {
	val fqName = "reader::DranoRia::User.all"
	val authenticate = true
	val roleList: List[String] = Nil
	val allowed: Option[Boolean] = None
	val contextualList: List[String] = Nil

	/** Action Input */
	case class Input (
	) extends ActionInput with SecuredGetable {
		val routerUrlFragment = "gs/api/users/all"
		def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		override def toString = "AllView.Input()"
	}

	/** Input JSON Formatter and Reader */
	object Input extends JsonReader[Input] {

		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input) = Json.obj(
			)
		}

		def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](jsonReads)

		implicit object jsonReads extends Reads[Input] {
			/**
			 * reads ignores its JSON and always returns JsSuccess, so fromJson and createInput
			 * succeed for any map, including an empty one.
			 */
			override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input(
			))
		}
	}

	type QueryRef = dranoria.reader.user.QueryRef

	override def createInput(data: Map[String, Any]): JsResult[Input] = {
		Input.fromJson(MapUtil.toJson(data))
	}

	def createDomainRef = Smile.grab[QueryRef]

	/**
	 * require never looks at input or domainRef. It passes only the constraint and message maps,
	 * both empty, to ConstraintsCheker.
	 */
	def require(input: Input, domainRef: QueryRef): Map[String, String] = {
		ConstraintsCheker.checkConstraints(constraints, messages)
	}

	private def messages = Map[String, String](
	)

	private def constraints = Map[String, String](
	)
}
/** Type only trait to tie types together */
trait AllViewTypes extends ActionTypes {
	type Input = AllView.Input
	type DomainRef = dranoria.reader.user.QueryRef
}

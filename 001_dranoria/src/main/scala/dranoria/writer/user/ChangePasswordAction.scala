/*
 * Defines an authenticated action that changes a user's password. A map of request data is turned
 * into JSON and validated into an Input holding one password string. That Input serializes back to
 * a single-field JSON object to be posted to a fixed route. The require step passes empty
 * constraint and message maps to the checker. The trait exposes the same DomainRef and Input types
 * to the Action framework.
 */
package dranoria.writer.user

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredPostable
import com.iteration3.smile.utils.MapUtil
import play.api.libs.functional.syntax.functionalCanBuildApplicative
import play.api.libs.functional.syntax.toFunctionalBuilderOps
import play.api.libs.json._

object ChangePasswordAction extends Action[ChangePasswordActionTypes] {
	
	pkg  =>
	
	val fqName: String = "writer::DranoRia::User.changePassword"
	val authenticate: Boolean = true
	val roleList: List[String] = List()
	val allowed: Option[Boolean] = None
	val contextualList: List[String] = List()
	
	/**
	 * Returns a JsResult, so a map without a string "password" gives a JsError instead of
	 * throwing.
	 */
	override def createInput(data: Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))
	case class Input(password: String) extends ActionInput with SecuredPostable {
		val routerUrlFragment: String = "gs/api/users/change-password"
		def toJson: JsObject = {
			import Input._
			// The cast holds because jsonWrites always builds a JsObject.
			Json.toJson(this).asInstanceOf[JsObject]
		}
		/**
		 * Prints any non-null password as four asterisks, so the string form never contains the
		 * password itself.
		 */
		override def toString(): String =
			"ChangePasswordAction.Input(" + (if (password == null) "password=null" else "password=****") + ")"
	}
	
	object Input extends JsonReader[Input] {
		
		import play.api.libs.json._
		import play.api.libs.json.Reads._
		import play.api.libs.functional.syntax._
		
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input): JsObject = {
				Json.obj(
					"password" -> Json.toJson(me.password))
			}
		}
		
		def fromJson(json: JsValue): JsResult[Input] = {
			json.validate[Input](jsonReads)
		}
		
		implicit val jsonReads: Reads[Input] = {
			(JsPath \ "password").read[String].map( Input(_) )
		}
	}
	
	def createDomainRef = Smile.grab[pkg.DomainRef]
	def require(input: pkg.Input, domainRef: pkg.DomainRef) = {
		def constraints = Map[String, Map[String, () => Boolean]](
			)
		def messages = Map[String, String](
			)
		
		ConstraintsCheker.checkConstraints(constraints, messages)
	}
	
	type DomainRef = dranoria.writer.user.DomainRef
}

trait ChangePasswordActionTypes extends ActionTypes {
	type DomainRef = dranoria.writer.user.DomainRef
	type Input = dranoria.writer.user.ChangePasswordAction.Input
}

/*
 * Defines an authenticated read action for the "api/tasks/my/count" route whose only input is an
 * optional flowId. createInput turns the raw request map into JSON with MapUtil and parses it
 * through Input.jsonReads. require hands empty constraint and message maps to ConstraintsCheker,
 * so it adds no checks of its own.
 */
package aldano.reader.task

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common._

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.json.Json.toJsFieldJsValueWrapper

import com.iteration3.smile.utils.MapUtil

object MyTaskStateCountView extends Action[MyTaskStateCountViewTypes] {

	val fqName = "reader::AldaNo::Task.myTaskStateCount"

	val authenticate = true
	val roleList = List[String]()
	val allowed: Option[Boolean] = None
	val contextualList = List[String]()

	def createDomainRef = Smile.grab[QueryRef]

	type QueryRef = aldano.reader.task.QueryRef

	override def createInput(data: scala.collection.immutable.Map[String, Any]) = {
		Input.fromJson(MapUtil.toJson(data))
	}

	def require(input: Input, domainRef: QueryRef): scala.collection.immutable.Map[String, String] = {
		type A = ActionInput with SecuredGetable
		def constraints: scala.collection.immutable.Map[A, A => Boolean] = Map()
		def messages: scala.collection.immutable.Map[A, A => String] = Map()

		// The casts only change the static key type to the ActionInput type that checkConstraints
		// takes, and both maps stay empty.
		ConstraintsCheker.checkConstraints(
			constraints.asInstanceOf[scala.collection.immutable.Map[ActionInput, ActionInput => Boolean]],
			messages.asInstanceOf[scala.collection.immutable.Map[ActionInput, ActionInput => String]]
		)
	}

	case class Input (flowId: Option[ObjectId] = None) extends ActionInput with SecuredGetable {
		val routerUrlFragment = "api/tasks/my/count"
		def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

		/**
		 * The null check covers a direct Input(null) call, which the default None does not
		 * prevent.
		 */
		override def toString(): String =
			"MyTaskStateCountView.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
	}

	object Input extends com.iteration3.smile.JsonReader[Input] {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
				"flowId" -> Json.toJson(me.flowId)
			)
		}

		def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

		/**
		 * readNullable turns both a missing key and a JSON null into None, while a value that does
		 * not read as an ObjectId fails validation.
		 */
		implicit val jsonReads: Reads[Input] =
			(JsPath \ "flowId").readNullable[ObjectId].map(Input.apply _)
	}
}

trait MyTaskStateCountViewTypes extends ActionTypes {
	type Input = aldano.reader.task.MyTaskStateCountView.Input
	type DomainRef = aldano.reader.task.QueryRef
}

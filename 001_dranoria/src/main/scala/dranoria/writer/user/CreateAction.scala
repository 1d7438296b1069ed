/*
 * Defines the action that creates a user, with its input, output and JSON codecs. A raw data map
 * is turned into JSON and validated into Input. Input is then copied field by field into a
 * CreateUserCommand.Input. Output wraps the id of the new user. Input and Output each carry a
 * Writes, and Input also carries a Reads.
 */
package dranoria.writer.user

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.{BooleanReads, IntReads, JsonReader, Jsonable, ObjectId, ObjectIdWrites}
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gsdomain.aggregate.user.CreateUserCommand
import play.api.libs.json._
import play.api.libs.functional.syntax._
import play.api.mvc.Request

object CreateAction extends Action[CreateActionTypes]{
	type DomainRef = dranoria.writer.user.DomainRef

	val fqName = "writer::DranoRia::User.create"
	val authenticate = true
	val roleList = List("GSAdmin")
	val allowed:Option[Boolean] = Some(true)
	val contextualList: List[String] = List()

	/**
	 * Goes through JSON rather than building Input directly, so a map missing userName, fullName,
	 * password or email comes back as a JsError instead of throwing.
	 */
	override def createInput(data : Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

	case class Input(
		userName : String,
		fullName : String,
		password : String,
		robot : Option[Boolean] = None,
		capabilityList : List[String]= List(),
		maxTaskSize : Option[Int] = None,
		isAdmin : Option[Boolean] = None,
		canCreateFlow : Option[Boolean] = None,
		contact : Option[String] = None,
		email : String
	) extends ActionInput with SecuredPostable {
		val routerUrlFragment = "gs/api/users/create"

		/**
		 * The request is not read; all ten fields are passed by position, so their order must
		 * match CreateUserCommand.Input.
		 */
		def toCommandInput(request:Request[Input]) = {
			CreateUserCommand.Input(
				userName,
				fullName,
				password,
				robot,
				capabilityList,
				maxTaskSize,
				isAdmin,
				canCreateFlow,
				contact,
				email
			)
		}

		/**
		 * The cast holds because jsonWrites always builds a Json.obj.
		 */
		def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

		/**
		 * Masks the password as **** so logged inputs don't show it; the Option fields print as
		 * Some(...) or None.
		 */
		override def toString(): String = "CreateAction.Input(" +
			(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
			(if (fullName == null) "fullName=null" else "fullName=" + fullName.toString) + "," +
			(if (password == null) "password=null" else "password=****") + "," +
			("robot=" + robot.toString) + "," +
			(if (capabilityList == null) "capabilityList=null" else "capabilityList=" + capabilityList.toString) + "," +
			("maxTaskSize=" + maxTaskSize.toString) + "," +
			("isAdmin=" + isAdmin.toString) + "," +
			("canCreateFlow=" + canCreateFlow.toString) + "," +
			(if (contact == null) "contact=null" else "contact=" + contact.toString) + "," +
			(if (email == null) "email=null" else "email=" + email.toString) + ")"
	}

	object Input extends JsonReader[Input] {

		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			// Unlike toString, this writes the password as given, with the same keys that
			// jsonReads expects.
			def writes(me: Input): JsObject = Json.obj(
				"userName" -> Json.toJson(me.userName),
				"fullName" -> Json.toJson(me.fullName),
				"password" -> Json.toJson(me.password),
				"robot" -> Json.toJson(me.robot),
				"capabilityList" -> Json.toJson(me.capabilityList),
				"maxTaskSize" -> Json.toJson(me.maxTaskSize),
				"isAdmin" -> Json.toJson(me.isAdmin),
				"canCreateFlow" -> Json.toJson(me.canCreateFlow),
				"contact" -> Json.toJson(me.contact),
				"email" -> Json.toJson(me.email)
			)
		}

		def fromJson(json: JsValue): JsResult[Input] = {
			json.validate[Input]
		}

		/**
		 * The combinators must be listed in Input's parameter order for Input.apply. A
		 * capabilityList that is absent or null becomes Nil, so
		 * {"userName":"a","fullName":"b","password":"c","email":"d"} reads to capabilityList =
		 * List().
		 */
		implicit val jsonReads: Reads[Input] = (
			(JsPath \ "userName").read[String] and
			(JsPath \ "fullName").read[String] and
			(JsPath \ "password").read[String] and
			(JsPath \ "robot").readNullable[Boolean] and
			(JsPath \ "capabilityList").readNullable[List[String]].map(_.getOrElse(Nil)) and
			(JsPath \ "maxTaskSize").readNullable[Int] and
			(JsPath \ "isAdmin").readNullable[Boolean] and
			(JsPath \ "canCreateFlow").readNullable[Boolean] and
			(JsPath \ "contact").readNullable[String] and
			(JsPath \ "email").read[String]
		)(Input.apply _)

	}

	case class Output
	(
		id: ObjectId
	) extends Jsonable {
			/**
			 * The cast holds because Output's writes always returns a Json.obj with the single key
			 * "id".
			 */
			def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
	}

	object Output {
		implicit val jsonWrites: Writes[Output] = new Writes[Output] {
			def writes(me: Output): JsObject = Json.obj(
				"id" -> Json.toJson(me.id)
			)
		}
	}

	def createDomainRef: DomainRef = Smile.grab[DomainRef]
	/**
	 * Both maps are empty, so no constraint is given to ConstraintsCheker for this action.
	 */
	def require(input: Input, domainRef: DomainRef): Map[String, String] = {
		def messages = Map(
		)
		def constraints = Map(
		)

		ConstraintsCheker.checkConstraints(constraints, messages)
	}
}

/**
 * Binds the Input and DomainRef type members that Action refers to, tying them to this object's
 * types.
 */
trait CreateActionTypes extends ActionTypes {
	type Input = CreateAction.Input
	type DomainRef = dranoria.writer.user.DomainRef
}

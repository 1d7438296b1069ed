/*
 * Updates a user through a secured action that only the "GSAdmin" role may use. A map of request
 * data is turned into JSON and validated into Input. Input's fields are then copied one-for-one
 * into UpdateUserCommand.Input for the domain layer. Input and Output are written to JSON through
 * explicit Writes, and Input is read through a combinator Reads in which only id and email are
 * required. The trait at the end binds the action's Input and DomainRef types.
 */
package dranoria.writer.user

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredPostable
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.JsonReader
import com.iteration3.smile.Jsonable
import com.quamevex.gsdomain.aggregate.user.UpdateUserCommand

import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.libs.functional.syntax.functionalCanBuildApplicative
import play.api.libs.functional.syntax.toFunctionalBuilderOps
import play.api.mvc.Request

/**
 * Parameterised by UpdateUserActionTypes, which fixes the action's Input type to the case class
 * below.
 */
object UpdateUserAction extends Action[UpdateUserActionTypes] {
  type DomainRef = dranoria.writer.user.DomainRef
  val fqName = "writer::DranoRia::User.updateUser"
  val authenticate = true
  val roleList = List("GSAdmin")
  val allowed: Option[Boolean] = Some(true)
  val contextualList: List[String] = List()

  /**
   * Going through JSON means jsonReads does the validation, so a missing id or email gives a
   * JsError in the result rather than an exception.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  /**
   * INPUT GOES HERE
   */
  case class Input(id: ObjectId, userName: Option[String] = None, fullName: Option[String] = None, password: Option[String] = None, robot: Option[Boolean] = None, capabilityList: List[String] = Nil, maxTaskSize: Option[Int] = None, isAdmin: Option[Boolean] = None, canCreateFlow: Option[Boolean] = None, contact: Option[String] = None, email: String) extends ActionInput with SecuredPostable {
    val routerUrlFragment = "gs/api/users/update-user"
    /**
     * Every field is copied unchanged; the request argument is not read.
     */
    def toCommandInput(request: Request[Input]) = UpdateUserCommand.Input(id = id, userName = userName, fullName = fullName, password = password, robot = robot, capabilityList = capabilityList, maxTaskSize = maxTaskSize, isAdmin = isAdmin, canCreateFlow = canCreateFlow, contact = contact, email = email)

    def toJson: JsObject = {
      // The cast holds because jsonWrites always builds a Json.obj.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }
    override def toString(): String = {
      // The password value is never printed: Some("x") shows as "password=Some(***)" and None as
      // "password=None". Reference fields are null-checked, while robot, maxTaskSize, isAdmin and
      // canCreateFlow are printed directly.
      s"""UpdateUserAction.Input(${if (id == null) "id=null" else "id=" + id.toString()},${if (userName == null) "userName=null" else "userName=" + userName.toString()},${if (fullName == null) "fullName=null" else "fullName=" + fullName.toString()},${if (password == null) "password=null" else "password=" + password.map(_ => "***").toString()},robot=${robot.toString()},${if (capabilityList == null) "capabilityList=null" else "capabilityList=" + capabilityList.toString()},maxTaskSize=${maxTaskSize.toString()},isAdmin=${isAdmin.toString()},canCreateFlow=${canCreateFlow.toString()},${if (contact == null) "contact=null" else "contact=" + contact.toString()},${if (email == null) "email=null" else "email=" + email.toString()})"""
    }

  }
  object Input extends JsonReader[Input] {
    /**
     * Every key is always written, so the output has a fixed shape; a None option is written as
     * JSON null.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "id" -> Json.toJson(me.id),
        "userName" -> Json.toJson(me.userName),
        "fullName" -> Json.toJson(me.fullName),
        "password" -> Json.toJson(me.password),
        "robot" -> Json.toJson(me.robot),
        "capabilityList" -> Json.toJson(me.capabilityList),
        "maxTaskSize" -> Json.toJson(me.maxTaskSize),
        "isAdmin" -> Json.toJson(me.isAdmin),
        "canCreateFlow" -> Json.toJson(me.canCreateFlow),
        "contact" -> Json.toJson(me.contact),
        "email" -> Json.toJson(me.email))
    }
    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input](Input.jsonReads)
    }
    /**
     * Combinators must follow Input.apply's parameter order. Optional fields become None when
     * absent or null, and a missing capabilityList becomes Nil. For example, {"id": …, "email":
     * "a@b"} reads with all options None and capabilityList = Nil.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "id").read[ObjectId] and
      (JsPath \ "userName").readNullable[String] and
      (JsPath \ "fullName").readNullable[String] and
      (JsPath \ "password").readNullable[String] and
      (JsPath \ "robot").readNullable[Boolean] and
      (JsPath \ "capabilityList").readNullable[List[String]].map { _ getOrElse List() } and
      (JsPath \ "maxTaskSize").readNullable[Int] and
      (JsPath \ "isAdmin").readNullable[Boolean] and
      (JsPath \ "canCreateFlow").readNullable[Boolean] and
      (JsPath \ "contact").readNullable[String] and
      (JsPath \ "email").read[String])(Input.apply _)
  }

  /**
   *  OUTPUT GOES HERE
   */
  case class Output(id: ObjectId) extends Jsonable {
    def toJson: JsObject = {
      Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
    }
  }
  /**
   * Output carries only the updated user's id.
   */
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "id" -> Json.toJson(me.id))
    }
  }

  def createDomainRef: DomainRef = {
    // Looks up the DomainRef instance from Smile by its type.
    Smile.grab[DomainRef]
  }

  /**
   * Both maps are empty, so checkConstraints gets no conditions or messages for this action, and
   * its returned map is passed back unchanged.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    def constraints = Map[Boolean, String]()
    def messages = Map[String, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

/**
 * Binds the abstract types of ActionTypes so Action[UpdateUserActionTypes] sees Input as
 * UpdateUserAction.Input.
 */
trait UpdateUserActionTypes extends ActionTypes {
  type Input = UpdateUserAction.Input
  type DomainRef = dranoria.writer.user.DomainRef
}

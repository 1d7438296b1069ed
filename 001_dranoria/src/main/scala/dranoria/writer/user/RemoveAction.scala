/*
 * Describes a user-removal action. Map or JSON input becomes an Input holding a userName, and
 * toCommandInput turns that into a RemoveUserCommand input. Output reports a removed flag. Input
 * and Output each serialize through the Play JSON Writes in their companion, and Input is parsed
 * with its companion's Reads. The object also holds the access settings and a require check.
 */
package dranoria.writer.user

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.Jsonable
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.SecuredDeletable
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.utils.MapUtil
import com.quamevex.gsdomain.aggregate.user.RemoveUserCommand
import play.api.mvc.Request

object RemoveAction extends Action[RemoveActionTypes] {
  type DomainRef = dranoria.writer.user.DomainRef
  val fqName = "writer::DranoRia::User.remove"
  /**
   * The map is first rendered to JSON by MapUtil.toJson and then validated by Input.fromJson, so a
   * map without a string "userName" entry yields a JsError instead of an Input.
   */
  override def createInput(data: Map[String,Any]) = Input.fromJson(MapUtil.toJson(data))
  def createDomainRef = Smile.grab[DomainRef]
  case class Input(userName : String) extends ActionInput with SecuredDeletable {
    val routerUrlFragment = "gs/api/users/remove"

      // Only userName is copied into the command input; the request itself is not read.
      def toCommandInput(request : Request[Input]) = RemoveUserCommand.Input(userName = userName)

    def toJson = {
      import play.api.libs.json.Json
      // The cast to JsObject holds because jsonWrites always builds a JsObject.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[play.api.libs.json.JsObject]
    }

    override def toString(): String =
      "RemoveAction.Input(" + (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    import play.api.libs.json._
    import play.api.libs.functional.syntax._
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "userName" -> Json.toJson(me.userName)
      )
    }

    def fromJson(json:JsValue): JsResult[Input] = {
      // jsonReads is passed explicitly; for example, {"userName":"u1"} gives
      // JsSuccess(Input("u1")).
      json.validate[Input](jsonReads)
    }

    implicit val jsonReads: Reads[Input] = (JsPath \ "userName").read[String].map(Input(_))

  }
  case class Output(removed : Boolean) extends Jsonable {

    def toJson = {
      import play.api.libs.json.Json
      Json.toJson(this)(Output.jsonWrites).asInstanceOf[play.api.libs.json.JsObject]
    }
  }

  object Output {
    import play.api.libs.json._
    import play.api.libs.functional.syntax._
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        "removed" -> Json.toJson(me.removed)
      )
    }
  }

  /**
   * Both maps are empty, so ConstraintsCheker is given no constraints to evaluate.
   */
  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    val constraints: Map[String,Boolean] = Map()

    val messages: Map[String,String] = Map()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  val authenticate: Boolean = true
  /**
   * GSAdmin is the single role listed.
   */
  val roleList: List[String] = List("GSAdmin")
  val allowed: Option[Boolean] = Some(true)
  val contextualList: List[String] = Nil

}

trait RemoveActionTypes extends ActionTypes {
  type Input = RemoveAction.Input
  type DomainRef = dranoria.writer.user.DomainRef
}

/*
 * Turns request data for a user login into a validated Input holding userId and password, which is
 * posted to the users login route. The action needs no authentication and lists no roles or
 * contextual entries. Input converts to and from JSON under the same two field names, and its
 * toString hides the password. require passes empty constraint and message maps to the shared
 * constraint checker.
 */
package dranoria.writer.user
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.utils.MapUtil.toJson
import com.iteration3.Smile

trait LoginActionTypes extends com.iteration3.smile.kplay.action.ActionTypes {
	type Input = LoginAction.Input
	type DomainRef = dranoria.writer.user.DomainRef
}
                    

object LoginAction  extends Action[LoginActionTypes] {
  import com.iteration3.smile.common.ConstraintsCheker
  
  val fqName = """writer::DranoRia::User.login"""
  type DomainRef = dranoria.writer.user.DomainRef
  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * Returns a JsResult instead of throwing, so a map that lacks userId or password, or holds a
   * non-string there, comes back as a JsError.
   */
  override def createInput(data: Map[String,Any]) = LoginAction.Input.fromJson(toJson(data))

  //Input
   case class Input(userId : String, password : String  ) extends ActionInput with com.iteration3.smile.kplay.action.Postable{
     val routerUrlFragment = """gs/api/users/login"""
     def toJson : JsObject = Json.toJson(this).asInstanceOf[JsObject]
     /**
      * Masks the password so a logged Input never shows it; a null field prints as null instead of
      * failing here.
      */
     override def toString(): String =
       "LoginAction.Input(" +
         (if (userId == null) "userId=null" else "userId=" + userId.toString) + "," +
         (if (password == null) "password=null" else "password=********") + ")"
   }
   object Input extends JsonReader[Input]{
     implicit val jsonWrites: Writes[Input] = new Writes[Input] {
       def writes(me : Input): JsObject = {
           // Keys must match those read by jsonReads so that an Input written here reads back
           // unchanged.
           Json.obj(      "userId" -> me.userId,      "password" -> me.password)
       }
     }
     def fromJson(json: JsValue): JsResult[Input]= json.validate(jsonReads)
     implicit val jsonReads: Reads[Input] = (
         (JsPath \ "userId").read[String] and 
         (JsPath \ "password").read[String]
     )(Input.apply _)
  }
  //def createDomainRef
  def createDomainRef : DomainRef = {
    Smile.grab[DomainRef]
  }

  //def require
  def require(input : LoginAction.Input, domainRef : DomainRef ) : Map[String,String]= {
    def messages() = Map[String,String]()
    def constraints() = Map[String, Map[String,Any]]()
    // No constraints or messages are declared for login, so the checker receives only empty maps.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

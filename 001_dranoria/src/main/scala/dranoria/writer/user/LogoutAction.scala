/*
 * Defines a logout action whose input carries no fields. The action has authenticate set to false
 * and empty role and contextual lists. Its constraint check runs with no rules. Its input writes
 * to an empty JSON object, reads back from any JSON value, and posts to the router fragment
 * "gs/api/users/logout".
 */
package dranoria.writer.user

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.{ActionInput, Postable, Action, ActionTypes}
import com.iteration3.smile.utils.MapUtil
import play.api.libs.functional.syntax._
import play.api.libs.json._
import com.iteration3.smile.JsonReader

trait LogoutActionTypes extends ActionTypes {
 type Input = LogoutAction.Input
 type DomainRef = dranoria.writer.user.DomainRef
}

object LogoutAction extends Action[LogoutActionTypes] {
  type DomainRef = dranoria.writer.user.DomainRef

  val fqName = "writer::DranoRia::User.logout"
  val authenticate = false
  val roleList = List[String]()
  val allowed:Option[Boolean] = None
  val contextualList = List[String]()
   
  /**
   * The map goes through MapUtil.toJson and then Input.fromJson, but jsonReads ignores the JSON,
   * so the map's contents never change the result.
   */
  override def createInput(data:Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  
  			
  def createDomainRef:DomainRef = Smile.grab[DomainRef]
  
  /**
   * Both maps are empty, so checkConstraints gets no rules to evaluate.
   */
  def require(input:Input, domainRef:DomainRef) = {
    def messages = Map(
		  
    )

    def constraints = Map(
		  
    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  
  case class Input(
   
   
   
  ) extends ActionInput with Postable {
     val routerUrlFragment = "gs/api/users/logout"
    
    /**
     * The cast holds because jsonWrites always builds its value with Json.obj, which yields a
     * JsObject.
     */
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString = "LogoutAction.Input()"
  }

  object Input extends JsonReader[Input] {
   implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        
    
      )
    }
  
    def fromJson(json: JsValue):JsResult[Input] = {
      json.validate[Input](jsonReads)
    }
    
    implicit object jsonReads extends Reads[Input] {
        /**
         * This succeeds on any JsValue, even JsNull or an array, because no field is read.
         */
        override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input(
           
            
        
        ))
      } 
    
  }

}

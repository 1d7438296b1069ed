/*
 * Describes the user isLoggedIn action as data: an input with no fields, its route, and flags for
 * no authentication, no roles and no contextual checks. A data map becomes JSON, then an Input
 * through createInput and fromJson, and require then checks it against empty constraints. Input
 * writes back as an empty JSON object.
 */
package dranoria.writer.user

import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.Getable
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.JsSuccess
import play.api.libs.json.JsValue
import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes

trait IsLoggedInActionTypes extends ActionTypes {
    type Input = IsLoggedInAction.Input
    type DomainRef = dranoria.writer.user.DomainRef
}

object IsLoggedInAction extends Action[IsLoggedInActionTypes] {
    type DomainRef = dranoria.writer.user.DomainRef

    val fqName = "writer::DranoRia::User.isLoggedIn"

    val authenticate = false
    val roleList = List[String]()
    val allowed: Option[Boolean] = None
    val contextualList = List[String]()
    
    /**
     * Converts the map to JSON first because fromJson only takes a JsValue. With the reader below,
     * any map, even an empty one, yields JsSuccess.
     */
    override def createInput(data: Map[String, Any]) = {
        Input.fromJson(MapUtil.toJson(data))
    }
 
    case class Input (
    ) extends ActionInput with Getable {
        val routerUrlFragment = "gs/api/users/isLoggedIn"
 
        def toJson: JsObject = {
            // The cast holds because jsonWrites builds its result with Json.obj, which returns a
            // JsObject.
            Json.toJson(this).asInstanceOf[JsObject]
        }

        override def toString(): String = "IsLoggedInAction.Input()"
    }
 
    object Input extends JsonReader[Input] {
        implicit val jsonWrites: Writes[Input] = new Writes[Input] {
		    def writes(me: Input): JsObject = Json.obj(
		    )
		}
		
        def fromJson(json: JsValue): JsResult[Input] = {
            json.validate[Input](jsonReads)
        }
 
        implicit object jsonReads extends Reads[Input]{
            /**
             * Ignores the JSON entirely, so extra fields or any JSON shape never produce a
             * JsError.
             */
            override def reads(json: JsValue): JsResult[Input] = {
                JsSuccess(Input())
            }
        }
    }
 
    def createDomainRef: DomainRef = Smile.grab[DomainRef]
 
	// Validate business logic constraints on input
    def require(input: Input, domainRef: DomainRef): Map[String, String] = {
        // Neither input nor domainRef is used here, and both maps passed in are empty.
        ConstraintsCheker.checkConstraints(constraints, messages)
    }
 
    private def messages: Messages = Map(
    )
 
    private def constraints: Constraints = Map(
    )
}

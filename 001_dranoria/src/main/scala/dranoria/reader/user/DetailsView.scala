/*
 * Defines the action that reads user details, which takes no parameters. Its Input has no fields:
 * it writes as an empty JSON object and reads from any JSON value. createInput turns a raw map
 * into JSON through MapUtil and then into an Input by way of fromJson. createDomainRef obtains a
 * QueryRef from Smile.grab. require passes empty constraint and message maps to checkConstraints.
 */
package dranoria.reader.user

import com.iteration3.smile.kplay.action._
import com.iteration3.smile.JsonReader
import com.iteration3.Smile
import com.iteration3.smile.kplay.action.Action

trait DetailsViewTypes extends ActionTypes {
  type Input = DetailsView.Input
  type DomainRef = QueryRef

}

object DetailsView extends Action[DetailsViewTypes]{

  import play.api.libs.json._
  import com.iteration3.smile.utils.MapUtil
  import com.iteration3.smile.common.ConstraintsCheker._

  /**
   * Fully qualified name that identifies this action.
   */
  val fqName: String = "reader::DranoRia::User.details"

  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The reader ignores its JSON, so any map yields JsSuccess(Input()).
   */
  override def createInput(data:Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))



  type QueryRef = dranoria.reader.user.QueryRef

  /**
   * With no fields, every Input equals every other; routerUrlFragment is the fixed path
   * "gs/api/users/details".
   */
  case class Input() extends ActionInput with SecuredGetable {
    val routerUrlFragment: String = "gs/api/users/details"

    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "DetailsView.Input()"
  }

  object Input extends JsonReader[Input]{
    /**
     * Every Input serializes to {} because Json.obj is called with no pairs.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = play.api.libs.json.Json.obj(

      )
    }

    def fromJson(json: JsValue):JsResult[Input] = {
      json.validate[Input](jsonReads)
    }

    /**
     * reads never inspects json and always succeeds, so fromJson never returns a JsError.
     */
    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue) = {
        JsSuccess(Input(

        ))
      }
    }

  }


  def createDomainRef = Smile.grab[QueryRef]

  /**
   * Both maps are empty, so no constraint is given to checkConstraints to evaluate.
   */
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {

    def messages: Map[String, String] = {
      Map()
    }

    def constraints: Map[String, String] = {
      Map()
    }

    checkConstraints(constraints, messages)

  }

}

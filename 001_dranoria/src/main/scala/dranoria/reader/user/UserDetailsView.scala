/*
 * Serves the user-details read action. apply hands a path userName to extraInput under the key
 * userName. createInput turns a data map into JSON and reads it back as an Input. require runs
 * checkConstraints over a constraint map and a message map, both empty here. Input converts to and
 * from a JSON object with a single userName field, and the domain reference comes from Smile.grab.
 */
package dranoria.reader.user
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.JsonReader
import com.iteration3.Smile
import com.iteration3.smile.kplay.action.Action

trait UserDetailsViewTypes extends ActionTypes {
  type Input = UserDetailsView.Input
  type DomainRef = QueryRef
}

object UserDetailsView extends Action[UserDetailsViewTypes]{
  import play.api.libs.json._
  import com.iteration3.smile.utils.MapUtil
  import com.iteration3.smile.common.ConstraintsCheker._

  val fqName: String = "reader::DranoRia::User.userDetails"
  val authenticate = true
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * The key must stay "userName" so that jsonReads finds the path value.
   */
  def apply(userName: String) = extraInput("userName" -> userName)

  override def createInput(data:Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  type QueryRef = dranoria.reader.user.QueryRef

  /**
   * routerUrlFragment follows the gs/api/users/details/:userName route, written without its
   * leading slash.
   */
  case class Input(userName: String) extends ActionInput with SecuredGetable {
    val routerUrlFragment: String = "gs/api/users/details/:userName"

    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null userName prints as userName=null instead of throwing.
     */
    override def toString(): String =
      "UserDetailsView.Input(" + (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input extends JsonReader[Input]{
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = play.api.libs.json.Json.obj(
        "userName" -> Json.toJson(me.userName)
      )
    }

    def fromJson(json: JsValue):JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * Yields a JsError when userName is missing or is not a string, as in {"userName": 5}, so
     * createInput returns that error instead of an Input.
     */
    implicit val jsonReads: Reads[Input] = (JsPath \ "userName").read[String] map { userName => Input(userName) }
  }

  def createDomainRef = Smile.grab[QueryRef]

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

/*
 * Defines a read-only action that looks up a summary for one user name, served at a route with a
 * :userName placeholder. Input passes from a plain map through JSON and is parsed by a single
 * Reads, so validation happens in one place. The action needs no authentication, lists no roles,
 * and gets its query reference from Smile.
 */
package aldano.reader
package summary

import language._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._
import com.iteration3.smile.common.ConstraintsCheker

import com.iteration3.smile.kplay.action._

object UserSummaryView extends Action[UserSummaryViewTypes] {
  val fqName = "reader::AldaNo::Summary.userSummary"

  def apply(userName: String) = extraInput(
    "userName" -> userName)(
       )

  override def createInput(data: Map[String, Any]) = {
    // Going through JSON means a missing or non-string userName comes back as a JsError rather
    // than an exception.
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(
    userName: String  ) extends ActionInput with Getable{

    val routerUrlFragment = "api/summary/users/:userName" 
    
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * A null userName prints as "userName=null" instead of throwing.
     */
    override def toString(): String = {
      "UserSummaryView.Input(" +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) +
        ")"
    }
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
          "userName" -> Json.toJson(me.userName)
        )
      }
    }

    def fromJson(json: JsValue) = {
      json.validate[Input]
    }

    implicit val jsonReads: Reads[Input] = {
      (JsPath \ "userName").read[String] map (Input(_))
    }
  }

  val authenticate = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  type QueryRef = aldano.reader.summary.QueryRef
  def createDomainRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def messages: Map[String, String] = {
      Map()
    }

    def constraints: Map[String, String] = {
      Map(
      )
    }

    // Both maps are empty, so no constraint or message is passed for checking.
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

trait UserSummaryViewTypes extends ActionTypes {
  type Input = UserSummaryView.Input
  type DomainRef = aldano.reader.summary.QueryRef
}

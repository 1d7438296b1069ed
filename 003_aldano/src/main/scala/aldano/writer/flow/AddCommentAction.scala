/*
 * Defines an authenticated add-comment action whose input is a flow id plus comment text,
 * converted between a plain map, JSON and a typed case class. Raw data is turned into JSON and
 * validated by the Input companion's Reads, and the same companion's Writes produces the JSON for
 * Input.toJson.
 */
package aldano.writer.flow

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

import com.iteration3.Smile
import com.iteration3.smile._

import com.iteration3.smile.common.ConstraintsCheker

import com.iteration3.smile.utils.MapUtil

import com.iteration3.smile.kplay.action.{Action, ActionTypes}
import com.iteration3.smile.kplay.action.{ActionInput, SecuredPostable}

/** Adds a comment to a Flow. */
trait AddCommentActionTypes extends ActionTypes {
  type Input = AddCommentAction.Input
  type DomainRef = aldano.writer.flow.DomainRef
}

object AddCommentAction extends Action[AddCommentActionTypes] {
  val fqName = "writer::AldaNo::Flow.addComment"
  val authenticate = true
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList = List[String]()
  type DomainRef = aldano.writer.flow.DomainRef

  /**
   * The map is turned into JSON first and then validated, so a missing or mistyped flowId or
   * comment gives a JsError rather than throwing.
   */
  override def createInput(data: Map[String,Any]) = Input.fromJson(MapUtil.toJson(data))
  def createDomainRef = Smile.grab[DomainRef]

  def require(input: Input, domainRef: DomainRef): Map[String, String] = {
    // Both maps are empty, so the constraint check is handed no rules to test.
    def constraints = Map()
    def messages = Map()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  case class Input(
    flowId: ObjectId,
    comment: String
  ) extends ActionInput  with SecuredPostable {
    val routerUrlFragment = "api/flows/add-comment"
    def toJson: JsObject = {
      // jsonWrites builds its result with Json.obj, so the cast matches what it returns.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    /**
     * Each field is checked for null so that printing a partly built Input does not throw.
     */
    override def toString(): String =
      "AddCommentAction.Input(" +
        (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
        (if (comment == null) "comment=null" else "comment=" + comment.toString) + ")"
  }

  object Input extends JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> Json.toJson(me.flowId),
        "comment" -> Json.toJson(me.comment)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input]
    }

    /**
     * The read order, flowId then comment, must match the parameter order of Input.apply.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowId").read[ObjectId] and
      (JsPath \ "comment").read[String]
    )(Input.apply _)
  }
}

/*
 * Defines an action, open without authentication, that lists flows, with request data mapped into
 * a typed Input through JSON. createInput serialises the raw map and validates it with the
 * companion's Reads. createDomainRef obtains a QueryRef from Smile. require runs the constraint
 * checker. Input also serialises back to JSON and routes to "api/flows/all".
 */
package aldano.reader.flow

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.quamevex.nubradata.enums._
import com.iteration3.Smile
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.utils.MapUtil

object FlowListAllView extends Action[FlowListAllViewTypes] {
  override type QueryRef = aldano.reader.flow.QueryRef

  override val fqName = "reader::AldaNo::Flow.flowListAll"
  override val authenticate = false
  override val roleList: List[String] = List()
  override val allowed: Option[Boolean] = None
  override val contextualList: List[String] = List()

  /**
   * A data map without a string fqName yields a JsError, while an absent state or doc becomes
   * None.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  override def createDomainRef: QueryRef = Smile.grab[QueryRef]

  /**
   * Both maps are empty, so no constraint or message reaches the checker.
   */
  override def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    val constraints = Map[String, String](

    )

    val messages = Map[String, String](

    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  case class Input(
                    fqName: String,
                    state: Option[FlowState] = None,
                    doc: Option[String] = None
                    ) extends ActionInput with Getable{
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override val routerUrlFragment: String = "api/flows/all"

    /**
     * Each field is null-checked so that a null passed explicitly prints as "name=null" instead of
     * throwing.
     */
    override def toString(): String =
      "FlowListAllView.Input(" +
        (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
        (if (state == null) "state=null" else "state=" + state.toString) + "," +
        (if (doc == null) "doc=null" else "doc=" + doc.toString) + ")"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      // Play writes None as JsNull, so "state" and "doc" keys are always present.
      def writes(me: Input): JsObject = Json.obj(
        "fqName" -> Json.toJson(me.fqName),
        "state" -> Json.toJson(me.state),
        "doc" -> Json.toJson(me.doc)
      )
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input]

    /**
     * The three readers must stay in Input's parameter order; readNullable accepts a missing or
     * null key.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqName").read[String] and
        (JsPath \ "state").readNullable[FlowState] and
        (JsPath \ "doc").readNullable[String]
      )(Input.apply _)
  }
}

trait FlowListAllViewTypes extends ActionTypes {
  override type Input = FlowListAllView.Input
  override type DomainRef = QueryRef
}

/*
 * Defines an unauthenticated view action with no roles or contextual entries that takes a single
 * flow name. A raw parameter map becomes JSON through MapUtil and is validated by the Input
 * companion's Reads, while its Writes turns an Input back into a JsObject. require passes empty
 * constraint and message maps to checkConstraints. NetListViewTypes ties the action's Input and
 * DomainRef types to these definitions.
 */
package aldano.reader.flow

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker._
import com.iteration3.smile.common.MessageCodes._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.JsonReader

object NetListView extends Action[NetListViewTypes] {

  type QueryRef = aldano.reader.flow.QueryRef

  val fqName = "reader::AldaNo::Flow.netList"

  val authenticate = false

  val roleList: List[String] = List()

  val allowed: Option[Boolean] = None

  val contextualList: List[String] = List()

  override def createInput(data: Map[String, Any]) = {
    // Returns a JsResult rather than throwing, so a missing or non-string flowName comes back as a
    // JsError.
    Input.fromJson(MapUtil.toJson(data))
}

def createDomainRef = {
        Smile.grab[QueryRef]
}

def require(input: Input, domainRef: QueryRef) = {

    // no constraints are declared for this view
    def constraints: Map[String, NoParamHandler] = Map()

    def messages = Map[String, String]()

    val result = checkConstraints(constraints, messages)
    result
}

case class Input (
    flowName: String
) extends ActionInput with Getable {
    val routerUrlFragment: String = "api/flows/netList"

    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * flowName is checked for null before calling toString on it, since a null field would
     * otherwise throw here.
     */
    override def toString(): String =
      "NetListView.Input(" + (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + ")"
}

object Input extends JsonReader[Input] {
    def fromJson(json: JsValue) = json.validate[Input]

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
    def writes(me: Input) = Json.obj(
        "flowName" -> Json.toJson(me.flowName)
    )
    }

    /**
     * A one-field Reads maps the single path reader straight into Input.apply, because the
     * functional and-builder only combines two or more fields.
     */
    implicit val jsonReads: Reads[Input] = (
    (JsPath \ "flowName").read[String] map Input.apply _
    )
}
}

trait NetListViewTypes extends ActionTypes {
type Input = NetListView.Input
type DomainRef = QueryRef
}

/*
 * Defines an action for the flow list query whose input holds an fqName and an optional FlowState,
 * and which maps to the api/flows/sup/my route fragment. createInput turns a string-keyed map into
 * JSON and validates it with Input's Reads. The action requires authentication but lists no roles
 * or contextual entries.
 */
package aldano.reader.flow;

import com.iteration3.Smile
import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.utils._
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.quamevex.nubradata.enums.FlowState


object MySupFlowListView
    extends Action[MySupFlowListViewTypes] {


  //-------------------------------------------------------

  type QueryRef = aldano.reader.flow.QueryRef

  def createDomainRef: aldano.reader.flow.QueryRef = Smile.grab[aldano.reader.flow.QueryRef]

  override def createInput(data: Map[String, Any]) : JsResult[aldano.reader.flow.MySupFlowListView.Input] = {
    // Converting the map to JSON first lets the same Reads used for incoming JSON validate it, so
    // a missing or non-string fqName gives a JsError.
    Input.fromJson(MapUtil.toJson(data))
  }

  case class Input(
     fqName: String,
     state: Option[FlowState] = None)extends ActionInput with SecuredGetable {

    val routerUrlFragment = """api/flows/sup/my"""

    /**
     * The cast holds because jsonWrites always builds a JsObject.
     */
    def toJson:JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString() : java.lang.String = {
      "MySupFlowListView.Input(" +
          (if (fqName == null) "fqName=null" else ("fqName="+fqName.toString)) + "," +
          (if (state == null) "state=null" else ("state="+state.toString)) +
      ")"
    }
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    //for outgoing Input => json
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
        // Json.toJson on an Option writes None as JSON null rather than omitting the "state" key.
        def writes(me: Input): JsObject = Json.obj(
            "fqName" -> Json.toJson(me.fqName),
            "state" -> Json.toJson(me.state)
        )
    }

    //required by JsonReader
    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate(jsonReads)
    }

    //for incoming json => Input
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "fqName").read[String] and
      (JsPath \ "state").readNullable[FlowState]
    )(Input.apply _)
  }

  val fqName = "reader::AldaNo::Flow.mySupFlowList"

  val authenticate : Boolean = true
  val roleList : List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList : List[String] = List()

  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    import ConstraintsCheker.checkConstraints

    // Both maps are empty, so this input brings no constraints of its own to check.
    checkConstraints(
      constraints = Map(),
      messages = Map()
    )
  }
}

/**
 * Binds the abstract Input and DomainRef types to this view's Input and QueryRef.
 */
trait MySupFlowListViewTypes extends ActionTypes {
  type Input = aldano.reader.flow.MySupFlowListView.Input
  type DomainRef = aldano.reader.flow.QueryRef
}

/*
 * Defines an API action that takes a single flowName, needs no authentication and has no role
 * limits. A loosely typed input map is turned into JSON and validated through the companion's
 * Reads. Input writes itself back through the matching Writes, and require hands the constraint
 * checker two empty maps.
 */
package aldano.reader.flow

import play.api.libs.json.Json
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.Reads
import play.api.libs.json.Writes
import play.api.libs.json.JsValue
import play.api.libs.json.JsResult

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common.ConstraintsCheker

// The action in the API. Init document
object InitDocumentView extends Action[InitDocumentViewTypes] {
  type QueryRef = aldano.reader.flow.QueryRef

  // Action definition fields
  val fqName: String = "reader::AldaNo::Flow.initDocument"
  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()

  /**
   * A missing or non-string flowName comes back as a JsError from validation rather than as a
   * thrown exception.
   */
  override def createInput( data: Map[String, Any] ): JsResult[Input] = Input fromJson MapUtil.toJson( data )

  // Input data class.
  case class Input(
    flowName:    String
  ) extends ActionInput with Getable {
    /**
     * The cast holds because the implicit jsonWrites below always builds a JsObject.
     */
    def toJson: JsObject = Json.toJson( this ).asInstanceOf[JsObject]
    // Addressable
    val routerUrlFragment: String = "api/flows/initDoc"

    /**
     * A null flowName is spelled out as "null" instead of being dereferenced.
     */
    override def toString(): String =
      "InitDocumentView.Input(" +
        ( if ( flowName == null ) "flowName=null" else "flowName=" + flowName.toString ) +
        ")"
  }

  object Input extends JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes( me: Input ): JsObject = {
        Json.obj(
          "flowName"    -> me.flowName
        )
      }
    }

    def fromJson( json: JsValue ): JsResult[Input] = json.validate[Input]

    /**
     * Reading needs a "flowName" key holding a JSON string, and extra keys are ignored.
     */
    implicit val jsonReads: Reads[Input] = (
      (JsPath \ "flowName").read[String] map( new Input( _ ) )
    )
  }

  // Facade object
  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  /**
   * Both maps are empty, so the checker is given nothing to verify.
   */
  def require( input: Input, domainRef: QueryRef ): Map[String, String] = {
    def messages = Map()
    // May access input and dependency
    def constraints = Map()

    ConstraintsCheker.checkConstraints( constraints, messages )
  }
}

trait InitDocumentViewTypes extends ActionTypes {
  // Type definitions
  type Input = InitDocumentView.Input
  type DomainRef = QueryRef
}

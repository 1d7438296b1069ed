/*
 * Declares an action that turns a flow name, given as a map or JSON, into a validated Input that
 * also writes back to JSON and carries a fixed router fragment. Its domain reference comes from
 * grab, and require checks an empty constraint set. DocumentViewTypes binds the action's Input and
 * DomainRef types to these.
 */
package aldano.reader.flow

import com.iteration3.smile.kplay.action._

object DocumentView extends Action[DocumentViewTypes] {

  import com.iteration3.smile._
  import com.iteration3.smile.common._
  import com.iteration3.Smile.grab
  import utils._
  import play.api.libs.json._
  
  import common.ConstraintsCheker.checkConstraints

  import common.JsonImports._

  val fqName = "reader::AldaNo::Flow.document"

  type QueryRef = aldano.reader.flow.QueryRef 

  val authenticate: Boolean = false

  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil


  /**
   * Converts the untyped map to JSON and reuses jsonReads, so a missing or non-string flowName
   * gives a JsError.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] =
        Input.fromJson(MapUtil.toJson (data))

  case class Input(flowName: String) extends ActionInput
      with Getable {

    val routerUrlFragment = "api/flows/document"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "DocumentView.Input(" +
        (if (flowName == null) "flowName=null" else "flowName=" + flowName) +
        ")"

  }

    object Input extends JsonReader[Input] {

        implicit val jsonWrites: Writes[Input] = new Writes[Input] {

            def writes(me: Input) = Json.obj(
                  "flowName" -> Json.toJson(me.flowName)
            )

        }

        def fromJson(json: JsValue): JsResult[Input] = {
           json.validate[Input](jsonReads)
        }

        /**
         * Reads only the flowName key and ignores other keys.
         */
        implicit val jsonReads: Reads[Input] = {
                  (__ \ "flowName").read[String] map { 
                    flowName => Input(flowName) 
        }
      }
    }

  def createDomainRef = grab[QueryRef]

  /**
   * Both maps are empty, so checkConstraints gets no rule to evaluate for this action.
   */
  def require(input: Input, domainRef: QueryRef) = {

      val messages: Map[String, String] = Map()

      val constraints: Map[String, Boolean] = Map()

      checkConstraints(constraints, messages)
    }

}

trait DocumentViewTypes extends ActionTypes {
  type Input = DocumentView.Input
  type DomainRef = aldano.reader.flow.QueryRef
}

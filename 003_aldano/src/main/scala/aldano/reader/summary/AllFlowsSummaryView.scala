/*
 * Declares a read action that returns a summary of all flows, takes no parameters and needs no
 * authentication or roles. A request map is turned into JSON and read into an empty Input, whose
 * reader ignores the JSON and always succeeds. The domain reference is a QueryRef obtained from
 * Smile.grab. The require method passes empty constraint and message maps to the constraint
 * checker.
 */
package aldano.reader.summary

import com.iteration3.Smile
import play.api.libs.json.{JsValue, Json, JsResult, JsSuccess}
import play.api.libs.json.JsObject
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.{Action, ActionInput, Getable}

trait AllFlowsSummaryViewTypes extends com.iteration3.smile.kplay.action.ActionTypes {
  type Input = AllFlowsSummaryView.Input
  type DomainRef = aldano.reader.summary.QueryRef
}

object AllFlowsSummaryView extends Action[AllFlowsSummaryViewTypes] {
  type QueryRef = aldano.reader.summary.QueryRef

  val fqName = "reader::AldaNo::Summary.allFlowsSummary"
  val authenticate = false
  val roleList = List[String]()
  val allowed: Option[Boolean] = None
  val contextualList = List[String]()

  case class Input() extends ActionInput
      with Getable {
    /**
     * This is the routing path for the Getable input, and it is fixed because Input carries no
     * values.
     */
    val routerUrlFragment = "api/summary/flows"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString: String = s"AllFlowsSummaryView.Input()"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {
    def fromJson(json: JsValue) = json.validate[Input](jsonReads)

    // The input has no fields, so it is written as an empty object
    implicit val jsonWrites: play.api.libs.json.Writes[Input] = new play.api.libs.json.Writes[Input] {
      def writes(me: Input): JsObject = Json.obj()
    }

    implicit object jsonReads extends play.api.libs.json.Reads[Input] {
      /**
       * Any JSON value, including null or a non-object, yields Input(), so fromJson never returns
       * an error.
       */
      override def reads(json: JsValue): JsResult[Input] = JsSuccess(
        Input()
      )
    }

  }

  override def createInput(data: Map[String,Any]): JsResult[Input] = {
    Input.fromJson(MapUtil.toJson(data))
  }

  override def createDomainRef = {
    Smile.grab[QueryRef]
  }

  override def require(input: AllFlowsSummaryView.Input,
                       domainRef: AllFlowsSummaryView.QueryRef): Map[String,String] = {
    def messages = Map[String,String]()
    def constraints = Map[String,Boolean]()

   return ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

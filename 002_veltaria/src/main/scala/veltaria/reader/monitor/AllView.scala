/*
 * Defines a query action with no parameters and no authentication, served by the router at the
 * monitor/all fragment. Input has no fields, so writing it gives an empty JSON object. The domain
 * reference is a QueryRef grabbed from Smile. The requirement check runs over empty constraint and
 * message maps.
 */
package veltaria.reader.monitor

import play.api.libs.json._

import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils._

trait AllViewTypes extends ActionTypes {

  type Input = AllView.Input

  type DomainRef = QueryRef

}

object AllView extends Action[AllViewTypes] {

  type QueryRef = veltaria.reader.monitor.QueryRef

  val fqName = "reader::NMonitorPlay::Monitor.all"

  val authenticate = false
  val roleList: List[String] = Nil
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = Nil

  /**
   * Turns the raw map into JSON first, so map callers and JSON callers go through the same reader.
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input(
  ) extends ActionInput with Getable {

    val routerUrlFragment = "monitor/all"

    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "AllView.Input()"
  }

  object Input extends com.iteration3.smile.JsonReader[Input] {

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        Json.obj(
        )
      }
    }

    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](jsonReads)

    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue) : JsResult[Input] = {
        // Never looks at the incoming JSON, so any value, even a malformed one, parses
        // successfully.
        JsSuccess(Input(
        ))
      }
    }
  }

  def createDomainRef: QueryRef = Smile.grab[QueryRef]

  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    def messages = Map(
    )

    def constraints = Map(
    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

}

/*
 * Defines a parameterless action served at "monitor/exceptions/count", with no authentication flag
 * and empty role lists. Its Input carries no fields: any JSON, including the map passed to
 * createInput, reads to an empty Input, and an Input writes to an empty object. The domain
 * reference comes from Smile.grab.
 */
package veltaria.reader.monitor

import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile._
import play.api.libs.json._

object ExceptionCountView extends Action[ExceptionCountViewTypes] {
 val fqName = "reader::NMonitorPlay::Monitor.exceptionCount"
 val authenticate = false
 val roleList: List[String] = List()
 val allowed: Option[Boolean] = None
 val contextualList: List[String] = List()

 object Input extends JsonReader[Input] {
    implicit val jsonWrites =
      new Writes[Input] {
        def writes(me: Input) = Json.obj()
      }

    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input](jsonReads)
    }

    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = {
        // The JSON is ignored, so reading never fails; for example {"x":1} still yields Input().
        JsSuccess(new Input())
      }
    }
 }

 override def createInput(data: Map[String, Any]) = {
    // The result does not depend on what data contains, because the reader discards it.
    Input.fromJson(MapUtil.toJson(data))
 }

 case class Input(
 ) extends ActionInput with Getable {
    val routerUrlFragment: String = "monitor/exceptions/count"

    def toJson: JsObject = {
      // The writer always emits Json.obj(), so this cast holds.
      Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
    }

    override def toString = "ExceptionCountView.Input()"
 }

 def createDomainRef = Smile.grab[QueryRef]

 def require(input: Input, domainRef: QueryRef) = {
    def messages: Map[String, String] = Map()

    def constraints: Map[String, String] = Map()

    // Both maps are empty, so the checker receives no constraints.
    ConstraintsCheker.checkConstraints(constraints, messages)
 }

 type QueryRef = veltaria.reader.monitor.QueryRef
}

trait ExceptionCountViewTypes extends ActionTypes {
 type Input = ExceptionCountView.Input
 type DomainRef = veltaria.reader.monitor.QueryRef
}

/*
 * Defines an action that takes an empty input, with router fragment "monitor/exceptions",
 * authenticate set to false, and empty role and contextual lists. Input is built from a data map
 * by way of JSON, and its JSON reads and writes carry no fields. require hands empty constraint
 * and message maps to ConstraintsCheker.
 */
package veltaria.reader.monitor

import com.iteration3.Smile
import com.iteration3.smile.JsonReader
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.kplay.action.Action
import com.iteration3.smile.kplay.action.ActionInput
import com.iteration3.smile.kplay.action.ActionTypes
import com.iteration3.smile.kplay.action.Getable
import com.iteration3.smile.utils.MapUtil
import play.api.libs.json._

object ExceptionView extends Action[ExceptionViewTypes] {
  /**
   * The map is converted to JSON and validated, but jsonReads ignores its argument, so any map
   * yields JsSuccess(Input()).
   */
  override def createInput(data:Map[String, Any]) = Input.fromJson(MapUtil.toJson(data))

  val fqName = "reader::NMonitorPlay::Monitor.exception"
  
  type QueryRef = veltaria.reader.monitor.QueryRef

  case class Input(
    ) extends ActionInput with Getable {
    val routerUrlFragment = "monitor/exceptions"

    def toJson: JsObject = {
        // Resolves the companion's implicit jsonWrites, so the result is always an empty JSON
        // object.
        Json.toJson(this).asInstanceOf[JsObject]
      }

    

  override 
  def toString = s"""ExceptionView.Input()""" 
  }

  
  object Input extends JsonReader[Input] {
    
    def fromJson(json: JsValue): JsResult[Input] = json.validate[Input](jsonReads)

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
      )
        
    }

    implicit object jsonReads extends Reads[Input] {
      import play.api.libs.functional.syntax._

      override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input(
        )
      )
    }
  }
  

  val authenticate = false
  val roleList = List[String]()
 val allowed: Option[Boolean] = None
 val contextualList = List[String]()

  def createDomainRef = Smile.grab[QueryRef]

  // Neither input nor domainRef is read here.
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {

    val messages = Map[String, String](
      )

    val constraints = Map[String, (Boolean, String, String)](
      )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }
}

trait ExceptionViewTypes extends ActionTypes {
  type Input = ExceptionView.Input
  type DomainRef = veltaria.reader.monitor.QueryRef
}

/*
 * Defines a read action whose input has no fields, together with the JSON codecs and settings that
 * go with it. The input always writes to an empty object, and reading always gives Input()
 * whatever JSON arrives. createInput turns a raw map into JSON and reads it back through the
 * companion's reads. The domain reference comes from Smile.grab, and the types trait binds Input
 * and DomainRef for Action.
 */
package aldano.reader.flow

import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.utils.MapUtil._
import com.iteration3.smile.kplay.action._

object ExceptionCountByFlowTypesView extends Action[ExceptionCountByFlowTypesViewTypes] {
  
  type QueryRef = aldano.reader.flow.QueryRef
  
  val fqName = "reader::AldaNo::Flow.exceptionCountByFlowTypes"
  
  case class Input() extends ActionInput with Getable {
    val routerUrlFragment = "api/flows/exception/count/flowTypes"
    
    /**
     * Uses the companion's implicit jsonWrites, which yields an empty Json.obj, so the cast to
     * JsObject holds.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    
    override def toString(): String = {
      "ExceptionCountByFlowTypesView.Input()"
    }
  }
  
  object Input extends JsonReader[Input] {
    
    implicit val jsonWrites: Writes[Input] = new Writes[Input]{
      def writes(me: Input) = Json.obj(
      )
    }
    
    def fromJson(json: JsValue): JsResult[Input] = {
      json.validate[Input](jsonReads)
    }
    
    implicit object jsonReads extends Reads[Input] {
       /**
        * Never inspects json, so input with extra keys, or input that isn't an object, still
        * succeeds.
        */
       override def reads(json: JsValue): JsResult[Input] = {
         JsSuccess(
           Input()
         )
       }
    }
  }
  
  override def createInput(data: Map[String, Any]): JsResult[Input] = {
    // Because reads ignores its argument, the only way this can fail is an exception from toJson
    // on the map.
    Input.fromJson(
      toJson(
        data
      )
    )
  }
  
  def createDomainRef: QueryRef = {
    Smile.grab[QueryRef]()
  }

  val authenticate: Boolean = false
  val roleList: List[String] = List()
  val allowed: Option[Boolean] = None
  val contextualList: List[String] = List()
  
  // no constraints and no messages are declared for this view
  def require(input: Input, domainRef: QueryRef): Map[String, String] = {
    ConstraintsCheker.checkConstraints(Map(), Map())
  }
  
}

trait ExceptionCountByFlowTypesViewTypes extends ActionTypes {
  type Input = ExceptionCountByFlowTypesView.Input
  
  type DomainRef = QueryRef
}

/*
 * Defines a GET action with no parameters, routed at api/summary/users, whose authentication flag
 * is false and whose role list is empty. createInput converts the request map to JSON and reads it
 * into an empty Input, createDomainRef takes the QueryRef from Smile.grab, and require hands empty
 * constraint and message maps to ConstraintsCheker.
 */
package aldano.reader.summary

import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.kplay.action._
import com.iteration3.smile.utils.MapUtil
import com.iteration3.smile.common.ConstraintsCheker

// inputs

trait AllUsersSummaryViewTypes extends ActionTypes {
  type Input     = AllUsersSummaryView.Input
  type DomainRef = aldano.reader.summary.QueryRef
}

object AllUsersSummaryView extends Action[AllUsersSummaryViewTypes] {

  val fqName = "reader::AldaNo::Summary.allUsersSummary"

  type QueryRef = aldano.reader.summary.QueryRef

  val authenticate: Boolean        = false
  val roleList    : List[String]   = Nil
  val allowed     : Option[Boolean]= None
  val contextualList:List[String]  = Nil

  /**
   * The reader ignores the JSON it receives, so every map that reaches this point yields
   * JsSuccess(Input()).
   */
  override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(MapUtil.toJson(data))

  case class Input() extends ActionInput with Getable {

    val routerUrlFragment = "api/summary/users"

    def toJson: JsObject = {
      // The cast cannot fail because the companion's jsonWrites always builds a JsObject via
      // Json.obj.
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String = "AllUsersSummaryView.Input()"

  }

  object Input extends JsonReader[Input] {

    def fromJson( json: JsValue):JsResult[Input]  = json.validate[Input](jsonReads)

    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) =  Json.obj(
      )
    }

    implicit object jsonReads extends Reads[Input] {
      override def reads(json: JsValue): JsResult[Input] = JsSuccess(Input(

      ))
    }

  }

  // domain

  def createDomainRef: QueryRef = {
    Smile.grab[QueryRef]
  }

  def require(input: Input, domainRef: QueryRef): Map[String,String] = {

    def messages = Map(
    )

    def constraints:Map[String,Boolean] = Map(
    )

    // Both maps are empty, so no constraint is evaluated for this action.
    ConstraintsCheker.checkConstraints(
      constraints,
      messages
    )

  }
}

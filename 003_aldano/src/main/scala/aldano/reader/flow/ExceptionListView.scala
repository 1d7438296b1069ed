/*
 * Declares a read action with authentication off and no roles, whose input is a single flowId sent
 * to api/flows/exceptions. Raw map data becomes JSON and is validated by the Input reader, the
 * domain reference comes from Smile, and require runs an empty constraint check.
 */
package aldano
package reader
package flow

import play.api.libs.json._

import com.iteration3.Smile
import com.iteration3.smile.`package`._
import com.iteration3.smile.{ JsonReader }
import com.iteration3.smile.utils.MapUtil._
import com.iteration3.smile.kplay.action._

trait ExceptionListViewTypes extends ActionTypes {
   type Input = ExceptionListView.Input
   type DomainRef = QueryRef
} 

object ExceptionListView extends Action[ExceptionListViewTypes] {

   type QueryRef = aldano.reader.flow.QueryRef

   val fqName = "reader::AldaNo::Flow.exceptionList"
   val authenticate = false
   val roleList: List[String] = List()
   val allowed: Option[Boolean] = None
   val contextualList: List[String] = List()

   /**
    * The map is turned to JSON first, so a missing or malformed flowId gives a JsError instead of
    * throwing.
    */
   override def createInput(data: Map[String, Any]): JsResult[Input] = Input.fromJson(toJson(data))
   def createDomainRef = {
      Smile.grab[QueryRef]
   }

   def require(input: Input, domainRef: QueryRef): Map[String, String] = {
      import com.iteration3.smile.common.ConstraintsCheker._
      // Both maps are empty, so checkConstraints gets no rules to apply.
      def constraints = Map()
      def messages = Map()
      checkConstraints(constraints, messages)
   }

   case class Input(flowId: ObjectId) extends ActionInput with Getable {
      def toJson: JsObject =
         Json.toJson(this).asInstanceOf[JsObject]
      val routerUrlFragment: String = "api/flows/exceptions"

      /**
       * The null check avoids calling toString on a null flowId.
       */
      override def toString(): String =
         "ExceptionListView.Input(" + (if (flowId eq null) "flowId=null" else "flowId=" + flowId.toString) + ")"
   }

   object Input extends JsonReader[Input] {

      implicit val jsonWrites: Writes[Input] = new Writes[Input] {
         def writes(me: Input): JsObject = Json.obj(
            "flowId" -> Json.toJson(me.flowId))
      }

      def fromJson(json: JsValue): JsResult[Input] = {
         json.validate[Input]
      }

      /**
       * With one path, the comprehension acts as a map, reading {"flowId": …} into Input(flowId).
       */
      implicit val jsonReads: Reads[Input] = for {

         flowId <- (JsPath \ "flowId").read[ObjectId]
      } yield Input(
         flowId)
   }

}

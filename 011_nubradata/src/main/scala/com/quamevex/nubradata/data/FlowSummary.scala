/*
 * Holds a name, counts of completed and cancelled runs and an average time to complete, and
 * converts this to and from JSON with Play JSON. The companion's Writes and Reads map each field
 * to a JSON key of the same name. toJson goes through the Writes, fromJson goes through the Reads,
 * and jsonSchema lists the same four keys as required.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

case class FlowSummary (
   val fqName : String,
   val completedCount : Int,
   val cancelledCount : Int,
   val averageTimeToComplete : Long
) extends PropertyCollection with Jsonable {
   
   override def toJson : JsObject = {
      // The cast cannot fail because jsonWrites always builds its result with Json.obj.
      Json.toJson[FlowSummary](this)(FlowSummary.jsonWrites).asInstanceOf[JsObject]
   }
   
   override def toString() = {
      def build : String = {
         // For example, name "a" with counts 3 and 1 and average 250 prints as
         // FlowSummary(fqName=a,completedCount=3,cancelledCount=1,averageTimeToComplete=250).
         val builder = new StringBuilder("FlowSummary")
         builder.append('(')
         if (fqName == null)
            builder.append("fqName=null")
         else
            builder.append("fqName=").append(fqName)
         builder.append(',')
         builder.append("completedCount=").append(completedCount)
         builder.append(',')
         builder.append("cancelledCount=").append(cancelledCount)
         builder.append(',')
         builder.append("averageTimeToComplete=").append(averageTimeToComplete)
         builder.append(')')
         builder.toString
      }
      build
   }
   
}

object FlowSummary extends JsonReader[FlowSummary] {
   implicit val jsonWrites: Writes[FlowSummary] = new Writes[FlowSummary] {
      def writes (me : FlowSummary) = {
         Json.obj(
            "fqName" -> me.fqName,
            "completedCount" -> me.completedCount,
            "cancelledCount" -> me.cancelledCount,
            "averageTimeToComplete" -> me.averageTimeToComplete
         )
      }
   }
   
   /**
    * A missing key or a wrong type, such as completedCount sent as a string, gives a JsError
    * rather than an exception.
    */
   def fromJson(json : JsValue) : JsResult[FlowSummary] = {
      json.validate[FlowSummary](FlowSummary.jsonReads)
   }

   /**
    * The four reads are combined in constructor order, so their order must match the parameters of
    * apply.
    */
   implicit val jsonReads : Reads[FlowSummary] = (
      (JsPath \ "fqName").read[String] and
      (JsPath \ "completedCount").read[Int] and
      (JsPath \ "cancelledCount").read[Int] and
      (JsPath \ "averageTimeToComplete").read[Long]
   )(FlowSummary.apply _)
   
   /**
    * JSON schema for this class
    */
   lazy val jsonSchema : JsValue = Json.obj(
      "title" -> "FlowSummary",
      "type" -> "object",
      "properties" -> Json.obj(
         "fqName" -> Json.obj("type" -> "string", "description" -> ""),
         "completedCount" -> Json.obj("type" -> "integer", "description" -> ""),
         "cancelledCount" -> Json.obj("type" -> "integer", "description" -> ""),
         "averageTimeToComplete" -> Json.obj("type" -> "integer", "description" -> "")
      ),
      "required" -> Json.arr(
         "fqName",
         "completedCount",
         "cancelledCount",
         "averageTimeToComplete"
      )
   )
}

/*
 * Records that a flow has finished, holding only its ObjectId, and converts the event both ways
 * between the case class, a Play JSON object and a MongoDB BasicDBObject. Both formats keep the id
 * under the key "flowId", so toJson output feeds fromJson and toDBObject output feeds
 * fromDBObject.
 */
package com.quamevex.nubrastream.stream
import play.api.libs.json.JsValue
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import play.api.libs.json.JsPath
import play.api.libs.json.Reads
import play.api.libs.json.Reads._
import play.api.libs.json.Writes
import play.api.libs.functional.syntax._
import com.mongodb.BasicDBObject
import com.iteration3.smile._
import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class FlowCompleted(flowId:ObjectId) extends NubraStreamEvent {
  /**
   * fromDBObject calls this to rebuild the event from a stored document's "flowId" entry.
   */
  def this(wrapper: BasicDbObjectWrapper) = this(wrapper.getObjectId("flowId"))
  /**
   * Uses the companion's implicit jsonWrites; the cast holds because writes returns a Json.obj.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]
  override def toString() = "FlowCompleted(" + {if (flowId != null) "flowId=" + flowId.toString else "flowId=null" } + ")"
  override def resolve = this
	def toDBObject = {
		val ret = new BasicDBObject
		val wrapper = new BasicDbObjectWrapper(ret)
		wrapper.putObjectId("flowId", flowId)
		ret
	}
}
object FlowCompleted extends JsonReader[FlowCompleted] with DBObjectReader[FlowCompleted] {
	def fromJson(json:JsValue) = json.validate[FlowCompleted]
	def fromDBObject(dbObject:BasicDBObject) = new FlowCompleted(new BasicDbObjectWrapper(dbObject))

	implicit val jsonWrites: Writes[FlowCompleted] = new Writes[FlowCompleted] {
		def writes(me: FlowCompleted): JsObject = {
			Json.obj(
		"flowId" -> Json.toJson(me.flowId)
			)
		}
	}

	/**
	 * With a single field, the path's read maps straight into apply; a missing or mistyped
	 * "flowId" makes fromJson return a JsError.
	 */
	implicit val jsonReads: Reads[FlowCompleted] = (
		(JsPath \ "flowId").read[ObjectId] map FlowCompleted.apply
)
}

/*
 * Records that a flow has started, holding only its ObjectId, and converts the event between the
 * case class, Play JSON and a MongoDB BasicDBObject. JSON and Mongo both use the key "flowId", so
 * each writer's output round-trips through the matching reader in the companion.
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

case class FlowStarted(flowId:ObjectId) extends NubraStreamEvent {
  def this(wrapper: BasicDbObjectWrapper) = this(wrapper.getObjectId("flowId"))
  def toJson = Json.toJson(this).asInstanceOf[JsObject]
  /**
   * A null id prints as "flowId=null" instead of calling toString on null.
   */
  override def toString() = "FlowStarted(" + {if (flowId != null) "flowId=" + flowId.toString else "flowId=null" } + ")"
  override def resolve = this
	/**
	 * The wrapper writes the id into ret, and ret itself is what gets returned.
	 */
	def toDBObject = {
		val ret = new BasicDBObject
		val wrapper = new BasicDbObjectWrapper(ret)
		wrapper.putObjectId("flowId", flowId)
		ret
	}
}
object FlowStarted extends JsonReader[FlowStarted] with DBObjectReader[FlowStarted] {
	def fromJson(json:JsValue) = json.validate[FlowStarted]
	def fromDBObject(dbObject:BasicDBObject) = new FlowStarted(new BasicDbObjectWrapper(dbObject))

	/**
	 * Writes is spelled out by hand so that the key name matches the one toDBObject and jsonReads
	 * use.
	 */
	implicit val jsonWrites: Writes[FlowStarted] = new Writes[FlowStarted] {
		def writes(me: FlowStarted): JsObject = {
			Json.obj(
		"flowId" -> Json.toJson(me.flowId)
			)
		}
	}

	implicit val jsonReads: Reads[FlowStarted] = (
		(JsPath \ "flowId").read[ObjectId] map FlowStarted.apply
)
}

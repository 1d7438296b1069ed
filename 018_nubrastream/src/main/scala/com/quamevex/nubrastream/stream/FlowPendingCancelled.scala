/*
 * Event saying a pending flow was cancelled, carrying the flow's id, an optional reason and a
 * source id. It converts to and from Play JSON and a Mongo BasicDBObject under the same three
 * keys, with the companion holding the JSON formats and the wrapper constructor rebuilding stored
 * objects.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json.Json
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.JsValue
import play.api.libs.json.Reads
import play.api.libs.json.JsObject
import play.api.libs.json.Writes
import play.api.libs.functional.syntax._

import com.mongodb.casbah.Imports._

import com.iteration3.smile._

import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class FlowPendingCancelled(
  flowId: ObjectId,
  reason: Option[String] = None,
  sourceId: ObjectId) extends NubraStreamEvent {
  def toJson: JsObject = {
    Json.toJson(this).asInstanceOf[JsObject]
  }

  override def toString(): String ={
    "FlowPendingCancelled(" + 
    (if(flowId==null) "flowId=null" else "flowId=" + flowId.toString) + 
    "," + 
    (if(reason==null) "reason=null" else "reason=" + reason.toString) + 
    "," + 
    (if(sourceId==null) "sourceId=null" else "sourceId=" + sourceId.toString) + 
")"
  }

  override def resolve: FlowPendingCancelled = this

  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject();
    val wrapper = new BasicDbObjectWrapper(ret);

    wrapper.putObjectId("flowId", this.flowId);
    wrapper.putStringOption("reason", this.reason);
    wrapper.putObjectId("sourceId", this.sourceId);

    ret
  }

  def this(wrapper: BasicDbObjectWrapper) = this(
    wrapper.getObjectId("flowId"),
    wrapper.getStringOption("reason"),
    wrapper.getObjectId("sourceId"))
}
object FlowPendingCancelled extends  JsonReader[FlowPendingCancelled] with  DBObjectReader[FlowPendingCancelled] {
  implicit val jsonWrites: Writes[FlowPendingCancelled] = new Writes[FlowPendingCancelled] {
    def writes(me: FlowPendingCancelled): JsObject = Json.obj(
      "flowId" -> Json.toJson(me.flowId),
      "reason" -> Json.toJson(me.reason),
      "sourceId" -> Json.toJson(me.sourceId)
    )
  }

  def fromJson(json: JsValue): JsResult[FlowPendingCancelled] = {
    json.validate[FlowPendingCancelled](jsonReads)
  }

  /**
   * A missing or null "reason" becomes None, but a missing flowId or sourceId fails validation,
   * and the three reads follow constructor order.
   */
  implicit val jsonReads: Reads[FlowPendingCancelled] = (
    (JsPath \ "flowId").read[ObjectId] and
    (JsPath \ "reason").readNullable[String] and
    (JsPath \ "sourceId").read[ObjectId]
  )(FlowPendingCancelled.apply _)

  def fromDBObject(dbObject: BasicDBObject): FlowPendingCancelled = {
    new FlowPendingCancelled(new BasicDbObjectWrapper(dbObject))
  }
  
}

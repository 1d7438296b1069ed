/*
 * Event saying a flow was cancelled, carrying only its ObjectId. It converts to and from Play JSON
 * and a Mongo BasicDBObject, both using the key "flowId", and the companion holds the JSON
 * formats.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json.Json
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.JsValue
import play.api.libs.json.Reads
import play.api.libs.json.JsObject
import play.api.libs.json.Writes

import com.mongodb.casbah.Imports._

import com.iteration3.smile._

import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class FlowCancelled(
  flowId: ObjectId) extends NubraStreamEvent {
  def toJson: JsObject = {
    // Uses the implicit jsonWrites from the companion, and the cast holds because that Writes
    // always builds a JsObject.
    Json.toJson(this).asInstanceOf[JsObject]
  }

  override def toString(): String ={
    "FlowCancelled(" + 
    (if(flowId==null) "flowId=null" else "flowId=" + flowId.toString) + 
")"
  }

  override def resolve: FlowCancelled = this

  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject();
    val wrapper = new BasicDbObjectWrapper(ret);

    wrapper.putObjectId("flowId", this.flowId);

    ret
  }

  def this(wrapper: BasicDbObjectWrapper) = this(
    wrapper.getObjectId("flowId"))
}
object FlowCancelled extends  JsonReader[FlowCancelled] with  DBObjectReader[FlowCancelled] {
  implicit val jsonWrites: Writes[FlowCancelled] = new Writes[FlowCancelled] {
    def writes(me: FlowCancelled): JsObject = Json.obj(
      "flowId" -> Json.toJson(me.flowId)
    )
  }

  def fromJson(json: JsValue): JsResult[FlowCancelled] = {
    json.validate[FlowCancelled](jsonReads)
  }

  /**
   * With one field there is no functional builder, so the single path read is mapped straight into
   * apply.
   */
  implicit val jsonReads: Reads[FlowCancelled] =
    (JsPath \ "flowId").read[ObjectId].map(FlowCancelled.apply _)

  /**
   * Goes through the auxiliary constructor, which reads the same "flowId" key that toDBObject
   * writes.
   */
  def fromDBObject(dbObject: BasicDBObject): FlowCancelled = {
    new FlowCancelled(new BasicDbObjectWrapper(dbObject))
  }
  
}

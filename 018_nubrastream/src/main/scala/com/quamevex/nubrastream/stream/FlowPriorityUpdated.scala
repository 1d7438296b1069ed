/*
 * Models the event of a flow's integer priority changing, and converts it between the case class,
 * Play JSON and a Mongo BasicDBObject. Both forms use the keys flowId and priority. The
 * companion's implicit Reads and Writes handle JSON, and BasicDbObjectWrapper handles Mongo.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.mongodb.BasicDBObject

import com.iteration3.smile._
import com.iteration3.smile.mongo._

object FlowPriorityUpdated extends JsonReader[FlowPriorityUpdated] with DBObjectReader[FlowPriorityUpdated] {
  /**
   * Validation failures, such as a missing flowId, are returned inside the JsResult instead of
   * being thrown.
   */
  def fromJson(json: JsValue): JsResult[FlowPriorityUpdated] = json.validate[FlowPriorityUpdated]
  
  implicit val jsonWrites: Writes[FlowPriorityUpdated] = new Writes[FlowPriorityUpdated] {
    def writes(me: FlowPriorityUpdated): JsObject = Json.obj(
        "flowId" -> me.flowId,
        "priority" -> me.priority
    )
  }
  
  /**
   * priority must be a JSON number that fits an Int: 3 reads, but "3" or 3.5 gives a JsError.
   */
  implicit val jsonReads: Reads[FlowPriorityUpdated] = (
    (JsPath \ "flowId").read[ObjectId] and
    (JsPath \ "priority").read[Int]
  )(FlowPriorityUpdated.apply _)
  
  def fromDBObject(dbObject: BasicDBObject): FlowPriorityUpdated = new FlowPriorityUpdated(new BasicDbObjectWrapper(dbObject))
}

case class FlowPriorityUpdated(flowId: ObjectId, priority: Int) extends NubraStreamEvent {
  def this(wrapper: BasicDbObjectWrapper) = this(
      wrapper.getObjectId("flowId"),
      wrapper.getInt("priority")
  )
  
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  
  override def resolve: FlowPriorityUpdated = this
  
  /**
   * Only flowId is null-checked, because priority is a primitive Int that cannot be null.
   */
  override def toString() = "FlowPriorityUpdated(" + {if (flowId == null) "flowId=null" else "flowId=" + flowId.toString()} + "," + {"priority=" + priority.toString()} + ")"
  
  /**
   * Fills a fresh BasicDBObject through the wrapper and returns the object, not the wrapper, so
   * fromDBObject can read both keys back.
   */
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("flowId", flowId)
    wrapper.putInt("priority", priority)
    ret
  }
}

/*
 * Models the event of a named connector of a flow firing, and converts it between the case class,
 * Play JSON and a Mongo BasicDBObject. The companion's implicit Reads and Writes handle JSON,
 * while BasicDbObjectWrapper handles the Mongo form. Both forms use the keys flowId and
 * connectorName, so a key renamed in one place must be renamed in the others.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.mongodb.BasicDBObject

import com.iteration3.smile._
import com.iteration3.smile.mongo._

object FlowConnectorFired extends JsonReader[FlowConnectorFired] with DBObjectReader[FlowConnectorFired] {
  /**
   * Delegates to the implicit jsonReads below, so a missing key or a wrong type comes back as a
   * JsError instead of an exception.
   */
  def fromJson(json: JsValue): JsResult[FlowConnectorFired] = json.validate[FlowConnectorFired]
  
  implicit val jsonWrites: Writes[FlowConnectorFired] = new Writes[FlowConnectorFired] {
    def writes(me: FlowConnectorFired): JsObject = Json.obj(
        "flowId" -> me.flowId,
        "connectorName" -> me.connectorName
    )
  }
  
  /**
   * The two reads feed apply by position, so their order must match the case class parameters.
   */
  implicit val jsonReads: Reads[FlowConnectorFired] = (
    (JsPath \ "flowId").read[ObjectId] and
    (JsPath \ "connectorName").read[String]
  )(FlowConnectorFired.apply _)
  
  def fromDBObject(dbObject: BasicDBObject): FlowConnectorFired = new FlowConnectorFired(new BasicDbObjectWrapper(dbObject))
}

case class FlowConnectorFired(flowId: ObjectId, connectorName: String) extends NubraStreamEvent {
  /**
   * fromDBObject calls this constructor, which reads back the same keys that toDBObject writes.
   */
  def this(wrapper: BasicDbObjectWrapper) = this(
      wrapper.getObjectId("flowId"),
      wrapper.getString("connectorName")
  )
  
  /**
   * The cast cannot fail because jsonWrites always builds a JsObject.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  
  override def resolve: FlowConnectorFired = this
  
  /**
   * Null fields print as, for example, connectorName=null rather than throwing.
   */
  override def toString() = "FlowConnectorFired(" + {if (flowId == null) "flowId=null" else "flowId=" + flowId.toString()} + "," + {if (connectorName == null) "connectorName=null" else "connectorName=" + connectorName.toString()} + ")"
  
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("flowId", flowId)
    wrapper.putString("connectorName", connectorName)
    ret
  }
}

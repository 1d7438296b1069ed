/*
 * FlowCreated is a stream event that carries a flow's id, names, priority, payload and an optional
 * team code and parent task, and converts to and from JSON and a MongoDB BasicDBObject. The class
 * writes itself through the companion's Writes and a BasicDbObjectWrapper, and the companion reads
 * it back through its Reads and the wrapper constructor, so a key renamed in one of these four
 * places must be renamed in all of them.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile._
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.mongodb.BasicDBObject
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class FlowCreated (flowId: ObjectId, teamCode: Option[String] = None, 
    flowName: String,
    netName: String,
    priority: Int,
    data: String,
    displayId: String,
    parentTaskId: Option[ObjectId] = None) extends NubraStreamEvent {

  def toJson: JsObject = {
    // Json.toJson picks up the companion's implicit jsonWrites, whose writes returns a JsObject,
    // so the cast holds.
    Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
   * Each reference field is checked for null so that printing never throws; priority is an Int and
   * needs no check.
   */
  override def toString(): String = 
    "FlowCreated(" +
    (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString()) + "," +
    (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString()) + "," +
    (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString()) + "," +
    (if (netName == null) "netName=null" else "netName=" + netName.toString()) + "," +
    "priority=" + priority.toString() + "," +
    (if (data == null) "data=null" else "data=" + data.toString()) + "," +
    (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString()) + "," +
    (if (parentTaskId == null) "parentTaskId=null" else "parentTaskId=" + parentTaskId.toString()) +
    ")"

  override def resolve: FlowCreated = this

  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject()
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("flowId", flowId)
    wrapper.putStringOption("teamCode", teamCode)
    wrapper.putString("flowName", flowName)
    wrapper.putString("netName", netName)
    wrapper.putInt("priority", priority)
    wrapper.putString("data", data)
    wrapper.putString("displayId", displayId)
    wrapper.putObjectIdOption("parentTaskId", parentTaskId)
    ret
  }

  /**
   * Argument order must follow the primary constructor's parameters, and keys must match those
   * written by toDBObject.
   */
  def this(wrapper: BasicDbObjectWrapper) = this(
    wrapper.getObjectId("flowId"),
    wrapper.getStringOption("teamCode"),
    wrapper.getString("flowName"),
    wrapper.getString("netName"),
    wrapper.getInt("priority"),
    wrapper.getString("data"),
    wrapper.getString("displayId"),
    wrapper.getObjectIdOption("parentTaskId"))
}

object FlowCreated extends JsonReader[FlowCreated] with DBObjectReader[FlowCreated] {
  implicit val jsonWrites: Writes[FlowCreated] = new Writes[FlowCreated] {
    def writes(me: FlowCreated): JsObject = Json.obj(
      "flowId" -> me.flowId,
      "teamCode" -> me.teamCode,
      "flowName" -> me.flowName,
      "netName" -> me.netName,
      "priority" -> me.priority,
      "data" -> me.data,
      "displayId" -> me.displayId,
      "parentTaskId" -> me.parentTaskId
    )
  }

  def fromJson(json: JsValue): JsResult[FlowCreated] = {
    json.validate(jsonReads)
  }

  /**
   * A missing or null teamCode or parentTaskId reads as None, while any other missing field makes
   * the JsResult an error.
   */
  implicit val jsonReads: Reads[FlowCreated] = (
    (JsPath \ "flowId").read[ObjectId] and
    (JsPath \ "teamCode").readNullable[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "netName").read[String] and
    (JsPath \ "priority").read[Int] and
    (JsPath \ "data").read[String] and
    (JsPath \ "displayId").read[String] and
    (JsPath \ "parentTaskId").readNullable[ObjectId]
  )(FlowCreated.apply _)

  /**
   * Wraps the raw object and delegates to the wrapper-based constructor.
   */
  def fromDBObject(dbObject: BasicDBObject): FlowCreated = {
    new FlowCreated(new BasicDbObjectWrapper(dbObject))
  }
}

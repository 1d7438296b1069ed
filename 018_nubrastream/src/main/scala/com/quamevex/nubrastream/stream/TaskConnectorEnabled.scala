/*
 * Defines an event that carries a flow id, a task name and a connector name, and converts it to
 * and from Play JSON and MongoDB documents under the same three keys. The companion's implicit
 * Reads and Writes back fromJson and toJson. fromDBObject and toDBObject both go through
 * BasicDbObjectWrapper.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json.Json._
import play.api.libs.json.{Json, JsObject}
import com.mongodb.BasicDBObject
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.{JsonReader, DBObjectReader, ObjectId, ObjectIdReads, ObjectIdWrites}

object TaskConnectorEnabled extends JsonReader[TaskConnectorEnabled] with DBObjectReader[TaskConnectorEnabled] {
  import play.api.libs.json._
  import play.api.libs.functional.syntax._

  implicit val jsonWrites: Writes[TaskConnectorEnabled] = new Writes[TaskConnectorEnabled] {
    def writes(me: TaskConnectorEnabled) = {
      Json.obj(
        "flowId" -> toJson(me.flowId),
        "taskName" -> toJson(me.taskName),
        "connectorName" -> toJson(me.connectorName)
      )
    }
  }
  
  def fromJson(json: JsValue): JsResult[TaskConnectorEnabled] = json.validate[TaskConnectorEnabled]

  /**
   * The three reads are combined and passed to apply; a missing or mistyped key gives a JsError
   * rather than an exception.
   */
  implicit val jsonReads: Reads[TaskConnectorEnabled] = (
    (JsPath \ "flowId").read[ObjectId] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "connectorName").read[String]) (TaskConnectorEnabled.apply _)
  
  def fromDBObject(dbObject: BasicDBObject): TaskConnectorEnabled = {
    new TaskConnectorEnabled(new BasicDbObjectWrapper(dbObject))
  }

}

case class TaskConnectorEnabled(flowId: ObjectId, taskName: String, connectorName: String) extends NubraStreamEvent {

  def this (wrapper: BasicDbObjectWrapper) {
    this (
      wrapper.getObjectId("flowId"),
      wrapper.getString("taskName"),
      wrapper.getString("connectorName"))
  }

  def toJson: JsObject = {
    import TaskConnectorEnabled._
    Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
   * Null fields print as "name=null", so toString never calls toString on a null value.
   */
  override def toString(): String = {
    "TaskConnectorEnabled(" +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (connectorName == null) "connectorName=null" else "connectorName=" + connectorName.toString) + ")"
  }

  /**
   * The event holds no references to resolve, so it returns itself.
   */
  override def resolve: TaskConnectorEnabled = {
    this
  }

  def toDBObject: BasicDBObject = {

    val ret = new BasicDBObject
    // The wrapper writes into ret, so ret carries all three fields when returned.
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putObjectId("flowId", flowId)
    wrapper.putString("taskName", taskName)
    wrapper.putString("connectorName", connectorName)

    ret
  }
}

/*
 * An event that carries a flow id and a data string, and converts between the case class, Play
 * JSON and a Mongo BasicDBObject. Both formats use the same two keys, "flowId" and "data". The
 * companion's implicit Writes and Reads drive toJson and fromJson. The wrapper constructor and
 * toDBObject mirror each other on the Mongo side.
 */
package com.quamevex.nubrastream.stream
 
import com.iteration3.smile.{JsonReader, DBObjectReader, ObjectId, ObjectIdReads, ObjectIdWrites}
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.mongodb.BasicDBObject
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

/**
 * FlowDocumentUpdated
 * Raised when the flow document is updated
 */
case class FlowDocumentUpdated(
  flowId    : ObjectId,
  data      : String
) extends NubraStreamEvent {
  def this(wrapper: BasicDbObjectWrapper) = {
    this (
      flowId    = wrapper.getObjectId("flowId"),
      data      = wrapper.getString("data")
    )
  }

  def toJson : JsObject = {
    // The cast holds because jsonWrites always builds its result with Json.obj, which returns a
    // JsObject.
    Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
   * Null fields print as "flowId=null" or "data=null" instead of dereferencing null.
   */
  override def toString(): String = {
    "FlowDocumentUpdated(" +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) +
      "," +
      (if (data == null) "data=null" else "data=" + data.toString) +
      ")"
  }

  override def resolve : FlowDocumentUpdated = this

  def toDBObject : BasicDBObject = {
    val ret : BasicDBObject = new BasicDBObject()
    val wrapper : BasicDbObjectWrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("flowId", this.flowId)
    wrapper.putString("data", this.data)
    ret
  }
}

object FlowDocumentUpdated extends JsonReader[FlowDocumentUpdated] with DBObjectReader[FlowDocumentUpdated] {
  implicit val jsonWrites: Writes[FlowDocumentUpdated] = new Writes[FlowDocumentUpdated] {
    def writes(me: FlowDocumentUpdated): JsObject = {
      Json.obj(
        "flowId"        -> me.flowId,
        "data"          -> me.data
      )
    }
  }

  def fromJson(json: JsValue) = json.validate[FlowDocumentUpdated]

  /**
   * validate returns a JsError rather than throwing when either key is missing or has the wrong
   * type.
   */
  implicit val jsonReads : Reads[FlowDocumentUpdated] = (
    (JsPath \ "flowId").read[ObjectId] and
    (JsPath \ "data").read[String]
  )(FlowDocumentUpdated.apply _)

  /**
   * Goes through the wrapper constructor, so it reads the same keys that toDBObject writes.
   */
  def fromDBObject(dbObject: BasicDBObject) = new FlowDocumentUpdated(new BasicDbObjectWrapper(dbObject))
}

/*
 * The same event pattern as its sibling, with a single flowId field, converted to and from Play
 * JSON and a Mongo BasicDBObject under the key "flowId". toJson and fromJson go through the
 * companion's implicit Writes and Reads. The wrapper constructor and toDBObject read and write the
 * same key.
 */
package com.quamevex.nubrastream.stream
 
import com.iteration3.smile.{JsonReader, DBObjectReader, ObjectId, ObjectIdReads, ObjectIdWrites}
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.mongodb.BasicDBObject
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

/**
 * FlowEnded
 * Flow has ended.
 */
case class FlowEnded(
  flowId: ObjectId
) extends NubraStreamEvent {
  def this(wrapper: BasicDbObjectWrapper) = {
    this (
      flowId = wrapper.getObjectId("flowId")
    )
  }

  def toJson : JsObject = {
    // The cast holds because jsonWrites builds its result with Json.obj, which is always a
    // JsObject.
    Json.toJson(this).asInstanceOf[JsObject]
  }

  override def toString(): String = {
    "FlowEnded(" +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) +
      ")"
  }

  override def resolve : FlowEnded = this

  def toDBObject : BasicDBObject = {
    val ret : BasicDBObject = new BasicDBObject()
    val wrapper : BasicDbObjectWrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("flowId", this.flowId)
    ret
  }
}

object FlowEnded extends JsonReader[FlowEnded] with DBObjectReader[FlowEnded] {
  implicit val jsonWrites: Writes[FlowEnded] = new Writes[FlowEnded] {
    def writes(me: FlowEnded): JsObject = {
      Json.obj(
        "flowId" -> me.flowId
      )
    }
  }

  def fromJson(json: JsValue) = json.validate[FlowEnded]

  /**
   * With only one path there is nothing to combine with "and", so the Reads is mapped straight
   * into the constructor; a missing "flowId" gives a JsError.
   */
  implicit val jsonReads : Reads[FlowEnded] = (
    (JsPath \ "flowId").read[ObjectId]
  ).map { flowId => new FlowEnded(flowId) }

  def fromDBObject(dbObject: BasicDBObject) = new FlowEnded(new BasicDbObjectWrapper(dbObject))
}

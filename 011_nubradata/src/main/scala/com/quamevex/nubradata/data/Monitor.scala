/*
 * Models an event record tied to a flow and, optionally, a task, and gives it a Play JSON round
 * trip plus a JSON Schema description. The writer emits all eight fields under their own names.
 * The reader expects those same names, with taskId and source optional and the other six required,
 * and builds the record through apply. Renaming or adding a field means changing the writer, the
 * reader and the schema together.
 */
package com.quamevex.nubradata.data
import org.bson.types.ObjectId
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile._
import com.iteration3.smile.primitive._

case class Monitor(id: ObjectId, eventId: Long, etype: String, flowId: ObjectId, taskId: Option[ObjectId]=None, payload: String, source: Option[String]=None, timestamp: DateTime) extends PropertyCollection
with Jsonable {

  /**
   * The cast to JsObject holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson = Json.toJson(this)(Monitor.jsonWrites).asInstanceOf[JsObject]

  // Null fields are printed as "name=null"
  override def toString(): String =
    "Monitor(" +
    (if (id == null) "id=null" else "id=" + id.toString) + "," +
    "eventId=" + eventId.toString + "," +
    (if (etype == null) "etype=null" else "etype=" + etype.toString) + "," +
    (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
    (if (payload == null) "payload=null" else "payload=" + payload.toString) + "," +
    (if (source == null) "source=null" else "source=" + source.toString) + "," +
    (if (timestamp == null) "timestamp=null" else "timestamp=" + timestamp.toString) + ")"
}

object Monitor extends JsonReader[Monitor] {
  implicit val jsonWrites: Writes[Monitor] = new Writes[Monitor] {
    def writes(me: Monitor): JsObject = Json.obj(
      "id" -> me.id,
      "eventId" -> me.eventId,
      "etype" -> me.etype,
      "flowId" -> me.flowId,
      "taskId" -> me.taskId,
      "payload" -> me.payload,
      "source" -> me.source,
      "timestamp" -> me.timestamp
    )
  }
  /**
   * Returns a JsResult, so bad input comes back as a JsError listing the failing paths rather than
   * throwing.
   */
  def fromJson(json: JsValue) = json.validate(jsonReads)
  /**
   * Reads must follow apply's parameter order and types. With readNullable, a missing or null
   * taskId gives None, while a missing payload fails at /payload.
   */
  implicit val jsonReads : Reads[Monitor] = (
    (JsPath \ "id").read[ObjectId] and
    (JsPath \ "eventId").read[Long] and
    (JsPath \ "etype").read[String] and
    (JsPath \ "flowId").read[ObjectId] and
    (JsPath \ "taskId").readNullable[ObjectId] and
    (JsPath \ "payload").read[String] and
    (JsPath \ "source").readNullable[String] and
    (JsPath \ "timestamp").read[DateTime]
  )(Monitor.apply _ )


  /**
   * Built once, on first access. The required list matches the six fields the reader demands.
   */
  lazy val jsonSchema: JsValue =
  Json.obj(
    "title" -> "Monitor",
    "type" -> "object",
    "properties" -> Json.obj(
    "id" -> Json.obj("type" -> JsString("string"),"description" -> JsString("")),
    "eventId" -> Json.obj("type" -> JsString("integer"),"description" -> JsString("")),
    "etype" -> Json.obj("type" -> JsString("string"),"description" -> JsString("")),
    "flowId" -> Json.obj("type" -> JsString("string"),"description" -> JsString("")),
    "taskId" -> Json.obj("type" -> JsString("string"),"description" -> JsString("")),
    "payload" -> Json.obj("type" -> JsString("string"),"description" -> JsString("")),
    "source" -> Json.obj("type" -> JsString("string"),"description" -> JsString("")),
    "timestamp" -> Json.obj("type" -> JsString("string"),"description" -> JsString(""))
    ),
    "required" -> Json.arr(JsString("id"),JsString("eventId"),JsString("etype"),JsString("flowId"),JsString("payload"),JsString("timestamp"))
  )
}

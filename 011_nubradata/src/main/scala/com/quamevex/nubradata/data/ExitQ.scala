/*
 * Models a record of an id, a list of constraint strings, a task id and a creation time, and
 * converts it to and from JSON with Play JSON. toJson and fromJson rely on the companion's
 * implicit Writes and Reads, which map each field to a key of the same name. A schema object
 * describes the same shape, requiring every field but constraintList.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile._

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class ExitQ(id: ObjectId, constraintList: List[String] = Nil, taskId: ObjectId, createdTime: DateTime) extends PropertyCollection with Jsonable {

  /**
   * The companion's Writes always yields an object, so the cast cannot fail.
   */
  def toJson: JsObject =
    Json.toJson(this).asInstanceOf[JsObject]

  // Null-safe rendering of each field as name=value
  override def toString(): String =
    "ExitQ(" +
      (if (id == null) "id=null" else "id=" + id.toString) + "," +
      (if (constraintList == null) "constraintList=null" else "constraintList=" + constraintList.toString) + "," +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + ")"

}

object ExitQ extends JsonReader[ExitQ] {
  def fromJson(json: JsValue): JsResult[ExitQ] =
    json.validate[ExitQ]

  implicit val jsonWrites: Writes[ExitQ] = new Writes[ExitQ] {
    def writes(me: ExitQ) =
      Json.obj(
        "id" -> Json.toJson(me.id),
        "constraintList" -> Json.toJson(me.constraintList),
        "taskId" -> Json.toJson(me.taskId),
        "createdTime" -> Json.toJson(me.createdTime))
  }

  /**
   * Fields are read in apply's parameter order; a missing or null constraintList becomes Nil,
   * matching the constructor default, while the other three fields fail validation when absent.
   */
  implicit val jsonReads: Reads[ExitQ] = (
      (JsPath \ "id").read[ObjectId] and
      (JsPath \ "constraintList").readNullable[List[String]].map(_.getOrElse(Nil)) and
      (JsPath \ "taskId").read[ObjectId] and
      (JsPath \ "createdTime").read[DateTime])(ExitQ.apply _)

  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "ExitQ",
    "type" -> "object",
    "properties" -> Json.obj(
      "id" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
      "constraintList" -> Json.obj(
        "type" -> JsString("array"),
        "items" -> Json.obj("type" -> JsString("string"), "description" -> JsString(""))),
      "taskId" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
      "createdTime" -> Json.obj("type" -> JsString("string"), "description" -> JsString(""))),
    "required" -> Json.arr(JsString("id"), JsString("taskId"), JsString("createdTime")))

}

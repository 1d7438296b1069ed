/*
 * Pairs a date string with an integer count and converts it to and from a JSON object with "date"
 * and "count" keys. The companion's implicit Writes backs toJson, its implicit Reads backs
 * fromJson, and jsonSchema describes the same shape.
 */
package com.quamevex.nubradata.data

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.smile.{ Jsonable, JsonReader, PropertyCollection }
import com.iteration3.smile.IntReads

case class DateWithCount(date: String, count: Int) extends PropertyCollection with Jsonable {
  /** Converts this object to Json. Should NEVER fail */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * A null date prints as "date=null".
   */
  override def toString(): String =
    "DateWithCount(" +
      (if (date == null) "date=null" else "date=" + date.toString) +
      "," +
      ("count=" + count.toString) +
      ")"
}

object DateWithCount extends JsonReader[DateWithCount] {

  implicit val jsonWrites: Writes[DateWithCount] = new Writes[DateWithCount] {
    def writes(me: DateWithCount) = Json.obj(
      "date" -> Json.toJson(me.date),
      "count" -> Json.toJson(me.count))
  }

  /**
   * For example, {"date":"x"} yields a JsError because "count" is missing.
   */
  def fromJson(json: JsValue) = json.validate[DateWithCount]

  // "count" is read with the smile package's IntReads
  implicit val jsonReads: Reads[DateWithCount] = (
    (JsPath \ "date").read[String] and
    (JsPath \ "count").read[Int])(DateWithCount.apply _)

  /**
   * Both fields are required, matching jsonReads, which rejects input missing either one.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "DateWithCount",
    "type" -> "object",
    "properties" -> Json.obj(
      "date" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")),
      "count" -> Json.obj(
        "type" -> JsString("integer"),
        "description" -> JsString(""))),
    "required" -> Json.arr(
      JsString("date"),
      JsString("count")))

}

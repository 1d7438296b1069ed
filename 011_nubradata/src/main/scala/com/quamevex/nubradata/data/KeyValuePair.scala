/*
 * Holds a string key and string value and converts them to and from Play JSON. The companion's
 * writes emits an object with "key" and "value" fields, and its reads rebuilds the pair through
 * apply. toJson and fromJson are the entry points that use these formats, and a fixed schema
 * describes the same two required string fields.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile.Jsonable
import com.iteration3.smile.JsonReader
import com.iteration3.smile.PropertyCollection
import play.api.libs.functional.syntax._
import play.api.libs.json.JsObject
import play.api.libs.json.JsPath
import play.api.libs.json.JsResult
import play.api.libs.json.JsString
import play.api.libs.json.JsValue
import play.api.libs.json.Json
import play.api.libs.json.Reads
import play.api.libs.json.Writes

case class KeyValuePair(
    key: java.lang.String,
    value: java.lang.String) extends PropertyCollection with Jsonable with Product with Serializable {
  /**
   * The cast cannot fail because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(KeyValuePair.jsonWrites).asInstanceOf[JsObject]
  override def toString: java.lang.String = {
    "KeyValuePair(" + (if (key == null) "key=null" else "key="+ key) + "," + (if (value == null) "value=null" else "value="+ value) + ")"
  }
}

object KeyValuePair extends JsonReader[KeyValuePair] {

  implicit val jsonWrites: Writes[KeyValuePair] = new Writes[KeyValuePair] {
    def writes(me: KeyValuePair): JsObject = Json.obj(
      "key" -> Json.toJson(me.key),
      "value" -> Json.toJson(me.value))
  }

  /**
   * Errors from jsonReads come back inside the JsResult and are not thrown.
   */
  def fromJson(json: JsValue): JsResult[KeyValuePair] = {
    json.validate[KeyValuePair](jsonReads)
  }

  /**
   * Yields a JsError if either field is absent or not a JSON string.
   */
  implicit val jsonReads: Reads[KeyValuePair] = (
    (JsPath \ "key").read[java.lang.String] and
    (JsPath \ "value").read[java.lang.String])(KeyValuePair.apply _)

  /**
   * Lazy, so it is built on first access and then reused.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "KeyValuePair",
    "type" -> """object""",
    "properties" -> Json.obj(
      "key" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")),
      "value" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString(""))),
    "required" -> Json.arr(
      JsString("key"),
      JsString("value")))

}

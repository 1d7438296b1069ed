/*
 * Holds a labelled list of integers and converts it to and from Play JSON, with a JSON Schema for
 * the same shape. Writing always emits both keys. Reading requires "label" and turns a missing
 * "data" into an empty list, as the schema's required list shows.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile._

import play.api.libs.json._
import play.api.libs.functional.syntax._

case class DataSet(label: String, data: List[Int] = Nil)
extends PropertyCollection with Jsonable
{
  /**
   * The implicit jsonWrites always builds a JsObject, so this cast holds.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]
  
  override
  def toString =
    "DataSet(" +
    "label=" + (if (label == null) "null" else label.toString) + "," +
    "data=" + data.toString +
    ")"
}

object DataSet extends JsonReader[DataSet] {
  implicit val jsonWrites: Writes[DataSet] = new Writes[DataSet] {
    def writes(me: DataSet): JsObject = Json.obj(
      "label" -> Json.toJson(me.label),
      "data" -> Json.toJson(me.data))
    }
  
  def fromJson(json: JsValue): JsResult[DataSet] = 
    json.validate[DataSet]
  
  implicit val jsonReads: Reads[DataSet] = (
    (JsPath \ "label").read[String] and
    (JsPath \ "data").readNullable[List[Int]].map(_.getOrElse(Nil))
  )(DataSet.apply _)
  
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "DataSet",
    "type" -> "object",
    "properties" -> Json.obj(
      "label" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
      ),
      "data" -> Json.obj(
        "type" -> JsString("array"),
        "items" -> Json.obj(
          "type" -> JsString("integer"),
          "description" -> JsString("")
        )
      )
    ),
    "required" -> Json.arr(JsString("label"))
  )
}

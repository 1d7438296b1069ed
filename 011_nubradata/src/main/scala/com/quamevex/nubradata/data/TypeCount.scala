/*
 * Pairs a string key with an integer count and converts it to and from JSON. toJson picks up the
 * companion's jsonWrites implicitly, fromJson parses with jsonReads, and jsonSchema describes the
 * same two required fields.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile.{IntReads, Jsonable, JsonReader, PropertyCollection}
import play.api.libs.functional.syntax._
import play.api.libs.json._

/**
  * Representation of an entry in a generic map.
  *
  * `value` is represented by an int.
  */
case class TypeCount(key: String, value: Int) extends PropertyCollection with Jsonable{
  override def toString: String = s"TypeCount(key=$key,value=$value)"
  /**
   * The cast holds because jsonWrites builds its result with Json.obj, which is a JsObject.
   */
  def toJson : JsObject = Json.toJson(this).asInstanceOf[JsObject]
}

/**
  * Reader for [[TypeCount]].
  */
object TypeCount extends JsonReader[TypeCount]{
  //Compiler automatically finds this.
  implicit val jsonWrites: Writes[TypeCount] = new Writes[TypeCount] {
    override def writes(me: TypeCount): JsObject = {
      Json.obj(
        "key" -> Json.toJson(me.key),
        "value" -> Json.toJson(me.value)
      )
    }
  }

  /**
   * A missing or wrongly typed key or value yields a JsError rather than an exception.
   */
  override def fromJson(json: JsValue): JsResult[TypeCount] = json.validate[TypeCount](jsonReads)

  //Compiler automatically finds this.
  implicit val jsonReads: Reads[TypeCount] = (
    (JsPath \ "key").read[String] and
    (JsPath \ "value").read[Int](IntReads)
  )(TypeCount.apply _)

  /**
   * Lazy, so it is built once on first access; its field names must match those in jsonReads and
   * jsonWrites.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "TypeCount",
    "type" -> "object",
    "properties" -> Json.obj(
      "key" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
      "value" -> Json.obj("type" -> JsString("integer"), "description" -> JsString(""))
    ),
    "required" -> Json.arr(JsString("key"), JsString("value"))
  )
}

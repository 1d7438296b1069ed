/*
 * Pairs an ObjectId with a string and converts the pair to and from Play JSON. The companion's
 * implicit Writes backs toJson through Json.toJson, and its Reads backs fromJson. A JSON schema
 * describes the same two required fields.
 */
package com.quamevex.nubradata.data

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile._

case class IdValuePair(
  val id: com.iteration3.smile.ObjectId,
  val value: java.lang.String
) extends PropertyCollection with Jsonable {
  /**
   * The cast holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson: play.api.libs.json.JsObject = Json.toJson(this).asInstanceOf[JsObject]
  /**
   * Null fields print as "id=null" or "value=null" rather than throwing.
   */
  override def toString: scala.Predef.String = 
    "IdValuePair(" +
    (if (this.id == null) "id=null" else "id=" + this.id.toString) + "," +
    (if (this.value == null) "value=null" else "value=" + this.value.toString) + ")" 
}

object IdValuePair extends JsonReader[IdValuePair] {
  implicit val jsonWrites: Writes[IdValuePair] = new Writes[IdValuePair] {
    def writes(me: IdValuePair): JsObject = Json.obj(
      "id" -> Json.toJson(me.id)(com.iteration3.smile.ObjectIdWrites),
      "value" -> Json.toJson(me.value)
    )
  }
  
  def fromJson(json: play.api.libs.json.JsValue): play.api.libs.json.JsResult[IdValuePair] = 
    // A malformed or incomplete input comes back as a JsError rather than an exception.
    json.validate[IdValuePair](jsonReads)

  /**
   * Both keys must be present; if either is missing, validation yields a JsError.
   */
  implicit val jsonReads: play.api.libs.json.Reads[IdValuePair] =
    (
      (JsPath \ "id").read[com.iteration3.smile.ObjectId](com.iteration3.smile.ObjectIdReads) and
      (JsPath \ "value").read[java.lang.String]
    )(IdValuePair.apply _)
  /**
   * This is built only on first access, and it lists the same two keys that jsonReads requires.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "IdValuePair",
    "type" -> "object",
    "properties" -> Json.obj(
      "id" -> Json.obj( "type" -> JsString("string"), "description" -> JsString("")),
      "value" -> Json.obj( "type" -> JsString("string"), "description" -> JsString(""))
    ),
    "required" -> Json.arr(JsString("id"), JsString("value"))
  )
}

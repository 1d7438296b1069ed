/*
 * Models a flow record with three required string fields and an optional description, and converts
 * it to and from Play JSON. The companion's Writes emits each field under its own key, its Reads
 * validates the same keys, and a JSON Schema object describes that shape.
 */
package com.quamevex.nubradata.data

import play.api.libs.json.{Writes, JsPath, Reads, JsValue}
import play.api.libs.json.Json
import play.api.libs.json.JsObject
import play.api.libs.json.JsResult
import play.api.libs.json.JsString
import play.api.libs.functional.syntax._ 
import com.iteration3.smile.{Jsonable, JsonReader, PropertyCollection}

case class FlowData(
    fqName: String,
    moduleName: String,
    flowName: String,
    description: Option[String] = None
) extends PropertyCollection with Jsonable {
  /**
   * Uses the companion's implicit jsonWrites; the cast holds because writes always builds its
   * result with Json.obj.
   */
  def toJson: JsObject = {
    Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
   * Each field is null-checked, so a null built through the constructor prints as "null" instead
   * of throwing.
   */
  override def toString(): String =
    "FlowData(" +
      (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
      (if (moduleName == null) "moduleName=null" else "moduleName=" + moduleName.toString) + "," +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (description == null) "description=null" else "description=" + description.toString) + ")"
}

object FlowData extends JsonReader[FlowData] {
  implicit val jsonWrites: Writes[FlowData] = new Writes[FlowData] {
    def writes(me: FlowData): JsObject = Json.obj(
      "fqName" -> Json.toJson(me.fqName),
      "moduleName" -> Json.toJson(me.moduleName),
      "flowName" -> Json.toJson(me.flowName),
      "description" -> Json.toJson(me.description)
    )
  }
  /**
   * A def, so jsonReads, declared below, is already set when this runs; a missing or non-string
   * required key gives a JsError.
   */
  def fromJson(json: JsValue): JsResult[FlowData] = {
    json.validate[FlowData](jsonReads)
  }
  /**
   * readNullable turns a missing or null description into None.
   */
  implicit val jsonReads: Reads[FlowData] = (
    (JsPath \ "fqName").read[String] and
    (JsPath \ "moduleName").read[String] and
    (JsPath \ "flowName").read[String] and
    (JsPath \ "description").readNullable[String]
  )(FlowData.apply _)
  /**
   * Lists description as a property but leaves it out of required, matching the Reads above.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "FlowData", 
    "type" -> "object", 
    "properties" -> Json.obj(
      "fqName" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
      ),
      "moduleName" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
      ),
      "flowName" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
      ),
      "description" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
      )
    ), 
    "required" -> Json.arr(
      JsString("fqName"),
      JsString("moduleName"),
      JsString("flowName")
    )
  );
}

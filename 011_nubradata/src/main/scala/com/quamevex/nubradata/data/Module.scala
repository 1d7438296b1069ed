/*
 * Holds a named module with its FlowData list and converts it to and from JSON with Play JSON.
 * Writing emits both fields; reading requires moduleName and defaults flowList, and jsonSchema
 * describes the same shape.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile._
import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Module(moduleName: String, flowList: List[FlowData] = Nil) extends PropertyCollection with Jsonable {

  /**
   * The cast holds because jsonWrites builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(Module.jsonWrites).asInstanceOf[JsObject]

  /**
   * Null checks let a Module built with null fields still print, e.g. Module(null) gives
   * Module(moduleName=null,flowList=List()).
   */
  override def toString(): String =
    "Module(" +
      (if (moduleName == null) "moduleName=null" else "moduleName=" + moduleName.toString) + "," +
      (if (flowList == null) "flowList=null" else "flowList=" + flowList.toString) + ")"

}

object Module extends JsonReader[Module] {

  implicit val jsonWrites: Writes[Module] = new Writes[Module] {
    def writes(me: Module) = Json.obj(
      "moduleName" -> Json.toJson(me.moduleName),
      "flowList" -> Json.toJson(me.flowList))
  }

  def fromJson(json: JsValue) = json.validate[Module]
  implicit val jsonReads: Reads[Module] = (
    (JsPath \ "moduleName").read[String] and
    (JsPath \ "flowList").readNullable[List[FlowData]].map(_.getOrElse(Nil)))(Module.apply _);

  lazy val jsonSchema: JsValue = {
    Json.obj(
      "title" -> "Module",
      "type" -> "object",
      "properties" -> Json.obj(
        "moduleName" -> Json.obj(
          "type" -> JsString("string"),
          "description" -> JsString("")),
        "flowList" -> Json.obj(
          "type" -> JsString("array"),
          "items" -> FlowData.jsonSchema)),
      "required" -> Json.arr(JsString("moduleName")))
  }

}

/*
 * Holds one flow record (ids, name, priority, version, state, document, optional parent links,
 * timestamps and exception type) and converts it to and from Play JSON. Writing goes through the
 * companion's jsonWrites, which emits every key and writes absent options as null. Reading goes
 * through jsonReads, where optional fields may be either missing or null. The companion also
 * publishes a JSON schema describing the same fields.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile._
import com.quamevex.nubradata.enums._

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

/**
 * Fields without defaults are required by both the reader and the schema's required list; the nine
 * Option fields default to None so callers may omit them.
 */
case class Flow(id: ObjectId,
                flowName: String,
                displayId: String,
                priority: Int,
                parentFlowId: Option[ObjectId] = None,
                version: String,
                state: String,
                document: String,
                parentTask: Option[IdValuePair] = None,
                createdTime: DateTime,
                startedTime: Option[DateTime] = None,
                completedTime: Option[DateTime] = None,
                exceptionType: Option[ExceptionType] = None ) extends PropertyCollection with Jsonable {

  /**
   * The cast holds because jsonWrites always builds its value with Json.obj.
   */
  def toJson : JsObject = Json.toJson(this)(Flow.jsonWrites).asInstanceOf[JsObject]

  /**
   * Each field is null-checked before toString, so a Flow built with null arguments still prints,
   * for example "id=null", instead of throwing. Options print in their wrapped form, such as
   * "parentFlowId=None".
   */
  override def toString() : String = "Flow(" + (if(id == null) "id=null" else "id=" + id.toString) + "," + (if(flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," + (if(displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," + "priority=" + priority.toString + "," + (if(parentFlowId == null) "parentFlowId=null" else "parentFlowId=" + parentFlowId.toString) + "," + (if(version == null) "version=null" else "version=" + version.toString) + "," + (if(state == null) "state=null" else "state=" + state.toString) + "," + (if(document == null) "document=null" else "document=" + document.toString) + "," + (if(parentTask == null) "parentTask=null" else "parentTask=" + parentTask.toString) + "," + (if(createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," + (if(startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," + (if(completedTime == null) "completedTime=null" else "completedTime=" + completedTime.toString) + "," + (if(exceptionType == null) "exceptionType=null" else "exceptionType=" + exceptionType.toString) + ")"

}

/**
 * Supplies fromJson for the JsonReader contract, together with the implicit Writes and Reads that
 * Flow's own methods use.
 */
object Flow extends JsonReader[Flow]{

  implicit val jsonWrites: Writes[Flow] = new Writes[Flow] {
    // Each option goes through Writes.OptionWrites, so the key is always present: startedTime =
    // None is written as "startedTime": null, and Some(t) is written as t's own value.
    def writes(me: Flow): JsObject = Json.obj(
      "id" -> me.id,
      "flowName" -> me.flowName,
      "displayId" -> me.displayId,
      "priority" -> me.priority,
      "parentFlowId" -> Json.toJson(me.parentFlowId)(Writes.OptionWrites(ObjectIdWrites)),
      "version" -> me.version,
      "state" -> me.state,
      "document" -> me.document,
      "parentTask" -> Json.toJson(me.parentTask)(Writes.OptionWrites(IdValuePair.jsonWrites)),
      "createdTime" -> me.createdTime,
      "startedTime" -> Json.toJson(me.startedTime)(Writes.OptionWrites(DateTimeWrites)),
      "completedTime" -> Json.toJson(me.completedTime)(Writes.OptionWrites(DateTimeWrites)),
      "exceptionType" -> Json.toJson(me.exceptionType)(Writes.OptionWrites(ExceptionType.jsonWrites))
    )
  }

  /**
   * A malformed input comes back as a JsError that collects the failing paths rather than
   * throwing.
   */
  def fromJson(json: JsValue): JsResult[Flow] = {
    json.validate[Flow](Flow.jsonReads)
  }

  /**
   * Values are passed to Flow.apply by position, so this chain must keep the constructor's
   * parameter order. Swapping two same-typed reads, such as flowName and displayId, would still
   * compile but would silently exchange the fields. readNullable maps both a missing key and null
   * to None, so the null values written above read back cleanly.
   */
  implicit val jsonReads: Reads[Flow] = (
    (JsPath \ "id").read[ObjectId] and
      (JsPath \ "flowName").read[String] and
      (JsPath \ "displayId").read[String] and
      (JsPath \ "priority").read[Int](com.iteration3.smile.IntReads) and
      (JsPath \ "parentFlowId").readNullable[ObjectId] and
      (JsPath \ "version").read[String] and
      (JsPath \ "state").read[String] and
      (JsPath \ "document").read[String] and
      (JsPath \ "parentTask").readNullable[IdValuePair](IdValuePair.jsonReads) and
      (JsPath \ "createdTime").read[DateTime] and
      (JsPath \ "startedTime").readNullable[DateTime] and
      (JsPath \ "completedTime").readNullable[DateTime] and
      (JsPath \ "exceptionType").readNullable[ExceptionType](ExceptionType.jsonReads)
    )(Flow.apply _)

  /**
   * Built once, on first access. parentTask reuses IdValuePair's schema, while exceptionType lists
   * its nine allowed format names. The required array matches exactly the eight constructor fields
   * that are not Option.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "Flow",
    "type" -> "object",
    "properties" -> Json.obj(
      "id" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "flowName" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "displayId" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "priority" -> Json.obj(
        "type" -> "integer",
        "description" -> ""
      ),
      "parentFlowId" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "version" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "state" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "document" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "parentTask" -> IdValuePair.jsonSchema,
      "createdTime" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "startedTime" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "completedTime" -> Json.obj(
        "type" -> "string",
        "description" -> ""
      ),
      "exceptionType" -> Json.obj(
        "type" -> "string",
        "description" -> "",
        "oneOf" -> Json.arr(
          Json.obj("format" -> "SMILE"),
          Json.obj("format" -> "EXIT_CHECK"),
          Json.obj("format" -> "CONNECTOR"),
          Json.obj("format" -> "MAP_INPUT"),
          Json.obj("format" -> "REDUCE_OUTPUT"),
          Json.obj("format" -> "CREATE_INPUT"),
          Json.obj("format" -> "CREATE_DOCUMENT"),
          Json.obj("format" -> "AUTO_EXEC"),
          Json.obj("format" -> "AUTO_CLEANUP"))
      )
    ),
    "required" -> Json.arr(
      "id",
      "flowName",
      "displayId",
      "priority",
      "version",
      "state",
      "document",
      "createdTime")
  )
}

/*
 * Models an exception record tied to a flow and, optionally, a task, and converts it to and from
 * JSON with Play JSON. The companion's Writes and Reads define the wire format, fromJson validates
 * through those Reads, and jsonSchema describes the same fields by hand. The case class's toJson
 * goes through the companion's implicit Writes, and toString prints each field with its own null
 * check.
 */
package com.quamevex.nubradata.data

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile._
import com.quamevex.nubradata.enums._

object Exception extends JsonReader[Exception] {
    implicit val jsonWrites: Writes[Exception] = new Writes[Exception] {
        // Every key is emitted, so taskId and comment appear in the object even when they hold
        // None.
        def writes(me: Exception): JsObject = {
            Json.obj(
                "id" -> Json.toJson(me.id),
                "exceptionType" -> Json.toJson(me.exceptionType),
                "flowId" -> Json.toJson(me.flowId),
                "taskId" -> Json.toJson(me.taskId),
                "details" -> Json.toJson(me.details),
                "comment" -> Json.toJson(me.comment),
                "createdTime" -> Json.toJson(me.createdTime)
            )
        }
    }

    /**
     * Validation goes through the implicit jsonReads below, so a bad input comes back as a JsError
     * rather than an exception being thrown.
     */
    def fromJson(json: JsValue): JsResult[Exception] = {
        json.validate[Exception]
    }

    /**
     * The combinators feed Exception.apply by position, so their order must match the case class
     * parameters. readNullable turns a missing or null taskId or comment into None, while any
     * other missing field makes the whole read fail.
     */
    implicit val jsonReads: Reads[Exception] = (
        (JsPath \ "id").read[ObjectId] and
        (JsPath \ "exceptionType").read[ExceptionType] and
        (JsPath \ "flowId").read[ObjectId] and
        (JsPath \ "taskId").readNullable[ObjectId] and
        (JsPath \ "details").read[String] and
        (JsPath \ "comment").readNullable[String] and
        (JsPath \ "createdTime").read[DateTime]
    )(Exception.apply _)

    /**
     * The schema is written by hand, so the exceptionType values and the required list must be
     * kept in step with the Reads. Leaving taskId and comment out of required matches their
     * readNullable reads.
     */
    lazy val jsonSchema: JsValue = Json.obj(
        "title" -> "Exception",
        "type" -> "object",
        "properties" -> Json.obj(
            "id" -> Json.obj(
                "type" -> JsString("string"),
                "description" -> JsString("")
            ),
            "exceptionType" -> Json.obj(
                "type" -> JsString("string"),
                "description" -> JsString(""),
                "oneOf" -> Json.arr(
                    Json.obj("format" -> JsString("SMILE")),
                    Json.obj("format" -> JsString("EXIT_CHECK")),
                    Json.obj("format" -> JsString("CONNECTOR")),
                    Json.obj("format" -> JsString("MAP_INPUT")),
                    Json.obj("format" -> JsString("REDUCE_OUTPUT")),
                    Json.obj("format" -> JsString("CREATE_INPUT")),
                    Json.obj("format" -> JsString("CREATE_DOCUMENT")),
                    Json.obj("format" -> JsString("AUTO_EXEC")),
                    Json.obj("format" -> JsString("AUTO_CLEANUP"))
                )
            ),
            "flowId" -> Json.obj(
                "type" -> JsString("string"),
                "description" -> JsString("")
            ),
            "taskId" -> Json.obj(
                "type" -> JsString("string"),
                "description" -> JsString("")
            ),
            "details" -> Json.obj(
                "type" -> JsString("string"),
                "description" -> JsString("")
            ),
            "comment" -> Json.obj(
                "type" -> JsString("string"),
                "description" -> JsString("")
            ),
            "createdTime" -> Json.obj(
                "type" -> JsString("string"),
                "description" -> JsString("")
            )
        ),
        "required" -> Json.arr(
            JsString("id"),
            JsString("exceptionType"),
            JsString("flowId"),
            JsString("details"),
            JsString("createdTime")
        )
    )

}

/**
 * taskId and comment default to None, but required parameters follow them, so callers must use
 * named arguments to leave them out.
 */
case class Exception(
    id: ObjectId,
    exceptionType: ExceptionType,
    flowId: ObjectId,
    taskId: Option[ObjectId] = None,
    details: String,
    comment: Option[String] = None,
    createdTime: DateTime
) extends PropertyCollection with Jsonable {

    /**
     * The cast holds because the implicit jsonWrites always builds a JsObject with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * Each field is checked for null before toString is called on it, so a null field prints as
     * "field=null" instead of throwing. The Option fields print in their Some(...) or None form.
     */
    override def toString(): String = {
        "Exception(" + 
            (if (id == null) "id=null" else "id="+id.toString()) + "," + 
            (if (exceptionType == null) "exceptionType=null" else "exceptionType="+exceptionType.toString) + "," + 
            (if (flowId == null) "flowId=null" else "flowId="+flowId.toString()) + "," + 
            (if (taskId == null) "taskId=null" else "taskId="+taskId.toString()) + "," + 
            (if (details == null) "details=null" else "details="+details.toString()) + "," + 
            (if (comment == null) "comment=null" else "comment="+comment.toString()) + "," + 
            (if (createdTime == null) "createdTime=null" else "createdTime="+createdTime.toString()) + 
        ")" 
    }

}

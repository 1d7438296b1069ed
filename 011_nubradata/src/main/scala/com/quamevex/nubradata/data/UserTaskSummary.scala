/*
 * Models a user's name pair and optional task sizes, and converts it to and from Play JSON through
 * the companion's implicit Writes and Reads. A hand-built JSON schema describes the same four
 * fields and marks only the two names as required.
 */
package com.quamevex.nubradata.data

import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile._

case class UserTaskSummary(
  userName: String, 
  fullName: String, 
  maxTaskSize: Option[Int] = None, 
  currentTaskSize: Option[Int] = None
) extends PropertyCollection with Jsonable {
  /**
   * Resolves the companion's jsonWrites implicitly; its writes builds a Json.obj, so the JsObject
   * cast matches what that writer returns.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Null names print as "null" instead of calling toString on null.
   */
  override def toString(): String =
    "UserTaskSummary(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (fullName == null) "fullName=null" else "fullName=" + fullName.toString) + "," +
      "maxTaskSize=" + maxTaskSize.toString + "," +
      "currentTaskSize=" + currentTaskSize.toString + ")"
}

object UserTaskSummary extends JsonReader[UserTaskSummary] {
  implicit val jsonWrites: Writes[UserTaskSummary] = new Writes[UserTaskSummary] {
    def writes(me: UserTaskSummary): JsObject = Json.obj(
      "userName" -> Json.toJson(me.userName), 
      "fullName" -> Json.toJson(me.fullName), 
      "maxTaskSize" -> Json.toJson(me.maxTaskSize), 
      "currentTaskSize" -> Json.toJson(me.currentTaskSize)
    )
  }

  /**
   * Returns a JsResult, so bad input yields a JsError listing field paths rather than throwing.
   */
  def fromJson(json: JsValue) = json.validate(jsonReads)

  // Int fields are read with the IntReads imported from com.iteration3.smile
  implicit val jsonReads: Reads[UserTaskSummary] = (
    (__ \ "userName").read[String] and 
    (__ \ "fullName").read[String] and 
    (__ \ "maxTaskSize").readNullable[Int] and 
    (__ \ "currentTaskSize").readNullable[Int]
  )(UserTaskSummary.apply _)

  /**
   * Lazy, so the schema is built once on first access.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "UserTaskSummary", 
    "type" -> "object", 
    "properties" -> Json.obj(
      "userName" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")), 
      "fullName" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")), 
      "maxTaskSize" -> Json.obj("type" -> JsString("integer"), "description" -> JsString("")), 
      "currentTaskSize" -> Json.obj("type" -> JsString("integer"), "description" -> JsString(""))
    ), 
    "required" -> Json.arr(JsString("userName"), JsString("fullName"))
  )
}

/*
 * Defines the user record and its JSON mapping in both directions. The companion object holds a
 * Writes that emits every field under its own name, a Reads that rebuilds a User and fills in
 * defaults for optional fields, and a hand-written JSON Schema that lists the same field names.
 * The case class turns itself into JSON through that implicit Writes, and prints a field-by-field
 * text form that guards against null references.
 */
package com.quamevex.gsdata.data

import play.api.libs.json._
import play.api.libs.functional.syntax._

import com.iteration3.smile._

object User extends JsonReader[User] {

  /* JSON utilities for serialization/deserialization */

  implicit val jsonWrites: Writes[User] = new Writes[User] {
    def writes(me: User): JsObject = Json.obj(
      "id" -> me.id,
      "userName" -> me.userName,
      "fullName" -> me.fullName,
      "robot" -> me.robot,
      "capabilityList" -> me.capabilityList,
      "maxTaskSize" -> me.maxTaskSize,
      "isAdmin" -> me.isAdmin,
      "isSuperAdmin" -> me.isSuperAdmin,
      "canCreateFlow" -> me.canCreateFlow,
      "contact" -> me.contact,
      "email" -> me.email)
  }

  /**
   * Delegates to the implicit jsonReads, so any missing required field or wrong type comes back as
   * a JsError rather than an exception.
   */
  def fromJson(json: JsValue): JsResult[User] = json.validate[User]

  /**
   * The readers are combined in exactly the order of the User.apply parameters, so adding,
   * removing or reordering a field must be done in both places. readNullable turns a missing or
   * null robot, maxTaskSize or contact into None, and a missing capabilityList becomes Nil.
   */
  implicit val jsonReads: Reads[User] = (
    (JsPath \ "id").read[ObjectId] and
    (JsPath \ "userName").read[String] and
    (JsPath \ "fullName").read[String] and
    (JsPath \ "robot").readNullable[Boolean] and
    (JsPath \ "capabilityList").readNullable[List[String]].map(_.getOrElse(Nil)) and
    (JsPath \ "maxTaskSize").readNullable[Int] and
    (JsPath \ "isAdmin").read[Boolean] and
    (JsPath \ "isSuperAdmin").read[Boolean] and
    (JsPath \ "canCreateFlow").read[Boolean] and
    (JsPath \ "contact").readNullable[String] and
    (JsPath \ "email").read[String])(User.apply _)

  /**
   * The required list names exactly the seven fields that jsonReads reads without readNullable, so
   * the schema and the reader must be changed together. It is lazy, so it is built only on first
   * use.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "User",
    "type" -> "object",
    "properties" -> Json.obj(
      "id" -> Json.obj("type" -> "string", "description" -> ""),
      "userName" -> Json.obj("type" -> "string", "description" -> ""),
      "fullName" -> Json.obj("type" -> "string", "description" -> ""),
      "robot" -> Json.obj("type" -> "boolean", "description" -> ""),
      "capabilityList" -> Json.obj(
        "type" -> "array",
        "items" -> Json.obj("type" -> "string", "description" -> "")),
      "maxTaskSize" -> Json.obj("type" -> "integer", "description" -> ""),
      "isAdmin" -> Json.obj("type" -> "boolean", "description" -> ""),
      "isSuperAdmin" -> Json.obj("type" -> "boolean", "description" -> ""),
      "canCreateFlow" -> Json.obj("type" -> "boolean", "description" -> ""),
      "contact" -> Json.obj("type" -> "string", "description" -> ""),
      "email" -> Json.obj("type" -> "string", "description" -> "")),
    "required" -> Json.arr(
      "id",
      "userName",
      "fullName",
      "isAdmin",
      "isSuperAdmin",
      "canCreateFlow",
      "email"))

}

case class User(id: ObjectId,
                userName: String,
                fullName: String,
                robot: Option[Boolean] = None,
                capabilityList: List[String] = Nil,
                maxTaskSize: Option[Int] = None,
                isAdmin: Boolean,
                isSuperAdmin: Boolean,
                canCreateFlow: Boolean,
                contact: Option[String] = None,
                email: String) extends PropertyCollection with Jsonable {

  type T = User

  /**
   * The cast holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Only the reference fields are null-checked; the Option and Boolean fields are appended
   * directly, so an empty robot prints as "robot=None".
   */
  override def toString(): String = "User(" +
    (if (id == null) "id=null" else "id=" + id.toString) + "," +
    (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
    (if (fullName == null) "fullName=null" else "fullName=" + fullName.toString) + "," +
    ("robot=" + robot.toString) + "," +
    (if (capabilityList == null) "capabilityList=null" else "capabilityList=" + capabilityList.toString) + "," +
    ("maxTaskSize=" + maxTaskSize.toString) + "," +
    ("isAdmin=" + isAdmin.toString) + "," +
    ("isSuperAdmin=" + isSuperAdmin.toString) + "," +
    ("canCreateFlow=" + canCreateFlow.toString) + "," +
    (if (contact == null) "contact=null" else "contact=" + contact.toString) + "," +
    (if (email == null) "email=null" else "email=" + email.toString) +
    ")"

}

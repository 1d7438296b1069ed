/*
 * Defines a user record holding an id, names, an optional robot flag, a capability list, an
 * optional task size cap, a flow list and five permission flags, with Play JSON conversion in both
 * directions and a JSON schema for the same fields. toJson serialises through the companion's
 * implicit writer, and fromJson validates through its implicit reader. The reader maps absent
 * capabilityList and flows to empty lists and leaves robot and maxTaskSize as None. The schema's
 * required list names exactly the fields the reader demands.
 */
package com.quamevex.gsdata.data

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.json.Writes._
import play.api.libs.functional.syntax._

import com.iteration3.smile._

import com.iteration3.smile.ObjectId

/**
 * The four fields with defaults can be left out by Scala callers. The other eight must be
 * supplied, and they match the fields the reader insists on.
 */
case class UserDetails(

  val id: ObjectId,

  val userName: String,

  val fullName: String,

  val robot: Option[Boolean] = None,

  val capabilityList: List[String] = Nil,

  val maxTaskSize: Option[Int] = None,

  val flows: List[String] = Nil,

  val isTaskSupervisor: Boolean,

  val isFlowSupervisor: Boolean,

  val isAdmin: Boolean,

  val canCreateFlow: Boolean,

  val isSuperAdmin: Boolean

  ) extends PropertyCollection with Jsonable with Serializable {
  /**
   * Json.toJson finds the implicit jsonWrites in the companion. The cast succeeds because that
   * writer always builds its result with Json.obj.
   */
  def toJson = Json.toJson(this).asInstanceOf[JsObject]

  /**
   * Writes every field in declaration order as name=value pairs separated by commas, for example
   * UserDetails(id=...,userName=bob,...,robot=None,...).
   */
  override def toString(): String = {
    val buf = new StringBuilder

    buf.append("UserDetails(")

    // The reference-typed fields are compared with null first, so a null value prints as name=null
    // instead of failing on .toString.
    if ( this.id  == null ) buf.append("id=null") else buf.append("id="+this.id.toString)
buf.append(",")
if ( this.userName  == null ) buf.append("userName=null") else buf.append("userName="+this.userName.toString)
buf.append(",")
if ( this.fullName  == null ) buf.append("fullName=null") else buf.append("fullName="+this.fullName.toString)
buf.append(",")
// Option and Boolean fields are appended without a null check. An Option prints as Some(true) or
// None.
buf.append("robot="+this.robot.toString)
buf.append(",")
if ( this.capabilityList  == null ) buf.append("capabilityList=null") else buf.append("capabilityList="+this.capabilityList.toString)
buf.append(",")
buf.append("maxTaskSize="+this.maxTaskSize.toString)
buf.append(",")
if ( this.flows  == null ) buf.append("flows=null") else buf.append("flows="+this.flows.toString)
buf.append(",")
buf.append("isTaskSupervisor="+this.isTaskSupervisor.toString)
buf.append(",")
buf.append("isFlowSupervisor="+this.isFlowSupervisor.toString)
buf.append(",")
buf.append("isAdmin="+this.isAdmin.toString)
buf.append(",")
buf.append("canCreateFlow="+this.canCreateFlow.toString)
buf.append(",")
buf.append("isSuperAdmin="+this.isSuperAdmin.toString)
buf.append(")")

    buf.toString
  }
} 

/**
 * The companion holds the implicit writer and reader that toJson and fromJson resolve, plus the
 * schema.
 */
object UserDetails extends JsonReader[UserDetails]{

  implicit val jsonWrites: Writes[UserDetails] = new Writes[UserDetails] {
    // Each field is written under its own name. The reader uses the same keys, so a written object
    // reads back to an equal value.
    def writes(me: UserDetails): JsObject = Json.obj(
      "id" -> me.id,
      "userName" -> me.userName,
      "fullName" -> me.fullName,
      "robot" -> me.robot,
      "capabilityList" -> me.capabilityList,
      "maxTaskSize" -> me.maxTaskSize,
      "flows" -> me.flows,
      "isTaskSupervisor" -> me.isTaskSupervisor,
      "isFlowSupervisor" -> me.isFlowSupervisor,
      "isAdmin" -> me.isAdmin,
      "canCreateFlow" -> me.canCreateFlow,
      "isSuperAdmin" -> me.isSuperAdmin
    )
  }

  /**
   * Yields JsSuccess with the record or JsError. Because the reads are combined with and, errors
   * from several paths are gathered together, for example both /isAdmin and /userName when both
   * are missing.
   */
  def fromJson(json: JsValue): JsResult[UserDetails] = {
    json.validate[UserDetails]
  }

  // missing lists are read as empty lists
  implicit val jsonReads: Reads[UserDetails] = (
      (JsPath \ "id").read[ObjectId] and
      (JsPath \ "userName").read[String] and
      (JsPath \ "fullName").read[String] and
      (JsPath \ "robot").readNullable[Boolean] and
      (JsPath \ "capabilityList").readNullable[List[String]].map(_ getOrElse Nil) and
      (JsPath \ "maxTaskSize").readNullable[Int] and
      (JsPath \ "flows").readNullable[List[String]].map(_ getOrElse Nil) and
      (JsPath \ "isTaskSupervisor").read[Boolean] and
      (JsPath \ "isFlowSupervisor").read[Boolean] and
      (JsPath \ "isAdmin").read[Boolean] and
      (JsPath \ "canCreateFlow").read[Boolean] and
      (JsPath \ "isSuperAdmin").read[Boolean]
    )(UserDetails.apply _)

  /**
   * Built once, on first access. Its required array lists the eight fields read with read. That
   * leaves robot, maxTaskSize and the two lists optional, matching the reader's fallbacks.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "UserDetails",
    "type" -> "object",
    "properties" -> Json.obj(
        "id" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
        ),
        "userName" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
        ),
        "fullName" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
        ),
        "robot" -> Json.obj(
        "type" -> JsString("boolean"),
        "description" -> JsString("")
        ),
        "capabilityList" -> Json.obj(
        "type" -> JsString("array"),
        "items" -> Json.obj(
          "type" -> JsString("string"),
          "description" -> JsString("")
          )
        ),
        "maxTaskSize" -> Json.obj(
        "type" -> JsString("integer"),
        "description" -> JsString("")
        ),
        "flows" -> Json.obj(
        "type" -> JsString("array"),
        "items" -> Json.obj(
          "type" -> JsString("string"),
          "description" -> JsString("")
          )
        ),
        "isTaskSupervisor" -> Json.obj(
        "type" -> JsString("boolean"),
        "description" -> JsString("")
        ),
        "isFlowSupervisor" -> Json.obj(
        "type" -> JsString("boolean"),
        "description" -> JsString("")
        ),
        "isAdmin" -> Json.obj(
        "type" -> JsString("boolean"),
        "description" -> JsString("")
        ),
        "canCreateFlow" -> Json.obj(
        "type" -> JsString("boolean"),
        "description" -> JsString("")
        ),
        "isSuperAdmin" -> Json.obj(
        "type" -> JsString("boolean"),
        "description" -> JsString("")
        )
                ),
    "required" -> Json.arr(
        JsString("id"),
        JsString("userName"),
        JsString("fullName"),
        JsString("isTaskSupervisor"),
        JsString("isFlowSupervisor"),
        JsString("isAdmin"),
        JsString("canCreateFlow"),
        JsString("isSuperAdmin")
        )
    )
}

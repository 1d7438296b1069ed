/*
 * A record of one user's completed and cancelled counts and average completion time for one task,
 * with Play JSON conversion both ways and a JSON Schema of the same six-field shape. toJson uses
 * the implicit Writes in the companion, and fromJson validates through the implicit Reads, which
 * rebuilds the record with apply.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

/**
 * Per-user, per-task completion summary.
 * It is a PropertyCollection and can be written to and read from JSON.
 */
case class UserSummary (
  userName: String,
  taskName: String,
  fqName: String,
  completedCount: Int,
  cancelledCount: Int,
  averageTimeToComplete: Long
) extends PropertyCollection with Jsonable with Serializable {
  /**
   * The cast holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject =  Json.toJson[UserSummary](this).asInstanceOf[JsObject]

  /**
   * Only the String fields can be null, so only they get the explicit "=null" branch.
   */
  override def toString(): String =
    "UserSummary(" +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
      ("completedCount=" + completedCount.toString) + "," +
      ("cancelledCount=" + cancelledCount.toString) + "," +
      ("averageTimeToComplete=" + averageTimeToComplete.toString) + ")"
}

object UserSummary extends JsonReader[UserSummary] {
  /**
   * The refined type makes writes return JsObject rather than plain JsValue.
   */
  implicit val jsonWrites: Writes[UserSummary] { def writes(me: UserSummary): JsObject } = new Writes[UserSummary] {
    def writes(me: UserSummary): JsObject = {
      Json.obj(
        "userName" -> Json.toJson(me.userName),
        "taskName" -> Json.toJson(me.taskName),
        "fqName" -> Json.toJson(me.fqName),
        "completedCount" -> Json.toJson(me.completedCount),
        "cancelledCount" -> Json.toJson(me.cancelledCount),
        "averageTimeToComplete" -> Json.toJson(me.averageTimeToComplete)
      )
    }
  }

  /**
   * Bad input gives a JsError listing failing paths instead of throwing, e.g. a missing "fqName"
   * or completedCount sent as "3".
   */
  def fromJson(json: JsValue): JsResult[UserSummary] = {
    json.validate[UserSummary]
  }

  /**
   * Every field is required, and the reader order must match the apply parameter order, since
   * values are passed to apply by position.
   */
  implicit val jsonReads: Reads[UserSummary] = (
    (JsPath \ "userName").read[String] and
    (JsPath \ "taskName").read[String] and
    (JsPath \ "fqName").read[String] and
    (JsPath \ "completedCount").read[Int] and
    (JsPath \ "cancelledCount").read[Int] and
    (JsPath \ "averageTimeToComplete").read[Long]
  )(UserSummary.apply _)

  /**
   * Built once on first access; its required list matches the fields jsonReads rejects when
   * absent.
   */
  lazy val jsonSchema: JsValue = {
    Json.obj(
      "title" -> "UserSummary",
      "type" -> "object",
      "properties" -> Json.obj(
        "userName" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
        "taskName" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
        "fqName" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
        "completedCount" -> Json.obj("type" -> JsString("integer"), "description" -> JsString("")),
        "cancelledCount" -> Json.obj("type" -> JsString("integer"), "description" -> JsString("")),
        "averageTimeToComplete" -> Json.obj("type" -> JsString("integer"), "description" -> JsString(""))
      ),
      "required" -> Json.arr(
        JsString("userName"),
        JsString("taskName"),
        JsString("fqName"),
        JsString("completedCount"),
        JsString("cancelledCount"),
        JsString("averageTimeToComplete")
      )
    )
  }
}

/*
 * Defines an event holding an optional comment and a required details string, and converts it to
 * and from Play JSON and MongoDB BasicDBObject. JSON reading fails unless "details" is a string,
 * while a missing or null "comment" becomes None. Both directions use the same field names,
 * "comment" and "details", and the DB path goes through BasicDbObjectWrapper.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

import com.mongodb.BasicDBObject

import com.iteration3.smile._

import com.iteration3.smile.mongo.BasicDbObjectWrapper

object SmileExceptionOccured extends JsonReader[SmileExceptionOccured] with DBObjectReader[SmileExceptionOccured] {
  implicit val jsonWrites: Writes[SmileExceptionOccured] = new Writes[SmileExceptionOccured] {
    def writes(me: SmileExceptionOccured) = Json.obj(
      "comment" -> Json.toJson(me.comment),
      "details" -> Json.toJson(me.details))
  }

  /**
   * An absent or non-string "details" yields a JsError here rather than an exception.
   */
  def fromJson(json: JsValue): JsResult[SmileExceptionOccured] = json.validate[SmileExceptionOccured]

  implicit val jsonReads: Reads[SmileExceptionOccured] = (
    (JsPath \ "comment").readNullable[String] and
    (JsPath \ "details").read[String])(SmileExceptionOccured.apply _)

  def fromDBObject(dbObject: BasicDBObject): SmileExceptionOccured = new SmileExceptionOccured(new BasicDbObjectWrapper(dbObject))
}

case class SmileExceptionOccured(
    val comment: Option[String] = None,
    val details: String) extends NubraStreamEvent {

  def this(wrapper: BasicDbObjectWrapper) = this(
    wrapper.getStringOption("comment"),
    wrapper.getString("details"))

  /**
   * The cast holds because jsonWrites always builds its result with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

  override def toString: String =
    "SmileExceptionOccured(" +
      (if (comment == null) "comment=null" else "comment=" + comment.toString) + "," +
      (if (details == null) "details=null" else "details=" + details.toString) + ")"

  /**
   * Returns the same instance unchanged.
   */
  override def resolve: SmileExceptionOccured = this
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putStringOption("comment", comment)
    wrapper.putString("details", details)

    ret
  }
}

/*
 * Models one user's queue record, made of a name, a profile and active and completed counts, and
 * converts it to and from Play JSON. The companion's Writes and Reads use the same four keys, so
 * written output reads back, and toJson on an instance goes through jsonWrites. jsonSchema
 * describes that same shape and nests UserProfile's schema for the profile field.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

object UserQueue extends JsonReader[UserQueue]
{
  /**
   * Key names here must stay identical to those in jsonReads, or records written here will no
   * longer parse.
   */
  implicit val jsonWrites: Writes[UserQueue] = new Writes[UserQueue] {
  	def writes(me: UserQueue): JsObject = Json.obj(
  		"userName" -> Json.toJson(me.userName),
  		"profile" -> Json.toJson(me.profile),
  		"activeCount" -> Json.toJson(me.activeCount),
  		"completedCount" -> Json.toJson(me.completedCount))
  }

  /**
   * Returns a JsResult instead of throwing: JsSuccess with the record, or JsError listing each
   * failing path.
   */
  def fromJson(json: JsValue) = json.validate[UserQueue]
  /**
   * All four keys are required. A missing key or a wrongly typed value fails, so "activeCount":
   * "3" gives a JsError at that path.
   */
  implicit val jsonReads: Reads[UserQueue] = (
  	(JsPath \ "userName").read[String] and
  	(JsPath \ "profile").read[UserProfile] and
  	(JsPath \ "activeCount").read[Int] and
  	(JsPath \ "completedCount").read[Int]
  )(UserQueue.apply _)

  /**
   * Lazy, so the schema object is built only on first access.
   */
  lazy val jsonSchema: JsValue = 
  Json.obj(
  	"title" -> "UserQueue",
  	"type" -> "object",
  	"properties" -> Json.obj(
  		"userName" -> Json.obj(
  			"type" -> JsString("string"),
  			"description" -> JsString("")
  		),
  		"profile" -> UserProfile.jsonSchema,
  		"activeCount" -> Json.obj(
  			"type" -> JsString("integer"),
  			"description" -> JsString("")
  		),
  		"completedCount" -> Json.obj(
  			"type" -> JsString("integer"),
  			"description" -> JsString("")
  		)
  	),
  	"required" -> Json.arr(
  		JsString("userName"),
  		JsString("profile"),
  		JsString("activeCount"),
  		JsString("completedCount")
  	)
  )
}

case class UserQueue(
	val userName: String,
	val profile: UserProfile,
	val activeCount: Int,
	val completedCount: Int
) extends PropertyCollection with Jsonable
{
	/**
	 * The cast cannot fail because jsonWrites always builds a JsObject.
	 */
	def toJson = Json.toJson(this)(UserQueue.jsonWrites).asInstanceOf[JsObject]

  // Only the two reference fields are null-checked, since the Int counts cannot be null.
  override def toString() = "UserQueue(" +
	(if (userName==null) "userName=null" else "userName=" + userName.toString) + "," +
	(if (profile==null) "profile=null" else "profile=" + profile.toString) + "," +
	"activeCount=" + activeCount.toString + "," +
	"completedCount=" + completedCount.toString +	")"
}

/*
 * A user profile record with JSON conversion both ways and a JSON schema describing it. The
 * companion's jsonWrites and jsonReads do the conversion work, and toJson and fromJson delegate to
 * them.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile.{IntReads, Jsonable, JsonReader, PropertyCollection}
import play.api.libs.functional.syntax.{functionalCanBuildApplicative, toFunctionalBuilderOps}
import play.api.libs.json._

case class UserProfile(fullName: String,
                       maxTaskSize: Option[Int] = None,
                       contact: Option[String] = None,
                       email: String)
  extends PropertyCollection
    with Jsonable{

  /**
   * The cast holds because jsonWrites always builds its output with Json.obj.
   */
  def toJson: JsObject = Json.toJson(this)(UserProfile.jsonWrites).asInstanceOf[JsObject]

  /**
   * The text for a null fullName, contact or email reads "field=null" instead of failing.
   */
  override def toString(): String =
    "UserProfile(" +
      (if (fullName == null) "fullName=null" else "fullName=" + fullName.toString) + "," +
      ("maxTaskSize=" + maxTaskSize.toString) + "," +
      (if (contact == null) "contact=null" else "contact=" + contact.toString) + "," +
      (if (email == null) "email=null" else "email=" + email.toString) +
      ")"
}

object UserProfile extends JsonReader[UserProfile] {

  implicit val jsonWrites: Writes[UserProfile] = new Writes[UserProfile] {

    // All four keys are always emitted, including the two optional ones when they are None.
    def writes(me: UserProfile): JsObject = Json.obj(
      "fullName" -> Json.toJson(me.fullName),
      "maxTaskSize" -> Json.toJson(me.maxTaskSize),
      "contact" -> Json.toJson(me.contact),
      "email" -> Json.toJson(me.email)
    )
  }

  // maxTaskSize is read with the smile library's IntReads
  implicit val jsonReads: Reads[UserProfile] = (
    (JsPath \ "fullName").read[String] and
      (JsPath \ "maxTaskSize").readNullable[Int](IntReads) and
      (JsPath \ "contact").readNullable[String] and
      (JsPath \ "email").read[String]
    )(UserProfile.apply _)

  /**
   * The schema is built once, on first access, and its required list matches the two fields
   * jsonReads demands.
   */
  lazy val jsonSchema: JsValue =
    Json.obj(
      "title" -> "UserProfile",
      "type" -> "object",
      "properties" -> Json.obj(
        "fullName" -> Json.obj(
          "type" -> JsString("string"),
          "description" -> JsString("")
        ),
        "maxTaskSize" -> Json.obj(
          "type" -> JsString("integer"),
          "description" -> JsString("")
        ),
        "contact" -> Json.obj(
          "type" -> JsString("string"),
          "description" -> JsString("")
        ),
        "email" -> Json.obj(
          "type" -> JsString("string"),
          "description" -> JsString("")
        )
      ),
      "required" -> Json.arr(JsString("fullName"), JsString("email"))
    )

  def fromJson(json: JsValue): JsResult[UserProfile] =
    // The result is JsSuccess with the profile, or JsError listing each failing path.
    json.validate(jsonReads)
}

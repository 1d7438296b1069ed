/*
 * Holds a state name with an integer count and converts it to and from Play JSON: toJson uses the
 * companion's Writes, fromJson validates with its Reads, and jsonSchema describes the same two
 * required keys.
 */
package com.quamevex.nubradata.data

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile._

case class StateCount (
    state: String,
    count: Int  )
    extends PropertyCollection 
    with Jsonable {
  def toJson: JsObject = {
	  // The cast holds because jsonWrites always builds its result with Json.obj.
	  Json.toJson(this)(StateCount.jsonWrites).asInstanceOf[JsObject]
  }

  /**
   * A null state prints as state=null rather than throwing.
   */
  override def toString(): String =
    "StateCount(" +
      (if (state == null) "state=null" else "state=" + state.toString) +
      "," +
      ("count=" + count.toString) +
      ")"
}

object StateCount extends JsonReader[StateCount] {
  
  implicit val jsonWrites: Writes[StateCount] = new Writes[StateCount] {
    def writes(me: StateCount): JsObject = Json.obj(
      "state" -> me.state,
      "count" -> me.count
    )
  }
  
  /**
   * A missing or mistyped key, such as a count sent as "3", yields a JsError rather than an
   * exception.
   */
  def fromJson(json: JsValue) = json.validate[StateCount]
  
  /**
   * Keys are combined in constructor parameter order so that apply can take them positionally.
   */
  implicit val jsonReads: Reads[StateCount] = (
    (JsPath \ "state").read[String] and
    (JsPath \ "count").read[Int]
  ) (StateCount.apply _)
  
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "StateCount",
    "type" -> "object",
    "properties" -> Json.obj(
      "state" -> Json.obj(
        "type" -> JsString("string"),
        "description" -> JsString("")
      ),
      "count" -> Json.obj(
        "type" -> JsString("integer"),
        "description" -> JsString("")
      )
    ),
    "required" -> Json.arr(
      JsString("state"),
      JsString("count")
    )
  )
}

/*
 * Converts a pair of strings, an id and a value, to and from a plain JS object with the same two
 * keys. The ToJs and FromJs instances only delegate to toJson and fromJson, and both fields are
 * also exported to JS directly.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation._
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

object IdValuePair {

  implicit val toJs: ToJs[IdValuePair] = new ToJs[IdValuePair] {
    override def toJs(t: IdValuePair): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[IdValuePair] = new FromJs[IdValuePair] {
    override def fromJs(js: scala.scalajs.js.Dynamic) : IdValuePair = IdValuePair.fromJson(js)
  }

  /**
   * Both fields are cast to String directly, with no null or undefined handling.
   */
  def fromJson(json: js.Dynamic) = {
    IdValuePair(
      id = json.id.asInstanceOf[String],
      value = json.value.asInstanceOf[String])
  }

}

case class IdValuePair (
    @(JSExport @field) id: String, 
    @(JSExport @field)value: String) {

  def toJson: js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.updateDynamic("id")(id)
    ret.updateDynamic("value")(value)
    return ret
  }

  override def toString(): String =
    s"IdValuePair(id=$id,value=$value)"
}

/*
 * Holds one string key and value for JavaScript, exposed as properties and convertible to and from
 * a plain object through toJson, fromJson and the delegating implicits.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js
import com.iteration3.solbenor._

case class KeyValuePair(@(JSExport @field) key: String, @(JSExport @field) value: String) {

  def toJson: js.Dynamic = {
    var ret = js.Dynamic.literal()
    ret.updateDynamic("key")(key)
    ret.updateDynamic("value")(value)
    ret

  }

  override def toString(): String =
    "KeyValuePair(" + (if (key == null) "key=null" else "key=" + key.toString) + "," +
      (if (value == null) "value=null" else "value=" + value.toString) + ")"
}

object KeyValuePair {

  implicit val toJs = new ToJs[KeyValuePair] {
    override def toJs(t: KeyValuePair): js.Dynamic = {
      t.toJson
    }
  }

  implicit val fromJs = new FromJs[KeyValuePair] {
    override def fromJs(json: js.Dynamic): KeyValuePair = {
      KeyValuePair.fromJson(json)
    }
  }

  /**
   * Both fields are cast straight to String with no defaulting, unlike Graph.fromJson.
   */
  def fromJson(json: js.Dynamic): KeyValuePair = {
    KeyValuePair(key = json.key.asInstanceOf[String],
      value = json.value.asInstanceOf[String])
  }
}

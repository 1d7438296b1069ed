/*
 * Exports a key and an Int count to JS and round-trips them through plain JS objects via toJson
 * and TypeCount.fromJson, which the implicit instances wrap.
 */
package solbenor.com.quamevex.nubradata.data

import com.iteration3.solbenor
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._
import solbenor.{ToJs, FromJs}

case class TypeCount(
	@(JSExport @field) key: String,
	@(JSExport @field) value: Int
) {
	def toJson: js.Dynamic = {
		val ret = js.Dynamic.literal()
		ret.updateDynamic("key")(key)
		ret.updateDynamic("value")(value)
		ret
	}
	override def toString(): String =
		"TypeCount(" +
		(if (key == null) "key=null" else "key=" + key.toString) +
		"," +
		("value=" + value.toString) +
		")"
}
object TypeCount{
	def fromJson(json:js.Dynamic) = TypeCount(
		key = json.selectDynamic("key").asInstanceOf[String],
		value = json.selectDynamic("value").asInstanceOf[Int]
	)
	implicit val toJs = new ToJs[TypeCount]{
		def toJs(t:TypeCount) = t.toJson
	}
	implicit val fromJs = new FromJs[TypeCount]{
		def fromJs(json:js.Dynamic) = TypeCount.fromJson(json)
	}
}

/*
 * Holds a labelled list of integers and converts it to and from plain JS objects. The implicit
 * ToJs and FromJs instances just delegate to toJson and fromJson, so every conversion uses one
 * shape.
 */
package solbenor.com.quamevex.nubradata.data

import com.iteration3.solbenor.FromJs._
import com.iteration3.solbenor.ToJs._
import com.iteration3.solbenor.{FromJs, ToJs}
import solbenor.com.quamevex.nubradata.data.DataSet._

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/**
  * Example:
  *
  * {{{
  *  DataSet(label = " Series A", data = List(1, 5, 2, 9)).toJson ===
  *   js.Dynamic.literal(label = " Series A", data = js.Array(1, 5, 2, 9))
  * }}}
  */
case class DataSet(@(JSExport @field) label: String, data: List[Int] = List[Int]()) {
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("label")(label)
    ret.updateDynamic("data")(data.toJSArray)
    ret
  }

  /**
   * Gives JS callers a JS array under the name data, built anew from the list on each access.
   */
  @JSExport("data") def dataJS: js.Array[Int] = data.toJSArray

  override def toString(): String =
    "DataSet(" + (if (label == null) "label=null" else "label=" + label.toString) + "," + ("data=" + data.toString) + ")"
}

object DataSet {

  implicit val toJs: ToJs[DataSet] = new ToJs[DataSet] {
    def toJs(t: DataSet): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[DataSet] = new FromJs[DataSet] {
    def fromJs(json: js.Dynamic): DataSet = {
      DataSet.fromJson(json)
    }
  }

  /**
   * A null or undefined data field becomes an empty list, so {label: "A"} yields DataSet("A",
   * List()).
   */
  def fromJson(json: js.Dynamic): DataSet = {
    DataSet(json.label.asInstanceOf[String],
      if (json.data != null && !js.isUndefined(json.data)) json.data.asInstanceOf[js.Array[Int]].toList else List[Int]())
  }
}

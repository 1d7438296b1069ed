/*
 * Pairs a state name with a count and converts it to and from a plain JavaScript object keyed
 * "state" and "count". The companion's implicit instances route ToJs and FromJs calls through
 * toJson and fromJson.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

case class StateCount(
    @(JSExport @field) val state: String,
    @(JSExport @field) val count: Int) {

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("state")(state);
    ret.updateDynamic("count")(count);
    ret;
  }

  /**
   * Names each field, so StateCount("open", 3) prints StateCount(state=open,count=3), and a null
   * state prints state=null.
   */
  override def toString(): String = {
    "StateCount(" +
      (if (state == null) "state=null" else "state=" + state.toString) +
      "," +
      ("count=" + count) +
      ")"
  }

}

object StateCount {
  /**
   * Reads the same two keys that toJson writes, so fromJson(x.toJson) rebuilds an equal value.
   */
  def fromJson(json: js.Dynamic): StateCount = {
    new StateCount(
      json.selectDynamic("state").asInstanceOf[String],
      json.selectDynamic("count").asInstanceOf[Int])

  }

  implicit val toJs = new ToJs[StateCount] {
    override def toJs(t: StateCount): js.Dynamic = {
      t.toJson
    }
  }

  implicit val fromJs = new FromJs[StateCount] {
    override def fromJs(js: scala.scalajs.js.Dynamic): StateCount = {
      fromJson(js)
    }
  }

}

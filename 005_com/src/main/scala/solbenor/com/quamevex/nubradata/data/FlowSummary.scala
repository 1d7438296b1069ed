/*
 * Carries a flow's completed and cancelled counts and its average completion time, keyed by
 * fqName. It maps to and from a plain JavaScript object with the same four keys, and the
 * companion's implicit ToJs and FromJs instances delegate to toJson and fromJson.
 */
package solbenor.com.quamevex.nubradata.data

import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

case class FlowSummary(@JSExport fqName:String, @JSExport completedCount:Int, @JSExport cancelledCount:Int, @JSExport averageTimeToComplete:Double) {
  def toJson:js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("fqName")(fqName)
    ret.updateDynamic("completedCount")(completedCount)
    ret.updateDynamic("cancelledCount")(cancelledCount)
    ret.updateDynamic("averageTimeToComplete")(averageTimeToComplete)
    ret
  }
  /**
   * Only fqName is null-checked, because the other three fields are primitives and cannot be null.
   */
  override def toString(): String =
    "FlowSummary(" +
      (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
      "completedCount=" + completedCount.toString + "," +
      "cancelledCount=" + cancelledCount.toString + "," +
      "averageTimeToComplete=" + averageTimeToComplete.toString + ")"
}

object FlowSummary {
  implicit val toJs = new ToJs[FlowSummary] {def toJs(t:FlowSummary):js.Dynamic = t.toJson}
  implicit val fromJs = new FromJs[FlowSummary] {def fromJs(js:scala.scalajs.js.Dynamic) = fromJson(js)}
  /**
   * Unlike ExitQ's constraint list, no field gets a default here, so every key is read by a direct
   * cast.
   */
  def fromJson(json:js.Dynamic):FlowSummary = {
    new FlowSummary(
      fqName = json.fqName.asInstanceOf[String],
      completedCount = json.completedCount.asInstanceOf[Int],
      cancelledCount = json.cancelledCount.asInstanceOf[Int],
      averageTimeToComplete = json.averageTimeToComplete.asInstanceOf[Double]
    )
  }
}

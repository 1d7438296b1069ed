/*
 * Holds totals for one task: a name, a fully qualified name, completed and cancelled counts, and
 * an average completion time. toJson and the companion's fromJson map it to and from a plain
 * JavaScript object with one key per field. The implicit ToJs and FromJs instances delegate to
 * those two methods.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs

case class TaskSummary(
    @(JSExport @field) val taskName: String,
    @(JSExport @field) val fqName: String,
    @(JSExport @field) val completedCount: Int,
    @(JSExport @field) val cancelledCount: Int,
    @(JSExport @field) val averageTimeToComplete: Double) {

  /**
   * Each key matches its constructor parameter exactly, and fromJson looks up the same five keys,
   * so renaming a key here alone breaks the round trip.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("taskName")(taskName);
    ret.updateDynamic("fqName")(fqName);
    ret.updateDynamic("completedCount")(completedCount);
    ret.updateDynamic("cancelledCount")(cancelledCount);
    ret.updateDynamic("averageTimeToComplete")(averageTimeToComplete)
    ret;
  }

  /**
   * A null string field prints as name=null. Numbers print as Scala formats them, so an
   * averageTimeToComplete of 2.5 gives averageTimeToComplete=2.5.
   */
  override def toString(): String = {
    "TaskSummary(" +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) +
      "," +
      (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) +
      "," +
      ("completedCount=" + completedCount) +
      "," +
      ("cancelledCount=" + cancelledCount) +
      "," +
      ("averageTimeToComplete=" + averageTimeToComplete) +
      ")"
  }

}

object TaskSummary {

  def fromJson(json: js.Dynamic): TaskSummary = {
    new TaskSummary(
      json.selectDynamic("taskName").asInstanceOf[String],
      json.selectDynamic("fqName").asInstanceOf[String],
      json.selectDynamic("completedCount").asInstanceOf[Int],
      json.selectDynamic("cancelledCount").asInstanceOf[Int],
      json.selectDynamic("averageTimeToComplete").asInstanceOf[Double])

  }

  /**
   * Being implicit in the companion, this instance is found wherever a ToJs[TaskSummary] is
   * required, without an import.
   */
  implicit val toJs = new ToJs[TaskSummary] {
    override def toJs(t: TaskSummary): js.Dynamic = {
      t.toJson
    }
  }

  implicit val fromJs = new FromJs[TaskSummary] {
    override def fromJs(js: scala.scalajs.js.Dynamic): TaskSummary = {
      fromJson(js)
    }
  }

}

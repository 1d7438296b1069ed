/*
 * Carries a task's name and two supervisor flags between Scala and JavaScript. toJson builds a
 * plain JS object holding the three fields, and fromJson reads the same keys back. The companion's
 * implicit ToJs and FromJs instances delegate to these two methods, so generic conversion code can
 * find them.
 */
package solbenor.com.quamevex.gsdata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.annotation.meta.field
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation._

case class TaskDesc(@(JSExport @field) taskName: String, @(JSExport @field) isFlowSupervisor: Boolean, @(JSExport @field) isTaskSupervisor: Boolean) {

  def toJson: Dynamic = {
    val ret = Dynamic.literal()

    // These key names must match the ones fromJson selects, or a round trip would drop the field.
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("isFlowSupervisor")(isFlowSupervisor)
    ret.updateDynamic("isTaskSupervisor")(isTaskSupervisor)

    ret
  }

  // Lists every field as name=value
  override def toString(): String = {
    "TaskDesc(" +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      ("isFlowSupervisor=" + isFlowSupervisor.toString) + "," +
      ("isTaskSupervisor=" + isTaskSupervisor.toString) + ")"
  }

}

object TaskDesc {
  implicit val toJs: ToJs[TaskDesc] = new ToJs[TaskDesc] {
    override def toJs(t: TaskDesc): Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[TaskDesc] = new FromJs[TaskDesc] {
    override def fromJs(js: Dynamic): TaskDesc = TaskDesc.fromJson(js)
  }

  def fromJson(json: Dynamic): TaskDesc = {
    // Reads back the three keys that toJson writes.
    TaskDesc(
      taskName = json.selectDynamic("taskName").asInstanceOf[String],
      isFlowSupervisor = json.selectDynamic("isFlowSupervisor").asInstanceOf[Boolean],
      isTaskSupervisor = json.selectDynamic("isTaskSupervisor").asInstanceOf[Boolean]
    )
  }
}

/*
 * Converts a team member's task assignment between a Scala case class and a plain JavaScript
 * object. The companion's implicit ToJs and FromJs instances just delegate to toJson and fromJson,
 * so generic code can find these conversions by type.
 */
package solbenor.com.quamevex.gsdata.data

import com.iteration3.solbenor.{ FromJs, ToJs }

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

object TeamUserTask {
  implicit val toJs: ToJs[TeamUserTask] = new ToJs[TeamUserTask] {
    override def toJs(t: TeamUserTask): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[TeamUserTask] = new FromJs[TeamUserTask] {
    override def fromJs(json: js.Dynamic): TeamUserTask = TeamUserTask.fromJson(json)
  }

  /**
   * Reads back exactly the keys that toJson writes, so a round trip gives an equal value; each
   * field is cast without any check.
   */
  def fromJson(json: js.Dynamic): TeamUserTask = {
    new TeamUserTask(
      id = json.id.asInstanceOf[String],
      userName = json.userName.asInstanceOf[String],
      task = json.task.asInstanceOf[String],
      isTaskSupervisor = json.isTaskSupervisor.asInstanceOf[Boolean],
      isFlowSupervisor = json.isFlowSupervisor.asInstanceOf[Boolean])
  }
}

case class TeamUserTask(
  @(JSExport @field) id: String,
  @(JSExport @field) userName: String,
  @(JSExport @field) task: String,
  @(JSExport @field) isTaskSupervisor: Boolean,
  @(JSExport @field) isFlowSupervisor: Boolean) {
  def toJson: js.Dynamic = {
    // Starts from an empty object literal and adds one key per constructor field.
    val ret = js.Dynamic.literal()
    ret.id = id
    ret.userName = userName
    ret.task = task
    ret.isTaskSupervisor = isTaskSupervisor
    ret.isFlowSupervisor = isFlowSupervisor
    ret
  }

  /**
   * The null checks keep toString from being called on a null String field; the Boolean fields
   * cannot be null, so they have no check.
   */
  override def toString(): String =
    "TeamUserTask(" +
      (if (id == null) "id=null" else "id=" + id.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (task == null) "task=null" else "task=" + task.toString) + "," +
      ("isTaskSupervisor=" + isTaskSupervisor.toString) + "," +
      ("isFlowSupervisor=" + isFlowSupervisor.toString) + ")"
}

/*
 * Builds the formly field descriptions for assigning a user to a task and exposes them to
 * JavaScript. There are two required selects for user and task and two optional supervisor
 * checkboxes, each filling half a Bootstrap row.
 */
package com.quamevex.gsui.form

import com.iteration3.solbenor.formly.Field

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

@JSExport
object UserTaskFormField {

  @JSExport
  val userNameField = Field("userName", "select", "col-md-6",
    Map("label" -> "User", "required" -> true))

  @JSExport
  val taskField =
    Field("task", "select", "col-md-6",
      Map("label" -> "Task", "required" -> true))

  @JSExport
  val isTaskSupervisorField =
    Field("isTaskSupervisor", "checkbox", "col-md-6",
      Map("label" -> "Task Supervisor", "required" -> false))

  @JSExport
  val isFlowSupervisorField =
    Field("isFlowSupervisor", "checkbox", "col-md-6",
      Map("label" -> "Flow Supervisor", "required" -> false))

  /**
   * Each call returns a new array in display order, but the Field objects inside it are shared.
   */
  @JSExport
  def allFields(): js.Array[Field] = {
    val r = new js.Array[Field]()
    r.push(userNameField)
    r.push(taskField)
    r.push(isTaskSupervisorField)
    r.push(isFlowSupervisorField)
    r
  }

}

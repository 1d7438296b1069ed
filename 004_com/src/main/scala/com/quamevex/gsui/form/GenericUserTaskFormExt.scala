/*
 * Wraps a UserTaskForm JavaScript object and reads or writes its userName, task and supervisor
 * flag properties by dynamic access, while stringify serialises the whole object to JSON.
 */
package com.quamevex.gsui.form

import scala.scalajs.js
import scala.util.Try

class GenericUserTaskFormExt(val form: UserTaskForm) {
  def stringify: String = {
    js.JSON.stringify(form)
  }

  /**
   * An unset property reads as undefined and is filtered out, so the final get throws
   * NoSuchElementException, while a null value passes through as null.
   */
  def getUserName: String      = Try { form.asInstanceOf[js.Dynamic].userName }.toOption.filterNot(js.isUndefined).get.asInstanceOf[String]
  def getTask: String          = Try { form.asInstanceOf[js.Dynamic].task }.toOption.filterNot(js.isUndefined).get.asInstanceOf[String]
  def getIsTaskSupervisor: String =
    // The flag comes back as text, for example true becomes "true", while null stays null.
    Try { form.asInstanceOf[js.Dynamic].isTaskSupervisor }.toOption.filterNot(js.isUndefined).map(v => if (v == null) null else v.toString).get
  def getIsFlowSupervisor: String =
    Try { form.asInstanceOf[js.Dynamic].isFlowSupervisor }.toOption.filterNot(js.isUndefined).map(v => if (v == null) null else v.toString).get

  def setUserName(given: String): Unit         = form.asInstanceOf[js.Dynamic].updateDynamic("userName")(given)
  def setTask(given: String): Unit             = form.asInstanceOf[js.Dynamic].updateDynamic("task")(given)
  def setIsTaskSupervisor(given: String): Unit = form.asInstanceOf[js.Dynamic].updateDynamic("isTaskSupervisor")(given)
  def setIsFlowSupervisor(given: String): Unit = form.asInstanceOf[js.Dynamic].updateDynamic("isFlowSupervisor")(given)

  def init(): UserTaskForm = {
    form
  }
}

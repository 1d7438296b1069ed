/*
 * Creates an empty JS object typed as UserTaskForm and returns the result of init, which is
 * reached through the implicit UserTaskFormExt.
 */
package com.quamevex.gsui.form

import scala.scalajs.js
import scala.scalajs.js.Dynamic.literal

@js.native
trait UserTaskForm extends js.Object

object UserTaskForm {

  def apply() = {
    val form = literal().asInstanceOf[UserTaskForm]
    form.init()
  }

  implicit class UserTaskFormExt(form: UserTaskForm) extends GenericUserTaskFormExt(form)
}

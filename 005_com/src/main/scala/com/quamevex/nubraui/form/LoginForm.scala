/*
 * LoginForm is an opaque JS object that starts as an empty literal and gets its field accessors
 * implicitly through LoginFormExt.
 */
package com.quamevex.nubraui.form

import com.quamevex.gsui.service.userwriter.Login

import scala.scalajs.js

@js.native
trait LoginForm extends js.Object

object LoginForm {

  def apply(): LoginForm = {
    val ret = js.Dynamic.literal().asInstanceOf[LoginForm]
    ret.init()
  }

  implicit class LoginFormExt(form: LoginForm) extends GenericLoginFormExt(form) {

    def toLoginInput(): Login.Input = {
      // Both getters throw when their field is unset or undefined.
      Login.Input(getUserId, getPassword)
    }

  }

}

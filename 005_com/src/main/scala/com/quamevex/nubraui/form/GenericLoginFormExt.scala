/*
 * Reads and writes the userId and password properties of a LoginForm JS object dynamically, and
 * serialises the whole object as JSON.
 */
package com.quamevex.nubraui.form

import scala.scalajs.js
import scala.util.Try

class GenericLoginFormExt(val form: LoginForm) {

  def stringify: String = js.JSON.stringify(form)

  /**
   * Throws NoSuchElementException when userId is absent or undefined; a null value passes the
   * filter and comes back as a null String.
   */
  def getUserId: String = Try(form.asInstanceOf[js.Dynamic].userId)
    .toOption
    .filterNot(js.isUndefined)
    .get
    .asInstanceOf[String]

  def getPassword: String = Try(form.asInstanceOf[js.Dynamic].password)
    .toOption
    .filterNot(js.isUndefined)
    .get
    .asInstanceOf[String]

  def setUserId(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].userId = given
  }

  def setPassword(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].password = given
  }

  def init(): LoginForm = {
    form
  }

}

/*
 * Declares the two formly fields of the login form; their keys match the userId and password
 * properties that GenericLoginFormExt reads.
 */
package com.quamevex.nubraui.form

import com.iteration3.solbenor.formly.Field

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

@JSExport
object LoginFormField {
  @JSExport
  val userIdField: Field =
    Field("userId", "input", "col-md-12", Map(
      "label" -> "User Name",
      "placeholder" -> "joe",
      "required" -> true))
  @JSExport
  val passwordField: Field =
    Field("password", "input", "col-md-12", Map(
      "label" -> "Password",
      "placeholder" -> "******",
      "type" -> "password",
      "required" -> true))

  @JSExport
  def allFields(): js.Array[Field] = {
    // A new array is built on each call, holding the shared field values in userId-then-password
    // order.
    val ret = new js.Array[Field]
    ret.push(userIdField)
    ret.push(passwordField)
    ret
  }

}

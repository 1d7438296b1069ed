/*
 * Builds the formly field descriptions for a user form and exposes each one to JavaScript, along
 * with an ordered array of all nine. Each field gives a model key, a widget type, a Bootstrap
 * column class and options such as label, placeholder and required. The vals are created once, so
 * every array from allFields holds the same shared objects.
 */
package com.quamevex.gsui.form

import com.iteration3.solbenor.formly.Field

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

@JSExport
object UserFormField {

  @JSExport
  val userNameField =
    Field("userName", "input", "col-md-6",
      Map("label" -> "UserName", "placeholder" -> "Please provide your UserName", "required" -> true))

  @JSExport
  val fullNameField =
    Field("fullName", "input", "col-md-6",
      Map("label" -> "Full Name", "placeholder" -> "Please provide your Full Name", "required" -> true))

  // Asked only for a new user: the form of an existing user holds its id.
  @JSExport
  val passwordField = {
    val field = Field("password", "input", "col-md-6",
      Map("label" -> "Password", "placeholder" -> "Please provide the first Password", "type" -> "password", "required" -> true))
    // The field is set as a plain JS property through js.Dynamic; formly evaluates the string
    // against the model, so any truthy id hides the field.
    field.asInstanceOf[js.Dynamic].hideExpression = "model.id"
    field
  }

  @JSExport
  val contactField =
    // Contact has no required flag, unlike the other text fields, so it may be left empty.
    Field("contact", "numeric", "col-md-6",
      Map("label" -> "Contact", "placeholder" -> "123 456 7890"))

  @JSExport
  val emailIdField =
    Field("emailId", "input", "col-md-6",
      Map("label" -> "Email", "placeholder" -> "someone@mail.example", "type" -> "email", "required" -> true))

  @JSExport
  val robotField = Field("robot", "checkbox", "col-md-2 text-center",
    Map("label" -> "Robot", "type" -> "boolean"))

  @JSExport
  val isAdminField = Field("isAdmin", "checkbox", "col-md-2 text-center",
    Map("label" -> "Is Admin", "type" -> "boolean"))

  @JSExport
  val canCreateFlowField = Field("canCreateFlow", "checkbox", "col-md-2 text-center",
    Map("label" -> "Can Create Flow", "type" -> "boolean"))

  @JSExport
  val maxTaskSizeField =
    Field("maxTaskSize", "input", "col-md-6",
      Map("label" -> "Maximum Task Allowed", "placeholder" -> "Provide the Maximum Task", "type" -> "number"))

  @JSExport
  def allFields(): js.Array[Field] = {
    val r = new js.Array[Field]()
    r.push(userNameField)
    r.push(fullNameField)
    r.push(passwordField)
    r.push(contactField)
    r.push(emailIdField)
    r.push(robotField)
    r.push(isAdminField)
    r.push(canCreateFlowField)
    r.push(maxTaskSizeField)
    r
  }

}

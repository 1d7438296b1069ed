/*
 * Declares the three formly fields of the team form, each with a key, input type, grid column
 * class and template options, and exports them to JavaScript.
 */
package com.quamevex.gsui.form

import com.iteration3.solbenor.formly.Field

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

@JSExport
object TeamFormField {

  @JSExport
  val teamCodeField = Field (
    "teamCode",
    "input",
    "col-md-6",
    Map (
      "label" -> "Team Code",
      "placeholder" -> "Teams unique identification",
      "required" -> true
    )
  )

  @JSExport
  val teamTitleField = Field(
    "teamTitle",
    "input",
    "col-md-6",
    Map(
      "label"-> "Team Title",
      "placeholder" -> "Team would be known as ?",
      "required" -> true
    )
  )

  @JSExport
  val purposeField = Field(
    "purpose",
    "select",
    "col-md-12",
    Map(
      "label" -> "Purpose",
      "required" -> true
    )
  )

  @JSExport
  def allFields(): js.Array[Field] = {
    val ret = new js.Array[Field]()
    ret.push(teamCodeField)
    ret.push(teamTitleField)
    ret.push(purposeField)
    ret
  }
}

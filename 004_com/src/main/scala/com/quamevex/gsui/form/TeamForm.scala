/*
 * Builds an empty team form object and, through the implicit TeamFormExt, turns its fields into a
 * team Create.Input.
 */
package com.quamevex.gsui.form

import com.quamevex.gsui.service.teamwriter.Create

import scala.scalajs.js
import scala.scalajs.js.Dynamic.literal
import scala.scalajs.js.annotation._

@js.native
trait TeamForm extends js.Object

object TeamForm {
  def apply(): TeamForm = {
    // init() resolves through TeamFormExt, since the native trait declares no members of its own.
    literal().asInstanceOf[TeamForm].init()
  }

  implicit class TeamFormExt(form: TeamForm) extends GenericTeamFormExt(form) {
    def toCreateInput: Create.Input =
      Create.Input(
        teamCode = form.getTeamCode,
        teamTitle = form.getTeamTitle,
        flow = form.getPurpose
      )
  }
}

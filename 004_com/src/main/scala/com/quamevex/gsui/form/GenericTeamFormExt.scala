/*
 * Wraps a TeamForm JavaScript object and reads or writes its teamCode, teamTitle and purpose
 * fields by name through js.Dynamic, so those fields need not be declared on the TeamForm type.
 * Setters change the wrapped object in place, and init returns that same object unchanged.
 */
package com.quamevex.gsui.form

import scala.scalajs.js
import scala.util.Try

class GenericTeamFormExt(val form: TeamForm) {

  def stringify: String =
    js.JSON.stringify(form)

  /**
   * If teamCode is undefined, .get throws NoSuchElementException; a null value passes the filter
   * and comes back as null.
   */
  def getTeamCode: String = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("teamCode")
    ).toOption
      .filterNot(js.isUndefined)
      .get
      .asInstanceOf[String]
  }

  def getTeamTitle: String = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("teamTitle")
    ).toOption
      .filterNot(js.isUndefined)
      .get
      .asInstanceOf[String]
  }

  def getPurpose: String = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("purpose")
    ).toOption
      .filterNot(js.isUndefined)
      .get
      .asInstanceOf[String]
  }

  def setTeamCode(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("teamCode")(given)
  }

  def setTeamTitle(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("teamTitle")(given)
  }

  def setPurpose(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("purpose")(given)
  }

  def init(): TeamForm = {
    form
  }
}

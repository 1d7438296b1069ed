/*
 * Wraps a UserForm JavaScript object and reads or writes its fields by name through js.Dynamic.
 * String getters require the field to be present. The getters for contact, robot, isAdmin,
 * canCreateFlow and maxTaskSize return an Option that is empty when the field is undefined or
 * null. Setters change the wrapped object in place. init sets default flags and a task limit and
 * returns that same object.
 */
package com.quamevex.gsui.form

import scala.scalajs.js
import scala.util.Try

class GenericUserFormExt(val form: UserForm) {

  /**
   * JSON.stringify leaves out properties whose value is undefined, so fields never set do not
   * appear in the output.
   */
  def stringify: String =
    js.JSON.stringify(form)

  /**
   * As in every String getter here, an undefined id makes .get throw NoSuchElementException, while
   * a null id passes the filter and is returned as null.
   */
  def getId: String = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("id")
    ).toOption
      .filterNot(js.isUndefined)
      .get
      .asInstanceOf[String]
  }

  def getUserName: String = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("userName")
    ).toOption
      .filterNot(js.isUndefined)
      .get
      .asInstanceOf[String]
  }

  def getFullName: String = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("fullName")
    ).toOption
      .filterNot(js.isUndefined)
      .get
      .asInstanceOf[String]
  }

  def getPassword: String = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("password")
    ).toOption
      .filterNot(js.isUndefined)
      .get
      .asInstanceOf[String]
  }

  /**
   * Undefined and null both become None instead of throwing. For example, a form never given a
   * contact yields None, and one set through setContact(5551234) yields Some holding that number.
   */
  def getContact: Option[Double] = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("contact")
    ).toOption
      .filterNot(js.isUndefined)
      .filterNot(_ == null) // scalafix:ok DisableSyntax.null
      .asInstanceOf[Option[Double]]
  }

  def getEmailId: String = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("emailId")
    ).toOption
      .filterNot(js.isUndefined)
      .get
      .asInstanceOf[String]
  }

  def getRobot: Option[Boolean] = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("robot")
    ).toOption
      .filterNot(js.isUndefined)
      .filterNot(_ == null) // scalafix:ok DisableSyntax.null
      .asInstanceOf[Option[Boolean]]
  }

  def getIsAdmin: Option[Boolean] = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("isAdmin")
    ).toOption
      .filterNot(js.isUndefined)
      .filterNot(_ == null) // scalafix:ok DisableSyntax.null
      .asInstanceOf[Option[Boolean]]
  }

  def getCanCreateFlow: Option[Boolean] = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("canCreateFlow")
    ).toOption
      .filterNot(js.isUndefined)
      .filterNot(_ == null) // scalafix:ok DisableSyntax.null
      .asInstanceOf[Option[Boolean]]
  }

  /**
   * Follows the same pattern as getContact: undefined or null gives None, and any other stored
   * value is wrapped in Some.
   */
  def getMaxTaskSize: Option[Int] = {
    Try(
      form.asInstanceOf[js.Dynamic].selectDynamic("maxTaskSize")
    ).toOption
      .filterNot(js.isUndefined)
      .filterNot(_ == null) // scalafix:ok DisableSyntax.null
      .asInstanceOf[Option[Int]]
  }

  def setId(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("id")(given)
  }

  def setUserName(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("userName")(given)
  }

  def setFullName(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("fullName")(given)
  }

  /**
   * The Double is stored as a plain JS number, which getContact reads back wrapped in Some.
   */
  def setContact(given: Double): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("contact")(given)
  }

  def setEmailId(given: String): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("emailId")(given)
  }

  def setRobot(given: Boolean): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("robot")(given)
  }

  def setIsAdmin(given: Boolean): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("isAdmin")(given)
  }

  def setCanCreateFlow(given: Boolean): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("canCreateFlow")(given)
  }

  def setMaxTaskSize(given: Int): Unit = {
    form.asInstanceOf[js.Dynamic].updateDynamic("maxTaskSize")(given)
  }

  /**
   * Calls setRobot, setIsAdmin and setCanCreateFlow with false and setMaxTaskSize with 1 on the
   * UserForm itself. It then returns the same form instance rather than a copy, so callers and
   * this wrapper share those changes.
   */
  def init(): UserForm = {
    form.setRobot(given = false)
    form.setIsAdmin(given = false)
    form.setCanCreateFlow(given = false)
    form.setMaxTaskSize(given = 1)
    form
  }
}

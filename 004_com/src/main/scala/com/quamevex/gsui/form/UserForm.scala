/*
 * Converts between the UserForm JavaScript object and the user service inputs: fromUser fills a
 * fresh form from a User, and the implicit UserFormExt reads it back into a Create or UpdateUser
 * input.
 */
package com.quamevex.gsui.form

import com.quamevex.gsui.service.userwriter.{Create}
import com.quamevex.gsui.service.userwriter.UpdateUser
import scala.scalajs.js
import scala.scalajs.js.Dynamic.literal
import scala.scalajs.js.annotation._
import solbenor.com.quamevex.gsdata.data.User

@js.native
trait UserForm extends js.Object

object UserForm {
  def apply(): UserForm = {
    literal().asInstanceOf[UserForm].init()
  }

  implicit class UserFormExt(form: UserForm) extends GenericUserFormExt(form) {
    def toCreateInput: Create.Input = {
      // Writes the contact value to the console before the input is built.
      println("Inside toCreateInput : ")
      println(form.getContact)
      Create.Input(
        userName = form.getUserName,
        fullName = form.getFullName,
        password = form.getPassword,
        robot = form.getRobot,
        maxTaskSize = form.getMaxTaskSize,
        isAdmin = form.getIsAdmin,
        canCreateFlow = form.getCanCreateFlow,
        contact = form.getContact.map(_.toString),
        email = form.getEmailId
      )
    }
  /**
   * Carries the id and leaves out the password, which only the create input includes; the user and
   * full names are wrapped in Some.
   */
  def toUpdateInput(): UpdateUser.Input =
      UpdateUser.Input(
        id = form.getId,
        userName = Some(form.getUserName),
        fullName = Some(form.getFullName),
        robot = form.getRobot,
        maxTaskSize = form.getMaxTaskSize,
        isAdmin = form.getIsAdmin,
        canCreateFlow = form.getCanCreateFlow,
        contact = form.getContact.map(_.toString),
        email = form.getEmailId
      )
  }

  def fromUser(user: User): UserForm = {
    // apply has already run init() on the empty literal before any setter is called.
    val form = apply()
    form.setId(user.id)
    form.setUserName(user.userName)
    form.setFullName(user.fullName)
    // toDouble keeps a ten-digit number whole; it throws on a non-numeric contact. "09876" becomes
    // 9876, so leading zeros are lost when converted back with toString. A missing contact stays unset.
    user.contact.foreach(contact => form.setContact(contact.toDouble))
    form.setEmailId(user.email)
    // A missing maxTaskSize defaults to 1 and a missing robot flag to false, so the form always
    // holds a value for both.
    form.setMaxTaskSize(user.maxTaskSize.getOrElse(1))
    form.setRobot(user.robot.getOrElse(false))
    form.setIsAdmin(user.isAdmin)
    form.setCanCreateFlow(user.canCreateFlow)

    form
  }
}

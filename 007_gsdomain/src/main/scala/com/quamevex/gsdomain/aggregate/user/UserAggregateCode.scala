/*
 * Implements the user create, remove and update commands by wrapping each body in its command
 * factory and mapping the input onto user storage. Create builds a full row with a fresh ObjectId
 * and a hashed password, remove deletes by user name, and update matches by id and sets fields,
 * adding optional ones only when present.
 */
package com.quamevex.gsdomain.aggregate.user

import com.quamevex.gsdomain.aggregate.user.CreateUserCommand.{ Input => CUI, Output => CUO, Pre => CUP }
import com.quamevex.gsdomain.aggregate.user.RemoveUserCommand.{ Input => RUI, Output => RUO, Pre => RUP }
import com.quamevex.gsdomain.aggregate.user.UpdateUserCommand.{ Input => UUI, Output => UUO, Pre => UUP }

import com.quamevex.gsmongo.user.{UserQuery, UserRow, UserUpdate, UserWriter}
import org.bson.types.ObjectId

class UserAggregateCode(domainRef: DomainRef) extends UserAggregateCommands {
  override def createUser: (CUI, CUP) => CUO = CreateUserCommand { implicit input =>
    println("In Aggregate Create User")
    val id = new ObjectId
    // Absent robot, admin and flow flags become false, an absent maxTaskSize becomes Some(1), and
    // the seventh field is always false. The password is stored only as its hash.
    val row = new UserRow(
      id,
      input.userName,
      input.fullName,
      com.quamevex.gsdata.SecurityUtil.hashPassword(input.password),
      if (input.robot.isDefined) input.robot.get else false,
      if (input.isAdmin.isDefined) input.isAdmin.get else false,
      false,
      input.capabilityList,
      Some(input.maxTaskSize.getOrElse(1)),
      if (input.canCreateFlow.isDefined) input.canCreateFlow.get else false,
      input.contact,
      input.email
    )
    val writer = UserWriter()
    writer.save(row)
    // The returned id is the one generated here, so callers can find the new row.
    CUO(id)
  }

  override def removeUser: (RUI, RUP) => RUO = RemoveUserCommand { implicit input =>
    val query = UserQuery().userName.is(input.userName)
    val writer = UserWriter()
    writer.remove(query)
    // The result is true no matter how many rows matched.
    RUO(true)
  }

  override def updateUser: (UUI, UUP) => UUO = UpdateUserCommand { implicit input =>
    val q = UserQuery()._id.is(input.id)
    val u = UserUpdate()
      .userName.set(input.userName)
      .fullName.set(input.fullName)
      .capabiliyList.set(input.capabilityList)
      .maxTaskSize.set(input.maxTaskSize)
      .email.set(input.email)
    // Optional fields that are None are not added to the update.
    if (input.robot.isDefined){
      u.robot.set(input.robot.get)
    }
    if (input.isAdmin.isDefined){
      u.isAdmin.set(input.isAdmin.get)
    }
    if (input.canCreateFlow.isDefined){
      u.canCreateFlow.set(input.canCreateFlow.get)
    }
    if (input.contact.isDefined){
      u.contact.set(input.contact.get)
    }
    if (input.password.isDefined){
      u.password.set(com.quamevex.gsdata.SecurityUtil.hashPassword(input.password.get))
    }
    val writer = UserWriter()
    writer.updateOne(q, u)
    UUO(input.id)
  }
}

/*
 * Implements user lookups by querying stored users; each name-based method first checks that the
 * name exists, so an unknown name gives false or None rather than failing.
 */
package com.quamevex.gsdomain.domain

import com.quamevex.gsmongo.user._

import com.google.inject.Inject
import com.iteration3.smile.ObjectId

class UserDomainCode @Inject() () extends UserDomain {

  override def userNameExist(userName: String): Boolean = 
    UserQuery().userName.is(userName).exists

  override def idExist(id: ObjectId): Boolean =
    UserQuery()._id.is(id).exists

  override def isAdmin(userName: String): Boolean =
    // The existence check runs before findOne, so get has a row to unwrap; an unknown name yields
    // false.
    if(this.userNameExist(userName)) UserQuery().userName.is(userName).findOne.get.isAdmin else false

  override def passwordMatches(userName: String, password: String): Boolean = if(this.userNameExist(userName))
    (UserQuery().userName is userName findOne).get.password == password else false

  override def getUserId(userName: String): Option[ObjectId] = 
    if(this.userNameExist(userName))
      Some((UserQuery().userName is userName findOne).get._id)
    else None

}

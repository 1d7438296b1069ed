/*
 * Contract for user lookups by name or id: existence, id retrieval, password comparison and admin
 * status.
 */
package com.quamevex.gsdomain.domain

import com.iteration3.smile.ObjectId

trait UserDomain {
  def userNameExist(userName: String): Boolean
  def getUserId(userName: String): Option[ObjectId]
  def passwordMatches(userName: String, password: String): Boolean
  def idExist(id: ObjectId): Boolean
  def isAdmin(userName: String): Boolean
}

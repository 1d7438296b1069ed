package com.quamevex.gsmongo

import com.quamevex.gsdata.SecurityUtil
import com.quamevex.gsmongo.user._

/** 
 * Creates the super user
 * */
object GSMongoObject extends GSMongoTrait {
  /**
   * Can be called repeatedly: the name lookup means only the first call saves a row, and later
   * calls change nothing.
   */
  def createSuperUser() {
    // Check if the super user exists
    val userIdExists = UserQuery().userName.is("superuser").exists

    // Create the super user when it doesn't exist
    if (!userIdExists) {
      val row = new UserRow(
          userName = "superuser",
          fullName = "Superuser",
          password = SecurityUtil.hashPassword("PASSWORD_PLACEHOLDER"),
          robot = false,
          isAdmin = true,
          isSuperAdmin = true,
          canCreateFlow = true)
      UserWriter().save(row)
    }
  }
}

/*
 * Describes changes to documents in the user collection, with one lazily built accessor per field
 * under the same names and kinds as in UserQuery. The Update base class receives the update map,
 * the options builder and ps.
 */
package com.quamevex.gsmongo.user

import java.util.{Map=>JavaMap, LinkedHashMap=>JavaLinkedHashMap}
import com.iteration3.smile.mongo.query._

/*
 * Update class for collection user
 */

class UserUpdate(update : JavaMap[String, Object]= new JavaLinkedHashMap[String, Object](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps : String = "")
  extends Update[UserCollectionTypes](update, options, ps) {

  lazy val _id = fieldObjectId("_id")
  lazy val userName = fieldString("userName")
  lazy val fullName = fieldString("fullName")
  lazy val password = fieldString("password")
  lazy val robot = fieldJBoolean("robot")
  lazy val isAdmin = fieldJBoolean("isAdmin")
  lazy val isSuperAdmin = fieldJBoolean("isSuperAdmin")
  lazy val capabiliyList = listField[String]("capabiliyList")
  lazy val maxTaskSize = fieldInt("maxTaskSize")
  lazy val canCreateFlow = fieldJBoolean("canCreateFlow")
  lazy val contact = fieldString("contact")
  lazy val email = fieldString("email")

}

object UserUpdate {

  /**
   * Returns a new update with an empty map and a new default UpdateOptionsBuilder.
   */
  def apply(): UserUpdate = {
    return new UserUpdate()
  }
}

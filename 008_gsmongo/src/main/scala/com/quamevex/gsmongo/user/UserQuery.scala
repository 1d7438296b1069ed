/*
 * Builds typed filters over the user collection, with one accessor per document field, and runs
 * them through UserReader against either a passed DB or the one from GSMongoGateway.getDb. Each
 * read method has one overload that takes a DB and one that takes none. exists and notExists both
 * derive from count, so each costs one count call. The companion object wraps matching on _id,
 * accepting an ObjectId or its string form.
 */
package com.quamevex.gsmongo.user

import java.util.{Map=>JavaMap,LinkedHashMap=>JavaLinkedHashMap}
import com.mongodb.DB
import com.iteration3.smile.mongo.query._
import org.bson.types.ObjectId
import com.quamevex.gsmongo.GSMongoGateway

/*
 * Query class for collection user
 */

class UserQuery(query : JavaMap[String,Object] = new JavaLinkedHashMap[String, Object](), ps : String = "") extends Query[UserCollectionTypes](query, ps) {

  val collectionName = "user"

  /**
   * Each accessor is lazy, so its field object is created only on first use and then reused by
   * later calls on the same query.
   */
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

  def findOne(db:DB): Option[UserRow] = {
    UserReader(db).findOne(this)
  }
  def findOne: Option[UserRow] = {
    UserReader(GSMongoGateway.getDb).findOne(this)
  }
  def find(db:DB): List[UserRow] = {
    UserReader(db).find(this)
  }
  def find: List[UserRow] = {
    UserReader(GSMongoGateway.getDb).find(this)
  }

  def lazyFind(db:DB): Iterator[UserRow] = {
    UserReader(db).lazyFind(this)
  }
  def lazyFind: Iterator[UserRow] = {
    UserReader(GSMongoGateway.getDb).lazyFind(this)
  }

  def count(db:DB): Long = {
    UserReader(db).count(this)
  }
  def count: Long = {
    UserReader(GSMongoGateway.getDb).count(this)
  }

  /**
   * True when count finds at least one match; notExists below is its negation, so both issue the
   * same count.
   */
  def exists(db:DB):Boolean = {
      count(db) > 0
  }
  def exists:Boolean = {
      count > 0
  }
  def notExists(db:DB):Boolean = {
      !(exists(db))
  }
  def notExists:Boolean = {
      !(exists)
  }

}

object UserQuery {

  def apply(): UserQuery = {
    return new UserQuery()
  }

  def findById(id:ObjectId): Option[UserRow] = {
    new UserQuery()._id.is(id).findOne
  }
  def findById(id:ObjectId, db:DB): Option[UserRow] = {
    new UserQuery()._id.is(id).findOne(db)
  }
  def idExists(id:ObjectId): Boolean = {
    new UserQuery()._id.is(id).exists
  }
  def idExists(id:ObjectId, db:DB): Boolean = {
    new UserQuery()._id.is(id).exists(db)
  }
  def withId(id:ObjectId): UserQuery = {
    new UserQuery()._id.is(id)
  }

  /**
   * The string must be a valid ObjectId hex form; otherwise the ObjectId constructor throws before
   * any database call is made.
   */
  def findById(id:String): Option[UserRow] = {
    this.findById(new ObjectId(id))
  }
  def findById(id:String, db:DB): Option[UserRow] = {
    this.findById(new ObjectId(id), db)
  }
  def idExists(id:String): Boolean = {
    this.idExists(new ObjectId(id))
  }
  def idExists(id:String, db:DB): Boolean = {
    this.idExists(new ObjectId(id), db)
  }
  def withId(id:String): UserQuery = {
    new UserQuery()._id.is(new ObjectId(id))
  }

}

/*
 * Builds filters over the "comment-view" collection and runs them through CommentViewReader,
 * against either a passed DB or the one NubraReadMongoGateway.getDb supplies. Typed field handles
 * apply conditions such as `_id.is(id)`, which return a CommentViewQuery that findOne, find,
 * lazyFind or count can then execute. exists and notExists are derived from count. The companion
 * object adds lookups by _id that accept an ObjectId or its hex string.
 */
package com.quamevex.nubrareadmongo.commentview

import java.util.{LinkedHashMap => JLinkedHashMap, Map => JMap}
import org.bson.types.ObjectId
import com.mongodb._
import com.iteration3.smile.mongo.query._
import com.quamevex.nubrareadmongo.NubraReadMongoGateway

class CommentViewQuery(query: JMap[String, Object] = new JLinkedHashMap[String, Object](), ps: String = "") extends Query[CommentViewCollectionTypes](query, ps) { self =>
  val collectionName = "comment-view"

  /**
   * Field handles are lazy, so each is built only when a condition first uses it.
   */
  lazy val _id = fieldObjectId("_id")
  lazy val taskEntry_oid = fieldObjectId("taskEntry_oid")
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  lazy val comment = fieldString("comment")
  lazy val userName = fieldString("userName")
  lazy val createdTime = fieldDateTime("createdTime")

  def findOne(db: DB): Option[CommentViewRow] = CommentViewReader(db).findOne(this)

  /**
   * Each no-DB overload asks NubraReadMongoGateway for the database on every call.
   */
  def findOne: Option[CommentViewRow] = CommentViewReader(NubraReadMongoGateway.getDb).findOne(this)

  def find(db: DB): List[CommentViewRow] = CommentViewReader(db).find(this)
  def find: List[CommentViewRow] = CommentViewReader(NubraReadMongoGateway.getDb).find(this)

  /**
   * Unlike find, which returns a List, this returns an Iterator over the results.
   */
  def lazyFind(db: DB): Iterator[CommentViewRow] = CommentViewReader(db).lazyFind(this)
  def lazyFind: Iterator[CommentViewRow] = CommentViewReader(NubraReadMongoGateway.getDb).lazyFind(this)

  def count(db: DB): Long = CommentViewReader(db).count(this)
  def count: Long = CommentViewReader(NubraReadMongoGateway.getDb).count(this)

  /**
   * exists counts every matching document; it does not stop at the first match.
   */
  def exists(db: DB): Boolean = count(db) > 0
  def exists: Boolean = count > 0

  def notExists(db: DB): Boolean = !exists(db)
  def notExists: Boolean = !exists
}

object CommentViewQuery {
  def apply() = new CommentViewQuery

  def findById(id: ObjectId): Option[CommentViewRow] = {
    (new CommentViewQuery)._id.is(id).findOne
  }

  def findById(id: ObjectId, db: DB): Option[CommentViewRow] = {
    (new CommentViewQuery)._id.is(id).findOne(db)
  }

  def idExists(id: ObjectId): Boolean = {
    (new CommentViewQuery)._id.is(id).exists
  }

  def idExists(id: ObjectId, db: DB): Boolean = {
    (new CommentViewQuery)._id.is(id).exists(db)
  }

  def withId(id: ObjectId): CommentViewQuery = {
    (new CommentViewQuery)._id.is(id)
  }

  /**
   * new ObjectId throws for a string that is not a valid 24-character hex id, so bad input fails
   * before any query runs.
   */
  def findById(id: String): Option[CommentViewRow] = {
    findById(new ObjectId(id))
  }

  def findById(id: String, db: DB): Option[CommentViewRow] = {
    findById(new ObjectId(id), db)
  }

  def idExists(id: String): Boolean = {
    idExists(new ObjectId(id))
  }

  def idExists(id: String, db: DB): Boolean = {
    idExists(new ObjectId(id), db)
  }

  /**
   * Returns the filter without running it, so callers can add conditions or pick the DB.
   */
  def withId(id: String): CommentViewQuery = {
    (new CommentViewQuery)._id.is(new ObjectId(id))
  }
}

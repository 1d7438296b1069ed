/*
 * Builds filters for the deallocate-entry collection and runs them. Field accessors add
 * conditions, then a terminal call (findOne, find, lazyFind, count) hands this query to a new
 * DeallocateEntryReader. Each terminal call has one form that takes an explicit DB and one that
 * uses NubraMongoGateway.getDb. The companion object offers shortcuts keyed on _id.
 */
package com.quamevex.nubramongo.deallocateentry

import java.util.{Map => JMap}

import com.mongodb.{DB}
import org.bson.types.ObjectId
import com.iteration3.smile.mongo.query.Query

import com.quamevex.nubramongo.NubraMongoGateway

class DeallocateEntryQuery(query: JMap[String, Object] = new java.util.LinkedHashMap[String, Object], ps: String = "")
  extends Query[DeallocateEntryCollectionTypes](query, ps) {

  /**
   * The forms without arguments build the reader on NubraMongoGateway.getDb, so pass a DB to query
   * a different database.
   */
  def findOne(db: DB): Option[DeallocateEntryRow] = DeallocateEntryReader(db).findOne(this)
  def findOne: Option[DeallocateEntryRow] = DeallocateEntryReader(NubraMongoGateway.getDb).findOne(this)

  def find(db: DB): List[DeallocateEntryRow] = DeallocateEntryReader(db).find(this)
  def find: List[DeallocateEntryRow] = DeallocateEntryReader(NubraMongoGateway.getDb).find(this)

  /**
   * Unlike find's List, the Iterator here can be traversed only once.
   */
  def lazyFind(db: DB): Iterator[DeallocateEntryRow] = DeallocateEntryReader(db).lazyFind(this)
  def lazyFind: Iterator[DeallocateEntryRow] = DeallocateEntryReader(NubraMongoGateway.getDb).lazyFind(this)

  def count(db: DB): Long = DeallocateEntryReader(db).count(this)
  def count: Long = DeallocateEntryReader(NubraMongoGateway.getDb).count(this)

  /**
   * Derived from count, so every matching row is counted, not just the first; a count of 3 gives
   * true and 0 gives false.
   */
  def exists(db: DB): Boolean = count(db) > 0L
  def exists: Boolean = count > 0L
  def notExists(db: DB): Boolean = !exists(db)
  def notExists: Boolean = !exists
  
  val collectionName: String = "deallocate-entry"

  lazy val _id = fieldObjectId("_id")

  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")

  lazy val taskEntry_oid = fieldObjectId("taskEntry_oid")

  lazy val userName = fieldString("userName")

}

object DeallocateEntryQuery {
  def apply() = new DeallocateEntryQuery()

      // Each shortcut starts from a fresh empty query, so no earlier conditions carry over.
      def findById(id: ObjectId): Option[DeallocateEntryRow] = new DeallocateEntryQuery()._id.is(id).findOne
      def findById(id: ObjectId, db: DB): Option[DeallocateEntryRow] = new DeallocateEntryQuery()._id.is(id).findOne(db)
      def idExists(id: ObjectId): Boolean = new DeallocateEntryQuery()._id.is(id).exists
      def idExists(id: ObjectId, db: DB): Boolean = new DeallocateEntryQuery()._id.is(id).exists(db)
      def withId(id: ObjectId): DeallocateEntryQuery = new DeallocateEntryQuery()._id.is(id)

      // new ObjectId throws IllegalArgumentException when the string is not a valid 24-hex-digit
      // id, so these overloads throw rather than return None or false.
      def findById(id: String): Option[DeallocateEntryRow] = findById(new ObjectId(id))
      def findById(id: String, db: DB): Option[DeallocateEntryRow] = findById(new ObjectId(id), db)
      def idExists(id: String): Boolean = idExists(new ObjectId(id))
      def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)
      def withId(id: String): DeallocateEntryQuery = new DeallocateEntryQuery()._id.is(new ObjectId(id))

}

/*
 * Builds read queries on the "exit-q-view" collection: field handles add criteria to the query.
 * Each terminal method passes the query to a new ExitQViewReader, using either a supplied DB or
 * NubraReadMongoGateway.getDb(). The companion object wraps lookups by _id.
 */
package com.quamevex.nubrareadmongo.exitqview

import com.mongodb.DB
import org.bson.types.ObjectId
import com.iteration3.smile.mongo.query._
import java.util.{Map => JMap}
import java.util.LinkedHashMap
import com.quamevex.nubrareadmongo.NubraReadMongoGateway

/**
 * The default empty LinkedHashMap keeps criteria in the order they are added.
 */
class ExitQViewQuery(query: JMap[String, Object] = new LinkedHashMap[String, Object](), ps: String = "") extends
      Query[ExitQViewCollectionTypes](query, ps) {

  val collectionName = "exit-q-view"
  lazy val _id = fieldObjectId("_id")
  lazy val taskEntry_oid = fieldObjectId("taskEntry_oid")
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  lazy val constraintList = listField[String]("constraintList")
  lazy val createdTime = fieldDateTime("createdTime")

  def findOne(db: DB): Option[ExitQViewRow] = ExitQViewReader(db).findOne(this)
  /**
   * The no-argument forms fetch the DB when they are called, not when the query is built.
   */
  def findOne: Option[ExitQViewRow] = ExitQViewReader(NubraReadMongoGateway.getDb()).findOne(this)
  def find(db: DB): List[ExitQViewRow] = ExitQViewReader(db).find(this)
  def find: List[ExitQViewRow] = ExitQViewReader(NubraReadMongoGateway.getDb()).find(this)
  def lazyFind(db: DB): Iterator[ExitQViewRow] = ExitQViewReader(db).lazyFind(this)
  def lazyFind: Iterator[ExitQViewRow] = ExitQViewReader(NubraReadMongoGateway.getDb()).lazyFind(this)
  def count(db: DB): Long = ExitQViewReader(db).count(this)
  def count: Long = ExitQViewReader(NubraReadMongoGateway.getDb()).count(this)
  /**
   * Existence comes from a full count, so it costs as much as count; any count of 1 or more gives
   * true.
   */
  def exists(db: DB): Boolean = count(db) > 0
  def exists: Boolean = count > 0
  def notExists(db: DB): Boolean = !exists(db)
  def notExists: Boolean = !exists
}

object ExitQViewQuery {
  def apply(): ExitQViewQuery = {
    new ExitQViewQuery
  }
  
  /**
   * Each helper starts from an empty query, so _id is the only criterion.
   */
  def findById(id: ObjectId): Option[ExitQViewRow] = new ExitQViewQuery()._id.is(id).findOne
  def findById(id: ObjectId, db: DB) = new ExitQViewQuery()._id.is(id).findOne(db)
  def idExists(id: ObjectId): Boolean = new ExitQViewQuery()._id.is(id).exists
  def idExists(id: ObjectId, db: DB) = new ExitQViewQuery()._id.is(id).exists(db)
  def withId(id: ObjectId) = new ExitQViewQuery()._id.is(id)
  /**
   * new ObjectId(String) throws IllegalArgumentException for text that is not a valid hex id, so
   * these calls throw rather than return None or false.
   */
  def findById(id: String): Option[ExitQViewRow] = findById(new ObjectId(id))
  def findById(id: String, db: DB): Option[ExitQViewRow] = findById(new ObjectId(id), db)
  def idExists(id: String): Boolean = idExists(new ObjectId(id))
  def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)
  def withId(id: String) = new ExitQViewQuery()._id.is(new ObjectId(id))
}

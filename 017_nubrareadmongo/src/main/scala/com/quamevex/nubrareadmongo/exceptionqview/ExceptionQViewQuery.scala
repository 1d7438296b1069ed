/*
 * Builds filter criteria for the "exception-q-view" collection through typed field accessors and
 * runs them through ExceptionQViewReader. A criterion is added by calling a matcher on a field,
 * such as _id.is(id), and the resulting query is then ended with findOne, find, lazyFind, count or
 * an existence check. Each terminal method comes in two forms: one takes an explicit DB, and the
 * other uses NubraReadMongoGateway.getDb. The companion object wraps the common lookup by _id.
 */
package com.quamevex.nubrareadmongo.exceptionqview

import java.util.{Map => JMap, LinkedHashMap}

import com.iteration3.smile.mongo.query._
import com.mongodb.DB
import org.bson.types.ObjectId

import com.quamevex.nubradata.enums._

import com.quamevex.nubrareadmongo._

class ExceptionQViewQuery(
  query: JMap[String, Object] = new LinkedHashMap[String, Object](),
  ps: String = ""
) extends Query[ExceptionQViewCollectionTypes](query, ps) {
  val collectionName = "exception-q-view"

  /**
   * Fields are lazy, so an accessor is only built the first time a criterion on it is used.
   */
  lazy val _id = fieldObjectId("_id")
  lazy val exceptiontype = fieldEnum[ExceptionType]("exceptiontype")
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  lazy val taskEntry_oid = fieldObjectId("taskEntry_oid")
  lazy val comment = fieldString("comment")
  lazy val details = fieldString("details")
  lazy val createdTime = fieldDateTime("createdTime")

  def findOne(db: DB): Option[ExceptionQViewRow] = ExceptionQViewReader(db).findOne(this)
  /**
   * The parameterless terminals differ from the DB-taking ones only in asking the gateway for the
   * database on each call.
   */
  def findOne: Option[ExceptionQViewRow] = ExceptionQViewReader(NubraReadMongoGateway.getDb).findOne(this)
  def find(db: DB): List[ExceptionQViewRow] = ExceptionQViewReader(db).find(this)
  def find: List[ExceptionQViewRow] = ExceptionQViewReader(NubraReadMongoGateway.getDb).find(this)
  def lazyFind(db: DB): Iterator[ExceptionQViewRow] = ExceptionQViewReader(db).lazyFind(this)
  def lazyFind: Iterator[ExceptionQViewRow] = ExceptionQViewReader(NubraReadMongoGateway.getDb).lazyFind(this)
  def count(db: DB): Long = ExceptionQViewReader(db).count(this)
  def count: Long = ExceptionQViewReader(NubraReadMongoGateway.getDb).count(this)
  /**
   * Existence runs a full count rather than stopping at the first match; for example, a count of 3
   * gives true and a count of 0 gives false.
   */
  def exists(db: DB): Boolean = count(db) > 0
  def exists: Boolean = count > 0
  def notExists(db: DB): Boolean = !exists(db)
  def notExists: Boolean = !exists
}

object ExceptionQViewQuery {
  def apply() = new ExceptionQViewQuery
  def findById(id: ObjectId): Option[ExceptionQViewRow] = new ExceptionQViewQuery()._id.is(id).findOne
  def findById(id: ObjectId, db: DB): Option[ExceptionQViewRow] = new ExceptionQViewQuery()._id.is(id).findOne(db)
  def idExists(id: ObjectId): Boolean = new ExceptionQViewQuery()._id.is(id).exists
  def idExists(id: ObjectId, db: DB): Boolean = new ExceptionQViewQuery()._id.is(id).exists(db)
  def withId(id: ObjectId) = new ExceptionQViewQuery()._id.is(id)
  /**
   * String ids are parsed with new ObjectId, which throws IllegalArgumentException for text that
   * is not a valid ObjectId hex string, before any database call.
   */
  def findById(id: String): Option[ExceptionQViewRow] = findById(new ObjectId(id))
  def findById(id: String, db: DB): Option[ExceptionQViewRow] = findById(new ObjectId(id), db)
  def idExists(id: String): Boolean = idExists(new ObjectId(id))
  def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)
  def withId(id: String) = new ExceptionQViewQuery()._id.is(new ObjectId(id))
}

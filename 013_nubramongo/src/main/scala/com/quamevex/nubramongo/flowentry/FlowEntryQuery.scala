/*
 * Builds queries on the flow-entry collection and runs them. Criteria are added through lazily
 * created field builders. Each terminal method hands the query to a FlowEntryReader, on either a
 * given DB or NubraMongoGateway.getDb. The companion object adds shortcuts for lookups by _id.
 */
package com.quamevex.nubramongo.flowentry

import com.iteration3.smile.mongo.query._
import com.quamevex.nubramongo.NubraMongoGateway
import com.mongodb.DB

// Import enums
import com.quamevex.nubradata.enums._
import org.bson.types.ObjectId

/**
 * Both arguments default to empty, so a new instance starts with no criteria; the LinkedHashMap
 * keeps criteria in insertion order.
 */
class FlowEntryQuery (
  query: java.util.Map[String, java.lang.Object] = new java.util.LinkedHashMap[java.lang.String, java.lang.Object](),
  ps: String = ""
) extends Query[FlowEntryCollectionTypes](query, ps) {

  val collectionName = "flow-entry"

  /**
   * Each terminal method comes in pairs: one uses the DB passed in, the other
   * NubraMongoGateway.getDb.
   */
  def findOne(db: DB): Option[FlowEntryRow]  =  FlowEntryReader(db).findOne(this)
  def findOne: Option[FlowEntryRow]  =  FlowEntryReader(NubraMongoGateway.getDb).findOne(this)
  def find(db: DB): List[FlowEntryRow] = FlowEntryReader(db).find(this)
  def find: List[FlowEntryRow] = FlowEntryReader(NubraMongoGateway.getDb).find(this)
  def lazyFind(db: DB): Iterator[FlowEntryRow] = FlowEntryReader(db).lazyFind(this)
  def lazyFind: Iterator[FlowEntryRow] = FlowEntryReader(NubraMongoGateway.getDb).lazyFind(this)
  def count(db: DB): Long = FlowEntryReader(db).count(this)
  def count: Long = FlowEntryReader(NubraMongoGateway.getDb).count(this)
  /**
   * Existence comes from count, so it is true when one or more documents match.
   */
  def exists(db: DB): Boolean = this.count(db) > 0
  def exists: Boolean = this.count > 0
  def notExists(db: DB): Boolean = !this.exists(db)
  def notExists: Boolean = !this.exists

  /**
   * A lazy field builder is created only when that field is first used.
   */
  lazy val _id = fieldObjectId("_id")

  lazy val flowName = fieldString("flowName")

  lazy val teamCode = fieldString("teamCode")

  lazy val netName = fieldString("netName")

  lazy val priority = fieldInt("priority")

  lazy val state = fieldEnum[FlowState]("state")

  lazy val data = fieldBasicDBObject("data")

  lazy val parentTaskEntry_oid = fieldObjectId("parentTaskEntry_oid")

}

object FlowEntryQuery {
  /**
    * Apply method without params creates an empty query.
    */
  def apply(): FlowEntryQuery = new FlowEntryQuery()

  /**
   * Chaining _id.is(id) yields the query itself, so findOne runs with that single criterion.
   */
  def findById(id: ObjectId):Option[FlowEntryRow] = new FlowEntryQuery()._id.is(id).findOne

  def findById(id: ObjectId, db: DB):Option[FlowEntryRow] = new FlowEntryQuery()._id.is(id).findOne(db)

  def idExists(id: ObjectId): Boolean = new FlowEntryQuery()._id.is(id).exists

  def idExists(id: ObjectId, db: DB): Boolean = new FlowEntryQuery()._id.is(id).exists(db)

  def withId(id: ObjectId): FlowEntryQuery = new FlowEntryQuery()._id.is(id)

  /**
   * String ids go through new ObjectId, which throws IllegalArgumentException on invalid hex
   * before any query runs.
   */
  def findById(id: String):Option[FlowEntryRow] = findById(new ObjectId(id))

  def findById(id: String, db: DB):Option[FlowEntryRow] = findById(new ObjectId(id), db)

  def idExists(id: String):Boolean = idExists(new ObjectId(id))

  def idExists(id: String, db: DB):Boolean = idExists(new ObjectId(id), db)

  def withId(id: String): FlowEntryQuery = withId(new ObjectId(id))

}

/*
 * Builds filters on the "team" collection through typed field accessors and runs them with
 * TeamReader, which returns TeamRow results as an Option, a List, an Iterator, a count or an
 * existence flag. Each terminal method has two overloads: one takes an explicit DB, and the other
 * uses GSMongoGateway.getDb. The companion object wraps the common lookup by _id and accepts
 * either an ObjectId or its string form.
 */
package com.quamevex.gsmongo.team

import org.bson.types.ObjectId
import com.quamevex.gsmongo.GSMongoGateway
import com.mongodb.DB
import com.iteration3.smile.mongo.query.Query
import java.util.Map
import java.util.LinkedHashMap

/**
 * The query map and ps go straight to the Query base class. The default LinkedHashMap keeps its
 * entries in insertion order.
 */
class TeamQuery(
  query: Map[String, Object] = new LinkedHashMap[String, Object](),
  ps: String                 = ""
) extends Query[TeamCollectionTypes](query, ps) {

  val collectionName = "team"

  /**
   * These key names must match the stored document keys. TeamUpdate declares the same five keys.
   */
  lazy val _id                    = fieldObjectId("_id")
  lazy val teamCode               = fieldString("teamCode")
  lazy val teamTitle              = fieldString("teamTitle")
  lazy val flow                   = fieldString("flow")
  lazy val parentTeamCode         = fieldString("parentTeamCode")

  def findOne(db: DB): Option[TeamRow]                   = TeamReader(db).findOne(this)
  def findOne: Option[TeamRow]                           = TeamReader(GSMongoGateway.getDb).findOne(this)

  def find(db: DB): List[TeamRow]                        = TeamReader(db).find(this)
  def find: List[TeamRow]                                = TeamReader(GSMongoGateway.getDb).find(this)

  /**
   * Returns an Iterator of rows instead of the List that find builds.
   */
  def lazyFind(db: DB): Iterator[TeamRow]                = TeamReader(db).lazyFind(this)
  def lazyFind: Iterator[TeamRow]                        = TeamReader(GSMongoGateway.getDb).lazyFind(this)

  def count(db: DB): Long                                = TeamReader(db).count(this)
  def count: Long                                        = TeamReader(GSMongoGateway.getDb).count(this)

  /**
   * Existence comes from the full count, so a count of 3 gives true and a count of 0 gives false.
   */
  def exists(db: DB): Boolean = count(db) > 0L
  def exists: Boolean = count > 0L

  def notExists(db: DB): Boolean = !exists(db)
  def notExists: Boolean = !exists

}

object TeamQuery {

  def apply(): TeamQuery                                                      = new TeamQuery()

  /**
   * Each call starts from a new TeamQuery, so no filter from an earlier query carries over.
   */
  def findById(id: ObjectId): Option[TeamRow]                                 = new TeamQuery()._id.is(id).findOne
  def findById(id: ObjectId, db: DB): Option[TeamRow]                         = new TeamQuery()._id.is(id).findOne(db)

  def idExists(id: ObjectId): Boolean                                         = new TeamQuery()._id.is(id).exists
  def idExists(id: ObjectId, db: DB): Boolean                                 = new TeamQuery()._id.is(id).exists(db)

  def withId(id: ObjectId) : TeamQuery                                        = new TeamQuery()._id.is(id)

  /**
   * The String overloads convert with new ObjectId, which throws IllegalArgumentException for text
   * that is not a valid hex id, before any database access.
   */
  def findById(id: String): Option[TeamRow]                                   = findById(new ObjectId(id))
  def findById(id: String, db: DB): Option[TeamRow]                           = findById(new ObjectId(id), db)

  def idExists(id: String): Boolean                                           = idExists(new ObjectId(id))
  def idExists(id: String, db: DB): Boolean                                   = idExists(new ObjectId(id), db)

  def withId(id: String) : TeamQuery                                          = new TeamQuery()._id.is(new ObjectId(id))

}

package com.quamevex.nubrasummarymongo.tasksummary

import com.mongodb.DB
import com.iteration3.smile.mongo.query._
import com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway
import org.bson.types.ObjectId
import java.util.{Map => JMap, LinkedHashMap => JLinkedHashMap}

/**
 * Query for task-summary collection
 *
 */
object TaskSummaryQuery {

  def apply(): TaskSummaryQuery =
    new TaskSummaryQuery

  /**
   * Query for _id = id
   */
  def findById(id: ObjectId): Option[TaskSummaryRow] =
    TaskSummaryQuery()._id is id findOne

  /**
   * Query for _id = id
   */
  def findById(id: ObjectId, db: DB): Option[TaskSummaryRow] =
    TaskSummaryQuery()._id is id findOne(db)

  /**
   * True if a document with the given _id = id exists
   */
  def idExists(id: ObjectId): Boolean =
    TaskSummaryQuery()._id is id exists

  /**
   * True if a document with the given _id = id exists
   */
  def idExists(id: ObjectId, db: DB): Boolean =
    TaskSummaryQuery()._id is id exists(db)

  /**
   * Return the query with _id = id. Can be used to build queries such as _id IN (1, 2, 3)
   */
  def withId(id: ObjectId): TaskSummaryQuery =
    TaskSummaryQuery()._id is id

  /**
   * Query for _id = id
   */
  def findById(id: String): Option[TaskSummaryRow] = findById(new ObjectId(id))

  /**
   * Query for _id = id
   */
  def findById(id: String, db: DB): Option[TaskSummaryRow] = findById(new ObjectId(id), db)

  /**
   * True if a document with the given _id = id exists
   */
  def idExists(id: String): Boolean = idExists(new ObjectId(id))

  /**
   * True if a document with the given _id = id exists
   */
  def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)

  /**
   * Return the query with _id = id. Can be used to build queries such as _id IN (1, 2, 3)
   */
  def withId(id: String): TaskSummaryQuery = TaskSummaryQuery()._id is new ObjectId(id)
}

/**
 * Each instance starts from a new empty LinkedHashMap, so clauses keep the order they were added
 * in and separate queries never share state.
 */
class TaskSummaryQuery(
  query: JMap[String, Object] = new JLinkedHashMap[String, Object](),
  ps: String = "")
  extends Query[TaskSummaryCollectionTypes](query, ps) {

  val collectionName = "task-summary"

  /**
   * These names must equal the stored document keys; TaskSummaryUpdate repeats the same list, so
   * both must change together.
   */
  lazy val _id = fieldObjectId("_id")
  lazy val fqName = fieldString("fqName")
  lazy val taskName = fieldString("taskName")
  lazy val completedCount = fieldInt("completedCount")
  lazy val cancelledCount = fieldInt("cancelledCount")
  lazy val totalSpanInSec = fieldLong("totalSpanInSec")
  lazy val completedDate = fieldCalendarDate("completedDate")

  def findOne(db:DB) = TaskSummaryReader(db).findOne(this)

  /**
   * Overloads without a DB argument look up NubraSummaryMongoGateway.getDb on every call.
   */
  def findOne = TaskSummaryReader(NubraSummaryMongoGateway.getDb).findOne(this)

  def find(db:DB) = TaskSummaryReader(db).find(this)

  def find = TaskSummaryReader(NubraSummaryMongoGateway.getDb).find(this)

  def lazyFind(db:DB) = TaskSummaryReader(db).lazyFind(this)

  def lazyFind = TaskSummaryReader(NubraSummaryMongoGateway.getDb).lazyFind(this)

  def count(db:DB) = TaskSummaryReader(db).count(this)

  def count = TaskSummaryReader(NubraSummaryMongoGateway.getDb).count(this)

  /**
   * Runs a full count on the server; a count of zero gives false.
   */
  def exists(db:DB): Boolean = count(db).longValue > 0

  def exists: Boolean = count.longValue > 0

  /**
   * Each call issues its own count, so checking exists and then notExists queries the database
   * twice.
   */
  def notExists(db:DB): Boolean = !exists(db)

  def notExists: Boolean = !exists
}

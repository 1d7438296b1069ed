package com.quamevex.nubrasummarymongo.flowsummary

import java.util.{LinkedHashMap, Map => JavaMap}
import org.bson.types.ObjectId
import com.mongodb.DB
import com.iteration3.smile.mongo.query._
import com.iteration3.smile.mongo.Implicits._
import com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway

/**
 * Each instance gets its own fresh LinkedHashMap by default, so conditions stay in the order they
 * were added and never leak between queries.
 */
class FlowSummaryQuery(query: JavaMap[String, Object] = new LinkedHashMap[String, Object], ps: String = "") extends
		Query[FlowSummaryCollectionTypes](query, ps) {
	val collectionName = "flow-summary"

	/**
	 * These keys must match the stored document fields and the ones in FlowSummaryUpdate, or
	 * queries stop matching stored rows.
	 */
	lazy val _id = fieldObjectId("_id")
	lazy val fqName = fieldString("fqName")
	lazy val completedCount = fieldInt("completedCount")
	lazy val cancelledCount = fieldInt("cancelledCount")
	lazy val totalSpanInSec = fieldLong("totalSpanInSec")
	lazy val completedDate = fieldCalendarDate("completedDate")

	/** Query a single row from the database. If there are multiple results matching
	  * this query, only the first one is returned.
	  *
	  * @return Either a FlowSummaryRow or None if there was no match
	  */
	def findOne(db: DB): Option[FlowSummaryRow] =
		FlowSummaryReader(db).findOne(this)

	/** Query a single row from the database. If there are multiple results matching
	  * this query, only the first one is returned.
	  *
	  * @return Either a FlowSummaryRow or None if there was no match
	  */
	def findOne: Option[FlowSummaryRow] =
		// Uses the gateway's shared database; pass a DB to the overload to query another one.
		FlowSummaryReader(NubraSummaryMongoGateway.getDb).findOne(this)

	/** Query multiple rows from the database.
	  *
	  * @return The matching rows, or the empty List if there was no match
	  */
	def find(db: DB): List[FlowSummaryRow] =
		FlowSummaryReader(db).find(this)

	/** Query multiple rows from the database.
	  *
	  * @return The matching rows, or the empty List if there was no match
	  */
	def find: List[FlowSummaryRow] =
		FlowSummaryReader(NubraSummaryMongoGateway.getDb).find(this)

	/** Query multiple rows from the database as an Iterator.
	  *
	  * @return The matching rows, or an empty Iterator if there was no match
	  */
	def lazyFind(db: DB): Iterator[FlowSummaryRow] =
		FlowSummaryReader(db).lazyFind(this)

	/** Query multiple rows from the database as an Iterator.
	  *
	  * @return The matching rows, or an empty Iterator if there was no match
	  */
	def lazyFind: Iterator[FlowSummaryRow] =
		FlowSummaryReader(NubraSummaryMongoGateway.getDb).lazyFind(this)

	/** Return the count of matching rows without returning the rows
	  *
	  * @return The count of matching rows
	  */
	def count(db: DB): Long =
		FlowSummaryReader(db).count(this)

	/** Return the count of matching rows without returning the rows
	  *
	  * @return The count of matching rows
	  */
	def count: Long =
		FlowSummaryReader(NubraSummaryMongoGateway.getDb).count(this)

	/** Are there rows that match this query?
	  *
	  * @return true if there is at least one row that matches this query.
	  */
	def exists(db: DB): Boolean =
		// Counts every match rather than stopping at the first.
		count(db) > 0

	/** Are there rows that match this query?
	  *
	  * @return true if there is at least one row that matches this query.
	  */
	def exists: Boolean =
		count > 0

	/** Are there no rows that match this query?
	  *
	  * @return true if there are no rows that match this query.
	  */
	def notExists(db: DB): Boolean =
		!exists(db)

	/** Are there no rows that match this query?
	  *
	  * @return true if there are no rows that match this query.
	  */
	def notExists: Boolean =
		!exists
}

object FlowSummaryQuery {
	def apply() = new FlowSummaryQuery

	/**
	 * Each helper starts from a new query, so no earlier conditions carry over.
	 */
	def findById(id: ObjectId) = (new FlowSummaryQuery)._id.is(id).findOne
	def findById(id: ObjectId, db: DB) = (new FlowSummaryQuery)._id.is(id).findOne(db)
	def idExists(id: ObjectId) = (new FlowSummaryQuery)._id.is(id).exists
	def idExists(id: ObjectId, db: DB) = (new FlowSummaryQuery)._id.is(id).exists(db)
	/**
	 * Returns the query without running it, so more conditions can be added first.
	 */
	def withId(id: ObjectId) = (new FlowSummaryQuery)._id.is(id)

	/**
	 * new ObjectId throws IllegalArgumentException unless the string is a valid 24-character hex
	 * id.
	 */
	def findById(id: String): Option[FlowSummaryRow] = findById(new ObjectId(id))
	def findById(id: String, db: DB): Option[FlowSummaryRow] = findById(new ObjectId(id), db)
	def idExists(id: String): Boolean = idExists(new ObjectId(id))
	def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)
	def withId(id: String) = (new FlowSummaryQuery)._id.is(new ObjectId(id))

}

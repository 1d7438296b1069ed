/*
 * Builds filters for monitor-exception documents and runs them through MonitorExceptionReader,
 * which returns MonitorExceptionRow results. Each field's is(...) returns the query itself, so a
 * filter is chained and then ended with findOne, find, lazyFind, count, exists or notExists. Each
 * of these has an overload taking a DB and one that uses NMonitorMongoGateway.getDb. The companion
 * object wraps lookups by _id, given as an ObjectId or its hex string.
 */
package com.quamevex.nubramonitormongo.monitorexception

import java.util
import com.mongodb.DB
import org.bson.types.ObjectId
import com.iteration3.smile.mongo.query._
import com.quamevex.nubramonitormongo.NMonitorMongoGateway

class MonitorExceptionQuery(
	query : util.Map[String, Object] = new util.LinkedHashMap[String, Object](), 
	ps : String = ""
) extends Query[MonitorExceptionCollectionTypes](query, ps) {
	val collectionName = "monitor-exception"
	
	/**
	 * One accessor per document key, each created on first use with the helper matching the stored
	 * type, such as eventId as a Long.
	 */
	lazy val _id = super.fieldObjectId("_id")
	lazy val eventId = super.fieldLong("eventId")
	lazy val exceptionType = super.fieldString("exceptionType")
	lazy val flowId = super.fieldObjectId("flowId")
	lazy val taskId = super.fieldObjectId("taskId")
	lazy val details = super.fieldString("details")
	lazy val comment = super.fieldString("comment")
	lazy val timestamp = super.fieldDateTime("timestamp")
	lazy val acknowledged = super.fieldJBoolean("acknowledged")

	def findOne(db : DB) : Option[MonitorExceptionRow] = MonitorExceptionReader(db).findOne(this)
	def findOne : Option[MonitorExceptionRow] = MonitorExceptionReader(NMonitorMongoGateway.getDb).findOne(this)

	def find(db : DB) : List[MonitorExceptionRow] = MonitorExceptionReader(db).find(this)
	def find : List[MonitorExceptionRow] = MonitorExceptionReader(NMonitorMongoGateway.getDb).find(this)

	/**
	 * Yields a single-pass Iterator instead of a List, so rows can be walked one at a time.
	 */
	def lazyFind(db : DB) : Iterator[MonitorExceptionRow] = MonitorExceptionReader(db).lazyFind(this)
	def lazyFind : Iterator[MonitorExceptionRow] = MonitorExceptionReader(NMonitorMongoGateway.getDb).lazyFind(this)

	def count(db : DB) : Long = MonitorExceptionReader(db).count(this)
	def count : Long = MonitorExceptionReader(NMonitorMongoGateway.getDb).count(this)

	/**
	 * Derived from count: 0 matches gives false, 3 gives true.
	 */
	def exists(db : DB) : Boolean = count(db) > 0
	def exists : Boolean = count > 0

	def notExists(db : DB) : Boolean = !exists(db)
	def notExists : Boolean = !exists
}

//Static convenience methods
object MonitorExceptionQuery {
	def apply() = new MonitorExceptionQuery()

	def findById(id : ObjectId) : Option[MonitorExceptionRow] = new MonitorExceptionQuery()._id.is(id).findOne
	def findById(id : ObjectId, db : DB) : Option[MonitorExceptionRow] = new MonitorExceptionQuery()._id.is(id).findOne(db)

	def idExists(id : ObjectId) : Boolean = new MonitorExceptionQuery()._id.is(id).exists
	def idExists(id : ObjectId, db : DB) : Boolean = new MonitorExceptionQuery()._id.is(id).exists(db)

	/**
	 * Returns the query without running it, so more conditions can be added or a DB chosen first.
	 */
	def withId(id : ObjectId) : MonitorExceptionQuery = new MonitorExceptionQuery()._id.is(id)

	//stringified ObjectId
	def findById(id : String) : Option[MonitorExceptionRow] = findById(new ObjectId(id))
	def findById(id : String, db : DB) : Option[MonitorExceptionRow] = findById(new ObjectId(id), db)

	/**
	 * new ObjectId throws when the string is not a valid 24-character hex id, so these overloads
	 * fail instead of returning None or false.
	 */
	def idExists(id : String) : Boolean = idExists(new ObjectId(id))
	def idExists(id : String, db : DB) : Boolean = idExists(new ObjectId(id), db)

	def withId(id : String) : MonitorExceptionQuery = new MonitorExceptionQuery()._id.is(new ObjectId(id))
}

/*
 * Builds typed filters for the "monitor-event" collection and runs them through
 * MonitorEventReader, which turns them into MonitorEventRow results. Field helpers are declared on
 * the query, and each run method comes in two forms: one takes an explicit DB, and the other uses
 * NMonitorMongoGateway.getDb. The companion's shortcuts build an _id filter and then run it.
 */
package com.quamevex.nubramonitormongo.monitorevent

import com.iteration3.smile.mongo.query.Query
import com.quamevex.nubramonitormongo.NMonitorMongoGateway
import com.mongodb.DB
import org.bson.types.ObjectId
import java.util.{ LinkedHashMap, Map }

object MonitorEventQuery {
	def apply() = new MonitorEventQuery
	def findById(id: ObjectId) = new MonitorEventQuery()._id.is(id).findOne
	def findById(id: ObjectId, db: DB) = new MonitorEventQuery()._id.is(id).findOne(db)
	def idExists(id: ObjectId) = new MonitorEventQuery()._id.is(id).exists
	def idExists(id: ObjectId, db: DB) = new MonitorEventQuery()._id.is(id).exists(db)
	def withId(id: ObjectId) = new MonitorEventQuery()._id.is(id)
	/**
	 * The String overloads convert with new ObjectId(id), so a malformed hex string throws
	 * IllegalArgumentException instead of yielding None or false.
	 */
	def findById(id: String): Option[MonitorEventRow] = findById(new ObjectId(id))
	def findById(id: String, db: DB): Option[MonitorEventRow] = findById(new ObjectId(id), db)
	def idExists(id: String): Boolean = idExists(new ObjectId(id))
	def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)
	def withId(id: String) = new MonitorEventQuery()._id.is(new ObjectId(id))
}

/**
 * The default criteria map is a LinkedHashMap, so criteria keep the order in which fields are
 * added; ps defaults to empty.
 */
class MonitorEventQuery(query: Map[String, Object] = new LinkedHashMap[String, Object](), ps: String = "") extends Query[MonitorEventCollectionTypes](query, ps) {
	val collectionName = "monitor-event"

	/**
	 * These are lazy, so each field helper is built on first use for this query instance.
	 */
	lazy val _id = fieldObjectId("_id");
	lazy val eventId = fieldLong("eventId");
	lazy val etype = fieldString("etype");
	lazy val flowId = fieldObjectId("flowId");
	lazy val taskId = fieldObjectId("taskId");
	lazy val payload = fieldString("payload");
	lazy val source = fieldString("source");
	lazy val timestamp = fieldDateTime("timestamp");

	def findOne(db: DB): Option[MonitorEventRow] = {
		MonitorEventReader(db).findOne(this)
	}

	/**
	 * The no-argument overloads fetch the database from NMonitorMongoGateway on every call, not
	 * once per query.
	 */
	def findOne: Option[MonitorEventRow] = {
		MonitorEventReader(NMonitorMongoGateway.getDb).findOne(this)
	}

	def find(db: DB): List[MonitorEventRow] = {
		MonitorEventReader(db).find(this)
	}

	def find: List[MonitorEventRow] = {
		MonitorEventReader(NMonitorMongoGateway.getDb).find(this)
	}

	def lazyFind(db: DB): Iterator[MonitorEventRow] = {
		MonitorEventReader(db).lazyFind(this)
	}

	def lazyFind: Iterator[MonitorEventRow] = {
		MonitorEventReader(NMonitorMongoGateway.getDb).lazyFind(this)
	}

	def count(db: DB): Long = {
		MonitorEventReader(db).count(this)
	}

	def count: Long = {
		MonitorEventReader(NMonitorMongoGateway.getDb).count(this)
	}

	/**
	 * Existence is decided by a full count, so a filter matching 3 rows gives true and one
	 * matching 0 gives false.
	 */
	def exists(db: DB): Boolean = count(db) > 0

	def exists: Boolean = count > 0

	def notExists(db: DB): Boolean = !exists(db)

	def notExists: Boolean = !exists

}

/*
 * Builds filters on the "user-queue" collection and runs them through UserQueueReader. Field
 * accessors add conditions to a query. Each read helper has two forms: one takes an explicit DB,
 * and the other uses NubraSummaryMongoGateway.getDb. The companion object wraps lookups by _id and
 * accepts either an ObjectId or its string form.
 */
package com.quamevex.nubrasummarymongo.userqueue

import com.iteration3.smile.mongo.query._

import com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway
import org.bson.types.ObjectId
import com.mongodb.DB

class UserQueueQuery(
	query: java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](),
	ps:String = "")
		extends Query[UserQueueCollectionTypes] (query, ps) {

		val collectionName = "user-queue"

		/**
		 * These are lazy vals, so each field accessor is created on its first use and reused after
		 * that within the same query instance.
		 */
		lazy val _id = fieldObjectId("_id")
		lazy val userName = fieldString("userName")
		lazy val profile_oid = fieldObjectId("profile_oid")
		lazy val activeCount = fieldInt("activeCount")
		lazy val completedCount = fieldInt("completedCount")

	// ----------------------
	// Read helpers
	// ----------------------

	def findOne(db: DB): Option[UserQueueRow] = UserQueueReader(db).findOne(this)
	/**
	 * Overloads without a DB argument fetch the database from NubraSummaryMongoGateway on every
	 * call. They then delegate to the same UserQueueReader method as the form that takes a DB.
	 */
	def findOne: Option[UserQueueRow] = UserQueueReader(NubraSummaryMongoGateway.getDb).findOne(this)
	def find(db: DB): List[UserQueueRow] = UserQueueReader(db).find(this)
	def find: List[UserQueueRow] = UserQueueReader(NubraSummaryMongoGateway.getDb).find(this)
	/**
	 * This returns an Iterator instead of a List, and a Scala Iterator can be consumed only once.
	 */
	def lazyFind(db: DB): Iterator[UserQueueRow] = UserQueueReader(db).lazyFind(this)
	def lazyFind: Iterator[UserQueueRow] = UserQueueReader(NubraSummaryMongoGateway.getDb).lazyFind(this)
	def count(db: DB): Long = UserQueueReader(db).count(this)
	def count: Long = UserQueueReader(NubraSummaryMongoGateway.getDb).count(this)

	// ----------------------
	// Exists
	// ----------------------

	def exists(db: DB): Boolean = count(db) > 0
	/**
	 * Existence is worked out from a full count. For example, a filter that matches 3 rows counts
	 * all 3 before it returns true.
	 */
	def exists: Boolean = count > 0

	// ----------------------
	// Not Exists
	// ----------------------

	def notExists(db: DB): Boolean = !exists(db)
	def notExists: Boolean = !exists
}

object UserQueueQuery {
	def apply() = new UserQueueQuery

	/**
	 * Each helper starts from a new, empty query, so no earlier conditions end up in the _id
	 * filter.
	 */
	def findById(id: ObjectId): Option[UserQueueRow] = (new UserQueueQuery()._id is id).findOne
	def findById(id: ObjectId, db: DB): Option[UserQueueRow] = (new UserQueueQuery()._id is id).findOne(db)
	def idExists(id: ObjectId): Boolean = (new UserQueueQuery()._id is id).exists
	def idExists(id: ObjectId, db: DB): Boolean = (new UserQueueQuery()._id is id).exists(db)
	/**
	 * This returns the query without running it, so callers can add conditions or pick a read
	 * helper.
	 */
	def withId(id: ObjectId): UserQueueQuery = new UserQueueQuery()._id is id

	/**
	 * The string overloads convert the id with new ObjectId(id) before any database access. That
	 * constructor throws IllegalArgumentException for a string that is not a valid hex object id.
	 */
	def findById(id: String): Option[UserQueueRow] = findById(new ObjectId(id))
	def findById(id: String, db: DB): Option[UserQueueRow] = findById(new ObjectId(id), db)
	def idExists(id: String): Boolean = idExists(new ObjectId(id))
	def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)
	def withId(id: String): UserQueueQuery = new UserQueueQuery()._id is new ObjectId(id)
}

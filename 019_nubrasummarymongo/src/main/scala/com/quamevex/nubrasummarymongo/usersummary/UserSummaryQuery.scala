/*
 * Builds filters on the "user-summary" collection and runs them. Field accessors such as
 * _id.is(id) give back a UserSummaryQuery with that condition added. Each run method then hands
 * the query to a new UserSummaryReader, for either the given DB or the one from
 * NubraSummaryMongoGateway.getDb. The companion object starts from empty queries and adds
 * shortcuts that filter on _id alone.
 */
package com.quamevex.nubrasummarymongo.usersummary

import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.Type._

import org.bson.types.ObjectId
import scala.collection.JavaConversions._
import com.mongodb.DB
import com.quamevex.nubrasummarymongo._
import com.iteration3.smile.mongo.query._

/**
>db.getCollection("user-summary").find()
{
    "_id" : ObjectId("53d50a9433771e990d72765f"),
    "fqName" : "nubra/iteration",
    "taskName" : "UserMovedTask",
    "userName" : "UserMovedName",
    "completedCount" : 1,
    "cancelledCount" : 0,
    "allocatedTime" : 1,
    "completedDate" : ISODate("2014-06-21T00:00:00Z"),
    "totalSpanInSec" : 2
}
 */
class UserSummaryQuery(query: java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](), ps: String = "")
	extends Query[UserSummaryCollectionTypes](query, ps) {
	
	val collectionName = "user-summary"
	
	/**
	 * Each field is lazy, so it is built only when a filter first uses it. Keys must match the
	 * stored keys in the sample above, with counts as Int and span and allocated time as Long.
	 */
	lazy val _id = fieldObjectId("_id")
	lazy val fqName = fieldString("fqName")
	lazy val taskName = fieldString("taskName")
	lazy val userName = fieldString("userName")
	lazy val completedCount = fieldInt("completedCount")
    lazy val cancelledCount = fieldInt("cancelledCount")
    lazy val totalSpanInSec = fieldLong("totalSpanInSec")
    lazy val allocatedTime = fieldLong("allocatedTime")
    lazy val completedDate = fieldCalendarDate("completedDate")
	
	/**
	 * Each run method creates a fresh UserSummaryReader; an overload with no DB argument looks up
	 * its database through NubraSummaryMongoGateway.getDb on every call.
	 */
	def findOne(db: DB): Option[UserSummaryRow] = UserSummaryReader(db).findOne(this)
	def findOne: Option[UserSummaryRow] = UserSummaryReader(NubraSummaryMongoGateway.getDb).findOne(this)
	
	def find(db: DB): List[UserSummaryRow] = UserSummaryReader(db).find(this)
	def find: List[UserSummaryRow] = UserSummaryReader(NubraSummaryMongoGateway.getDb).find(this)
	
	def lazyFind(db: DB): Iterator[UserSummaryRow] = UserSummaryReader(db).lazyFind(this)
	def lazyFind: Iterator[UserSummaryRow] = UserSummaryReader(NubraSummaryMongoGateway.getDb).lazyFind(this)
	
	def count(db: DB): Long = UserSummaryReader(db).count(this)
	def count: Long = UserSummaryReader(NubraSummaryMongoGateway.getDb).count(this)
	
	/**
	 * Existence runs a full count and tests for at least one match, so a count of 1 or more gives
	 * true.
	 */
	def exists(db: DB) = count(db) > 0L
	def exists = count > 0L
	def notExists(db: DB) = !exists(db)
	def notExists = !exists
	
}

object UserSummaryQuery {
    def apply() = new UserSummaryQuery()
    
    /**
     * These shortcuts start from an empty query, so _id is the only condition applied.
     */
    def findById(id: ObjectId): Option[UserSummaryRow] = new UserSummaryQuery()._id.is(id).findOne
	def findById(id: ObjectId, db: DB): Option[UserSummaryRow] = new UserSummaryQuery()._id.is(id).findOne(db)
	def idExists(id: ObjectId): Boolean = new UserSummaryQuery()._id.is(id).exists
	def idExists(id: ObjectId, db: DB): Boolean = new UserSummaryQuery()._id.is(id).exists(db)
	def withId(id: ObjectId): UserSummaryQuery = new UserSummaryQuery()._id.is(id)
	
	/**
	 * String ids go through new ObjectId(id), which throws for text that is not a valid ObjectId
	 * hex string rather than returning None or false.
	 */
	def findById(id: String): Option[UserSummaryRow] = findById(new ObjectId(id))
	def findById(id: String, db: DB): Option[UserSummaryRow] = findById(new ObjectId(id), db)
	def idExists(id: String): Boolean = idExists(new ObjectId(id))
	def idExists(id: String, db: DB): Boolean = idExists(new ObjectId(id), db)
	def withId(id: String): UserSummaryQuery = new UserSummaryQuery()._id.is(new ObjectId(id))
}

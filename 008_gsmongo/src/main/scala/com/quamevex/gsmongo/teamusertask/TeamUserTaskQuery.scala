/*
 * Builds filters over the "team-user-task" collection and runs them. Lazy field accessors supply
 * typed criteria, and each terminal method hands the query to a TeamUserTaskReader, either on a
 * given DB or on GSMongoGateway.getDb. exists and notExists are derived from count. The companion
 * object adds shortcuts that filter on _id alone, with String overloads converting the id first.
 */
package com.quamevex.gsmongo.teamusertask

import com.iteration3.smile.mongo.query._
import org.bson.types.ObjectId
import com.mongodb.DB
import com.quamevex.gsmongo.GSMongoGateway

/**
 * The criteria map and ps go straight to the Query base; the default LinkedHashMap keeps criteria
 * in the order they were added.
 */
class TeamUserTaskQuery(private[this] val query:java.util.Map[String,AnyRef] = new java.util.LinkedHashMap[String,AnyRef](), private[this] val ps:String = "") 
	extends Query[TeamUserTaskCollectionTypes](query, ps) {
	
	val collectionName = "team-user-task" 
	/**
	 * Lazy, so a field accessor is created only when a filter first uses it.
	 */
	lazy val _id = fieldObjectId("_id")
	lazy val teamCode = fieldString("teamCode")
	lazy val taskName = fieldString("taskName")
	lazy val userName = fieldString("userName")
	lazy val isTaskSupervisor = fieldJBoolean("isTaskSupervisor")
	lazy val isFlowSupervisor = fieldJBoolean("isFlowSupervisor")
	
	
	def findOne(db:DB):Option[TeamUserTaskRow] = TeamUserTaskReader(db).findOne(this)
	/**
	 * Overloads without a db look up GSMongoGateway.getDb on every call.
	 */
	def findOne:Option[TeamUserTaskRow] = TeamUserTaskReader(GSMongoGateway.getDb).findOne(this)
	def find(db:DB):List[TeamUserTaskRow] = TeamUserTaskReader(db).find(this)
	def find:List[TeamUserTaskRow] = TeamUserTaskReader(GSMongoGateway.getDb).find(this)
	def lazyFind(db:DB):Iterator[TeamUserTaskRow] = TeamUserTaskReader(db).lazyFind(this)
	def lazyFind:Iterator[TeamUserTaskRow] = TeamUserTaskReader(GSMongoGateway.getDb).lazyFind(this)
	def count(db:DB):Long = TeamUserTaskReader(db).count(this)
	def count:Long = TeamUserTaskReader(GSMongoGateway.getDb).count(this)
	/**
	 * Runs a full count rather than stopping at the first match, e.g. a count of 3 gives true and
	 * 0 gives false.
	 */
	def exists(db:DB):Boolean = count(db) > 0
	def exists:Boolean = count > 0
	def notExists(db:DB):Boolean = !exists(db)
	def notExists:Boolean = !exists
}

object TeamUserTaskQuery {
	def apply() = new TeamUserTaskQuery()
	def findById(id:ObjectId):Option[TeamUserTaskRow] = new TeamUserTaskQuery()._id.is(id).findOne
	def findById(id:ObjectId, db:DB):Option[TeamUserTaskRow] = new TeamUserTaskQuery()._id.is(id).findOne(db)
	def idExists(id:ObjectId):Boolean = new TeamUserTaskQuery()._id.is(id).exists
	def idExists(id:ObjectId, db:DB):Boolean = new TeamUserTaskQuery()._id.is(id).exists(db)
	def withId(id:ObjectId) = new TeamUserTaskQuery()._id.is(id)
	/**
	 * new ObjectId throws IllegalArgumentException for a string that is not a valid id, before any
	 * database call.
	 */
	def findById(id:String):Option[TeamUserTaskRow] = findById(new ObjectId(id))
	def findById(id:String, db:DB):Option[TeamUserTaskRow] = findById(new ObjectId(id), db)
	def idExists(id:String):Boolean = idExists(new ObjectId(id))
	def idExists(id:String, db:DB):Boolean = idExists(new ObjectId(id), db)
	def withId(id:String) = new TeamUserTaskQuery()._id.is(new ObjectId(id))
}

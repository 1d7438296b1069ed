/*
 * Builds filters for the "task-entry" collection and runs them through TaskEntryReader, which
 * returns TaskEntryRow results. Field accessors on the query set conditions. The find, count and
 * existence methods then hand the whole query to a reader. Each lookup comes in two forms: one
 * takes an explicit DB, and the other uses NubraMongoGateway.getDb. The companion object wraps the
 * common case of matching on _id.
 */
package com.quamevex.nubramongo.taskentry

import java.util.{LinkedHashMap => JLinkedHashMap}

import scala.collection.JavaConversions._

import org.bson.types.ObjectId

import com.mongodb.DB

import com.iteration3.smile.mongo.query.Query

import com.quamevex.nubradata.enums.TaskState

import com.quamevex.nubramongo.NubraMongoGateway

/**
 * The default condition map is a LinkedHashMap, so conditions keep the order in which they were
 * added.
 */
class TaskEntryQuery(query: java.util.Map[String,Object] = new JLinkedHashMap[String,Object](), ps: String = "") extends Query[TaskEntryCollectionTypes](query,ps) {
	val collectionName = "task-entry";

	/**
	 * Each field helper is lazy, so it is created only when first accessed.
	 */
	lazy val _id = fieldObjectId("_id");
	lazy val flowName = fieldString("flowName");
	lazy val taskName = fieldString("taskName");
	lazy val taskType = fieldString("taskType");
	lazy val priority = fieldInt("priority");
	lazy val state = fieldEnum[TaskState]("state");
	lazy val inputData = fieldBasicDBObject("inputData");
	lazy val outputData = fieldBasicDBObject("outputData");
	lazy val suspended = fieldJBoolean("suspended");
	lazy val assignedUserName = fieldString("assignedUserName");
	lazy val flowEntry_oid = fieldObjectId("flowEntry_oid");
	lazy val parentTaskEntry_oid = fieldObjectId("parentTaskEntry_oid");
	lazy val creationTime = fieldDateTime("creationTime");

	def findOne(db: DB) : Option[TaskEntryRow] = TaskEntryReader(db).findOne(this);
	def findOne : Option[TaskEntryRow] = TaskEntryReader(NubraMongoGateway.getDb).findOne(this);
	def find(db: DB) : List[TaskEntryRow] = TaskEntryReader(db).find(this);
	def find : List[TaskEntryRow] = TaskEntryReader(NubraMongoGateway.getDb).find(this);
	def lazyFind(db:DB) : Iterator[TaskEntryRow] = TaskEntryReader(db).lazyFind(this);
	def lazyFind : Iterator[TaskEntryRow] = TaskEntryReader(NubraMongoGateway.getDb).lazyFind(this);
	def count(db:DB):Long = TaskEntryReader(db).count(this);
	def count:Long = TaskEntryReader(NubraMongoGateway.getDb).count(this);

	/**
	 * Existence is derived from count, so the check counts every matching document rather than
	 * stopping at the first one.
	 */
	def exists(db:DB):Boolean = count(db) > 0;
	def exists:Boolean = count > 0;

	def notExists(db:DB):Boolean = !exists(db);
	def notExists:Boolean = !exists;
}

object TaskEntryQuery {
	def apply() = new TaskEntryQuery();

	/**
	 * Each call starts from a new, empty query with only the _id condition, and returns None when
	 * no document matches.
	 */
	def findById(id:ObjectId):Option[TaskEntryRow] = new TaskEntryQuery()._id.is(id).findOne;
	def findById(id:ObjectId, db:DB):Option[TaskEntryRow] = new TaskEntryQuery()._id.is(id).findOne(db);
	def idExists(id:ObjectId):Boolean = new TaskEntryQuery()._id.is(id).exists;
	def idExists(id:ObjectId, db:DB):Boolean = new TaskEntryQuery()._id.is(id).exists(db);
	def withId(id:ObjectId):TaskEntryQuery = new TaskEntryQuery()._id.is(id);

	/**
	 * String ids are parsed with new ObjectId(id), which throws IllegalArgumentException for a
	 * malformed id before any database call is made.
	 */
	def findById(id:String):Option[TaskEntryRow] = findById(new ObjectId(id));
	def findById(id:String, db:DB):Option[TaskEntryRow] = findById(new ObjectId(id), db);
	def idExists(id:String):Boolean = idExists(new ObjectId(id));
	def idExists(id:String, db:DB):Boolean = idExists(new ObjectId(id), db);
	def withId(id:String):TaskEntryQuery = new TaskEntryQuery()._id.is(new ObjectId(id));
}

/*
 * Builds typed queries against the "task-view" MongoDB collection and runs them by handing the
 * query itself to a TaskViewReader. Each operation has two forms: one takes an explicit DB, and
 * one without it fetches the DB from NubraReadMongoGateway.getDb on every call. exists and
 * notExists are derived from count rather than queried separately. The companion object adds
 * shortcuts that filter on _id, with String overloads that convert the id first.
 */
package com.quamevex.nubrareadmongo.taskview

import java.util.LinkedHashMap
import com.mongodb.DB
import org.bson.types.ObjectId
import com.iteration3.smile.mongo.query.Query;
import com.quamevex.nubrareadmongo.NubraReadMongoGateway
import com.quamevex.nubradata.enums._
  		
/**
 * The default query map is a LinkedHashMap, so conditions keep the order they were added in; query
 * and ps go to the Query base unchanged.
 */
class TaskViewQuery(query: java.util.Map[String, Object] = new LinkedHashMap[String, Object](), ps: String = "") extends Query[TaskViewCollectionTypes](query, ps) {
  
  def findOne(db: DB): Option[TaskViewRow] = {
    TaskViewReader(db).findOne(this)
  }
  
  /**
   * A fresh TaskViewReader is built on every call; no reader or DB handle is kept on the query.
   */
  def findOne: Option[TaskViewRow] = {
    TaskViewReader(NubraReadMongoGateway.getDb).findOne(this)
  }
  
  def find(db: DB): List[TaskViewRow] = {
    TaskViewReader(db).find(this)
  }
  
  def find: List[TaskViewRow] = {
    TaskViewReader(NubraReadMongoGateway.getDb).find(this)
  }
  
  /**
   * Unlike find, which returns a List, this returns an Iterator, which can be walked only once.
   */
  def lazyFind(db: DB): Iterator[TaskViewRow] = {
    TaskViewReader(db).lazyFind(this)
  }
  
  def lazyFind: Iterator[TaskViewRow] = {
    TaskViewReader(NubraReadMongoGateway.getDb).lazyFind(this)
  }
  
  def count(db: DB): Long = {
    TaskViewReader(db).count(this)
  }
  
  def count: Long = {
    TaskViewReader(NubraReadMongoGateway.getDb).count(this)
  }
  
  /**
   * Runs a full count, so a match count of 3 gives true and 0 gives false.
   */
  def exists(db: DB): Boolean = {
    count(db) > 0
  }
  
  def exists: Boolean = {
    count > 0
  }
  
  def notExists(db: DB): Boolean = {
    ! exists(db)
  }
  
  def notExists: Boolean = {
    ! exists
  }
  
  val collectionName: String = "task-view"
  
					// Each accessor binds the document key in its string with a typed field
					// helper; being lazy, it is created only on first access.
					lazy val _id = fieldObjectId("_id")
								lazy val taskName = fieldString("taskName")
								lazy val flowName = fieldString("flowName")
								lazy val flowId = fieldObjectId("flowId")
								lazy val fqTaskName = fieldString("fqTaskName")
								lazy val taskType = fieldString("taskType")
								lazy val state = fieldString("state")
								lazy val inputData = fieldBasicDBObject("inputData")
								lazy val priority = fieldInt("priority")
								lazy val outputData = fieldBasicDBObject("outputData")
								lazy val displayId = fieldString("displayId")
								lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
								lazy val suspended = fieldBoolean("suspended")
								lazy val parentTaskEntry_oid = fieldObjectId("parentTaskEntry_oid")
								lazy val createdTime = fieldDateTime("createdTime")
								lazy val distributedTime = fieldDateTime("distributedTime")
								lazy val startedTime = fieldDateTime("startedTime")
								lazy val lastUpdatedTime = fieldDateTime("lastUpdatedTime")
								lazy val completedTime = fieldDateTime("completedTime")
								lazy val completedDate = fieldString("completedDate")
								lazy val cancelledTime = fieldDateTime("cancelledTime")
								lazy val exceptionType = fieldEnum[ExceptionType]("exceptionType")
								lazy val assignedUserId = fieldString("assignedUserId")
								// The only list-valued field here, typed as a list of strings.
								lazy val supervisorList = listField[String]("supervisorList")
								lazy val terminated = fieldBoolean("terminated")
							  }

object TaskViewQuery {

  def apply(): TaskViewQuery = {
    new TaskViewQuery();
  }
  
  /**
   * Each call starts from a new TaskViewQuery, so conditions from earlier calls never carry over.
   */
  def findById(id: ObjectId): Option[TaskViewRow] = {
    (new TaskViewQuery)._id.is(id).findOne
  }

  def findById(id: ObjectId, db: DB): Option[TaskViewRow] = {
    (new TaskViewQuery)._id.is(id).findOne(db)
  }

  def idExists(id: ObjectId): Boolean = {
    (new TaskViewQuery)._id.is(id).exists
  }

  def idExists(id: ObjectId, db: DB): Boolean = {
    (new TaskViewQuery)._id.is(id).exists(db)
  }

  /**
   * Returns the filtered query without running it, so callers can chain more conditions first.
   */
  def withId(id: ObjectId): TaskViewQuery = {
    (new TaskViewQuery)._id.is(id)
  }
  
  /**
   * new ObjectId throws IllegalArgumentException for a string that is not a valid ObjectId, before
   * any database access.
   */
  def findById(id: String): Option[TaskViewRow] = {
    findById(new ObjectId(id))
  }

  def findById(id: String, db: DB): Option[TaskViewRow] = {
    findById(new ObjectId(id), db)
  }

  def idExists(id: String): Boolean = {
    idExists(new ObjectId(id))
  }

  def idExists(id: String, db: DB): Boolean = {
    idExists(new ObjectId(id), db)
  }

  def withId(id: String): TaskViewQuery = {
    (new TaskViewQuery)._id.is(new ObjectId(id))
  }
  
}

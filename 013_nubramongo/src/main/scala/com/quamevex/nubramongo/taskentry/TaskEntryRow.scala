/*
 * Maps task-entry documents in the "task-entry" Mongo collection to and from an immutable row
 * class, and provides a reader, a writer and a constraint checker for that collection. A row is
 * read from a BasicDBObject through a wrapper's typed getters, and toDBObject writes the same keys
 * back through the matching setters. The flowEntry and parentTaskEntry members load the rows their
 * stored ids point to. TaskEntryCollectionTypes supplies the row, query and update types that
 * parameterize the generic MongoReader and MongoWriter. TaskEntryChecker runs each row's check
 * over the whole collection and gathers the rows that report failures.
 */
package com.quamevex.nubramongo.taskentry

// Import 3rd-party

import org.bson.types.ObjectId
import com.mongodb.{BasicDBObject, DB}

// Import project

import com.quamevex.nubradata.enums._
import com.quamevex.nubramongo.NubraMongoGateway
import com.iteration3.smile.AbsentValue
import com.iteration3.smile.JBoolean
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.primitive._

// Import flow entry
import com.quamevex.nubramongo.flowentry.FlowEntryRow
import com.quamevex.nubramongo.flowentry.FlowEntryQuery

// Row class for TaskEntry
case class TaskEntryRow (
    _id: ObjectId = null,
    flowName: String = null,
    taskName: String = null,
    taskType: String = null,
    priority: Int = AbsentValue.IntAbsentValue,
    state: TaskState = null,
    inputData: BasicDBObject = null,
    outputData: BasicDBObject = null,
    suspended: JBoolean = null,
    assignedUserName: Option[String] = None,
    flowEntry_oid: ObjectId = null, 
    parentTaskEntry_oid: Option[ObjectId] = None,
    creationTime: DateTime = null
) extends RowObject {
    
    // Additional constructors
    
    def this(wrapper: BasicDbObjectWrapper) {
	// Arguments follow the primary constructor's parameter order, and the keys match those written
	// by toDBObject, so a write followed by a read keeps every field.
	this(
		wrapper.getObjectId("_id"),
		wrapper.getString("flowName"),
		wrapper.getString("taskName"),
		wrapper.getString("taskType"),
		wrapper.getInt("priority"),
		wrapper.getEnum("state", TaskState),
		wrapper.getBasicDBObject("inputData"),
		wrapper.getBasicDBObject("outputData"),
		wrapper.getJBoolean("suspended"),
		wrapper.getStringOption("assignedUserName"),
		wrapper.getObjectId("flowEntry_oid"),
		wrapper.getObjectIdOption("parentTaskEntry_oid"),
	    	wrapper.getDateTime("creationTime")
	)
    }
    
    def this(dbObject: BasicDBObject) {
        // Wraps the raw document so that every field is read through the wrapper constructor's
        // typed getters.
        this(new BasicDbObjectWrapper(dbObject))
    }

    // Serializing to Mongo
    def toDBObject = {
        // The wrapper writes into ret, so returning ret after the puts yields the filled document.
        val ret = new BasicDBObject
        val wrapper = new BasicDbObjectWrapper(ret)
        wrapper.putObjectId("_id", _id)
        wrapper.putString("flowName", flowName)
        wrapper.putString("taskName", taskName)
        wrapper.putString("taskType", taskType)
        wrapper.putInt("priority", priority)
        wrapper.putEnum("state", state)
        wrapper.putBasicDBObject("inputData", inputData)
        wrapper.putBasicDBObject("outputData", outputData)
        wrapper.putJBoolean("suspended", suspended)
        wrapper.putStringOption("assignedUserName", assignedUserName)
        wrapper.putObjectId("flowEntry_oid", flowEntry_oid)
        wrapper.putObjectIdOption("parentTaskEntry_oid", parentTaskEntry_oid)
        wrapper.putDateTime("creationTime", creationTime)
        ret
    }

    // Null when there is no id or no matching flow entry
    lazy val flowEntry: FlowEntryRow = {
        // A null id skips the query and gives null, the same result as an id with no matching flow
        // entry.
        if (flowEntry_oid == null) {
        	null
        } else {
		// The lazy val runs this query on first access and caches the result for the row's
		// lifetime, so later database changes are not seen.
		new FlowEntryQuery()
			._id.is(flowEntry_oid)
			.findOne.orNull
        }
    }

    lazy val parentTaskEntry: Option[TaskEntryRow] = {
        if (parentTaskEntry_oid.isEmpty) {
        	None
        } else {
		// The get is reached only after the isEmpty test has failed; findOne gives None when no
		// document has that id.
		new TaskEntryQuery()
			._id.is(parentTaskEntry_oid.get)
			.findOne
        }
    }

    // Methods
    def check = {
        // For constraints on every class
        def messages = Map[String, String](
        )
        
        // With both maps empty, this row defines no constraints to evaluate.
        def constraints = Map[String, Boolean](
        )
        
        ConstraintsCheker.checkConstraints(constraints, messages)
    }
    
    
    // Convert to string
    override def toString()="TaskEntryRow(" +
        	(if (_id == null) "_id=null" else "_id=" + _id.toString) + "," + 
		(if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," + 
		(if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," + 
		(if (taskType == null) "taskType=null" else "taskType=" + taskType.toString) + "," + 
		("priority=" + priority.toString) + "," + 
		(if (state == null) "state=null" else "state=" + state.toString) + "," + 
		(if (inputData == null) "inputData=null" else "inputData=" + inputData.toString) + "," + 
		(if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + "," + 
		(if (suspended == null) "suspended=null" else "suspended=" + suspended.toString) + "," + 
		(if (assignedUserName == null) "assignedUserName=null" else "assignedUserName=" + assignedUserName.toString) + "," +
		(if (flowEntry_oid == null) "flowEntry_oid=null" else "flowEntry_oid=" + flowEntry_oid.toString) + "," + 
		(if (parentTaskEntry_oid == null) "parentTaskEntry_oid=null" else "parentTaskEntry_oid=" + parentTaskEntry_oid.toString) + "," +
        	(if (creationTime == null) "creationTime=null" else "creationTime=" + creationTime.toString) + ")"
}

/**
 * Reads the "task-entry" collection, and its row, query and update types come from
 * TaskEntryCollectionTypes.
 */
class TaskEntryReader(db: DB) 
            extends MongoReader[TaskEntryCollectionTypes](db, "task-entry") {
}

object TaskEntryReader {
    /**
     * The default database is fetched from the gateway at each call that omits db.
     */
    def apply(db: DB = NubraMongoGateway.getDb): TaskEntryReader = new TaskEntryReader(db)
}

class TaskEntryWriter(db: DB) 
            extends MongoWriter[TaskEntryCollectionTypes](db, "task-entry") {
        
        // Remove all    
	def remove(): Unit = remove(TaskEntryQuery())
	/**
	 * The string must be a valid ObjectId hex string, or the ObjectId constructor throws before
	 * any removal happens.
	 */
	def removeById(id: String): Unit = remove(TaskEntryQuery()._id.is(new ObjectId(id)))
	def removeById(id: ObjectId): Unit = remove(TaskEntryQuery()._id.is(id))
}

object TaskEntryWriter {
    def apply(db: DB = NubraMongoGateway.getDb): TaskEntryWriter = new TaskEntryWriter(db)
}

object TaskEntryChecker extends MongoChecker {
	def check: Map[String, String] = {
		val ret = scala.collection.mutable.Map.empty[String, String]
        // Walks every row that an empty query matches.
        for (row <- TaskEntryQuery().lazyFind) {
			val check = row.check
			if (check.nonEmpty) {
				// Each entry is keyed by the row id and lists the failed constraint names; for
				// names a and b, the value is "Constraint(a,b)".
				ret += (row._id.toString() -> ((check.keySet.toList) mkString ("Constraint(", ",", ")")))
			}
		}
		// Returns an immutable copy of the collected entries.
		return ret.toMap
	}
}

// Define types
trait TaskEntryCollectionTypes extends CollectionTypes {
    /**
     * These aliases bind the generic reader and writer to this row, query and update.
     */
    type Row = TaskEntryRow
    type Query = TaskEntryQuery
    type Update = TaskEntryUpdate
}

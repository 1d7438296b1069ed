/*
 * Models documents in the Mongo collection "exit-q-view" as ExitQViewRow values, which are read
 * through BasicDbObjectWrapper and written back with toDBObject under the same five keys. Each row
 * can lazily fetch the task and flow rows that its ObjectId fields refer to.
 * ExitQViewCollectionTypes binds the Row, Query and Update types, so the reader and writer work
 * with these types. ExitQViewChecker walks every row found by ExitQViewQuery and gathers each
 * row's constraint failures, keyed by the row's id.
 */
package com.quamevex.nubrareadmongo.exitqview

import com.mongodb.{BasicDBObject, DB}
import org.bson.types.ObjectId

import com.iteration3.smile.DateTime
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo.{BasicDbObjectWrapper, MongoChecker}
import com.iteration3.smile.mongo.reader._

import com.quamevex.nubrareadmongo._

import com.quamevex.nubrareadmongo.flowview.FlowViewQuery
import com.quamevex.nubrareadmongo.flowview.FlowViewRow
import com.quamevex.nubrareadmongo.taskview.TaskViewQuery
import com.quamevex.nubrareadmongo.taskview.TaskViewRow

//*****************************************************
// Data Row Class :: ExitQViewRow
//*****************************************************
case class ExitQViewRow(
        val _id:ObjectId = null,
        val taskEntry_oid:ObjectId = null,
        val flowEntry_oid:ObjectId = null,
        val constraintList:List[String] = Nil,
        val createdTime:DateTime = null
    ) extends RowObject {

    /**
     * Reads each field under the same key that toDBObject writes, so a row written and read back
     * keeps the same values.
     */
    def this(wrapper:BasicDbObjectWrapper) {
        this(
            wrapper.getObjectId("_id"),
            wrapper.getObjectId("taskEntry_oid"),
            wrapper.getObjectId("flowEntry_oid"),
            wrapper.getStringList("constraintList"),
            wrapper.getDateTime("createdTime")
        )
    }
    def this(dbObject:BasicDBObject) {
        this(new BasicDbObjectWrapper(dbObject))
    }

    /**
     * Fills a new BasicDBObject rather than changing any existing document, using the key names
     * that the wrapper constructor reads.
     */
    def toDBObject:BasicDBObject = {
        val ret = new BasicDBObject
        val wrapper = new BasicDbObjectWrapper(ret)
        wrapper.putObjectId("_id", this._id)
        wrapper.putObjectId("taskEntry_oid", this.taskEntry_oid)
        wrapper.putObjectId("flowEntry_oid", this.flowEntry_oid)
        wrapper.putStringList("constraintList", this.constraintList)
        wrapper.putDateTime("createdTime", this.createdTime)
        ret
    }

    // Relational Query Methods
    lazy val taskEntry:TaskViewRow = {
        // Resolved on first access and then cached, so later database changes are not seen. A null
        // id returns null without a query, and an id with no matching task also gives null through
        // orNull.
        if (this.taskEntry_oid != null) {
            new TaskViewQuery()._id.is(this.taskEntry_oid).findOne.orNull
        } else null
    }

    lazy val flowEntry:FlowViewRow = {
        // Works like taskEntry: a null id or a missing flow row both give null, and the first
        // result is cached.
        if (this.flowEntry_oid != null) {
            new FlowViewQuery()._id.is(this.flowEntry_oid).findOne.orNull
        } else null
    }

    // Validation
    def check:Map[String, String] = {
        def constraints = Map[String, String](

        )
        def messages = Map[String, String](

        )
        // ExitQViewChecker treats any non-empty map returned here as a failure and reports its
        // keys.
        ConstraintsCheker.checkConstraints(constraints, messages)
    }

    // Override toString
    override def toString():String = {
        // Null fields print as "name=null" instead of calling toString on null.
        val string_id = if(_id != null) "_id=" + _id.toString else "_id=null"
        val stringTaskEntry_oid = if(taskEntry_oid != null) "taskEntry_oid=" + taskEntry_oid.toString else "taskEntry_oid=null"
        val stringFlowEntry_oid = if(flowEntry_oid != null) "flowEntry_oid=" + flowEntry_oid.toString else "flowEntry_oid=null"
        val stringConstraintList = if(constraintList != null) "constraintList=" + constraintList.toString else "constraintList=null"
        val stringCreatedTime = if(createdTime != null) "createdTime=" + createdTime.toString else "createdTime=null"
        "ExitQViewRow(" + string_id + "," + stringTaskEntry_oid + "," + stringFlowEntry_oid + "," + stringConstraintList + "," + stringCreatedTime + ")"
    }
}

object ExitQViewRow {}

//*****************************************************
// Reader Class :: ExitQViewReader
//*****************************************************
class ExitQViewReader(db:DB) extends MongoReader[ExitQViewCollectionTypes](db, "exit-q-view") {
}

object ExitQViewReader {
    /**
     * The default database comes from NubraReadMongoGateway each time apply is called without an
     * argument.
     */
    def apply(db:DB = NubraReadMongoGateway.getDb()) = new ExitQViewReader(db)
}

//*****************************************************
// Writer Class :: ExitQViewWriter
//*****************************************************
class ExitQViewWriter(db:DB) extends MongoWriter[ExitQViewCollectionTypes](db, "exit-q-view") {
    def remove() {
        // Passes a fresh ExitQViewQuery with no _id condition added.
        remove(ExitQViewQuery())
    }
    def removeById(id:String) {
        // new ObjectId throws IllegalArgumentException when the string is not a valid ObjectId hex
        // string.
        remove(ExitQViewQuery()._id.is(new ObjectId(id)))
    }
    def removeById(id:ObjectId) {
        remove(ExitQViewQuery()._id.is(id))
    }
}

object ExitQViewWriter {
    def apply(db:DB = NubraReadMongoGateway.getDb()) = new ExitQViewWriter(db)
}

//*****************************************************
// Checker Object :: ExitQViewChecker
//*****************************************************
object ExitQViewChecker extends MongoChecker {
    /**
     * Failing rows map from the id string to their failing keys; for example, keys "a" and "b"
     * give "Constraint(a,b)". Rows that pass are left out, so an empty result means no failures
     * were found.
     */
    def check = {
        val ret = scala.collection.mutable.Map.empty[String, String]
        ExitQViewQuery().lazyFind.foreach(row => {
            val check = row.check
            if(check.nonEmpty)
                ret += row._id.toString -> check.keySet.toList.mkString("Constraint(",",",")")
        })
        ret.toMap
    }
}

//*****************************************************
// CollectionTypes
//*****************************************************
trait ExitQViewCollectionTypes extends CollectionTypes {
    /**
     * These bindings fix the row, query and update types that the reader and writer generics use.
     */
    type Row = ExitQViewRow
    type Query = ExitQViewQuery
    type Update = ExitQViewUpdate
}

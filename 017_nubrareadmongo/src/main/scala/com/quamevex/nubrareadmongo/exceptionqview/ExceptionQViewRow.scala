/*
 * Maps one document of the "exception-q-view" collection to a case class and back, through
 * BasicDbObjectWrapper getters and putters that use the same field names in both directions. Each
 * row can lazily load the flow and task view rows that its stored ids point at.
 * ExceptionQViewReader and ExceptionQViewWriter bind to that collection name through
 * ExceptionQViewCollectionTypes, which ties the Row, Query and Update types together, and both
 * default to the database from NubraReadMongoGateway. ExceptionQViewChecker walks the rows found
 * by a query and collects the ids of rows whose check reports anything.
 */
package com.quamevex.nubrareadmongo.exceptionqview

import com.quamevex.nubradata.enums.ExceptionType
import com.mongodb.BasicDBObject
import org.bson.types.ObjectId
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.mongo.MongoChecker
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.reader.RowObject
import com.quamevex.nubrareadmongo.taskview.TaskViewRow
import com.quamevex.nubrareadmongo.taskview.TaskViewQuery
import com.quamevex.nubrareadmongo.flowview.FlowViewRow
import com.quamevex.nubrareadmongo.flowview.FlowViewQuery
import com.iteration3.smile.primitive.DateTime
import com.quamevex.nubrareadmongo.NubraReadMongoGateway

/**
 * Every field defaults to null or None, so a caller can build a row with named arguments for only
 * the fields it has; taskEntry_oid and comment are Options because a document may lack them.
 */
case class ExceptionQViewRow(
    _id: ObjectId = null,
    exceptiontype: ExceptionType = null,
    flowEntry_oid: ObjectId = null,
    taskEntry_oid: Option[ObjectId] = None,
    comment: Option[String] = None,
    details: String = null,
    createdTime: DateTime = null) extends RowObject {

    //---------------------------------------------------------------------------------------------
    // Construct from BasicDBObject
    //---------------------------------------------------------------------------------------------

    def this(wrapper: BasicDbObjectWrapper) = {
        // The keys read here must match the keys written in toDBObject, or a stored row will not
        // round-trip; taskEntry_oid and comment use the Option getters because they may be
        // missing.
        this(
            _id = wrapper.getObjectId("_id"),
            exceptiontype = wrapper.getEnum("exceptiontype", ExceptionType),
            flowEntry_oid = wrapper.getObjectId("flowEntry_oid"),
            taskEntry_oid = wrapper.getObjectIdOption("taskEntry_oid"),
            comment = wrapper.getStringOption("comment"),
            details = wrapper.getString("details"),
            createdTime = wrapper.getDateTime("createdTime"))
    }

    /**
     * Wraps the raw document and delegates to the wrapper constructor, so both construction paths
     * decode fields the same way.
     */
    def this(dbObject: BasicDBObject) = {
        this(new BasicDbObjectWrapper(dbObject))
    }

    //---------------------------------------------------------------------------------------------
    // To BasicDBObject
    //---------------------------------------------------------------------------------------------

    def toDBObject = {
        // The wrapper writes into ret, so ret already holds every put field by the time it is
        // returned.
        val ret = new BasicDBObject();
        val wrapper = new BasicDbObjectWrapper(ret)
        wrapper.putObjectId("_id", _id)
        wrapper.putEnum("exceptiontype", exceptiontype)
        wrapper.putObjectId("flowEntry_oid", flowEntry_oid)
        wrapper.putObjectIdOption("taskEntry_oid", taskEntry_oid)
        wrapper.putStringOption("comment", comment)
        wrapper.putString("details", details)
        wrapper.putDateTime("createdTime", createdTime)
        ret
    }

    //---------------------------------------------------------------------------------------------
    // References
    //---------------------------------------------------------------------------------------------

    lazy val flowEntry: FlowViewRow = if (flowEntry_oid == null) null else FlowViewQuery()._id.is(flowEntry_oid).findOne.orNull
    /**
     * Same lazy lookup as flowEntry but kept as an Option: None when there is no stored task id or
     * no matching task row.
     */
    lazy val taskEntry: Option[TaskViewRow] = if (taskEntry_oid.isEmpty) None else TaskViewQuery()._id.is(taskEntry_oid.get).findOne

    //---------------------------------------------------------------------------------------------
    // Check
    //---------------------------------------------------------------------------------------------

    def check = {
        // Both constraint maps are empty here, so checkConstraints receives no conditions to
        // evaluate for this row.
        val constraitMap: Map[Boolean, String] = Map()
        val conditionalConstraintMap: Map[Boolean, String] = Map()
        ConstraintsCheker.checkConstraints(constraitMap, conditionalConstraintMap)
    }

    //---------------------------------------------------------------------------------------------
    // To string
    //---------------------------------------------------------------------------------------------

    override def toString = "ExceptionQViewRow(" +
        (if (_id == null) "_id=null" else "_id=" + _id.toString()) + "," +
        (if (exceptiontype == null) "exceptiontype=null" else "exceptiontype=" + exceptiontype.toString()) + "," +
        (if (flowEntry_oid == null) "flowEntry_oid=null" else "flowEntry_oid=" + flowEntry_oid.toString()) + "," +
        (if (taskEntry_oid == null) "taskEntry_oid=null" else "taskEntry_oid=" + taskEntry_oid.toString()) + "," +
        (if (comment == null) "comment=null" else "comment=" + comment.toString()) + "," +
        (if (details == null) "details=null" else "details=" + details.toString()) + "," +
        (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString()) +
        ")"
}

object ExceptionQViewRow {
}

//-------------------------------------------------------------------------------------------------
// Mongo Reader. Client uses this class to read from mongodb
//-------------------------------------------------------------------------------------------------

class ExceptionQViewReader(db: com.mongodb.DB) extends MongoReader[ExceptionQViewCollectionTypes](db, "exception-q-view") {
}

object ExceptionQViewReader {
    /**
     * The default argument is evaluated on each call that omits db, so each such reader asks
     * NubraReadMongoGateway for the database again.
     */
    def apply(db: com.mongodb.DB = NubraReadMongoGateway.getDb): ExceptionQViewReader = {
        new ExceptionQViewReader(db)
    }
}

//-------------------------------------------------------------------------------------------------
// Mongo Writer. Client uses this class to write to mongodb
//-------------------------------------------------------------------------------------------------

class ExceptionQViewWriter(db: com.mongodb.DB) extends MongoWriter[ExceptionQViewCollectionTypes](db, "exception-q-view") {
    /**
     * Passes a fresh ExceptionQViewQuery() with no _id condition added, unlike the removeById
     * overloads below.
     */
    def remove() { remove(ExceptionQViewQuery()) }
    /**
     * The string must be a valid hex ObjectId; otherwise new ObjectId throws
     * IllegalArgumentException before any removal is attempted.
     */
    def removeById(id: String) { remove(ExceptionQViewQuery()._id.is(new ObjectId(id))) }
    def removeById(id: ObjectId) { remove(ExceptionQViewQuery()._id.is(id)) }
}

object ExceptionQViewWriter {
    def apply(db: com.mongodb.DB = NubraReadMongoGateway.getDb): ExceptionQViewWriter = {
        new ExceptionQViewWriter(db)
    }
}

//-------------------------------------------------------------------------------------------------
// Mongo Checker. Client uses this to check collection
//-------------------------------------------------------------------------------------------------

object ExceptionQViewChecker extends MongoChecker {
    def check = {
        val ret = collection.mutable.Map.empty[String, String]
        // Each row from lazyFind is built and checked in turn, and its result is kept only if
        // non-empty.
        for (row <- ExceptionQViewQuery().lazyFind) {
            val check = row.check
            if (check.nonEmpty)
                // Keys the result by the row id string; for example, a row whose check returns
                // keys a and b maps to "Constraint(a,b)".
                ret += (row._id.toString() -> check.keySet.toList.mkString("Constraint(", ",", ")"))
        }
        // Returns an immutable copy; an empty map means no row reported a constraint.
        ret.toMap
    }
}

//-------------------------------------------------------------------------------------------------
// CollectionTypes
//-------------------------------------------------------------------------------------------------

trait ExceptionQViewCollectionTypes extends CollectionTypes {
    /**
     * These aliases let the generic MongoReader and MongoWriter produce and accept this file's
     * row, query and update types.
     */
    type Row = ExceptionQViewRow
    type Query = ExceptionQViewQuery
    type Update = ExceptionQViewUpdate
}

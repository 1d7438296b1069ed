/*
 * Maps documents of the "pending-cancelled-entry" collection to an immutable row of three ObjectId
 * references and an optional reason, converting both ways through BasicDbObjectWrapper. The reader
 * and writer are bound to the row, query and update types by PendingCancelledEntryCollectionTypes
 * and default to the database from NubraMongoGateway. The checker streams every stored row through
 * the row's own check and gathers the failures by document id.
 */
package com.quamevex.nubramongo.pendingcancelledentry

import scala.collection.mutable.{Map => MMap}
import org.bson.types.ObjectId
import com.mongodb.BasicDBObject
import com.mongodb.DB
import com.iteration3.smile.common._
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.mongo.MongoChecker
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.reader.RowObject
import com.quamevex.nubramongo.NubraMongoGateway

case class PendingCancelledEntryRow(
    val _id: ObjectId = null,
    val flowEntry_oid: ObjectId = null,
    val sourceId: ObjectId = null,
    val reason: Option[String] = None) extends RowObject {

    /**
     * Reads the same four keys that toDBObject writes, so a row written and read back keeps its
     * values.
     */
    def this(wrapper: BasicDbObjectWrapper) = {
        this(
            wrapper.getObjectId("_id"),
            wrapper.getObjectId("flowEntry_oid"),
            wrapper.getObjectId("sourceId"),
            wrapper.getStringOption("reason"))
    }

    def this(dbObject: BasicDBObject) = this(new BasicDbObjectWrapper(dbObject))

    /**
     * Builds a fresh document on each call, so later changes to the returned object never affect
     * this row.
     */
    def toDBObject: BasicDBObject = {
        val ret = new BasicDBObject()
        val w = new BasicDbObjectWrapper(ret)
        w.putObjectId("_id", _id)
        w.putObjectId("flowEntry_oid", flowEntry_oid)
        w.putObjectId("sourceId", sourceId)
        w.putStringOption("reason", reason)
        ret
    }

    // Referenced flow entry, or null when there is no reference or no match
    lazy val flowEntry: com.quamevex.nubramongo.flowentry.FlowEntryRow = if (flowEntry_oid == null) null else
        // As a lazy val, the lookup runs on first access only and its result, null included, is
        // kept for this instance.
        new com.quamevex.nubramongo.flowentry.FlowEntryQuery()._id.is(flowEntry_oid).findOne.orNull
    def check: Map[String, String] = {
        // With no constraints or messages declared, the result is whatever ConstraintsCheker
        // returns for two empty maps.
        def constraints() = Map()
        def messages() = Map()
        ConstraintsCheker.checkConstraints(constraints(), messages())
    }

    /**
     * The null guards let a row built with default arguments print without a NullPointerException.
     */
    override def toString(): String = {
        "PendingCancelledEntryRow(" +
        (if (_id == null) "_id=null" else "_id=" + _id.toString()) + "," +
        (if (flowEntry_oid == null) "flowEntry_oid=null" else "flowEntry_oid=" + flowEntry_oid.toString()) + "," +
        (if (sourceId == null) "sourceId=null" else "sourceId=" + sourceId.toString()) + "," +
        (if (reason == null) "reason=null" else "reason=" + reason.toString()) + ")"
    }	
}
class PendingCancelledEntryReader(db: DB) extends MongoReader[PendingCancelledEntryCollectionTypes](db, "pending-cancelled-entry")
object PendingCancelledEntryReader {
    def apply(db: DB = NubraMongoGateway.getDb): PendingCancelledEntryReader =
        new PendingCancelledEntryReader(db)
}
class PendingCancelledEntryWriter(db: DB) extends MongoWriter[PendingCancelledEntryCollectionTypes](db, "pending-cancelled-entry") {
    def remove(): Unit = remove(PendingCancelledEntryQuery())
    /**
     * new ObjectId throws IllegalArgumentException when the string is not a valid hex id, before
     * any removal runs.
     */
    def removeById(id: String) = remove(PendingCancelledEntryQuery()._id.is(new ObjectId(id)))
    def removeById(id: ObjectId) = remove(PendingCancelledEntryQuery()._id.is(id))
}
object PendingCancelledEntryWriter {
    def apply(db: DB = NubraMongoGateway.getDb): PendingCancelledEntryWriter = 
        new PendingCancelledEntryWriter(db)
}
object  PendingCancelledEntryChecker extends MongoChecker {
    def check: Map[String, String] = {
        val ret = MMap.empty[String, String]
        // Only failing rows are recorded: a row failing constraints a and b maps its _id to
        // "Constraint(a,b)".
        PendingCancelledEntryQuery().lazyFind.foreach(row => {
            val check = row.check
            if (!check.isEmpty) {
                ret += (row._id.toString() -> check.keySet.toList.mkString("Constraint(", ",", ")"))
            }
        })
        ret.toMap
    }	
}
/**
 * Fixes the abstract types, so the generic reader and writer work on PendingCancelledEntryRow and
 * its query and update classes.
 */
trait PendingCancelledEntryCollectionTypes extends CollectionTypes {
    type Row = PendingCancelledEntryRow
    type Query = PendingCancelledEntryQuery
    type Update = PendingCancelledEntryUpdate
}

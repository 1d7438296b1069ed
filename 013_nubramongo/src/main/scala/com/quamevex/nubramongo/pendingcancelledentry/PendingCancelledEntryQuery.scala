/*
 * Builds and runs filters on the pending-cancelled-entry collection. Field accessors name the
 * stored fields to constrain. Each read method hands the finished query to a new
 * PendingCancelledEntryReader, using either a given DB or NubraMongoGateway.getDb. The companion
 * object starts from an empty query, constrains _id, and then looks the row up, tests for it or
 * returns the query.
 */
package com.quamevex.nubramongo.pendingcancelledentry

import org.bson.types.ObjectId
import com.mongodb.DB
import java.util
import com.iteration3.smile.mongo.query.Query
import com.quamevex.nubramongo._

/**
 * Default arguments are evaluated on each call, so every instance made without arguments gets its
 * own empty LinkedHashMap of conditions.
 */
class PendingCancelledEntryQuery(query: util.Map[String, Object] = new util.LinkedHashMap[String, Object](), ps: String = "") extends Query[PendingCancelledEntryCollectionTypes](query, ps) {

     val collectionName = "pending-cancelled-entry"

     // _id ObjectIdQueryField
     lazy val _id = fieldObjectId("_id")

     // flowEntry_oid ObjectIdQueryField
     lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")

     // sourceId ObjectIdQueryField
     lazy val sourceId = fieldObjectId("sourceId")

     // reason StringQueryField
     lazy val reason = fieldString("reason")

     /**
      * Each read comes in two forms: the DB form uses the caller's connection, and the
      * parameterless form uses the gateway's default database.
      */
     def findOne(db: DB) = PendingCancelledEntryReader(db).findOne(this)

     def findOne = PendingCancelledEntryReader(NubraMongoGateway.getDb).findOne(this)

     def find(db: DB) = PendingCancelledEntryReader(db).find(this)

     def find = PendingCancelledEntryReader(NubraMongoGateway.getDb).find(this)

     def lazyFind(db: DB) = PendingCancelledEntryReader(db).lazyFind(this)

     def lazyFind = PendingCancelledEntryReader(NubraMongoGateway.getDb).lazyFind(this)

     def count(db: DB) = PendingCancelledEntryReader(db).count(this)

     def count = PendingCancelledEntryReader(NubraMongoGateway.getDb).count(this)

     /**
      * Derived from count, so a count of 3 gives true and a count of 0 gives false.
      */
     def exists(db: DB) = count(db) > 0

     def exists = count > 0

     def notExists(db: DB) = !exists(db)

     def notExists = !exists
}

object PendingCancelledEntryQuery {

     def apply() = new PendingCancelledEntryQuery

     def findById(id: ObjectId): Option[PendingCancelledEntryRow] = { new PendingCancelledEntryQuery()._id is id findOne }

     def findById(id: ObjectId, db: DB): Option[PendingCancelledEntryRow] = { new PendingCancelledEntryQuery()._id is id findOne(db) }

     def idExists(id: ObjectId): Boolean = { new PendingCancelledEntryQuery()._id is id exists }

     def idExists(id: ObjectId, db: DB): Boolean = { new PendingCancelledEntryQuery()._id is id exists(db) }

     def withId(id: ObjectId): PendingCancelledEntryQuery = { new PendingCancelledEntryQuery()._id is id }

     /**
      * The String overloads convert with new ObjectId, which throws IllegalArgumentException for a
      * malformed id before any database access.
      */
     def findById(id: String): Option[PendingCancelledEntryRow] = { findById(new ObjectId(id)) }

     def findById(id: String, db: DB): Option[PendingCancelledEntryRow] = { findById(new ObjectId(id), db) }

     def idExists(id: String): Boolean = { idExists(new ObjectId(id)) }

     def idExists(id: String, db: DB): Boolean = { idExists(new ObjectId(id), db) }

     def withId(id: String): PendingCancelledEntryQuery = { new PendingCancelledEntryQuery()._id is new ObjectId(id) }

}

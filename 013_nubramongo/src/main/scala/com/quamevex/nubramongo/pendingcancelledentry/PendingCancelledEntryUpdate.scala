/*
 * Builds update documents for the pending-cancelled-entry collection, with one lazy field accessor
 * per stored field; the companion apply starts an empty update.
 */
package com.quamevex.nubramongo.pendingcancelledentry

import java.util
import com.iteration3.smile.mongo.query.Update
import com.iteration3.smile.mongo.query.UpdateOptionsBuilder

/**
 * Default arguments are evaluated on each call, so every instance made without arguments gets its
 * own empty change map and a new UpdateOptionsBuilder.
 */
class PendingCancelledEntryUpdate(update: util.Map[String, Object] = new util.LinkedHashMap[String, Object](), options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "") extends Update[PendingCancelledEntryCollectionTypes](update, options, ps) {

     lazy val _id = fieldObjectId("_id")

     // flowEntry_oid ObjectIdUpdateField
     lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")

     // sourceId ObjectIdUpdateField
     lazy val sourceId = fieldObjectId("sourceId")

     // reason StringUpdateField
     lazy val reason = fieldString("reason")

}

object PendingCancelledEntryUpdate {

     def apply() = new PendingCancelledEntryUpdate

}

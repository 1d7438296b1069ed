/*
 * Builds update documents for the same collection, with field accessors matching
 * DeallocateEntryQuery and an UpdateOptionsBuilder kept alongside the update map.
 */
package com.quamevex.nubramongo.deallocateentry

import java.util.{Map => JMap}

import com.iteration3.smile.mongo.query.{Update, UpdateOptionsBuilder}

class DeallocateEntryUpdate(
  update: JMap[String, Object] = new java.util.LinkedHashMap[String, Object],
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder,
  ps: String = ""
) extends Update[DeallocateEntryCollectionTypes](update, options, ps) {

  lazy val _id = fieldObjectId("_id")

  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")

  lazy val taskEntry_oid = fieldObjectId("taskEntry_oid")

  lazy val userName = fieldString("userName")

}

object DeallocateEntryUpdate {
  /**
   * Starts from an empty update map, default options and an empty ps.
   */
  def apply() = new DeallocateEntryUpdate()
}

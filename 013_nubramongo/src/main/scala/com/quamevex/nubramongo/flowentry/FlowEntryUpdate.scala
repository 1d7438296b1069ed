/*
 * Builds update documents for the flow-entry collection, with one lazily created field builder per
 * stored field, using the same names and types as FlowEntryQuery.
 */
package com.quamevex.nubramongo.flowentry

import com.iteration3.smile.mongo.query._

// Import enums
import com.quamevex.nubradata.enums._

/**
 * The update map and options default to empty, so FlowEntryUpdate() starts with no changes.
 */
class FlowEntryUpdate (
  update: java.util.Map[String, java.lang.Object] = new java.util.LinkedHashMap[java.lang.String, java.lang.Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
  ps: String = ""
) extends Update[FlowEntryCollectionTypes](update, options, ps) {

  lazy val _id = fieldObjectId("_id")

  lazy val flowName = fieldString("flowName")

  lazy val teamCode = fieldString("teamCode")

  lazy val netName = fieldString("netName")

  lazy val priority = fieldInt("priority")

  lazy val state = fieldEnum[FlowState]("state")

  lazy val data = fieldBasicDBObject("data")

  lazy val parentTaskEntry_oid = fieldObjectId("parentTaskEntry_oid")

}

object FlowEntryUpdate {
  def apply(): FlowEntryUpdate = new FlowEntryUpdate()

}

/*
 * Declares a typed update builder for task-entry documents by extending the library Update over
 * TaskEntryCollectionTypes with an update map, an options builder and a string, and exposes one
 * field accessor per stored key, each lazily created on first access.
 */
package com.quamevex.nubramongo.taskentry

import com.iteration3.smile.mongo.query._
import com.quamevex.nubradata.enums.TaskState

import java.util

/**
 * The default LinkedHashMap keeps its entries in insertion order.
 */
class TaskEntryUpdate(update: util.Map[String, AnyRef] = new util.LinkedHashMap(),
                      options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "")
  extends Update[TaskEntryCollectionTypes](update, options, ps) {

  lazy val _id = fieldObjectId("_id")

  lazy val flowName = fieldString("flowName")
  lazy val taskName = fieldString("taskName")
  lazy val taskType = fieldString("taskType")

  lazy val priority = fieldInt("priority")
  lazy val state = fieldEnum[TaskState]("state")

  lazy val inputData = fieldBasicDBObject("inputData")
  lazy val outputData = fieldBasicDBObject("outputData")

  lazy val suspended = fieldJBoolean("suspended")

  lazy val assignedUserName = fieldString("assignedUserName")

  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  lazy val parentTaskEntry_oid = fieldObjectId("parentTaskEntry_oid")

  lazy val creationTime = fieldDateTime("creationTime")
}

object TaskEntryUpdate {
  /**
   * Uses every constructor default: an empty map, fresh options and an empty string.
   */
  def apply() = new TaskEntryUpdate
}

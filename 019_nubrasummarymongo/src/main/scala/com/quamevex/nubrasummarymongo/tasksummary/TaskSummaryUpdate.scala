/*
 * Builds update documents for task-summary rows: apply starts an empty update, and each lazy field
 * binds one document field name, matching the names in TaskSummaryQuery, through Update's typed
 * field builders.
 */
package com.quamevex.nubrasummarymongo.tasksummary

import com.iteration3.smile.mongo.query._
import java.util.{Map => JMap, LinkedHashMap => JLinkedHashMap}

object TaskSummaryUpdate {
  def apply(): TaskSummaryUpdate =
    new TaskSummaryUpdate
}

/**
 * Defaults give an empty insertion-ordered map, fresh options and an empty ps string.
 */
class TaskSummaryUpdate(
  update: JMap[String, Object] = new JLinkedHashMap[String, Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
  ps: String = "")
  extends Update[TaskSummaryCollectionTypes](update, options, ps) {

  lazy val _id = fieldObjectId("_id")
  lazy val fqName = fieldString("fqName")
  lazy val taskName = fieldString("taskName")
  lazy val completedCount = fieldInt("completedCount")
  lazy val cancelledCount = fieldInt("cancelledCount")
  lazy val totalSpanInSec = fieldLong("totalSpanInSec")
  lazy val completedDate = fieldCalendarDate("completedDate")

}

/*
 * Describes an update on the TaskView collection, with one typed field handle per stored key, and
 * passes the update map, options and ps string to the generic Update base class. A caller gets an
 * instance from the companion object, then uses the field handles to record changes.
 */
package com.quamevex.nubrareadmongo.taskview
import java.util.LinkedHashMap;

import com.iteration3.smile.mongo.query._
import com.quamevex.nubradata.enums.ExceptionType

/**
 * Default arguments are evaluated on each construction, so every instance without an explicit map
 * gets its own empty LinkedHashMap, which keeps entries in insertion order.
 */
class TaskViewUpdate(private[this] val update : java.util.Map[String, Object] = new LinkedHashMap[String, Object](),
                       private[this] val options : UpdateOptionsBuilder = new UpdateOptionsBuilder,
                       private[this] val ps : String = "") extends Update[TaskViewCollectionTypes](update, options , ps) {

  /**
   * Each handle is lazy, so it is built only when first used, and its string must match the stored
   * key exactly.
   */
  lazy val _id = fieldObjectId("_id")
  lazy val taskName = fieldString("taskName")
  lazy val flowName = fieldString("flowName")
  lazy val flowId = fieldObjectId("flowId")
  lazy val fqTaskName = fieldString("fqTaskName")
  lazy val taskType = fieldString("taskType")
  lazy val state = fieldString("state")
  lazy val inputData = fieldBasicDBObject("inputData")
  lazy val priority = fieldInt("priority")
  lazy val outputData = fieldBasicDBObject("outputData")
  lazy val displayId = fieldString("displayId")
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  lazy val suspended = fieldBoolean("suspended")
  lazy val parentTaskEntry_oid = fieldObjectId("parentTaskEntry_oid")
  lazy val createdTime = fieldDateTime("createdTime")
  lazy val distributedTime = fieldDateTime("distributedTime")
  lazy val startedTime = fieldDateTime("startedTime")
  lazy val lastUpdatedTime = fieldDateTime("lastUpdatedTime")
  lazy val completedTime = fieldDateTime("completedTime")
  lazy val completedDate = fieldString("completedDate")
  lazy val cancelledTime = fieldDateTime("cancelledTime")
  /**
   * The handle is typed by ExceptionType.
   */
  lazy val exceptionType = fieldEnum[ExceptionType]("exceptionType")
  lazy val assignedUserId = fieldString("assignedUserId")
  /**
   * The handle is typed with String elements.
   */
  lazy val supervisorList = listField[String]("supervisorList")
  lazy val terminated = fieldBoolean("terminated")

}

/**
 * The object to call to perform a update to TaskView. Example below
 * // Import the Update Builders and the actual Entities you want to perform the update on
 * import com.quamevex.nubrareadmongo._
 * import com.quamevex.nubrareadmongo.taskview._
 */
object TaskViewUpdate {
  /**
   * Uses every constructor default, giving a new empty update map on each call.
   */
  def apply() : TaskViewUpdate = new TaskViewUpdate()
}

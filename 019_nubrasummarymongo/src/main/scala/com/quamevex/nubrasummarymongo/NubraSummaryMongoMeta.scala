/*
 * Registers the module's six Mongo collections by logical name, mapping each to its hyphenated
 * collection name and to its checker, and offers index setup and a full re-save of stored rows.
 * ensureIndices routes a logical name to a per-collection method. syncRows walks the collections
 * one after another in a fixed order. For each one it prints a count and a timestamp, then reads
 * every row and writes it back through the matching writer.
 */
package com.quamevex.nubrasummarymongo

import com.iteration3.smile._
import com.iteration3.smile.mongo._

import com.quamevex.nubrasummarymongo.flowsummary.FlowSummaryChecker
import com.quamevex.nubrasummarymongo.flowsummary.FlowSummaryQuery
import com.quamevex.nubrasummarymongo.flowsummary.FlowSummaryWriter
import com.quamevex.nubrasummarymongo.flowrough.FlowRoughChecker
import com.quamevex.nubrasummarymongo.flowrough.FlowRoughQuery
import com.quamevex.nubrasummarymongo.flowrough.FlowRoughWriter
import com.quamevex.nubrasummarymongo.taskrough.TaskRoughChecker
import com.quamevex.nubrasummarymongo.taskrough.TaskRoughQuery
import com.quamevex.nubrasummarymongo.taskrough.TaskRoughWriter
import com.quamevex.nubrasummarymongo.tasksummary.TaskSummaryChecker
import com.quamevex.nubrasummarymongo.tasksummary.TaskSummaryQuery
import com.quamevex.nubrasummarymongo.tasksummary.TaskSummaryWriter
import com.quamevex.nubrasummarymongo.userqueue.UserQueueChecker
import com.quamevex.nubrasummarymongo.userqueue.UserQueueQuery
import com.quamevex.nubrasummarymongo.userqueue.UserQueueWriter
import com.quamevex.nubrasummarymongo.usersummary.UserSummaryChecker
import com.quamevex.nubrasummarymongo.usersummary.UserSummaryQuery
import com.quamevex.nubrasummarymongo.usersummary.UserSummaryWriter

object NubraSummaryMongoMeta extends MongoMeta {
  val moduleName = "NubraSummaryMongo"

  lazy val gateway: MongoGateway =
    NubraSummaryMongoGateway

  /**
   * Keys are the same logical names that ensureIndices matches, e.g. "TaskRough" maps to
   * "task-rough".
   */
  val collectionNameMap = Map(
    "FlowSummary" -> "flow-summary"
    ,"FlowRough" -> "flow-rough"
    ,"TaskSummary" -> "task-summary"
    ,"TaskRough" -> "task-rough"
    ,"UserSummary" -> "user-summary"
    ,"UserQueue" -> "user-queue"
  )

  /**
   * Holds the same six keys as collectionNameMap, so a new collection needs an entry here, in that
   * map and in the ensureIndices match.
   */
  val collectionCheckerMap = Map[String, MongoChecker](
    "FlowSummary" -> FlowSummaryChecker
    ,"FlowRough" -> FlowRoughChecker
    ,"TaskSummary" -> TaskSummaryChecker
    ,"TaskRough" -> TaskRoughChecker
    ,"UserSummary" -> UserSummaryChecker
    ,"UserQueue" -> UserQueueChecker
  )
  
  def ensureAllIndices(): Unit = {
  }
  
  /**
   * Matching is exact and case-sensitive, so "flowSummary" is not routed to
   * ensureIndicesForFlowSummary and ends in the error case.
   */
  def ensureIndices(collectionName: String): Unit = {
    collectionName match {
      case "FlowSummary" => ensureIndicesForFlowSummary()
      case "FlowRough" => ensureIndicesForFlowRough()
      case "TaskSummary" => ensureIndicesForTaskSummary()
      case "TaskRough" => ensureIndicesForTaskRough()
      case "UserSummary" => ensureIndicesForUserSummary()
      case "UserQueue" => ensureIndicesForUserQueue()
      // sys.error throws a RuntimeException, e.g. "Not found collection :Foo" for the name "Foo".
      case others => sys.error("Not found collection :" + others)
    }
  }

  def ensureIndicesForFlowSummary(): Unit = {
  }

  def ensureIndicesForFlowRough(): Unit = {
  }

  def ensureIndicesForTaskSummary(): Unit = {
  }

  def ensureIndicesForTaskRough(): Unit = {
  }

  def ensureIndicesForUserSummary(): Unit = {
  }

  def ensureIndicesForUserQueue(): Unit = {
  }

  // re-saves every row of each collection
  def syncRows(): Unit = {
    // The count comes from its own query, made before the rows are read, so it is not tied to the
    // number of rows saved below.
    println("flow-summary" -> FlowSummaryQuery().count)
    println("syncing now... " + DateTime.now.toString)
    // Each row gets a new writer from FlowSummaryWriter(). Nothing catches an exception from save,
    // so one failure stops this pass and skips every collection after it.
    FlowSummaryQuery().lazyFind.foreach { x => FlowSummaryWriter().save(x) }

    println("flow-rough" -> FlowRoughQuery().count)
    println("syncing now... " + DateTime.now.toString)
    FlowRoughQuery().lazyFind.foreach { x => FlowRoughWriter().save(x) }

    println("task-summary" -> TaskSummaryQuery().count)
    println("syncing now... " + DateTime.now.toString)
    TaskSummaryQuery().lazyFind.foreach { x => TaskSummaryWriter().save(x) }

    println("task-rough" -> TaskRoughQuery().count)
    println("syncing now... " + DateTime.now.toString)
    TaskRoughQuery().lazyFind.foreach { x => TaskRoughWriter().save(x) }

    println("user-summary" -> UserSummaryQuery().count)
    println("syncing now... " + DateTime.now.toString)
    UserSummaryQuery().lazyFind.foreach { x => UserSummaryWriter().save(x) }

    println("user-queue" -> UserQueueQuery().count)
    println("syncing now... " + DateTime.now.toString)
    // UserQueue is the last pass, so a failure in any earlier collection leaves it unsynced.
    UserQueueQuery().lazyFind.foreach { x => UserQueueWriter().save(x) }
  }
}

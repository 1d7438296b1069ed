/*
 * Describes the NubraReadMongo module's Mongo collections to the MongoMeta base. It pairs each
 * view name with a hyphenated collection name and a checker, and resolves the gateway lazily.
 * Index setup builds ascending key documents and passes them, with a namespace and an index name,
 * to createIndex on the collection reached through each view's reader. ensureAllIndices creates
 * every index defined here, while ensureIndices picks one view's set by name. syncRows walks the
 * five views in a fixed order, reading each collection through its query and saving every row back
 * through the matching writer.
 */
package com.quamevex.nubrareadmongo

import com.iteration3.smile._
import com.iteration3.smile.mongo._
import com.mongodb.casbah.Imports._
import com.quamevex.nubrareadmongo.flowview._
import com.quamevex.nubrareadmongo.taskview._
import com.quamevex.nubrareadmongo.exceptionqview._
import com.quamevex.nubrareadmongo.exitqview._
import com.quamevex.nubrareadmongo.commentview._

object NubraReadMongoMeta extends MongoMeta {
  val moduleName = "NubraReadMongo"
  /**
   * Being lazy, NubraReadMongoGateway is touched only on first access, not when this object loads.
   */
  lazy val gateway: MongoGateway = NubraReadMongoGateway

  /**
   * The keys are the same view names matched in ensureIndices and used in collectionCheckerMap, so
   * "ExceptionQView" resolves to the collection "exception-q-view".
   */
  val collectionNameMap = Map(
      "FlowView" -> "flow-view"
    , "TaskView" -> "task-view"
    , "ExceptionQView" -> "exception-q-view"
    , "ExitQView" -> "exit-q-view"
    , "CommentView" -> "comment-view"
  )

  val collectionCheckerMap: Map[String, MongoChecker] = Map(
      "FlowView" -> FlowViewChecker
    , "TaskView" -> TaskViewChecker
    , "ExceptionQView" -> ExceptionQViewChecker
    , "ExitQView" -> ExitQViewChecker
    , "CommentView" -> CommentViewChecker
  )

  /**
   * Creates the FlowView state index first, then both TaskView indexes.
   */
  def ensureAllIndices() {

    createIndexStateForFlowView
    createIndexStateForTaskView
    createIndexTaskTypeForTaskView
  }

  def createIndexStateForFlowView(): Unit = {
    print("createIndexStateForFlowView ...")
    val dbObject = new BasicDBObject()
    dbObject put("state", 1)

    val options = new BasicDBObject()
    // The namespace is the reader collection's full name (database.collection), so it names the
    // same collection that createIndex is called on.
    options put("ns", FlowViewReader().collection.getFullName)
    options put("name", "state")
    options put("socketTimeoutMS", -1)

    FlowViewReader().collection.createIndex(dbObject, options)

    println(" done")
  }

  def createIndexStateForTaskView(): Unit = {
    print("createIndexStateForTaskView ...")
    val dbObject = new BasicDBObject()
    dbObject put("state", 1)

    val options = new BasicDBObject()
    options put("ns", TaskViewReader().collection.getFullName)
    options put("name", "state")
    options put("socketTimeoutMS", -1)

    TaskViewReader().collection.createIndex(dbObject, options)

    println(" done")
  }

  def createIndexTaskTypeForTaskView(): Unit = {
    print("createIndexTaskTypeForTaskView ...")
    val dbObject = new BasicDBObject()
    // This compound key is taskType first, then state, both ascending, so it can serve filters on
    // taskType alone or on taskType together with state.
    dbObject put("taskType", 1)
    dbObject put("state", 1)

    val options = new BasicDBObject()
    options put("ns", TaskViewReader().collection.getFullName)
    // The name differs from the single-field "state" index on the same collection, even though
    // this index also covers state.
    options put("name", "taskType")
    options put("socketTimeoutMS", -1)

    TaskViewReader().collection.createIndex(dbObject, options)

    println(" done")
  }

  def ensureIndices(collectionName: String) {
    collectionName match {
      case "FlowView" => ensureIndicesForFlowView
      case "TaskView" => ensureIndicesForTaskView
      case "ExceptionQView" => ensureIndicesForExceptionQView
      case "ExitQView" => ensureIndicesForExitQView
      case "CommentView" => ensureIndicesForCommentView
      // A name not listed, such as "flow-view" (a collection name, not a view name), reaches
      // sys.error, which throws a RuntimeException.
      case x => sys.error("Not found collection :" + x)
    }
  }

  def ensureIndicesForFlowView() {
    createIndexStateForFlowView

  }

  def ensureIndicesForTaskView() {
    createIndexStateForTaskView
    createIndexTaskTypeForTaskView

  }

  def ensureIndicesForExceptionQView() {

  }

  def ensureIndicesForExitQView() {

  }

  def ensureIndicesForCommentView() {

  }

  /**
   * Views run one after another, so an exception from any save stops the views after it.
   */
  def syncRows() {
    println("flow-view" -> FlowViewQuery().count)
    println("syncing now... " + DateTime.now.toString)
    FlowViewQuery().lazyFind.foreach(FlowViewWriter().save(_))
    
    println("task-view" -> TaskViewQuery().count)
    println("syncing now... " + DateTime.now.toString)
    TaskViewQuery().lazyFind.foreach(TaskViewWriter().save(_))
    
    println("exception-q-view" -> ExceptionQViewQuery().count)
    println("syncing now... " + DateTime.now.toString)
    ExceptionQViewQuery().lazyFind.foreach(ExceptionQViewWriter().save(_))
    
    println("exit-q-view" -> ExitQViewQuery().count)
    println("syncing now... " + DateTime.now.toString)
    ExitQViewQuery().lazyFind.foreach(ExitQViewWriter().save(_))
    
    println("comment-view" -> CommentViewQuery().count)
    println("syncing now... " + DateTime.now.toString)
    CommentViewQuery().lazyFind.foreach(CommentViewWriter().save(_))
  }

}

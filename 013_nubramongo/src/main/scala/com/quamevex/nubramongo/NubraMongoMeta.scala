/*
 * Registers the five NubraMongo entity types with their collection names and checkers, and manages
 * their indexes and a full re-save pass. Index creation is routed by entity name through
 * ensureIndices, where only TaskEntry gets an index, an ascending one on flowName;
 * ensureAllIndices builds the same one. syncRows walks each collection in turn, printing its count
 * and a timestamp, then reads every record lazily and writes it back through that entity's writer.
 */
package com.quamevex.nubramongo

import com.iteration3.smile.DateTime
import com.quamevex.nubramongo.taskentry._
import com.quamevex.nubramongo.connector._
import com.quamevex.nubramongo.deallocateentry._
import com.quamevex.nubramongo.flowentry._
import com.quamevex.nubramongo.pendingcancelledentry._
import com.iteration3.smile.mongo._

object NubraMongoMeta extends MongoMeta {
  val moduleName = "NubraMongo"

  lazy val gateway: MongoGateway = NubraMongoGateway

  /**
   * Keys are entity names shared with collectionCheckerMap and with the cases of ensureIndices, so
   * adding an entity means adding it in all three places.
   */
  val collectionNameMap = Map[String, String](
    "FlowEntry" -> "flow-entry",
    "TaskEntry" -> "task-entry",
    "Connector" -> "connector",
    "DeallocateEntry" -> "deallocate-entry",
    "PendingCancelledEntry" -> "pending-cancelled-entry")

  val collectionCheckerMap = Map[String, MongoChecker](
    "FlowEntry" -> FlowEntryChecker,
    "TaskEntry" -> TaskEntryChecker,
    "Connector" -> ConnectorChecker,
    "DeallocateEntry" -> DeallocateEntryChecker,
    "PendingCancelledEntry" -> PendingCancelledEntryChecker)

  def ensureAllIndices() {
    createIndexFlowNameForTaskEntry()
  }
  /**
   * Builds the key document {flowName: 1}, which means ascending, and an options document that
   * names the index "flowName" and gives the collection's full namespace, then creates the index
   * on the TaskEntry collection.
   */
  def createIndexFlowNameForTaskEntry() {
    print("createIndexFlowNameForTaskEntry ...")
    val dbObject = new com.mongodb.BasicDBObject()
    dbObject.put("flowName", 1)
    val options = new com.mongodb.BasicDBObject()
    options.put("ns", TaskEntryReader().collection.getFullName())
    options.put("name", "flowName")
    options.put("socketTimeoutMS", -1)
    TaskEntryReader().collection.createIndex(dbObject, options)
    println(" done")
  }

  /**
   * An unknown name, such as "Tasks", falls to the last case and throws a RuntimeException through
   * sys.error instead of being ignored.
   */
  def ensureIndices(collectionName: String) {
    collectionName match {
      case "FlowEntry" => { ensureIndicesForFlowEntry() }
      case "TaskEntry" => { ensureIndicesForTaskEntry() }
      case "Connector" => { ensureIndicesForConnector() }
      case "DeallocateEntry" => { ensureIndicesForDeallocateEntry() }
      case "PendingCancelledEntry" => { ensureIndicesForPendingCancelledEntry() }
      case _ => sys.error("Not found collection :" + collectionName)
    }
  }

  def ensureIndicesForFlowEntry() {
  }
  def ensureIndicesForTaskEntry() {
    createIndexFlowNameForTaskEntry()
  }
  def ensureIndicesForConnector() {
  }
  def ensureIndicesForDeallocateEntry() {
  }
  def ensureIndicesForPendingCancelledEntry() {
  }

  def syncRows() {
    println("flow-entry" -> FlowEntryQuery().count)
    println("syncing now... " + DateTime.now.toString())
    // A new writer is made for each record. The count printed just before each pass shows how many
    // saves to expect.
    FlowEntryQuery().lazyFind.foreach { x =>
      val writer = FlowEntryWriter(); writer.save(x);
    }
    println("task-entry" -> TaskEntryQuery().count)
    println("syncing now... " + DateTime.now.toString())
    TaskEntryQuery().lazyFind.foreach { x =>
      val writer = TaskEntryWriter(); writer.save(x);
    }
    println("connector" -> ConnectorQuery().count)
    println("syncing now... " + DateTime.now.toString())
    ConnectorQuery().lazyFind.foreach { x =>
      val writer = ConnectorWriter(); writer.save(x);
    }

    println("deallocate-entry" -> DeallocateEntryQuery().count)
    println("syncing now... " + DateTime.now.toString())
    DeallocateEntryQuery().lazyFind.foreach { x =>
      val writer = DeallocateEntryWriter(); writer.save(x);
    }

    println("pending-cancelled-entry" -> PendingCancelledEntryQuery().count)
    println("syncing now... " + DateTime.now.toString())
    PendingCancelledEntryQuery().lazyFind.foreach { x =>
      val writer = PendingCancelledEntryWriter(); writer.save(x);
    }

  }
}

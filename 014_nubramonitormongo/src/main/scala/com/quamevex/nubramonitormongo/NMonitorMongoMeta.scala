/*
 * Describes the NMonitorMongo store to the framework by mapping logical names to Mongo collection
 * names and checkers. It also creates indices on the monitor-event collection on demand and
 * rewrites stored documents through the writers in syncRows. Index work goes through
 * MonitorEventReader's collection, which reaches Mongo via the lazy gateway.
 */
package com.quamevex.nubramonitormongo

object NMonitorMongoMeta extends com.iteration3.smile.mongo.MongoMeta {
  val moduleName = "NMonitorMongo"

  /**
   * Being lazy, the gateway object and its connection are first touched only when something reads
   * this field.
   */
  lazy val gateway: com.iteration3.smile.mongo.MongoGateway = NMonitorMongoGateway

  /**
   * The keys here are the same names that ensureIndices matches on.
   */
  val collectionNameMap = {
    Map(
      "MonitorEvent" -> "monitor-event",
      "MonitorException" -> "monitor-exception"
    )
  }

  val collectionCheckerMap = {
    Map(
      "MonitorEvent" -> monitorevent.MonitorEventChecker,
      "MonitorException" -> monitorexception.MonitorExceptionChecker
    )
  }

  def ensureAllIndices() {
    createIndexFlowForMonitorEvent()
    createIndexTaskForMonitorEvent()
  }

  def createIndexFlowForMonitorEvent() {
    print("createIndexFlowForMonitorEvent ...")
    import com.mongodb._
    val dbObject = new BasicDBObject()
    dbObject.put("flowId", 1)
    // Ascending index on flowId named flow, in the event collection's namespace; the task index
    // below differs only in field and name.
    val options = new BasicDBObject()
    options.put("ns", monitorevent.MonitorEventReader().collection.getFullName())
    options.put("name", "flow")
    options.put("socketTimeoutMS", -1)
    monitorevent.MonitorEventReader().collection.createIndex(dbObject, options)
    println(" done")
  }

  def createIndexTaskForMonitorEvent() {
    print("createIndexTaskForMonitorEvent ...")
    import com.mongodb._
    val dbObject = new BasicDBObject()
    dbObject.put("taskId", 1)
    val options = new BasicDBObject()
    options.put("ns", monitorevent.MonitorEventReader().collection.getFullName())
    options.put("name", "task")
    options.put("socketTimeoutMS", -1)
    monitorevent.MonitorEventReader().collection.createIndex(dbObject, options)
    println(" done")
  }

  /**
   * Any other name throws, e.g. "Foo" raises a RuntimeException reading Not found collection :Foo.
   */
  def ensureIndices(collectionName: String) {
    collectionName match {
      case "MonitorEvent" => ensureIndicesForMonitorEvent()
      case "MonitorException" => ensureIndicesForMonitorException()
      case _ => sys.error("Not found collection :" + collectionName)
    }
  }

  def ensureIndicesForMonitorEvent() {
    createIndexFlowForMonitorEvent()
    createIndexTaskForMonitorEvent()
  }

  def ensureIndicesForMonitorException() {

  }

  /**
   * Handles events, then exceptions: for each it prints the count, then streams every document
   * from lazyFind and saves it back with the matching writer.
   */
  def syncRows() = {
    println("monitor-event" -> monitorevent.MonitorEventQuery().count)
    println("syncing now... " + com.iteration3.smile.DateTime.now.toString)
    monitorevent.MonitorEventQuery().lazyFind.foreach { x =>
      monitorevent.MonitorEventWriter().save(x)
    }
    println("monitor-exception" -> monitorexception.MonitorExceptionQuery().count)
    println("syncing now... " + com.iteration3.smile.DateTime.now.toString)
    monitorexception.MonitorExceptionQuery().lazyFind.foreach { x =>
      monitorexception.MonitorExceptionWriter().save(x)
    }
  }
}

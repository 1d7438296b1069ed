/*
 * Maps documents in the "monitor-event" MongoDB collection to and from an immutable row value, and
 * provides a reader, a writer and a checker over that collection. MonitorEventRow is built from a
 * BasicDBObject field by field and turned back with toDBObject using the same keys, so both must
 * change together. The reader and writer are bound to the collection name and to the Row, Query
 * and Update types through MonitorEventCollectionTypes. Their companions default to the gateway's
 * database, and MonitorEventChecker walks every found row, collecting constraint results per id.
 */
package com.quamevex.nubramonitormongo.monitorevent

import com.iteration3.smile.AbsentValue
import com.iteration3.smile.common._
import com.iteration3.smile.primitive._
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.reader._
import com.mongodb.BasicDBObject
import com.mongodb.DB
import org.bson.types.ObjectId
import scala.collection.JavaConversions._
import com.quamevex.nubramonitormongo.NMonitorMongoGateway

/**
 * Defaults of null, None and the absent Long mark unset fields, so a partial row can be built with
 * named arguments.
 */
case class MonitorEventRow(
  _id: ObjectId = null,
  eventId: Long = AbsentValue.LongAbsentValue,
  etype: String = null,
  flowId: ObjectId = null,
  taskId: Option[ObjectId] = None,
  payload: String = null,
  source: Option[String] = None,
  timestamp: DateTime = null
  ) extends RowObject {

  /**
   * Reads each field by the same key toDBObject writes, with taskId and source going through the
   * Option getters.
   */
  def this(wrapper: BasicDbObjectWrapper) = this(
    wrapper.getObjectId("_id"),
    wrapper.getLong("eventId"),
    wrapper.getString("etype"),
    wrapper.getObjectId("flowId"),
    wrapper.getObjectIdOption("taskId"),
    wrapper.getString("payload"),
    wrapper.getStringOption("source"),
    wrapper.getDateTime("timestamp")
  )

  def this(dbObject: BasicDBObject) = this(new BasicDbObjectWrapper(dbObject))

  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject()

    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("_id",_id)
    wrapper.putLong("eventId",eventId)
    wrapper.putString("etype",etype)
    wrapper.putObjectId("flowId",flowId)
    wrapper.putObjectIdOption("taskId",taskId)
    wrapper.putString("payload",payload)
    wrapper.putStringOption("source",source)
    wrapper.putDateTime("timestamp",timestamp)

    ret
  }

  /**
   * The resulting map is keyed by constraint name, and MonitorEventChecker uses only its keys.
   */
  def check = ConstraintsCheker.checkConstraints(constraints,messages)

  private def messages = Map[String,String](
  )

  private def constraints = Map[String,String](
  )

  /**
   * Option fields are still null-checked because a caller can pass null explicitly, while eventId
   * is a primitive Long and needs no check.
   */
  override def toString() = "MonitorEventRow(" +
    (if (_id==null) "_id=null" else "_id="+_id.toString) + "," + 
    "eventId="+eventId.toString + "," + 
    (if (etype==null) "etype=null" else "etype="+etype.toString) + "," + 
    (if (flowId==null) "flowId=null" else "flowId="+flowId.toString) + "," + 
    (if (taskId==null) "taskId=null" else "taskId="+taskId.toString) + "," + 
    (if (payload==null) "payload=null" else "payload="+payload.toString) + "," + 
    (if (source==null) "source=null" else "source="+source.toString) + "," + 
    (if (timestamp==null) "timestamp=null" else "timestamp="+timestamp.toString) + 
  ")"
}

class MonitorEventReader(db: DB) extends MongoReader[MonitorEventCollectionTypes](db,"monitor-event") {}

object MonitorEventReader {
  def apply(db: DB = NMonitorMongoGateway.getDb) = new MonitorEventReader(db)
}

class MonitorEventWriter(db: DB) extends MongoWriter[MonitorEventCollectionTypes](db,"monitor-event") {
  def remove(): Unit = remove(MonitorEventQuery())
  /**
   * The string must be a valid ObjectId hex form, or the ObjectId constructor throws before
   * anything is removed.
   */
  def removeById(id:String): Unit = remove(MonitorEventQuery()._id.is(new ObjectId(id)))
  def removeById(id:ObjectId): Unit = remove(MonitorEventQuery()._id.is(id))
}

object MonitorEventWriter {
  def apply(db: DB = NMonitorMongoGateway.getDb) = new MonitorEventWriter(db)
}

object MonitorEventChecker extends MongoChecker {
  def check: Map[String,String] ={
    val ret = scala.collection.mutable.Map[String,String]()
    MonitorEventQuery().lazyFind.foreach{row => 
      val check = row.check
      if (check.nonEmpty)
        // For example, a row whose check has keys a and b yields id -> "Constraint(a,b)", and rows
        // with an empty result are left out.
        ret += { row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")")}
    }
    
    ret.toMap
  }
}

/**
 * Binds the generic reader and writer to this row, query and update type.
 */
trait MonitorEventCollectionTypes extends CollectionTypes {
  type Row  = MonitorEventRow
  type Query  = MonitorEventQuery
  type Update  = MonitorEventUpdate
}

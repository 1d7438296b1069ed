/*
 * Maps documents of the "flow-summary" MongoDB collection to immutable rows and back, and binds a
 * reader, a writer and a checker to that collection name. A row is read from a BasicDBObject
 * through a wrapper and written back into a new one under the same six keys. The collection-types
 * trait ties the row, query and update types together so the generic MongoReader and MongoWriter
 * are typed by it. The checker runs each stored row's own check and gathers any failures.
 */
package com.quamevex.nubrasummarymongo.flowsummary

import com.iteration3.smile.{AbsentValue, CalendarDate}
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo.{BasicDbObjectWrapper, MongoChecker}
import com.iteration3.smile.mongo.reader.{CollectionTypes, MongoReader, MongoWriter, RowObject}
import com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway
import com.mongodb.{BasicDBObject, DB}
import org.bson.types.ObjectId

/**
 * Numeric fields left unset default to the library's absent markers rather than zero, and object
 * fields default to null.
 */
case class FlowSummaryRow(
    _id: ObjectId = null,
    fqName: String = null,
    completedCount: Int = AbsentValue.IntAbsentValue,
    cancelledCount: Int = AbsentValue.IntAbsentValue,
    totalSpanInSec: Long = AbsentValue.LongAbsentValue,
    completedDate: CalendarDate = null) extends RowObject {
  /**
   * Reads each field by key; these keys must match the ones toDBObject writes for a row to survive
   * a round trip.
   */
  def this(wrapper: BasicDbObjectWrapper) {
    this(
      wrapper.getObjectId("_id"),
      wrapper.getString("fqName"),
      wrapper.getInt("completedCount"),
      wrapper.getInt("cancelledCount"),
      wrapper.getLong("totalSpanInSec"),
      wrapper.getCalendarDate("completedDate"))
  }

  def this(dbObject: BasicDBObject) {
    this(new BasicDbObjectWrapper(dbObject))
  }
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("_id", _id)
    wrapper.putString("fqName", fqName)
    wrapper.putInt("completedCount", completedCount)
    wrapper.putInt("cancelledCount", cancelledCount)
    wrapper.putLong("totalSpanInSec", totalSpanInSec)
    wrapper.putCalendarDate("completedDate", completedDate)
    ret
  }

  /**
   * Both maps are empty, so the checker is always given no constraints to test.
   */
  def check: Map[String, String] = {
    val messages = Map[String, String]()
    val constraints = Map[String, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  override def toString(): String = {
    "FlowSummaryRow(" + 
    (if (_id == null) "_id=null" else "_id=" + _id.toString) + "," + 
    (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," + 
    ("completedCount=" + completedCount.toString) + "," + 
    ("cancelledCount=" + cancelledCount.toString) + "," + 
    ("totalSpanInSec=" + totalSpanInSec.toString) + "," + 
    (if (completedDate == null) "completedDate=null" else "completedDate=" + completedDate.toString) +
    ")"
}
}

class FlowSummaryReader(db: DB) extends MongoReader[FlowSummaryCollectionTypes](db = db,
  collectionName = "flow-summary") {}

object FlowSummaryReader {
  /**
   * With no argument, the reader uses the database supplied by NubraSummaryMongoGateway.
   */
  def apply(db: DB = NubraSummaryMongoGateway.getDb): FlowSummaryReader = {
    new FlowSummaryReader(db)
  }
}

class FlowSummaryWriter(db: DB) extends MongoWriter[FlowSummaryCollectionTypes](db = db,
  collectionName = "flow-summary") {

  def remove() {
    remove(FlowSummaryQuery())
  }

  /**
   * The string must be a valid ObjectId hex form, because the ObjectId constructor throws on
   * anything else.
   */
  def removeById(id: String) {
    remove(FlowSummaryQuery()._id is new ObjectId(id))
  }

  def removeById(id: ObjectId) {
    remove(FlowSummaryQuery()._id is id)
  }
}

object FlowSummaryWriter {
  def apply(db: DB = NubraSummaryMongoGateway.getDb): FlowSummaryWriter = {
    new FlowSummaryWriter(db)
  }
}

object FlowSummaryChecker extends MongoChecker {

  // Maps the id of every row that violates constraints to the names of those constraints
  def check: Map[String, String] = {
    var ret = scala.collection.mutable.Map[String, String]()
    FlowSummaryQuery().lazyFind
      .foreach(
        row => {
          val check = row.check
          if (!check.isEmpty) {
            // The key is the row id as a string and the value joins the violated constraint names,
            // so keys a and b give "Constraint(a,b)".
            ret += (row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")"))
          }
        })

    ret.toMap
  }
}

trait FlowSummaryCollectionTypes extends CollectionTypes {
  type Row = FlowSummaryRow
  type Query = FlowSummaryQuery
  type Update = FlowSummaryUpdate
}

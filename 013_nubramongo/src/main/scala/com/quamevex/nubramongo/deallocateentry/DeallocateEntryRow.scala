/*
 * Maps a deallocate-entry document, made of a row id, ObjectId links to a flow entry and a task
 * entry, and a user name, to and from a Mongo BasicDBObject through BasicDbObjectWrapper. The
 * reader and writer bind the "deallocate-entry" collection to the row, query and update types
 * named in DeallocateEntryCollectionTypes, and their companions default to the gateway's database.
 * The linked flow and task rows are fetched only when first read. DeallocateEntryChecker runs a
 * lazy find over the rows and collects those whose check reports entries.
 */
package com.quamevex.nubramongo.deallocateentry

import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.mongo.MongoChecker
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.reader.RowObject
import com.quamevex.nubramongo.NubraMongoGateway
import com.mongodb.BasicDBObject
import com.mongodb.DB
import org.bson.types.ObjectId
import com.quamevex.nubramongo.flowentry.FlowEntryQuery
import com.quamevex.nubramongo.flowentry.FlowEntryRow
import com.quamevex.nubramongo.taskentry.TaskEntryQuery
import com.quamevex.nubramongo.taskentry.TaskEntryRow

case class DeallocateEntryRow(
    _id: ObjectId = null,
    flowEntry_oid: ObjectId = null,
    taskEntry_oid: ObjectId = null,
    userName: String = null) extends RowObject {

  /**
   * Reads each field by its document key, so these keys must match the ones toDBObject writes for
   * a row to survive a round trip.
   */
  def this(wrapper: BasicDbObjectWrapper) {
    this(
      _id = wrapper.getObjectId("_id"),
      flowEntry_oid = wrapper.getObjectId("flowEntry_oid"),
      taskEntry_oid = wrapper.getObjectId("taskEntry_oid"),
      userName = wrapper.getString("userName"))
  }
  
  def this(dbObject: BasicDBObject) {
    this(new BasicDbObjectWrapper(dbObject))
  }
  
  /**
   * Builds a new document with the same four keys the wrapper constructor reads, and passes null
   * fields to the wrapper unchanged.
   */
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("_id", _id)
    wrapper.putObjectId("flowEntry_oid", flowEntry_oid)
    wrapper.putObjectId("taskEntry_oid", taskEntry_oid)
    wrapper.putString("userName", userName)
    ret
  }
  
  /**
   * Runs on first access and is then cached in this instance. A null flowEntry_oid skips the
   * query, and a document that is not found also gives null through orNull. Lazy vals are not
   * constructor fields, so they play no part in case-class equality, and a copied row fetches
   * again.
   */
  lazy val flowEntry: FlowEntryRow = {
    if (flowEntry_oid == null) null
    else
        new FlowEntryQuery()
            ._id.is(flowEntry_oid)
            .findOne
            .orNull
  }

  /**
   * Follows the same lookup as flowEntry, but keyed by taskEntry_oid through TaskEntryQuery.
   */
  lazy val taskEntry: TaskEntryRow = {
    if (taskEntry_oid == null) null
    else
        new TaskEntryQuery()
            ._id.is(taskEntry_oid)
            .findOne
            .orNull
  }

  def check: Map[String, String] = {
      import ConstraintsCheker._

    /**
     * Declare constraints
     */
    def constraints = Map[String, Boolean]()

    /**
     * Error message for each constraint.
     */
    def messages = Map[String, String]()

    checkConstraints(constraints, messages)
  }

  /**
   * Prints each field as name=value and writes name=null for a null field instead of calling
   * toString on it.
   */
  override def toString = {
    "DeallocateEntryRow(" +
      (if (_id == null) "_id=null" else "_id=" + _id.toString) + "," +
                                                                 (if (flowEntry_oid == null) "flowEntry_oid=null" else "flowEntry_oid=" + flowEntry_oid.toString) + "," +
                                                                                                                                                                     (if (taskEntry_oid == null) "taskEntry_oid=null" else "taskEntry_oid=" + taskEntry_oid.toString) + "," +
                                                                                                                                                                                                                                                                         (if (userName == null) "userName=null" else "userName=" + userName.toString) +
      ")"
  }
}

class DeallocateEntryReader(
  db: DB) extends MongoReader[DeallocateEntryCollectionTypes](db, "deallocate-entry") {
}

object DeallocateEntryReader {
  def apply(db: DB = NubraMongoGateway.getDb) = {
    new DeallocateEntryReader(db)
  }
}

class DeallocateEntryWriter(
  db: DB) extends MongoWriter[DeallocateEntryCollectionTypes](db, "deallocate-entry") {

  def remove() {
    remove(DeallocateEntryQuery())
  }

  /**
   * new ObjectId throws IllegalArgumentException for a string that is not a valid ObjectId hex
   * form, before any removal runs.
   */
  def removeById(id: String) {
    remove(DeallocateEntryQuery()._id.is(new ObjectId(id)))
  }

  def removeById(id: ObjectId) {
    remove(DeallocateEntryQuery()._id.is(id))
  }
}

object DeallocateEntryWriter {
  def apply(db: DB = NubraMongoGateway.getDb) = {
    new DeallocateEntryWriter(db)
  }
}

object DeallocateEntryChecker extends MongoChecker {
  def check: Map[String, String] = {
    val ret = scala.collection.mutable.Map[String, String]()
    for (row <- DeallocateEntryQuery().lazyFind) {
      val check = row.check
      // Keys each reporting row by its id string and joins the keys of its check result, so keys a
      // and b give "Constraint(a,b)".
      if (!check.isEmpty) ret += (row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")"))
    }
    ret.toMap
  }
}

trait DeallocateEntryCollectionTypes extends CollectionTypes {
  type Row = DeallocateEntryRow
  type Query = DeallocateEntryQuery
  type Update = DeallocateEntryUpdate
}

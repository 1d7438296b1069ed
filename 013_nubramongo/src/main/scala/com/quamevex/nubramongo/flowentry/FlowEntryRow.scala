/*
 * Maps documents of the "flow-entry" Mongo collection to an immutable row value and back, and
 * plugs that row into generic reader, writer and checker classes. A row is built from a
 * BasicDBObject through a field wrapper and turned back into one by toDBObject, so both sides must
 * use the same keys. FlowEntryCollectionTypes binds the Row, Query and Update types that
 * MongoReader and MongoWriter are parameterized on. FlowEntryChecker walks every row and reports
 * those whose own check returns entries.
 */
package com.quamevex.nubramongo.flowentry

import org.bson.types.ObjectId
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.mongodb.DB
import com.mongodb.BasicDBObject
import com.quamevex.nubradata.enums._
import com.quamevex.nubramongo.NubraMongoGateway
import com.iteration3.smile.AbsentValue
import com.iteration3.smile.mongo.MongoChecker

import com.quamevex.nubramongo.taskentry._

case class FlowEntryRow(
  _id: ObjectId = null,
  flowName: String = null,
  teamCode: Option[String] = None,
  netName: String = null,
  priority: Int = AbsentValue.IntAbsentValue,
  state: FlowState = null,
  data: BasicDBObject = null,
  parentTaskEntry_oid: Option[ObjectId] = None) extends com.iteration3.smile.mongo.reader.RowObject {

  /**
   * Reads each field under the same key that toDBObject writes, so renaming a key means changing
   * both places; teamCode and parentTaskEntry_oid use the Option getters.
   */
  def this(wrapper : BasicDbObjectWrapper) =
    this(
      wrapper.getObjectId("_id"),
      wrapper.getString("flowName"),
      wrapper.getStringOption("teamCode"),
      wrapper.getString("netName"),
      wrapper.getInt("priority").toInt,
      wrapper.getEnum("state", FlowState),
      wrapper.getBasicDBObject("data"),
      wrapper.getObjectIdOption("parentTaskEntry_oid"))

  def this(dbObject : BasicDBObject) = this(new BasicDbObjectWrapper(dbObject))

  def toDBObject : BasicDBObject = {
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("_id", _id)
    wrapper.putString("flowName", flowName)
    wrapper.putStringOption("teamCode", teamCode)
    wrapper.putString("netName", netName)
    wrapper.putInt("priority", priority)
    wrapper.putEnum("state", state)
    wrapper.putBasicDBObject("data", data)
    wrapper.putObjectIdOption("parentTaskEntry_oid", parentTaskEntry_oid)
    ret
  }

  /**
   * Being lazy, the lookup query runs at most once per row instance, on first access, and only
   * when parentTaskEntry_oid is set; the result, None included, is then cached.
   */
  lazy val parentTaskEntry : Option[TaskEntryRow] = if(parentTaskEntry_oid.isEmpty) None else new TaskEntryQuery()._id.is(parentTaskEntry_oid.get).findOne

  override def toString() : String = {
    "FlowEntryRow(" + 
    (if(_id == null) "_id=null" else "_id=" + _id.toString) + "," + 
    (if(flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," + 
    (if(teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," + 
    (if(netName == null) "netName=null" else "netName=" + netName.toString) + "," + 
    "priority=" + priority.toString + "," + 
    (if(state == null) "state=null" else "state=" + state.toString) + "," + 
    (if(data == null) "data=null" else "data=" + data.toString) + "," + 
    (if(parentTaskEntry_oid == null) "parentTaskEntry_oid=null" else "parentTaskEntry_oid=" + parentTaskEntry_oid.toString) + 
    ")"
  }

  /**
   * The result maps constraint names to messages, and FlowEntryChecker treats any non-empty result
   * as a failing row.
   */
  def check : Map[String, String] = {
    import com.iteration3.smile.common.ConstraintsCheker._

     def constraints = Map[String, Boolean]()
     
     def messages = Map[String, String]()

     checkConstraints(constraints, messages)
  }

}

object FlowEntryRow {
}

class FlowEntryReader(db : DB) extends MongoReader[FlowEntryCollectionTypes](db, "flow-entry") {
}

object FlowEntryReader {
  /**
   * The default argument is evaluated on every call made without a db, so NubraMongoGateway.getDb
   * is called each time.
   */
  def apply(db : DB = NubraMongoGateway.getDb) = new FlowEntryReader(db)
}

class FlowEntryWriter(db : DB) extends MongoWriter[FlowEntryCollectionTypes](db, "flow-entry") {
  /**
   * Passes a FlowEntryQuery with no conditions added.
   */
  def remove() : Unit = remove(FlowEntryQuery())
  /**
   * new ObjectId throws on a malformed hex string, so nothing is removed in that case.
   */
  def removeById(id : String) : Unit = remove(FlowEntryQuery()._id.is(new ObjectId(id)))
  def removeById(id : ObjectId) : Unit = remove(FlowEntryQuery()._id.is(id))
}

object FlowEntryWriter {
  def apply(db : DB = NubraMongoGateway.getDb) = new FlowEntryWriter(db)
}

object FlowEntryChecker extends MongoChecker {
  def check = {
    var ret = scala.collection.mutable.Map[String, String]()

    FlowEntryQuery().lazyFind.foreach(row => {
      val check = row.check
      // Only the keys are kept: failing keys a and b give "Constraint(a,b)" under the row's id
      // string.
      if(check.nonEmpty) ret += row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")")
    })

    ret.toMap
  }
}

trait FlowEntryCollectionTypes extends CollectionTypes {
  type Row = FlowEntryRow
  type Query = FlowEntryQuery
  type Update = FlowEntryUpdate
}

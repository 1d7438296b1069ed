/*
 * Maps documents of the "flow-view" Mongo collection to an immutable row type and back, and wires
 * that row into a reader, writer and checker for the collection. A row is built from a
 * BasicDBObject through a wrapper's typed getters, and toDBObject writes the same keys back with
 * the matching putters. The two fields ending in _oid resolve lazily to the parent task or flow
 * row by a query on _id. FlowViewCollectionTypes binds the row, query and update types so the
 * generic MongoReader and MongoWriter work on this collection, and FlowViewChecker walks all rows
 * to gather those whose check reports failures.
 */
package com.quamevex.nubrareadmongo.flowview {

import _root_.com.quamevex.nubrareadmongo.taskview.TaskViewQuery
import _root_.com.quamevex.nubrareadmongo.taskview.TaskViewRow
import _root_.com.quamevex.nubrareadmongo.NubraReadMongoGateway

import _root_.com.mongodb.BasicDBObject
import _root_.com.mongodb.DB
import _root_.org.bson.types.ObjectId
import _root_.com.iteration3.smile.primitive._
import _root_.com.iteration3.smile.AbsentValue._
import _root_.com.iteration3.smile.mongo._
import _root_.com.iteration3.smile.mongo.reader._
import _root_.com.iteration3.smile.common._
import _root_.com.quamevex.nubradata.enums._

/**
 * Every field has a default (null, None, Nil or IntAbsentValue), so a row can be built with only
 * some fields named; the Option fields hold keys a document may lack.
 */
case class FlowViewRow
(
_id:ObjectId = null,
flowName:String = null,
version:String = null,
state:String = null,
teamCode:Option[String] = None,
doc:BasicDBObject = null,
displayId:String = null,
priority:Int = IntAbsentValue,
parentTaskEntry_oid:Option[ObjectId] = None,
parentFlowEntry_oid:Option[ObjectId] = None,
createdTime:DateTime = null,
startTime:Option[DateTime] = None,
completedTime:Option[DateTime] = None,
completedDate:Option[String] = None,
exceptionType:Option[ExceptionType] = None,
supervisorList:List[String] = Nil,
terminated:Option[Boolean] = None
) extends RowObject
{
  /**
   * Reads each field by its key with the getter matching its type, with exceptionType decoded
   * through the ExceptionType enum. The keys must equal those written in toDBObject, or a write
   * followed by a read loses the field.
   */
  def this(wrapper:BasicDbObjectWrapper) = this(
                   _id = wrapper.getObjectId("_id"),
                   flowName = wrapper.getString("flowName"),
                   version = wrapper.getString("version"),
                   state = wrapper.getString("state"),
                   teamCode = wrapper.getStringOption("teamCode"),
                   doc = wrapper.getBasicDBObject("doc"),
                   displayId = wrapper.getString("displayId"),
                   priority = wrapper.getInt("priority"),
                   parentTaskEntry_oid = wrapper.getObjectIdOption("parentTaskEntry_oid"),
                   parentFlowEntry_oid = wrapper.getObjectIdOption("parentFlowEntry_oid"),
                   createdTime = wrapper.getDateTime("createdTime"),
                   startTime = wrapper.getDateTimeOption("startTime"),
                   completedTime = wrapper.getDateTimeOption("completedTime"),
                   completedDate = wrapper.getStringOption("completedDate"),
                   exceptionType = wrapper.getEnumOption("exceptionType",ExceptionType),
                   supervisorList = wrapper.getStringList("supervisorList"),
                   terminated = wrapper.getBooleanOption("terminated")
                 )

  /**
   * Wraps the raw document so the typed getters of the constructor above can read it.
   */
  def this(dbObject:BasicDBObject) = this(new BasicDbObjectWrapper(dbObject))

  /**
   * Builds a fresh document and fills it through a wrapper, key by key, mirroring the reading
   * constructor one for one, so a new field has to be added in both places.
   */
  def toDBObject:BasicDBObject = {
      val __ret = new BasicDBObject()
      val __wrapper = new BasicDbObjectWrapper(__ret)
      
      __wrapper.putObjectId("_id",_id)
      __wrapper.putString("flowName",flowName)
      __wrapper.putString("version",version)
      __wrapper.putString("state",state)
      __wrapper.putStringOption("teamCode",teamCode)
      __wrapper.putBasicDBObject("doc",doc)
      __wrapper.putString("displayId",displayId)
      __wrapper.putInt("priority",priority)
      __wrapper.putObjectIdOption("parentTaskEntry_oid",parentTaskEntry_oid)
      __wrapper.putObjectIdOption("parentFlowEntry_oid",parentFlowEntry_oid)
      __wrapper.putDateTime("createdTime",createdTime)
      __wrapper.putDateTimeOption("startTime",startTime)
      __wrapper.putDateTimeOption("completedTime",completedTime)
      __wrapper.putStringOption("completedDate",completedDate)
      __wrapper.putEnumOption("exceptionType",exceptionType)
      __wrapper.putStringList("supervisorList",supervisorList)
      __wrapper.putBooleanOption("terminated",terminated)
      // The wrapper filled this object in place, so the object itself is the result.
      __ret
  }

  //fkey getter
  lazy val parentTaskEntry:Option[TaskViewRow] = if (parentTaskEntry_oid.isEmpty) None else new TaskViewQuery()._id.is(parentTaskEntry_oid.get).findOne
  
  //fkey getter
  lazy val parentFlowEntry:Option[FlowViewRow] = if (parentFlowEntry_oid.isEmpty) None else (new FlowViewQuery()._id.is(parentFlowEntry_oid.get).findOne)
  
  
  /**
   * Passes empty maps to the constraint checker; FlowViewChecker counts a row as failing only when
   * this result is non-empty, and uses its keys as the constraint names.
   */
  def check:Map[String,String] = {
     ConstraintsCheker.checkConstraints(Map(),Map())
  }
  
  /**
   * Prints every field as name=value in declaration order, writing "null" for a null reference;
   * priority is a primitive Int, so it is printed without a null test.
   */
  override def toString = {
   "FlowViewRow(" + 
                       (if(_id == null) "_id=null" else ("_id=" + _id.toString)) + "," +
                       (if(flowName == null) "flowName=null" else ("flowName=" + flowName.toString)) + "," +
                       (if(version == null) "version=null" else ("version=" + version.toString)) + "," +
                       (if(state == null) "state=null" else ("state=" + state.toString)) + "," +
                       (if(teamCode == null) "teamCode=null" else ("teamCode=" + teamCode.toString)) + "," +
                       (if(doc == null) "doc=null" else ("doc=" + doc.toString)) + "," +
                       (if(displayId == null) "displayId=null" else ("displayId=" + displayId.toString)) + "," +
                       "priority=" + priority.toString + "," +
                       (if(parentTaskEntry_oid == null) "parentTaskEntry_oid=null" else ("parentTaskEntry_oid=" + parentTaskEntry_oid.toString)) + "," +
                       (if(parentFlowEntry_oid == null) "parentFlowEntry_oid=null" else ("parentFlowEntry_oid=" + parentFlowEntry_oid.toString)) + "," +
                       (if(createdTime == null) "createdTime=null" else ("createdTime=" + createdTime.toString)) + "," +
                       (if(startTime == null) "startTime=null" else ("startTime=" + startTime.toString)) + "," +
                       (if(completedTime == null) "completedTime=null" else ("completedTime=" + completedTime.toString)) + "," +
                       (if(completedDate == null) "completedDate=null" else ("completedDate=" + completedDate.toString)) + "," +
                       (if(exceptionType == null) "exceptionType=null" else ("exceptionType=" + exceptionType.toString)) + "," +
                       (if(supervisorList == null) "supervisorList=null" else ("supervisorList=" + supervisorList.toString)) + "," +
                       "terminated=" + terminated.toString +
   ")"
  }
}

object FlowViewRow {
}

/**
 * Reads from the collection named "flow-view", typed by FlowViewCollectionTypes.
 */
class FlowViewReader(db:DB) extends MongoReader[FlowViewCollectionTypes](db,"flow-view")

object FlowViewReader {
  /**
   * The default database comes from the gateway, and the default is evaluated on each call that
   * omits the argument.
   */
  def apply(db:DB = NubraReadMongoGateway.getDb) = new FlowViewReader(db)
}

class FlowViewWriter(db:DB) extends MongoWriter[FlowViewCollectionTypes](db,"flow-view") {
  /**
   * An unconstrained FlowViewQuery is passed, so every document it matches is removed.
   */
  def remove():Unit = remove(FlowViewQuery())
  /**
   * The string must be a valid ObjectId hex form; the ObjectId constructor throws on anything
   * else, before remove is reached.
   */
  def removeById(id:String):Unit = remove(FlowViewQuery()._id.is(new ObjectId(id)))
  def removeById(id:ObjectId):Unit = remove(FlowViewQuery()._id.is(id))
}

object FlowViewWriter {
  def apply(db:DB = NubraReadMongoGateway.getDb) = new FlowViewWriter(db)
}

object FlowViewChecker extends MongoChecker {
  // maps the id of every row that fails its constraints to the names of the failed constraints
  def check:Map[String,String] = {
    val ret = scala.collection.mutable.Map.empty[String,String]
    // Visits the rows of an unconstrained query one at a time and runs each row's own check.
    FlowViewQuery().lazyFind.foreach { row =>
      val rowCheck = row.check
      // Only the keys of the check result are kept: a result with keys a and b is stored under the
      // row's id as "Constraint(a,b)".
      if (rowCheck.nonEmpty) ret += (row._id.toString -> rowCheck.keySet.toList.mkString("Constraint(", ",", ")"))
    }
    ret.toMap
  }
}

/**
 * Binds the row, query and update types that MongoReader and MongoWriter take as their type
 * parameter for this collection.
 */
trait FlowViewCollectionTypes extends CollectionTypes {
  type Row = FlowViewRow
  type Query = FlowViewQuery
  type Update = FlowViewUpdate
}

}

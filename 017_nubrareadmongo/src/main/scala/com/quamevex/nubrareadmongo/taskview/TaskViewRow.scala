/*
 * Maps documents of the MongoDB collection "task-view" to the case class TaskViewRow and back, and
 * supplies a reader, a writer and a constraint checker over that collection. A raw BasicDBObject
 * is wrapped in a BasicDbObjectWrapper, read key by key into the row, and turned back into a new
 * object by toDBObject under the same key names. Related flow and parent task rows are loaded
 * lazily by querying on the stored ids. TaskViewCollectionTypes ties the row, query and update
 * types together so the generic MongoReader and MongoWriter can serve this collection.
 * TaskViewChecker walks every row returned by the query and gathers the ones whose check reports
 * anything.
 */
package com.quamevex.nubrareadmongo.taskview

import com.iteration3.smile.mongo.MongoChecker
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.RowObject
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.mongodb.BasicDBObject
import org.bson.types.ObjectId
import com.iteration3.smile.DateTime
import com.iteration3.smile.AbsentValue
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.quamevex.nubrareadmongo.NubraReadMongoGateway
import com.mongodb.DB
import com.quamevex.nubradata.enums.ExceptionType
import com.quamevex.nubrareadmongo.flowview.FlowViewRow
import com.quamevex.nubrareadmongo.flowview.FlowViewQuery

/**
 * Reference fields default to null, priority defaults to AbsentValue.IntAbsentValue, optional
 * fields default to None and supervisorList to Nil, so a row can be built with only the fields it
 * needs.
 */
case class TaskViewRow(
    _id: ObjectId = null,
    taskName: String = null,
    flowName: String = null,
    flowId: ObjectId = null,
    fqTaskName: String = null,
    taskType: String = null,
    state: String = null,
    inputData: BasicDBObject = null,
    priority: Int = AbsentValue.IntAbsentValue,
    outputData: BasicDBObject = null,
    displayId: String = null,
    flowEntry_oid: ObjectId = null,
    suspended: Option[Boolean] = None,
    parentTaskEntry_oid: Option[ObjectId] = None,
    createdTime: DateTime = null,
    distributedTime: Option[DateTime] = None,
    startedTime: Option[DateTime] = None,
    lastUpdatedTime: Option[DateTime] = None,
    completedTime: Option[DateTime] = None,
    completedDate: Option[String] = None,
    cancelledTime: Option[DateTime] = None,
    exceptionType: Option[ExceptionType] = None,
    assignedUserId: Option[String] = None,
    supervisorList: List[String] = Nil,
    terminated: Option[Boolean] = None) extends RowObject with java.io.Serializable {

  /**
   * Arguments are positional and must follow the primary constructor's parameter order exactly; a
   * new field also needs matching entries in toDBObject and toString, or it is silently dropped on
   * write or print.
   */
  def this(wrapper: BasicDbObjectWrapper) = this(
    wrapper.getObjectId("_id"),
    wrapper.getString("taskName"),
    wrapper.getString("flowName"),
    wrapper.getObjectId("flowId"),
    wrapper.getString("fqTaskName"),
    wrapper.getString("taskType"),
    wrapper.getString("state"),
    wrapper.getBasicDBObject("inputData"),
    wrapper.getInt("priority"),
    wrapper.getBasicDBObject("outputData"),
    wrapper.getString("displayId"),
    wrapper.getObjectId("flowEntry_oid"),
    wrapper.getBooleanOption("suspended"),
    wrapper.getObjectIdOption("parentTaskEntry_oid"),
    wrapper.getDateTime("createdTime"),
    wrapper.getDateTimeOption("distributedTime"),
    wrapper.getDateTimeOption("startedTime"),
    wrapper.getDateTimeOption("lastUpdatedTime"),
    wrapper.getDateTimeOption("completedTime"),
    wrapper.getStringOption("completedDate"),
    wrapper.getDateTimeOption("cancelledTime"),
    wrapper.getEnumOption("exceptionType", ExceptionType),
    wrapper.getStringOption("assignedUserId"),
    wrapper.getStringList("supervisorList"),
    wrapper.getBooleanOption("terminated"))

  /**
   * Wraps the raw document so all key reads go through the wrapper's typed getters.
   */
  def this(dbObject: BasicDBObject) = this(new BasicDbObjectWrapper(dbObject))

  /**
   * Builds a fresh object rather than changing any stored one, writing each field under the same
   * key the secondary constructor reads, so keys stay in step between reading and writing.
   */
  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject();
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putObjectId("_id", _id)
    wrapper.putString("taskName", taskName)
    wrapper.putString("flowName", flowName)
    wrapper.putObjectId("flowId", flowId)
    wrapper.putString("fqTaskName", fqTaskName)
    wrapper.putString("taskType", taskType)
    wrapper.putString("state", state)
    wrapper.putBasicDBObject("inputData", inputData)
    wrapper.putInt("priority", priority)
    wrapper.putBasicDBObject("outputData", outputData)
    wrapper.putString("displayId", displayId)
    wrapper.putObjectId("flowEntry_oid", flowEntry_oid)
    wrapper.putBooleanOption("suspended", suspended)
    wrapper.putObjectIdOption("parentTaskEntry_oid", parentTaskEntry_oid)
    wrapper.putDateTime("createdTime", createdTime)
    wrapper.putDateTimeOption("distributedTime", distributedTime)
    wrapper.putDateTimeOption("startedTime", startedTime)
    wrapper.putDateTimeOption("lastUpdatedTime", lastUpdatedTime)
    wrapper.putDateTimeOption("completedTime", completedTime)
    wrapper.putStringOption("completedDate", completedDate)
    wrapper.putDateTimeOption("cancelledTime", cancelledTime)
    wrapper.putEnumOption("exceptionType", exceptionType)
    wrapper.putStringOption("assignedUserId", assignedUserId)
    wrapper.putStringList("supervisorList", supervisorList)
    wrapper.putBooleanOption("terminated", terminated)

    ret
  }

  /**
   * Lazy, so the flow query runs on first access and is not repeated afterwards; the result is
   * null both when no flow id is stored and when no flow document matches it.
   */
  lazy val flowEntry: FlowViewRow = 
        if (flowEntry_oid != null)
          new FlowViewQuery()._id.is(flowEntry_oid).findOne.orNull
        else
          null

  /**
   * Unlike flowEntry this yields an Option: None when no parent id is stored, and the findOne
   * result otherwise, which is also None when nothing matches.
   */
  lazy val parentTaskEntry: Option[TaskViewRow] = 
        if (parentTaskEntry_oid.isEmpty) 
          None
        else 
          new TaskViewQuery()._id.is(parentTaskEntry_oid.get).findOne

  /**
   * No constraints or messages are declared for this row type; TaskViewChecker counts any
   * non-empty returned map as a problem for the row.
   */
  def check: Map[String, String] = {
    def messages = Map(
    )

    def constraints = Map(
    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  /**
   * Option fields are compared with null, so a None prints as "None", not "null"; priority is
   * printed directly because an Int cannot be null.
   */
  override def toString(): String = "TaskViewRow(" +
    (if (_id == null) "_id=null" else "_id=" + _id.toString) + "," +
    (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
    (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
    (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
    (if (fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) + "," +
    (if (taskType == null) "taskType=null" else "taskType=" + taskType.toString) + "," +
    (if (state == null) "state=null" else "state=" + state.toString) + "," +
    (if (inputData == null) "inputData=null" else "inputData=" + inputData.toString) + "," +
    ("priority=" + priority.toString) + "," +
    (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + "," +
    (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
    (if (flowEntry_oid == null) "flowEntry_oid=null" else "flowEntry_oid=" + flowEntry_oid.toString) + "," +
    ("suspended=" + suspended.toString) + "," +
    (if (parentTaskEntry_oid == null) "parentTaskEntry_oid=null" else "parentTaskEntry_oid=" + parentTaskEntry_oid.toString) + "," +
    (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," +
    (if (distributedTime == null) "distributedTime=null" else "distributedTime=" + distributedTime.toString) + "," +
    (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
    (if (lastUpdatedTime == null) "lastUpdatedTime=null" else "lastUpdatedTime=" + lastUpdatedTime.toString) + "," +
    (if (completedTime == null) "completedTime=null" else "completedTime=" + completedTime.toString) + "," +
    (if (completedDate == null) "completedDate=null" else "completedDate=" + completedDate.toString) + "," +
    (if (cancelledTime == null) "cancelledTime=null" else "cancelledTime=" + cancelledTime.toString) + "," +
    (if (exceptionType == null) "exceptionType=null" else "exceptionType=" + exceptionType.toString) + "," +
    (if (assignedUserId == null) "assignedUserId=null" else "assignedUserId=" + assignedUserId.toString) + "," +
    (if (supervisorList == null) "supervisorList=null" else "supervisorList=" + supervisorList.toString) + "," +
    ("terminated=" + terminated.toString) + ")"
}

object TaskViewRow {
}
  
/**
 * Binding Row, Query and Update here lets MongoReader and MongoWriter return and accept task-view
 * types without casts.
 */
trait TaskViewCollectionTypes extends CollectionTypes {
  type Row = TaskViewRow
  type Query = TaskViewQuery
  type Update = TaskViewUpdate
}

/**
 * The collection name must match the one in TaskViewWriter so both operate on the same documents.
 */
class TaskViewReader(db: DB)
  extends MongoReader[TaskViewCollectionTypes](db, "task-view")

object TaskViewReader {
  /**
   * Default arguments are evaluated on each call, so getDb is called whenever apply is used
   * without a db.
   */
  def apply(db: DB = NubraReadMongoGateway.getDb) = new TaskViewReader(db)
}

class TaskViewWriter(db: DB)
  extends MongoWriter[TaskViewCollectionTypes](db, "task-view") {

  /**
   * Passes a query with no conditions added to remove.
   */
  def remove() { remove(TaskViewQuery()) }

  /**
   * new ObjectId throws IllegalArgumentException for a string that is not a valid id, before any
   * removal runs.
   */
  def removeById(id: String) { remove(TaskViewQuery()._id.is(new ObjectId(id))) }

  def removeById(id: ObjectId) { remove(TaskViewQuery()._id.is(id)) }
}

object TaskViewWriter {
  def apply(db: DB = NubraReadMongoGateway.getDb) = new TaskViewWriter(db)
}

object TaskViewChecker extends MongoChecker {
  /**
   * Returns row id to a "Constraint(...)" string of failing constraint keys; the messages in each
   * row's map are discarded. For example a check result with keys "a" and "b" becomes
   * "Constraint(a,b)", in the map's key order.
   */
  def check = {
    val ret = scala.collection.mutable.Map.empty[String, String]

    val reader = TaskViewQuery()

    // lazyFind is iterated row by row, so only the failing rows are kept in memory.
    reader.lazyFind.foreach {
      row =>
        val check = row.check

        if (check.nonEmpty)
          ret += (row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")"))
    }

    // Returns an immutable copy so callers cannot change the collected results.
    ret.toMap
  }
}

/*
 * Maps one document of the "task-rough" Mongo collection to an immutable row and back, and plugs
 * that row into generic reader, writer and checker classes. A row is built from a BasicDBObject
 * through a wrapper and turned back by toDBObject with the same five field names, so the two sides
 * must stay in step. TaskRoughCollectionTypes binds the row, query and update types that
 * MongoReader and MongoWriter take. Reader and writer companions fall back to the gateway's
 * database, and the checker runs every found row through check and gathers the failures by id.
 */
package com.quamevex.nubrasummarymongo.taskrough

import com.iteration3.smile.common._
import com.iteration3.smile.mongo.reader._
import org.bson.types.ObjectId
import com.iteration3.smile.primitive.DateTime
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import scala.collection.JavaConversions._
import com.mongodb.DB
import com.mongodb.BasicDBObject
import com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway
import com.iteration3.smile.mongo.MongoChecker

case class TaskRoughRow(
    _id: ObjectId = null,
    taskName: String = null,
    userName: Option[String] = None,
    fqName: String = null,
    createdTime: DateTime = null) extends RowObject {
  /**
   * Both maps are empty, so what check returns comes only from ConstraintsCheker given empty
   * input.
   */
  def check: Map[String, String] = {
    def messages(): Map[String, String] = Map(

    )

    def constraints(): Map[String, String] = Map(
    )

    ConstraintsCheker.checkConstraints(constraints(), messages())
  }

  /**
   * Only userName is read as an Option, so that field is the one meant to be absent from a
   * document.
   */
  def this(wrapper: BasicDbObjectWrapper) = this(
      _id = wrapper.getObjectId("_id"),
      taskName = wrapper.getString("taskName"),
      userName = wrapper.getStringOption("userName"),
      fqName = wrapper.getString("fqName"),
      createdTime = wrapper.getDateTime("createdTime"))

  def this(dbObject: BasicDBObject) = this(new BasicDbObjectWrapper(dbObject))

  /**
   * Keys here must match those read in the wrapper constructor, or a row written and read back
   * loses fields.
   */
  def toDBObject: BasicDBObject = {
    val ret: BasicDBObject = new BasicDBObject()
    val wrapper: BasicDbObjectWrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("_id", this._id)
    wrapper.putString("taskName", this.taskName)
    wrapper.putStringOption("userName", this.userName)
    wrapper.putString("fqName", this.fqName)
    wrapper.putDateTime("createdTime", this.createdTime)
    ret
  }

  /**
   * Each field is tested against null because the defaults are null.
   */
  override def toString(): String =
      "TaskRoughRow(" +
        (if (_id!= null) "_id=" + _id.toString else "_id=null") + "," + 
        (if (taskName!= null) "taskName=" + taskName.toString else "taskName=null") + "," + 
        (if (userName!= null) "userName=" + userName.toString else "userName=null") + "," + 
        (if (fqName!= null) "fqName=" + fqName.toString else "fqName=null") + "," + 
        (if (createdTime!= null) "createdTime=" + createdTime.toString else "createdTime=null") + 
      ")"
}
object TaskRoughRow {
}

class TaskRoughReader(db: DB) extends MongoReader[TaskRoughCollectionTypes](db, "task-rough") {
}

object TaskRoughReader {
  def apply(db: DB = NubraSummaryMongoGateway.getDb): TaskRoughReader = new TaskRoughReader(db)
}

class TaskRoughWriter(db: DB) extends MongoWriter[TaskRoughCollectionTypes](db, "task-rough") {
  def remove(): Unit = this.remove(TaskRoughQuery())
  /**
   * new ObjectId throws on a string that is not a valid id, before any removal runs.
   */
  def removeById(id: String): Unit = this.remove(TaskRoughQuery()._id.is(new ObjectId(id)))
  def removeById(id: ObjectId): Unit = this.remove(TaskRoughQuery()._id.is(id))
}

object TaskRoughWriter {
  def apply(db: DB = NubraSummaryMongoGateway.getDb) = new TaskRoughWriter(db)
}

object TaskRoughChecker extends MongoChecker {
  def check: Map[String, String] = {
    val ret = scala.collection.mutable.Map[String, String]()
    for (row<- TaskRoughQuery().lazyFind) {
      val check = row.check
      if (!check.isEmpty) {
        // For failed keys "a" and "b" the row's id maps to "Constraint(a,b)".
        ret += (row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")"))
      }
    }
    ret.toMap
  }
}

trait TaskRoughCollectionTypes extends CollectionTypes {
  type Row = TaskRoughRow
  type Query = TaskRoughQuery
  type Update = TaskRoughUpdate
}

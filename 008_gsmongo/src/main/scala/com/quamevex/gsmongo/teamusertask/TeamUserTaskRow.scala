/*
 * Maps documents of the "team-user-task" Mongo collection to and from TeamUserTaskRow, and wires
 * that row type into a reader, a writer and a constraint checker for the collection. The row
 * builds itself from a BasicDBObject through BasicDbObjectWrapper and writes itself back with the
 * same six keys. TeamUserTaskCollectionTypes ties the Row, Query and Update types to the generic
 * MongoReader and MongoWriter. The checker scans rows lazily and gathers each row's own check
 * result.
 */
package com.quamevex.gsmongo.teamusertask

import com.quamevex.gsmongo.GSMongoGateway
import com.mongodb.{BasicDBObject, DB}
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.mongo.reader.{CollectionTypes, MongoReader, MongoWriter, RowObject}
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo.MongoChecker
import org.bson.types.ObjectId
import scala.collection.mutable
import com.iteration3.smile.JBoolean

object TeamUserTaskRow {

  }

/**
 * Every field defaults to null, so TeamUserTaskRow() is a row with no values set.
 */
case class TeamUserTaskRow(val _id: ObjectId = null, val teamCode: String = null, val taskName: String = null, val userName: String = null, val isTaskSupervisor: JBoolean = null, val isFlowSupervisor: JBoolean = null) extends RowObject with Product with Serializable {

  def this(wrapper: BasicDbObjectWrapper) =
    // Reads the same six keys that toDBObject writes, so renaming a key means changing both
    // places.
    this(wrapper.getObjectId("_id"), wrapper.getString("teamCode"), wrapper.getString("taskName"), wrapper.getString("userName"), wrapper.getJBoolean("isTaskSupervisor"), wrapper.getJBoolean("isFlowSupervisor"))

  def this(dbObject: BasicDBObject) =
    this(new BasicDbObjectWrapper(dbObject))

  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject()
    val wrapper = new BasicDbObjectWrapper(ret)
    wrapper.putObjectId("_id", _id);
    wrapper.putString("teamCode", teamCode);
    wrapper.putString("taskName", taskName);
    wrapper.putString("userName", userName);
    wrapper.putJBoolean("isTaskSupervisor", isTaskSupervisor);
    wrapper.putJBoolean("isFlowSupervisor", isFlowSupervisor);
    ret
  }

  /**
   * Passes empty constraint and message maps to ConstraintsCheker and returns its result;
   * TeamUserTaskChecker treats any non-empty result as a failing row.
   */
  def check: Map[String, String] = {
    val messages = Map[String, String]()
    val constraints = Map[String, String]()
    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  /**
   * Prints null fields as "name=null" instead of calling toString on them, so TeamUserTaskRow()
   * yields "TeamUserTaskRow(_id=null,teamCode=null,...)".
   */
  override def toString() =
    "TeamUserTaskRow(" +
      (if (_id == null) "_id=null" else "_id=" + _id.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
      (if (isTaskSupervisor == null) "isTaskSupervisor=null" else "isTaskSupervisor=" + isTaskSupervisor.toString) + "," +
      (if (isFlowSupervisor == null) "isFlowSupervisor=null" else "isFlowSupervisor=" + isFlowSupervisor.toString) + ")"
}
class TeamUserTaskReader(db: DB) extends MongoReader[TeamUserTaskCollectionTypes](db, "team-user-task") {
  }
object TeamUserTaskReader {
  /**
   * GSMongoGateway.getDb is evaluated on each call that omits db.
   */
  def apply(db: DB = GSMongoGateway.getDb) = new TeamUserTaskReader(db)

}
class TeamUserTaskWriter(db: DB) extends MongoWriter[TeamUserTaskCollectionTypes](db, "team-user-task") {
  /**
   * Removes with a query that has no conditions.
   */
  def remove() { remove(TeamUserTaskQuery()) }

  /**
   * new ObjectId throws IllegalArgumentException for a string that is not a valid id, before
   * anything is removed.
   */
  def removeById(id: String) { remove(TeamUserTaskQuery()._id.is(new ObjectId(id))) }

  def removeById(id: ObjectId) { remove(TeamUserTaskQuery()._id.is(id)) }

  
}

object TeamUserTaskWriter {
  def apply(db: DB = GSMongoGateway.getDb) = new TeamUserTaskWriter(db)

}

object TeamUserTaskChecker extends MongoChecker {

  // Maps the id of each row that breaks a constraint to the names of the broken constraints
  def check: Map[String, String] = {
    val ret = mutable.Map[String, String]()
    TeamUserTaskQuery().lazyFind.foreach {
      row =>
        val check = row.check
        // The failing keys are joined, so keys a and b give "Constraint(a,b)".
        if (!check.isEmpty) ret += row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")")
    }
    ret.toMap
  }
}

trait TeamUserTaskCollectionTypes extends CollectionTypes {
  type Row = TeamUserTaskRow; type Query = TeamUserTaskQuery; type Update = TeamUserTaskUpdate
}

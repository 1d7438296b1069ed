/*
 * Maps documents of the "team" Mongo collection to and from TeamRow, and supplies a reader, a
 * writer and a checker for that collection. A row is built from a BasicDBObject through the
 * wrapper constructor and written back by toDBObject under the same field names.
 * TeamCollectionTypes binds TeamRow, TeamQuery and TeamUpdate to the generic reader and writer.
 * The reader and writer factories use the gateway's database unless one is passed in. TeamChecker
 * runs each row found by an unfiltered TeamQuery through its check and gathers the failures by id.
 */
package com.quamevex.gsmongo.team

import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.common.{ ConstraintsCheker }
import org.bson.types.ObjectId
import com.mongodb.BasicDBObject
import com.mongodb.DB
import com.quamevex.gsmongo.GSMongoGateway

  
case class TeamRow (
    _id: ObjectId = null,
    teamCode: String = null,
    teamTitle: String = null,
    flow: String = null,
    parentTeamCode: Option[String] = None
    ) extends RowObject {

  /** 
   *  Creates this object from a BasicDbObjectWrapper
   */
  def this(wrapper: BasicDbObjectWrapper) = this (
    _id = wrapper.getObjectId("_id"),
    teamCode = wrapper.getString("teamCode"),
    teamTitle = wrapper.getString("teamTitle"),
    flow = wrapper.getString("flow"),
    parentTeamCode = wrapper.getStringOption("parentTeamCode")
    )

  /**
   * Creates this object from DBObject
   */
  def this(dbObject: BasicDBObject) = this(new BasicDbObjectWrapper(dbObject))

  /**
   * Converts this into DBObject
   */
  def toDBObject: BasicDBObject = {
    // The wrapper writes into ret, so returning ret yields the filled document; these field names
    // must match the ones read in the wrapper constructor.
    val ret = new BasicDBObject
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putObjectId("_id", _id)
    wrapper.putString("teamCode", teamCode)
    wrapper.putString("teamTitle", teamTitle)
    wrapper.putString("flow", flow)
    wrapper.putStringOption("parentTeamCode", parentTeamCode)

    ret
  }

  /**
   * Both constraint maps passed here are empty, so the result depends only on what
   * checkConstraints returns for empty input.
   */
  def check: Map[String, String] = {
    ConstraintsCheker.checkConstraints(Map(
        )
        ,Map
        ())
  }

  /**
   * Displays all elements of this object
   */
  override def toString(): String = {
      "TeamRow("+
      {if(_id == null) "_id=null" else "_id=" + _id.toString} + "," +
      {if(teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString} + "," +
      {if(teamTitle == null) "teamTitle=null" else "teamTitle=" + teamTitle.toString} + "," +
      {if(flow == null) "flow=null" else "flow=" + flow.toString} + "," +
      {if(parentTeamCode == null) "parentTeamCode=null" else "parentTeamCode=" + parentTeamCode.toString} +      ")"
  }  
}
  
class TeamReader (db: DB) extends MongoReader[TeamCollectionTypes](db,"team") {
}

object TeamReader {
  def apply(db: DB = GSMongoGateway.getDb): TeamReader = {
    new TeamReader(db)
  }
}

class TeamWriter (db: DB) extends MongoWriter[TeamCollectionTypes](db,"team") {
  def remove(): Unit = remove(TeamQuery())

  /**
   * The string is turned into an ObjectId first, so a string that is not a valid ObjectId throws
   * before anything is removed.
   */
  def removeById(id: String): Unit = remove(TeamQuery()._id.is(new ObjectId(id)))
  
  def removeById(id: ObjectId): Unit = remove(TeamQuery()._id.is(id))
}

object TeamWriter {
  def apply(db: DB = GSMongoGateway.getDb): TeamWriter = {
    new TeamWriter(db)
  }
}

/**
 * This verifies integrity of data for the defined constraints.
 * Defined constraints can be found in TeamRow.check
 */
import com.iteration3.smile.mongo.MongoChecker
import scala.collection.mutable.{ Map => MMap }

object TeamChecker extends MongoChecker {
  def check: Map[String, String] = {
    val ret = MMap.empty[String, String];
    for(row <- TeamQuery().lazyFind) {
      val check = row.check;
      if(check.nonEmpty) {
        // Only constraint names are kept: a row failing constraints a and b is stored as
        // "Constraint(a,b)" under its id, in key-set order.
        ret += (row._id.toString() -> check.keySet.toList.mkString("Constraint(", ",", ")"));
      } 
    }
    return ret.toMap
  }
}

trait TeamCollectionTypes extends CollectionTypes {
  type Row = TeamRow
  type Query = TeamQuery
  type Update = TeamUpdate
}

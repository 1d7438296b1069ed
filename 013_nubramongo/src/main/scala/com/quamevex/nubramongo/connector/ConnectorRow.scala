/*
 * Maps documents of the "connector" collection to the immutable ConnectorRow and back through
 * BasicDbObjectWrapper, and resolves its flowEntry_oid reference lazily with a FlowEntryQuery.
 * ConnectorReader and ConnectorWriter bind to the same collection name, and
 * ConnectorCollectionTypes gives them their row, query and update types. ConnectorChecker walks
 * every stored row, runs its check and gathers the failures keyed by row id.
 */
package com.quamevex.nubramongo.connector

import com.quamevex.nubramongo._
import com.mongodb.{BasicDBObject, DB}
import org.bson.types.ObjectId
import com.iteration3.smile.common._
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.reader._
import com.quamevex.nubramongo.flowentry.FlowEntryRow
import com.quamevex.nubramongo.flowentry.FlowEntryQuery

/**
 * Definition of Row.
 */
case class ConnectorRow(
    _id: ObjectId = null,
    connectorName: String = null,
    taskNameList: List[String] = Nil,
    flowEntry_oid: ObjectId = null) extends RowObject {
        
    /**
     * Construct a Row object from a wrapped BasicDBObject.
     */ 
    def this(wrapper: BasicDbObjectWrapper) {
        // These keys match those written in toDBObject, so a row read back from its own
        // serialization gives an equal row.
        this(
            wrapper.getObjectId("_id"),
            wrapper.getString("connectorName"),
            wrapper.getStringList("taskNameList"),
            wrapper.getObjectId("flowEntry_oid"))
    }

    /**
     * Construct a Row object from a BasicDBObject.
     */
    def this(dbObject: BasicDBObject) {
        this(new BasicDbObjectWrapper(dbObject))
    }

    /**
     * Serialize to a BasicDBObject.
     */
    def toDBObject: BasicDBObject = {
        // The wrapper writes into ret, so returning ret carries every field put below.
        val ret = new BasicDBObject()
        val wrapper = new BasicDbObjectWrapper(ret)
        wrapper.putObjectId("_id", this._id)
        wrapper.putString("connectorName", this.connectorName)
        wrapper.putStringList("taskNameList", this.taskNameList)
        wrapper.putObjectId("flowEntry_oid", this.flowEntry_oid)
        ret
    }

    /**
     * Retrieve refered flowEntry object.
     */    
    lazy val flowEntry: FlowEntryRow = if (this.flowEntry_oid == null) null else new FlowEntryQuery()._id.is(this.flowEntry_oid).findOne.orNull

    /**
     * Validates field values.
     */    
    def check: Map[String, String] = {
        // Both maps are empty, so no constraint or message is defined for this row here.
        ConstraintsCheker.checkConstraints(
            constraints = Map[String, Boolean](
            ),
            messages = Map[String, String](
            )
        )
    }

    /**
     * Each null field prints as "name=null" rather than calling toString on null.
     */
    override def toString(): String = {
        "ConnectorRow(" +
            (if (_id == null) "_id=null" else "_id=" + _id.toString) + "," +
            (if (connectorName == null) "connectorName=null" else "connectorName=" + connectorName.toString) + "," +
            (if (taskNameList == null) "taskNameList=null" else "taskNameList=" + taskNameList.toString) + "," +
            (if (flowEntry_oid == null) "flowEntry_oid=null" else "flowEntry_oid=" + flowEntry_oid.toString) + ")"
    }
}

class ConnectorReader(db: DB) extends MongoReader[ConnectorCollectionTypes](db, "connector")

object ConnectorReader {
    /**
     * With no argument the reader uses the database from NubraMongoGateway.getDb.
     */
    def apply(db: DB = NubraMongoGateway.getDb) = new ConnectorReader(db)
}

class ConnectorWriter(db: DB) extends MongoWriter[ConnectorCollectionTypes](db, "connector") {
    
    /**
     * Remove all rows
     */         
    def remove(): Unit = { remove(ConnectorQuery()) }
    
    
    /**
     * Remove by field _id
     */         
    def removeById(id: String): Unit = remove(ConnectorQuery()._id.is(new ObjectId(id)))
    /**
     * The String overload above parses its id with new ObjectId, which throws on a string that is
     * not a valid hex id.
     */
    def removeById(id: ObjectId): Unit = remove(ConnectorQuery()._id.is(id))
}

object ConnectorWriter {
    def apply(db: DB = NubraMongoGateway.getDb) = new ConnectorWriter(db)
}

object ConnectorChecker extends MongoChecker {
    def check: Map[String, String] = {
        var ret: scala.collection.mutable.Map[String, String] = scala.collection.mutable.Map[String, String]()
        // lazyFind with an empty query visits every row of the collection.
        for (row <- ConnectorQuery().lazyFind) {
          val check = row.check
          if (!check.isEmpty) {
              // A row whose check returns keys a and b adds its id mapped to "Constraint(a,b)".
              ret += (row._id.toString -> (check.keySet.toList.mkString("Constraint(", ",", ")")))
          }                  
        }
        ret.toMap
    }
}

/**
 * These type members supply the Row, Query and Update types that MongoReader and MongoWriter take
 * from their type parameter.
 */
trait ConnectorCollectionTypes extends CollectionTypes {
    type Row = ConnectorRow
    type Query = ConnectorQuery
    type Update = ConnectorUpdate
}

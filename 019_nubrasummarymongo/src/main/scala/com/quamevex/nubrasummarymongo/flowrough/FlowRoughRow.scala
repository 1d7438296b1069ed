/*
 * Maps documents of the "flow-rough" MongoDB collection to a three-field row and back again. Rows
 * are built from a BasicDBObject through BasicDbObjectWrapper, and toDBObject writes them back
 * under the same keys, so _id, fqName and createdTime survive a round trip.
 * FlowRoughCollectionTypes binds the row, query and update types that the reader and writer work
 * with. The reader's and writer's companion apply methods default to the gateway's database.
 * FlowRoughChecker walks the rows of a query and collects each row's constraint result under its
 * id.
 */
package com.quamevex.nubrasummarymongo.flowrough

import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.reader.RowObject
import com.iteration3.smile.primitive._

import com.mongodb.BasicDBObject
import com.mongodb.DB

import org.bson.types.ObjectId

case class FlowRoughRow(
    _id: ObjectId = null,
    fqName: String = null,
    createdTime: DateTime = null) extends RowObject {

    /**
     * Reads each field by the same key that toDBObject writes, so a key renamed in one place must
     * be renamed in the other.
     */
    def this(wrapper: BasicDbObjectWrapper) = {
        this(
            _id = wrapper.getObjectId("_id"),
            fqName = wrapper.getString("fqName"),
            createdTime = wrapper.getDateTime("createdTime"))
    }

    def this(dbObject: BasicDBObject) = {
        this(new BasicDbObjectWrapper(dbObject))
    }

    /**
     * Builds a new object on each call and passes null fields to the wrapper's put methods as they
     * stand.
     */
    def toDBObject: BasicDBObject = {
        val ret = new BasicDBObject
        val wrapper = new BasicDbObjectWrapper(ret)
        wrapper.putObjectId("_id", _id)
        wrapper.putString("fqName", fqName)
        wrapper.putDateTime("createdTime", createdTime)
        ret
    }

    /**
     * Check if field values satisfy the defined constraints.
     *
     * @return Map where key is field name and value is defined constraint.
     */
    def check: Map[String, String] = {
        def messages: Map[String, String] = Map()

        def constraints: Map[String, String] = Map()

        // Both maps are empty, so ConstraintsCheker is given no constraints and no messages.
        ConstraintsCheker.checkConstraints(constraints, messages)
    }

    /**
     * Writes null fields explicitly, e.g. FlowRoughRow(_id=null,fqName=a,createdTime=null).
     */
    override def toString(): String = "FlowRoughRow(" +
        (if (_id == null) "_id=null" else "_id=" + _id.toString) + "," +
        (if (fqName == null) "fqName=null" else "fqName=" + fqName.toString) + "," +
        (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + ")"
}

object FlowRoughRow

class FlowRoughReader(db: DB) extends MongoReader[FlowRoughCollectionTypes](db, "flow-rough") {

}
class FlowRoughWriter(db: DB) extends MongoWriter[FlowRoughCollectionTypes](db, "flow-rough") {

    def remove(): Unit = {
        // Passes a FlowRoughQuery with no conditions added to the inherited remove.
        remove(FlowRoughQuery())
    }

    def removeById(id: String): Unit = {
        // new ObjectId(id) throws IllegalArgumentException for a string that is not a valid
        // 24-character hex id, so no removal runs in that case.
        remove(FlowRoughQuery()._id is new ObjectId(id))
    }

    def removeById(id: ObjectId): Unit = {
        remove(FlowRoughQuery()._id is id)
    }

}

import com.iteration3.smile.mongo.reader.CollectionTypes
/**
 * Supplies the row, query and update types that MongoReader and MongoWriter are parameterised on.
 */
trait FlowRoughCollectionTypes extends CollectionTypes {
    type Row = FlowRoughRow
    type Query = FlowRoughQuery
    type Update = FlowRoughUpdate
}
object FlowRoughReader {

    /**
     * The default argument is evaluated on each call made without a db, so the gateway is asked
     * for the database every time.
     */
    def apply(db: DB = com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway.getDb): FlowRoughReader = {
        new FlowRoughReader(db)
    }
}
object FlowRoughWriter {

    def apply(db: DB = com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway.getDb): FlowRoughWriter = {
        new FlowRoughWriter(db)
    }
}

object FlowRoughChecker extends MongoChecker {

    def check: Map[String, String] = {
        val ret = scala.collection.mutable.Map[String, String]()
        for (row <- FlowRoughQuery().lazyFind) {
            val check = row.check
            // Rows whose check result is empty are left out of the result.
            if (check.nonEmpty) {
                // For example, a row whose check returns the keys a and b yields its id mapped to
                // "Constraint(a,b)". The order of the keys follows the map's key set.
                ret += (row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")"))
            }
        }
        // Copies the mutable accumulator into an immutable map for the caller.
        ret.toMap
    }
}

/*
 * Maps documents of the Mongo collection "task-summary" to and from the immutable TaskSummaryRow,
 * and plugs that row type into generic reader, writer and checker classes. A row is built from a
 * BasicDBObject, either directly or through BasicDbObjectWrapper. toDBObject turns it back into a
 * document under the same seven keys. TaskSummaryCollectionTypes binds the Row, Query and Update
 * types that MongoReader and MongoWriter are parameterised with. TaskSummaryChecker walks the rows
 * of an unfiltered lazyFind and collects each row's non-empty check result under its document id.
 */
package com.quamevex.nubrasummarymongo.tasksummary

import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.mongo.MongoChecker
import com.mongodb.BasicDBObject
import com.mongodb.DB
import org.bson.types.ObjectId
import com.iteration3.smile.AbsentValue
import com.iteration3.smile.common.ConstraintsCheker
import com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway
import com.iteration3.smile.primitive.CalendarDate

// row definition
case class TaskSummaryRow(
        val _id: ObjectId = null,
        val fqName: String = null,
        val taskName: String = null,
        val completedCount: Int = AbsentValue.IntAbsentValue,
        val cancelledCount: Int = AbsentValue.IntAbsentValue,
        val totalSpanInSec: Long = AbsentValue.LongAbsentValue,
        val completedDate: CalendarDate = null)
    extends com.iteration3.smile.mongo.reader.RowObject {

    // ---------------------------------------------------------------------
    // serialization to dbobject
    // ---------------------------------------------------------------------
    // Mongo related serialization code. 
    def this(wrapper: BasicDbObjectWrapper) {
        // Reads each field under the same key that toDBObject writes, so the two mirror each
        // other; a new field has to be added in both places and in toString.
        this(
            wrapper.getObjectId("_id"),
            wrapper.getString("fqName"),
            wrapper.getString("taskName"),
            wrapper.getInt("completedCount"),
            wrapper.getInt("cancelledCount"),
            wrapper.getLong("totalSpanInSec"),
            wrapper.getCalendarDate("completedDate")
        )
    }

    /**
     * Path for raw driver objects: wraps the document and delegates to the wrapper constructor.
     */
    def this(dbObject: BasicDBObject) {
        this(new BasicDbObjectWrapper(dbObject))
    }

    def toDBObject: BasicDBObject = {
        // Builds a fresh document; the wrapper's imported put methods write into ret, and ret
        // itself is what gets returned.
        val ret = new BasicDBObject()
        val wrapper = new BasicDbObjectWrapper(ret)
        import wrapper._

        putObjectId("_id", _id)
        putString("fqName", fqName)
        putString("taskName", taskName)
        putInt("completedCount", completedCount)
        putInt("cancelledCount", cancelledCount)
        putLong("totalSpanInSec", totalSpanInSec)
        putCalendarDate("completedDate", completedDate)

        ret
    }

    // ---------------------------------------------------------------------
    // validation
    // ---------------------------------------------------------------------
    /**
     * returns map of constraintName -> constraintDefinition
     */
    def check: Map[String, String] = {
        // No constraints are declared for this row, so both maps passed to ConstraintsCheker are
        // empty.
        def constraints: Map[String,Boolean] = {
            Map()
        }

        def messages: Map[String,String] = {
            Map()
        }

        ConstraintsCheker.checkConstraints(constraints, messages)
    }

    // ---------------------------------------------------------------------
    // repr
    // ---------------------------------------------------------------------
    override def toString(): String = {
        val buf = new StringBuilder
        buf.append("TaskSummaryRow")
        buf.append("(")

        // Reference fields are null-checked before toString; the Int and Long fields below are
        // primitives and are printed as they are, absent-value defaults included.
        buf.append(if (_id == null) "_id=null" else "_id=" + _id.toString)

        buf.append(",")
        buf.append(if (fqName == null) "fqName=null" else "fqName=" + fqName.toString)

        buf.append(",")
        buf.append(if (taskName == null) "taskName=null" else "taskName=" + taskName.toString)

        buf.append(",")
        buf.append("completedCount=" + completedCount.toString)

        buf.append(",")
        buf.append("cancelledCount=" + cancelledCount.toString)

        buf.append(",")
        buf.append("totalSpanInSec=" + totalSpanInSec.toString)

        buf.append(",")
        buf.append(if (completedDate == null) "completedDate=null" else "completedDate=" + completedDate.toString)

        buf.append(")")

        buf.toString
    }
}

// ---------------------------------------------------------------------
// collection "task-summary"
// ---------------------------------------------------------------------
// reader
class TaskSummaryReader(db: DB) extends MongoReader[TaskSummaryCollectionTypes](db, "task-summary") {
}

object TaskSummaryReader {
    // use `NubraSummaryMongoGateway` to get instance of `DB` by default
    def apply(db: DB = NubraSummaryMongoGateway.getDb): TaskSummaryReader = new TaskSummaryReader(db)
}

// writer
class TaskSummaryWriter(db: DB) extends MongoWriter[TaskSummaryCollectionTypes](db, "task-summary") {
    /**
     * Passes a TaskSummaryQuery with no condition added.
     */
    def remove(): Unit = remove(TaskSummaryQuery())
    /**
     * new ObjectId throws IllegalArgumentException when the string is not a valid ObjectId hex
     * form, so in that case remove is never reached.
     */
    def removeById(id: String): Unit = remove(TaskSummaryQuery()._id.is(new ObjectId(id)))
    def removeById(id: ObjectId): Unit = remove(TaskSummaryQuery()._id.is(id))  
}

object TaskSummaryWriter {
    // use `NubraSummaryMongoGateway` to get instance of `DB` by default
    def apply(db: DB = NubraSummaryMongoGateway.getDb): TaskSummaryWriter = new TaskSummaryWriter(db)
}

// checker
object TaskSummaryChecker extends MongoChecker {
    def check: Map[String, String] = {
        val ret = scala.collection.mutable.Map.empty[String, String]

        TaskSummaryQuery().lazyFind foreach {
            row => {
                val check = row.check
                if (check.nonEmpty) {
                    // Only rows with at least one failed constraint are recorded; for example, a
                    // row whose check returns keys a and b maps its id string to Constraint(a,b).
                    ret += (row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")"))
                }
            }
        }

        // Returns an immutable copy of the collected results, keyed by document id string.
        ret.toMap
    }
}

// collection type spec for the collection "task-summary"
trait TaskSummaryCollectionTypes extends CollectionTypes {
    /**
     * These aliases let the generic MongoReader and MongoWriter type their rows, queries and
     * updates for this collection.
     */
    type Row = TaskSummaryRow
    type Query = TaskSummaryQuery
    type Update = TaskSummaryUpdate
}

package com.quamevex.nubramonitormongo.monitorexception

import com.quamevex.nubramonitormongo._
import com.mongodb.{BasicDBObject, DB}
import org.bson.types.ObjectId
import com.iteration3.smile._
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.reader._
import com.iteration3.smile.common._

/**
 * Class that represents single row in MonitorException collection
 */
case class MonitorExceptionRow(
	_id: ObjectId = null,
	eventId: Long = AbsentValue.LongAbsentValue, 
	exceptionType: String = null, 
	flowId: Option[ObjectId] = None, 
	taskId: Option[ObjectId] = None, 
	details: String = null, 
	comment: Option[String] = None, 
	timestamp: DateTime = null, 
	acknowledged: JBoolean = null) 
	extends RowObject with Serializable {
	
	/**
	 * Create MonitorExceptionRow from BasicDbObjectWrapper
	 */
	def this(
		wrapper: BasicDbObjectWrapper
	) = 
		this(
			/* _id = */wrapper.getObjectId("_id"),
			/* eventId = */wrapper.getLong("eventId"),
			/* exceptionType = */wrapper.getString("exceptionType"),
			/* flowId = */wrapper.getObjectIdOption("flowId"),
			/* taskId = */wrapper.getObjectIdOption("taskId"),
			/* details = */wrapper.getString("details"),
			/* comment = */wrapper.getStringOption("comment"),
			/* timestamp = */wrapper.getDateTime("timestamp"),
			/* acknowledged = */wrapper.getJBoolean("acknowledged")
		)

	/**
	 * Create MonitorExceptionRow from BasicDBObject
	 */
	def this(
		dbObject: BasicDBObject
	) = 
		// Delegates to the wrapper constructor so field mapping lives in one place.
		this(
			/* wrapper = */new BasicDbObjectWrapper(dbObject)
		)
			
	/* Convert to BasicDBObject */
	def toDBObject: BasicDBObject = {
		// The writes fill the wrapped BasicDBObject in place, and ret is returned with every field
		// stored under the same key the wrapper constructor reads back.
		val ret = new BasicDBObject()
		val wrapper = new BasicDbObjectWrapper(ret)
		

		wrapper.putObjectId("_id", _id)
		wrapper.putLong("eventId", eventId)
		wrapper.putString("exceptionType", exceptionType)
		// Option fields go through the Option-aware put, so None and Some are stored in the way
		// getObjectIdOption and getStringOption expect when reading.
		wrapper.putObjectIdOption("flowId", flowId)
		wrapper.putObjectIdOption("taskId", taskId)
		wrapper.putString("details", details)
		wrapper.putStringOption("comment", comment)
		wrapper.putDateTime("timestamp", timestamp)
		wrapper.putJBoolean("acknowledged", acknowledged)
		ret
	}

	/**
	 * Check all constraints on this row, return Map of <ConstraintName, ConstraintExpression>.
	 * If all constraints are satisfied, returned Map is empty
	 * @return Map of <ConstraintName, ConstraintExpression>
	 */
	def check: Map[String, String] = {
		// This row declares no constraints or messages, so both maps are empty.
		def constraints: Map[String, String] = {
			  Map()
			}

		def messages: Map[String, String] = {
			  Map()
			}

		ConstraintsCheker.checkConstraints(constraints, messages)
	}
	
	override def toString(): String =
		"MonitorExceptionRow(" + 
			(if(_id != null) "_id=" + _id.toString else "_id=null") + "," +
			"eventId=" + eventId.toString + "," +
			(if(exceptionType != null) "exceptionType=" + exceptionType.toString else "exceptionType=null") + "," +
			(if(flowId != null) "flowId=" + flowId.toString else "flowId=null") + "," +
			(if(taskId != null) "taskId=" + taskId.toString else "taskId=null") + "," +
			(if(details != null) "details=" + details.toString else "details=null") + "," +
			(if(comment != null) "comment=" + comment.toString else "comment=null") + "," +
			(if(timestamp != null) "timestamp=" + timestamp.toString else "timestamp=null") + "," +
			(if(acknowledged != null) "acknowledged=" + acknowledged.toString else "acknowledged=null") +
		")"
				
}

object MonitorExceptionRow {
}

/**
 * Reader class to use in queries
 */
class MonitorExceptionReader (db: DB) extends MongoReader[MonitorExceptionCollectionTypes](db, "monitor-exception") {
}

/**
 * Reader class to use in queries
 */
object MonitorExceptionReader {
  /**
   * The default db is taken from NMonitorMongoGateway each time apply runs without an argument.
   */
  def apply(
    db: DB = NMonitorMongoGateway.getDb
  ) = {
    new MonitorExceptionReader(db)
  }
}

/**
 * Write class to use in queries
 */
class MonitorExceptionWriter(db: DB) extends MongoWriter[MonitorExceptionCollectionTypes](db, "monitor-exception") {
	/** 
	 * Removes all records in corresponding mongo collection, use with caution!
	 */
	def remove() {
		// An empty query matches every document, which is why this removes all records.
		remove(MonitorExceptionQuery())
	}
	
	/**
	 * Remove one entry by id
	 */
	def removeById(id: String) { remove(MonitorExceptionQuery()._id.is(new ObjectId(id))) }
	
	/**
	 * Remove one entry by id
	 */
	def removeById(id: ObjectId) { remove(MonitorExceptionQuery()._id.is(id)) }
		
}

/**
 * Write class to use in queries
 */
object MonitorExceptionWriter {
  def apply (
    db: DB = NMonitorMongoGateway.getDb
  ) = {
    new MonitorExceptionWriter(db)
  }
}

/**
 * Check runtime type against MongoDB data. 
 */
object MonitorExceptionChecker extends MongoChecker {
	/**
	 *  Check runtime type against MongoDB representation of whole collection. Return Map of <RowId, ConstraintName>
	 */	
	def check: Map[String, String] = {
		val ret = scala.collection.mutable.Map[String, String]()
		// lazyFind with an empty query walks every document in the collection, so the cost grows
		// with the collection's size.
		MonitorExceptionQuery().lazyFind.foreach(row => {
			val check = row.check
			if(check.nonEmpty) {
				// The value joins the failed constraint names as "Constraint(a,b)", in the key
				// set's iteration order. Each row contributes one entry, keyed by its _id text.
				ret += (row._id.toString -> check.keySet.toList.mkString("Constraint(", ",", ")"))
			}
		})
		ret.toMap
	}	
}

/**
 * These bindings tie the reader and writer to this row, query and update type.
 */
trait MonitorExceptionCollectionTypes extends CollectionTypes {
	type Row = MonitorExceptionRow
	type Query = MonitorExceptionQuery
	type Update = MonitorExceptionUpdate
}

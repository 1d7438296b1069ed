/*
 * Maps documents in the "user-summary" MongoDB collection to and from a typed row, and connects
 * that row to reader, writer and checker objects for the collection. A row is read field by field
 * through BasicDbObjectWrapper and written back through the same wrapper under the same keys, so
 * the two directions must be changed together. UserSummaryCollectionTypes binds the row, query and
 * update types that the generic MongoReader and MongoWriter work with. The checker scans rows
 * returned by a query and gathers their constraint results.
 */
package com.quamevex.nubrasummarymongo.usersummary

import com.mongodb.BasicDBObject
import com.mongodb.DB
import org.bson.types.ObjectId
import com.iteration3.smile.primitive._
import com.iteration3.smile.AbsentValue._
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.reader._
import com.quamevex.nubrasummarymongo._

/**
 * Fields left unset default to null or to the IntAbsentValue and LongAbsentValue markers, not to
 * zero.
 */
case class UserSummaryRow(
	val _id: ObjectId = null,
	val fqName: String = null,
	val taskName: String = null,
	val userName: String = null,
	val completedCount: Int = IntAbsentValue,
	val cancelledCount: Int = IntAbsentValue,
	val totalSpanInSec: Long = LongAbsentValue,
	val allocatedTime: Long = LongAbsentValue,
	val completedDate: CalendarDate = null
) extends RowObject {
	/**
	 * Each key read here matches a key written in toDBObject, so adding a field means editing this
	 * constructor, toDBObject and toString.
	 */
	def this(wrapper: BasicDbObjectWrapper) = {
		this(
			wrapper.getObjectId("_id"),
			wrapper.getString("fqName"),
			wrapper.getString("taskName"),
			wrapper.getString("userName"),
			wrapper.getInt("completedCount"),
			wrapper.getInt("cancelledCount"),
			wrapper.getLong("totalSpanInSec"),
			wrapper.getLong("allocatedTime"),
			wrapper.getCalendarDate("completedDate"))
	}

	def this(dbObject: BasicDBObject) {
		this(new BasicDbObjectWrapper(dbObject))
	}
	
	/**
	 * The wrapper writes into ret, so ret is returned already holding every field.
	 */
	def toDBObject: BasicDBObject = {
		var ret = new BasicDBObject

		var wrapper = new BasicDbObjectWrapper(ret)
		
		wrapper.putObjectId("_id", this._id)
		wrapper.putString("fqName", this.fqName)
		wrapper.putString("taskName", this.taskName)
		wrapper.putString("userName", this.userName)
		wrapper.putInt("completedCount", this.completedCount)
		wrapper.putInt("cancelledCount", this.cancelledCount)
		wrapper.putLong("totalSpanInSec", this.totalSpanInSec)
		wrapper.putLong("allocatedTime", this.allocatedTime)
		wrapper.putCalendarDate("completedDate", this.completedDate)
		
		ret
	}
	
	/**
	 * Both maps are empty here, so the result is whatever checkConstraints returns for no
	 * constraints.
	 */
	def check: Map[String, String] = {
		import com.iteration3.smile.common.ConstraintsCheker
		
		def messages = Map(
		)
	
		def constraints = Map(
		)
	
		ConstraintsCheker.checkConstraints(constraints, messages)
	}

	/**
	 * Null reference fields print as "name=null" rather than throwing, and numeric fields print
	 * their raw stored value.
	 */
	override def toString(): String = {
		"UserSummaryRow(" +
		(if(_id == null) "_id=null" else "_id=" + _id.toString()) + "," +
		(if(fqName == null) "fqName=null" else "fqName=" + fqName.toString()) + "," +
		(if(taskName == null) "taskName=null" else "taskName=" + taskName.toString()) + "," +
		(if(userName == null) "userName=null" else "userName=" + userName.toString()) + "," +
		("completedCount=" + completedCount.toString()) + "," +
		("cancelledCount=" + cancelledCount.toString()) + "," +
		("totalSpanInSec=" + totalSpanInSec.toString()) + "," +
		("allocatedTime=" + allocatedTime.toString()) + "," +
		(if(completedDate == null) "completedDate=null" else "completedDate=" + completedDate.toString()) +
		")"
	}
}

class UserSummaryReader(db: DB) extends MongoReader[UserSummaryCollectionTypes](db, "user-summary") {
}

object UserSummaryReader {
	def apply(db: DB = NubraSummaryMongoGateway.getDb) = new UserSummaryReader(db)
}

class UserSummaryWriter(db: DB) extends MongoWriter[UserSummaryCollectionTypes](db, "user-summary") {

	/**
	 * Uses a UserSummaryQuery with no conditions added.
	 */
	def remove(): Unit = {
		remove(UserSummaryQuery())
	}

	/**
	 * The string goes through the ObjectId constructor, which throws if it is not a valid ObjectId
	 * hex string.
	 */
	def removeById(id: String): Unit = {
		remove(UserSummaryQuery()._id.is(new ObjectId(id)))
	}

	def removeById(id: ObjectId): Unit = {
		remove(UserSummaryQuery()._id.is(id))
	}

}

object UserSummaryWriter {
	def apply(db: DB = NubraSummaryMongoGateway.getDb) = new UserSummaryWriter(db)
}

object UserSummaryChecker extends MongoChecker {
	def check: Map[String, String] = {
		var ret = scala.collection.mutable.Map[String, String]()
		UserSummaryQuery().lazyFind.foreach {
			row =>
				val check = row.check
				if(!check.isEmpty) {
					// Keys the result by row id, with constraint names joined as, for example,
					// "Constraint(a,b)".
					ret += (row._id.toString() -> check.keySet.toList.mkString("Constraint(", ",", ")"))
				}
		}
		ret.toMap
	}
}

trait UserSummaryCollectionTypes extends CollectionTypes {
	type Row = UserSummaryRow
	type Query = UserSummaryQuery
	type Update = UserSummaryUpdate
}

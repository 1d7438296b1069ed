/*
 * Maps documents of the "user-queue" collection to UserQueueRow values and back, and offers
 * reader, writer and checker entry points over that collection. A row is read field by field
 * through BasicDbObjectWrapper and written back by toDBObject under the same five keys. The reader
 * and writer factories use NubraSummaryMongoGateway.getDb unless given a database. The checker
 * scans rows with UserQueueQuery().lazyFind and reports constraint failures per row id.
 */
package com.quamevex.nubrasummarymongo.userqueue

import com.iteration3.smile.AbsentValue
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.mongo.MongoChecker
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.mongo.reader.MongoReader
import com.iteration3.smile.mongo.reader.MongoWriter
import com.iteration3.smile.mongo.reader.RowObject
import com.quamevex.gsmongo.user.UserQuery
import com.quamevex.gsmongo.user.UserRow
import com.quamevex.nubrasummarymongo.NubraSummaryMongoGateway
import com.mongodb.BasicDBObject
import com.mongodb.DB
import org.bson.types.ObjectId

// --- Row phase ---

object UserQueueRow {
}

/**
 * Unset references default to null and unset counts to AbsentValue.IntAbsentValue.
 */
case class UserQueueRow(
    _id: ObjectId = null,
    userName: String = null,
    profile_oid: ObjectId = null,
    activeCount: Int = AbsentValue.IntAbsentValue,
    completedCount: Int = AbsentValue.IntAbsentValue) extends RowObject {

  def this(wrapper: BasicDbObjectWrapper) {
    this(
      wrapper.getObjectId("_id"),
      wrapper.getString("userName"),
      wrapper.getObjectId("profile_oid"),
      wrapper.getInt("activeCount"),
      wrapper.getInt("completedCount"))
  }

  def this(dbObject: BasicDBObject) {
    this(new BasicDbObjectWrapper(dbObject))
  }

  def toDBObject: BasicDBObject = {
    val ret = new BasicDBObject()
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putObjectId("_id", _id)
    wrapper.putString("userName", userName)
    wrapper.putObjectId("profile_oid", profile_oid)
    wrapper.putInt("activeCount", activeCount)
    wrapper.putInt("completedCount", completedCount)
    ret
  }

  // referenced user profile, looked up once on first access
  lazy val profile: UserRow =
    // Yields null when profile_oid is null or no user matches; being lazy, the query runs at most
    // once per row instance.
    if (profile_oid == null) null else new UserQuery()._id.is(profile_oid).findOne.orNull

  def check: Map[String, String] = {
    // Both maps handed to checkConstraints are built empty on every call.
    def messages = Map[String, String]()
    def constraints = Map[String, String]()

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  override def toString(): String = {
    "UserQueueRow(" +
      (if (_id == null) "_id=null" else "_id=" + _id.toString()) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString()) + "," +
      (if (profile_oid == null) "profile_oid=null" else "profile_oid=" + profile_oid.toString()) + "," +
      "activeCount=" + activeCount.toString() + "," +
      "completedCount=" + completedCount.toString() +
      ")"

  }
}

// --- Reader Phase ---
class UserQueueReader(db: DB) extends MongoReader[UserQueueCollectionTypes](db, "user-queue") {
}

object UserQueueReader {
  def apply(db: DB = NubraSummaryMongoGateway.getDb) = new UserQueueReader(db)
}
// --- Writer Phase ---
class UserQueueWriter(db: DB) extends MongoWriter[UserQueueCollectionTypes](db, "user-queue") {

  /**
   * Passes a UserQueueQuery with no conditions added.
   */
  def remove(): Unit = remove(UserQueueQuery())

  /**
   * The string must be a valid ObjectId hex form, otherwise the ObjectId constructor throws before
   * any removal.
   */
  def removeById(id: String): Unit = remove(UserQueueQuery()._id.is(new ObjectId(id)))

  def removeById(id: ObjectId): Unit = remove(UserQueueQuery()._id.is(id))

}
object UserQueueWriter {
  def apply(db: DB = NubraSummaryMongoGateway.getDb) = new UserQueueWriter(db)
}

// --- Checker Phase ---
object UserQueueChecker extends MongoChecker {
  def check: Map[String, String] = {
    val ret = scala.collection.mutable.Map[String, String]()
    UserQueueQuery().lazyFind.foreach { row =>
      {
        val check = row.check
        if (!check.isEmpty) {
          // Only the failing constraint keys are kept, so failures {a, b} on a row become
          // "Constraint(a,b)" under that row's _id string.
          ret += row._id.toString() -> check.keySet.toList.mkString("Constraint(", ",", ")")
        }
      }
    }
    ret.toMap
  }
}

/**
 * Binds the row, query and update types that MongoReader and MongoWriter are parameterised with.
 */
trait UserQueueCollectionTypes extends CollectionTypes {
  type Row = UserQueueRow
  type Query = UserQueueQuery
  type Update = UserQueueUpdate

}

/*
 * Maps documents in the "comment-view" MongoDB collection to typed CommentViewRow values and back,
 * and supplies a reader, a writer and a checker for that collection. A row is built from a
 * BasicDBObject through the wrapper constructor and is written back by toDBObject under the same
 * field names. Its lazy vals look up the referenced flow and task rows by id on first access. The
 * reader and writer default to the gateway's database, and CommentViewCollectionTypes ties the
 * row, query and update types together for them.
 */
package com.quamevex.nubrareadmongo.commentview

import com.quamevex.nubrareadmongo.NubraReadMongoGateway

import com.iteration3.smile.common._
import com.iteration3.smile.primitive._
import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.{ Implicits ⇒ MongoImplicits }
import com.iteration3.smile.mongo.reader.{ CollectionTypes, MongoReader, MongoWriter }
import com.iteration3.smile.mongo.reader.RowObject
import com.mongodb.{ BasicDBObject, DB }
import scala.collection.mutable
import org.bson.types.ObjectId

import com.quamevex.nubrareadmongo.flowview.FlowViewRow
import com.quamevex.nubrareadmongo.flowview.FlowViewQuery
import com.quamevex.nubrareadmongo.taskview.TaskViewRow
import com.quamevex.nubrareadmongo.taskview.TaskViewQuery

// Row object
case class CommentViewRow(
    _id: ObjectId = null,
    taskEntry_oid: Option[ObjectId] = None,
    flowEntry_oid: ObjectId = null,
    comment: String = null,
    userName: String = null,
    createdTime: DateTime = null) extends RowObject {

  /**
   * Reads each field under the key that toDBObject writes it to; only taskEntry_oid uses the
   * Option getter, to match its optional type.
   */
  def this(wrapper: BasicDbObjectWrapper) = this(
    _id = wrapper.getObjectId("_id"),
    taskEntry_oid = wrapper.getObjectIdOption("taskEntry_oid"),
    flowEntry_oid = wrapper.getObjectId("flowEntry_oid"),
    comment = wrapper.getString("comment"),
    userName = wrapper.getString("userName"),
    createdTime = wrapper.getDateTime("createdTime"))

  def this(dbObject: BasicDBObject) = this(new BasicDbObjectWrapper(dbObject))

  /**
   * The key names here must stay in step with the wrapper constructor, or a row will not
   * round-trip through Mongo.
   */
  def toDBObject: BasicDBObject = {
    val ret: BasicDBObject = new BasicDBObject()
    val wrapper = new BasicDbObjectWrapper(ret)

    wrapper.putObjectId("_id", _id)
    wrapper.putObjectIdOption("taskEntry_oid", taskEntry_oid)
    wrapper.putObjectId("flowEntry_oid", flowEntry_oid)
    wrapper.putString("comment", comment)
    wrapper.putString("userName", userName)
    wrapper.putDateTime("createdTime", createdTime)
    ret
  }

  /**
   * Computed once per row instance and cached. The value is null when flowEntry_oid is null or
   * when no flow row has that id.
   */
  lazy val flowEntry: FlowViewRow =
    if (flowEntry_oid != null) {
      val find = new FlowViewQuery()._id.is(flowEntry_oid).findOne
      find match {
        case Some(entry) ⇒ entry
        case None        ⇒ null
      }
    } else {
      null
    }

  /**
   * Returns None when there is no task id or no task row matches; otherwise the Some returned by
   * findOne is passed through.
   */
  lazy val taskEntry: Option[TaskViewRow] = {
    if (taskEntry_oid.isEmpty) {
      None
    } else {
      val find = new TaskViewQuery()._id.is(taskEntry_oid.get).findOne
      find match {
        case x: Some[TaskViewRow] ⇒ x
        case None                 ⇒ None
      }
    }
  }

  /**
   * Both maps are empty, so checkConstraints receives no rules. CommentViewChecker treats any
   * non-empty result as a failure.
   */
  def check: Map[String, String] = {
    def messages: Map[String, String] = Map(
    // Add (key, message) here
    )
    def constraints: Map[String, String] = Map(
    // Add (constraint, key) here
    )

    ConstraintsCheker.checkConstraints(constraints, messages)
  }

  /**
   * Guards each field against null; taskEntry_oid prints as Some(...) or None because it is an
   * Option.
   */
  override def toString(): String =
    "CommentViewRow(" +
      (if (_id == null) "_id=null" else "_id=" + _id.toString()) + "," +
      (if (taskEntry_oid == null) "taskEntry_oid=null" else "taskEntry_oid=" + taskEntry_oid.toString()) + "," +
      (if (flowEntry_oid == null) "flowEntry_oid=null" else "flowEntry_oid=" + flowEntry_oid.toString()) + "," +
      (if (comment == null) "comment=null" else "comment=" + comment.toString()) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString()) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString()) +
      ")"
}

// Reader and Writer
class CommentViewReader(db: DB) extends MongoReader[CommentViewCollectionTypes](db, "comment-view")
object CommentViewReader {
  def apply(db: DB = NubraReadMongoGateway.getDb): CommentViewReader = new CommentViewReader(db)
}

class CommentViewWriter(db: DB) extends MongoWriter[CommentViewCollectionTypes](db, "comment-view") {
  /**
   * Passes an unfiltered CommentViewQuery to the inherited remove.
   */
  def remove(): Unit = remove(CommentViewQuery())
  /**
   * new ObjectId(id) throws IllegalArgumentException when the string is not a valid hex id.
   */
  def removeById(id: String): Unit = remove(CommentViewQuery()._id.is(new ObjectId(id)))
  def removeById(id: ObjectId): Unit = remove(CommentViewQuery()._id.is(id))
}
object CommentViewWriter {
  def apply(db: DB = NubraReadMongoGateway.getDb): CommentViewWriter = new CommentViewWriter(db)
}

object CommentViewChecker extends MongoChecker {
  /**
   * Returns one entry per failing row, keyed by the row's id. If check returns the keys a and b,
   * the value is "Constraint(a,b)".
   */
  def check: Map[String, String] = {
    val ret = mutable.Map.empty[String, String]
    CommentViewQuery().lazyFind.foreach(row ⇒ {
      val check = row.check
      if (!check.isEmpty) {
        ret += row._id.toString -> (check.keySet.toList mkString ("Constraint(", ",", ")"))
      }
    })
    ret.toMap
  }
}

// Collection type
trait CommentViewCollectionTypes extends CollectionTypes {
  /**
   * These type members make the reader and writer produce CommentViewRow values and accept
   * CommentViewQuery and CommentViewUpdate.
   */
  type Row = CommentViewRow
  type Query = CommentViewQuery
  type Update = CommentViewUpdate
}

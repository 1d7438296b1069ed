/* Stand-in for the maker's generic collection reader and writer that every generated collection extends. */
package com.iteration3.smile.mongo.reader

import com.mongodb.{BasicDBObject, DB, DBCollection, DBObject}

import scala.collection.JavaConversions._
import scala.reflect.ClassTag

/** A stored row: written through toDBObject, read back through its constructor taking a BasicDBObject. */
trait RowObject {
  def toDBObject: BasicDBObject
}

/** The row, query and update classes of one collection. */
trait CollectionTypes {
  type Row <: RowObject
  type Query <: com.iteration3.smile.mongo.query.Query[_]
  type Update <: com.iteration3.smile.mongo.query.Update[_]
}

class MongoReader[C <: CollectionTypes](db: DB, collectionName: String)(implicit rowTag: ClassTag[C#Row]) {
  lazy val collection: DBCollection = db.getCollection(collectionName)

  private lazy val rowConstructor = rowTag.runtimeClass.getConstructor(classOf[BasicDBObject])

  /**
   * The rows of the query's conditions, in the order of its sort keys, up to its limit. The limit is applied
   * here rather than sent: the MongoDB stand-in answers a query in one reply and serves no getMore or killCursors.
   */
  private def rows(q: C#Query): Iterator[C#Row] = {
    val found = collection.find(q.toDBObject).sort(q.sortKeys).iterator.map(row(_))
    if (q.limitTo > 0) found.take(q.limitTo) else found
  }

  private def row(dbObject: DBObject): C#Row = rowConstructor.newInstance(dbObject).asInstanceOf[C#Row]

  /** The first row in the query's sort order. */
  def findOne(q: C#Query): Option[C#Row] = rows(q).take(1).toList.headOption
  def find(q: C#Query): List[C#Row] = rows(q).toList
  def lazyFind(q: C#Query): Iterator[C#Row] = rows(q)
  def count(q: C#Query): Long = collection.count(q.toDBObject)
}

class MongoWriter[C <: CollectionTypes](db: DB, collectionName: String) {
  lazy val collection: DBCollection = db.getCollection(collectionName)

  /** Inserts a row without _id (the id is generated), replaces the stored row with the same _id otherwise. */
  def save(row: C#Row): Unit = collection.save(row.toDBObject)
  def remove(where: C#Query): Unit = collection.remove(where.toDBObject)
  def updateOne(q: C#Query, u: C#Update): Unit = update(q, u, upsert = false)
  def upsertOne(q: C#Query, u: C#Update): Unit = update(q, u, upsert = true)
  def drop(): Unit = collection.drop()

  /** An update whose fields were all left alone changes nothing. */
  private def update(q: C#Query, u: C#Update, upsert: Boolean): Unit = {
    val changes = u.toDBObject
    if (!changes.isEmpty) collection.update(q.toDBObject, changes, upsert, false)
  }
}

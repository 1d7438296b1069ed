/*
 * Stand-in for the maker's typed query builder that the generated *Query classes extend.
 * Field methods add a condition or a sort key to the query they belong to and return that query.
 */
package com.iteration3.smile.mongo.query

import com.iteration3.smile.mongo.BasicDbObjectWrapper.toMongo
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.primitive.{CalendarDate, SmileEnum}
import com.iteration3.smile.{DateTime, JBoolean}
import com.mongodb.{BasicDBList, BasicDBObject, DBObject}
import org.bson.types.ObjectId

import scala.collection.JavaConversions._

abstract class Query[C <: CollectionTypes](query: java.util.Map[String, Object], ps: String) {
  private[mongo] val sortKeys = new BasicDBObject
  private[mongo] var limitTo = 0

  def find(): List[C#Row]
  def findOne(): Option[C#Row]
  def count(): Long

  private[query] def self: C#Query = this.asInstanceOf[C#Query]

  /** A later condition on the same key replaces the earlier one. */
  private[query] def where(key: String, condition: AnyRef): C#Query = {
    query.put(key, condition)
    self
  }

  private[query] def sortBy(key: String, direction: Int): C#Query = {
    sortKeys.put(key, Int.box(direction))
    self
  }

  def limit(n: Int): C#Query = {
    limitTo = n
    self
  }

  /** Either the conditions given so far or those of the other query; conditions added later apply to both. */
  def or(other: C#Query): C#Query = {
    val mine = new BasicDBObject(query)
    query.clear()
    val branches = new BasicDBList
    branches.add(mine)
    branches.add(other.toDBObject)
    where("$or", branches)
  }

  def toDBObject: BasicDBObject = new BasicDBObject(query)

  protected def fieldObjectId(key: String) = new QueryField[C, ObjectId](this, key)
  protected def fieldString(key: String) = new QueryField[C, String](this, key)
  protected def fieldInt(key: String) = new QueryField[C, Int](this, key)
  protected def fieldLong(key: String) = new QueryField[C, Long](this, key)
  protected def fieldJBoolean(key: String) = new QueryField[C, JBoolean](this, key)
  protected def fieldBoolean(key: String) = new QueryField[C, Boolean](this, key)
  protected def fieldDateTime(key: String) = new QueryField[C, DateTime](this, key)
  protected def fieldCalendarDate(key: String) = new QueryField[C, CalendarDate](this, key)
  protected def fieldBasicDBObject(key: String) = new DBObjectQueryField[C](this, key)
  protected def fieldEnum[T <: SmileEnum](key: String) = new EnumQueryField[C, T](this, key)
  protected def listField[T](key: String) = new ListQueryField[C, T](this, key)
}

class QueryField[C <: CollectionTypes, T](q: Query[C], key: String) {
  protected def where(condition: AnyRef): C#Query = q.where(key, condition)
  private def operator(name: String, value: AnyRef) = where(new BasicDBObject(name, value))

  def is(value: T): C#Query = where(toMongo(value))
  def in(values: T*): C#Query = in(values.toList)
  def in(values: List[T]): C#Query = operator("$in", toMongo(values))
  def notIn(values: T*): C#Query = operator("$nin", toMongo(values.toList))
  def exists(): C#Query = operator("$exists", java.lang.Boolean.TRUE)
  def notExists(): C#Query = operator("$exists", java.lang.Boolean.FALSE)
  /** Strictly after the first value and strictly before the second. */
  def between(from: T, to: T): C#Query = where(new BasicDBObject("$gt", toMongo(from)).append("$lt", toMongo(to)))
  def asc(): C#Query = q.sortBy(key, 1)
  def desc(): C#Query = q.sortBy(key, -1)
}

class EnumQueryField[C <: CollectionTypes, T <: SmileEnum](q: Query[C], key: String) extends QueryField[C, T](q, key)

class ListQueryField[C <: CollectionTypes, T](q: Query[C], key: String) extends QueryField[C, List[T]](q, key) {
  /** The stored list holds the value. */
  def contains(value: T): C#Query = where(toMongo(value))
}

class DBObjectQueryField[C <: CollectionTypes](q: Query[C], key: String) extends QueryField[C, BasicDBObject](q, key) {
  /** The stored document holds each key of the given one with its value. */
  def matches(part: DBObject): C#Query = {
    part.keySet.foreach(k => q.where(key + "." + k, part.get(k)))
    q.self
  }
}

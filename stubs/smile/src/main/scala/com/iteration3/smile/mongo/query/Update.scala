/*
 * Stand-in for the maker's typed update builder that the generated *Update classes extend.
 * Field methods add to the $set, $unset, $inc and $addToSet parts of the update they belong to and return it.
 */
package com.iteration3.smile.mongo.query

import com.iteration3.smile.mongo.BasicDbObjectWrapper.toMongo
import com.iteration3.smile.mongo.reader.CollectionTypes
import com.iteration3.smile.primitive.{CalendarDate, SmileEnum}
import com.iteration3.smile.{DateTime, JBoolean}
import com.mongodb.BasicDBObject
import org.bson.types.ObjectId

class UpdateOptionsBuilder

abstract class Update[C <: CollectionTypes](update: java.util.Map[String, Object], options: UpdateOptionsBuilder, ps: String) {
  private[query] def self: C#Update = this.asInstanceOf[C#Update]

  private[query] def add(operator: String, key: String, value: AnyRef): C#Update = {
    if (!update.containsKey(operator)) update.put(operator, new BasicDBObject)
    update.get(operator).asInstanceOf[BasicDBObject].put(key, value)
    self
  }

  def toDBObject: BasicDBObject = new BasicDBObject(update)

  protected def fieldObjectId(key: String) = new UpdateField[C, ObjectId](this, key)
  protected def fieldString(key: String) = new UpdateField[C, String](this, key)
  protected def fieldInt(key: String) = new NumberUpdateField[C, Int](this, key)
  protected def fieldLong(key: String) = new NumberUpdateField[C, Long](this, key)
  protected def fieldJBoolean(key: String) = new UpdateField[C, JBoolean](this, key)
  protected def fieldBoolean(key: String) = new UpdateField[C, Boolean](this, key)
  protected def fieldDateTime(key: String) = new UpdateField[C, DateTime](this, key)
  protected def fieldCalendarDate(key: String) = new UpdateField[C, CalendarDate](this, key)
  protected def fieldBasicDBObject(key: String) = new UpdateField[C, BasicDBObject](this, key)
  protected def fieldEnum[T <: SmileEnum](key: String) = new UpdateField[C, T](this, key)
  protected def listField[T](key: String) = new ListUpdateField[C, T](this, key)
}

class UpdateField[C <: CollectionTypes, T](u: Update[C], key: String) {
  def set(value: T): C#Update = u.add("$set", key, toMongo(value))
  /** None leaves the field as it is. */
  def set(value: Option[T]): C#Update = value.map(v => set(v)).getOrElse(u.self)
  def unset(): C#Update = u.add("$unset", key, "")
}

class NumberUpdateField[C <: CollectionTypes, T](u: Update[C], key: String)(implicit num: Numeric[T])
  extends UpdateField[C, T](u, key) {
  def increment(n: T): C#Update = u.add("$inc", key, toMongo(n))
  def decrement(n: T): C#Update = increment(num.negate(n))
}

class ListUpdateField[C <: CollectionTypes, T](u: Update[C], key: String) extends UpdateField[C, List[T]](u, key) {
  def addToSet(value: T): C#Update = u.add("$addToSet", key, toMongo(value))
}

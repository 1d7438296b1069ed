/*
 * Stand-in for the maker's BasicDbObjectWrapper: typed reads and writes of one stored document.
 * Null, None and the AbsentValue markers are not written, so an unset field stays absent ($exists: false).
 */
package com.iteration3.smile.mongo

import com.iteration3.smile.AbsentValue._
import com.iteration3.smile.primitive.{CalendarDate, SmileEnum, SmileEnumObject}
import com.iteration3.smile.{DateTime, JBoolean}
import com.mongodb.{BasicDBList, BasicDBObject}
import org.bson.types.ObjectId

import scala.collection.JavaConversions._

class BasicDbObjectWrapper(val dbObject: BasicDBObject) {
  import BasicDbObjectWrapper.toMongo

  private def get[T](key: String): T = dbObject.get(key).asInstanceOf[T]
  private def number(key: String): Option[Number] = Option(get[Number](key))
  private def date(key: String): Option[java.util.Date] = Option(get[java.util.Date](key))

  private def put(key: String, value: Any): Unit = value match {
    case null | None =>
    case Some(v) => put(key, v)
    case v => dbObject.put(key, toMongo(v))
  }

  def getObjectId(key: String): ObjectId = get[ObjectId](key)
  def getObjectIdOption(key: String): Option[ObjectId] = Option(getObjectId(key))
  def getString(key: String): String = get[String](key)
  def getStringOption(key: String): Option[String] = Option(getString(key))
  def getInt(key: String): Int = getIntOption(key).getOrElse(IntAbsentValue)
  def getIntOption(key: String): Option[Int] = number(key).map(_.intValue)
  def getLong(key: String): Long = number(key).map(_.longValue).getOrElse(LongAbsentValue)
  def getJBoolean(key: String): JBoolean = get[JBoolean](key)
  def getBooleanOption(key: String): Option[Boolean] = Option(getJBoolean(key)).map(_.booleanValue)
  def getDateTime(key: String): DateTime = getDateTimeOption(key).orNull
  def getDateTimeOption(key: String): Option[DateTime] = date(key).map(DateTime(_))
  def getCalendarDate(key: String): CalendarDate = date(key).map(CalendarDate(_)).orNull
  def getStringList(key: String): List[String] =
    Option(get[java.util.List[String]](key)).map(_.toList).getOrElse(Nil)
  def getBasicDBObject(key: String): BasicDBObject = get[BasicDBObject](key)
  def getEnum(key: String, enumObject: SmileEnumObject): enumObject.EnumType =
    getEnumOption(key, enumObject).getOrElse(null.asInstanceOf[enumObject.EnumType])
  def getEnumOption(key: String, enumObject: SmileEnumObject): Option[enumObject.EnumType] = getStringOption(key).map(id => enumObject.withId(id))

  def putObjectId(key: String, value: ObjectId): Unit = put(key, value)
  def putObjectIdOption(key: String, value: Option[ObjectId]): Unit = put(key, value)
  def putString(key: String, value: String): Unit = put(key, value)
  def putStringOption(key: String, value: Option[String]): Unit = put(key, value)
  def putInt(key: String, value: Int): Unit = if (value != IntAbsentValue) put(key, value)
  def putIntOption(key: String, value: Option[Int]): Unit = put(key, value)
  def putLong(key: String, value: Long): Unit = if (value != LongAbsentValue) put(key, value)
  def putJBoolean(key: String, value: JBoolean): Unit = put(key, value)
  def putBooleanOption(key: String, value: Option[Boolean]): Unit = put(key, value)
  def putDateTime(key: String, value: DateTime): Unit = put(key, value)
  def putDateTimeOption(key: String, value: Option[DateTime]): Unit = put(key, value)
  def putCalendarDate(key: String, value: CalendarDate): Unit = put(key, value)
  def putStringList(key: String, value: List[String]): Unit = put(key, value)
  def putBasicDBObject(key: String, value: BasicDBObject): Unit = put(key, value)
  def putEnum(key: String, value: SmileEnum): Unit = put(key, value)
  def putEnumOption(key: String, value: Option[SmileEnum]): Unit = put(key, value)
}

object BasicDbObjectWrapper {
  /** The stored form of a value: instants and calendar dates as dates, enums by id, lists as arrays. */
  private[mongo] def toMongo(value: Any): AnyRef = value match {
    case d: DateTime => d.toDate
    case d: CalendarDate => d.toDate
    case e: SmileEnum => e.id
    case l: List[_] =>
      val list = new BasicDBList
      l.foreach(v => list.add(toMongo(v)))
      list
    case v => v.asInstanceOf[AnyRef]
  }
}

/* Stand-in for the maker's conversions between JSON documents and stored MongoDB documents. */
package com.iteration3.smile

import com.mongodb.{BasicDBList, BasicDBObject}
import play.api.libs.json._

import scala.collection.JavaConversions._

object JsonConverter {
  def toDbObject(json: JsObject): BasicDBObject = {
    val dbObject = new BasicDBObject
    json.fields.foreach { case (k, v) => dbObject.put(k, toMongo(v)) }
    dbObject
  }

  def fromDbObject(dbObject: BasicDBObject): JsObject =
    JsObject(Option(dbObject).map(_.toSeq.map { case (k, v) => k -> toJson(v) }).getOrElse(Nil))

  private def toMongo(json: JsValue): AnyRef = json match {
    case o: JsObject => toDbObject(o)
    case JsArray(values) =>
      val list = new BasicDBList
      values.foreach(v => list.add(toMongo(v)))
      list
    case JsString(s) => s
    case JsNumber(n) if n.isValidInt => Int.box(n.toInt)
    case JsNumber(n) if n.isValidLong => Long.box(n.toLong)
    case JsNumber(n) => Double.box(n.toDouble)
    case JsBoolean(b) => Boolean.box(b)
    case _ => null
  }

  private def toJson(value: Any): JsValue = value match {
    case o: BasicDBObject => fromDbObject(o)
    case l: java.util.List[_] => JsArray(l.map(toJson))
    case s: String => JsString(s)
    case n: java.lang.Integer => JsNumber(n.intValue)
    case n: java.lang.Long => JsNumber(n.longValue)
    case n: Number => JsNumber(n.doubleValue)
    case b: java.lang.Boolean => JsBoolean(b)
    case d: java.util.Date => JsString(DateTime(d).toString)
    case null => JsNull
    case other => JsString(other.toString)
  }
}

/** Reads an event or row back from its stored document. */
trait DBObjectReader[T] {
  def fromDBObject(dbObject: BasicDBObject): T
}

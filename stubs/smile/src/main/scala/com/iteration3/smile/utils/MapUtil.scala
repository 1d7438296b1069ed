/* Stand-in for the maker's com.iteration3.smile.utils.MapUtil: an action's input map as JSON, read by its Reads. */
package com.iteration3.smile.utils

import com.iteration3.smile.{DateTime, Jsonable, ObjectId}
import play.api.libs.json._

object MapUtil {
  /** Absent (None or null) values are left out; strings stay strings, for the lenient number and boolean Reads. */
  def toJson(data: Map[String, Any]): JsObject =
    JsObject(data.toSeq.collect { case (k, v) if v != null && v != None => k -> value(v) })

  implicit class MapToJson(data: Map[String, Any]) {
    def toJson: JsObject = MapUtil.toJson(data)
  }

  private def value(v: Any): JsValue = v match {
    case null | None => JsNull
    case j: JsValue => j
    case s: String => JsString(s)
    case b: Boolean => JsBoolean(b)
    case i: Int => JsNumber(i)
    case l: Long => JsNumber(l)
    case d: Double => JsNumber(d)
    case d: BigDecimal => JsNumber(d)
    case o: ObjectId => JsString(o.toString)
    case d: DateTime => JsString(d.toString)
    case j: Jsonable => j.toJson
    case Some(x) => value(x)
    case m: scala.collection.Map[_, _] => JsObject(m.toSeq.map { case (k, x) => k.toString -> value(x) })
    case s: Traversable[_] => JsArray(s.toSeq.map(value))
    case other => JsString(other.toString)
  }
}

/* Stand-in for the maker's package object com.iteration3.smile: aliases and the JSON formats the data classes use. */
package com.iteration3

import play.api.libs.json._

import scala.util.Try

package object smile {
  type ObjectId = org.bson.types.ObjectId
  type JBoolean = java.lang.Boolean
  type CalendarDate = primitive.CalendarDate
  type Constraint = common.ConstraintsCheker.Constraint
  val CalendarDate = primitive.CalendarDate

  def error(message: String): Nothing = throw new RuntimeException(message)

  object appLogger {
    private val logger = play.api.Logger("application")
    def error(message: String): Unit = logger.error(message)
    def info(message: String): Unit = logger.info(message)
    def debug(message: String): Unit = logger.debug(message)
    def verbose(message: String): Unit = logger.trace(message)
  }

  implicit object ObjectIdWrites extends Writes[ObjectId] {
    def writes(o: ObjectId): JsValue = JsString(o.toString)
  }

  implicit object ObjectIdReads extends Reads[ObjectId] {
    def reads(json: JsValue): JsResult[ObjectId] = json match {
      case JsString(s) if org.bson.types.ObjectId.isValid(s) => JsSuccess(new org.bson.types.ObjectId(s))
      case _ => JsError("error.expected.objectId")
    }
  }

  implicit object DateTimeWrites extends Writes[DateTime] {
    def writes(d: DateTime): JsValue = JsString(d.toString)
  }

  implicit object DateTimeReads extends Reads[DateTime] {
    def reads(json: JsValue): JsResult[DateTime] = json match {
      case JsString(s) => Try(DateTime.parse(s)).map(JsSuccess(_)).getOrElse(JsError("error.expected.datetime"))
      case JsNumber(n) => JsSuccess(new DateTime(n.toLong))
      case _ => JsError("error.expected.datetime")
    }
  }

  /** Reads a number or a numeric string (query parameters arrive as strings). */
  implicit object IntReads extends Reads[Int] {
    def reads(json: JsValue): JsResult[Int] = json match {
      case JsString(s) => Try(JsSuccess(s.trim.toInt)).getOrElse(JsError("error.expected.jsnumber"))
      case _ => Reads.IntReads.reads(json)
    }
  }

  implicit object LongReads extends Reads[Long] {
    def reads(json: JsValue): JsResult[Long] = json match {
      case JsString(s) => Try(JsSuccess(s.trim.toLong)).getOrElse(JsError("error.expected.jsnumber"))
      case _ => Reads.LongReads.reads(json)
    }
  }

  implicit object BooleanReads extends Reads[Boolean] {
    def reads(json: JsValue): JsResult[Boolean] = json match {
      case JsString("true") => JsSuccess(true)
      case JsString("false") => JsSuccess(false)
      case _ => Reads.BooleanReads.reads(json)
    }
  }

  /** A command's result as an HTTP result: 200 with the output's JSON, else an error (kplay.action). */
  implicit class RichJsonableTryT[T <: Jsonable](t: Try[T]) {
    def mapToOkJsonResult: play.api.mvc.Result = kplay.action.ActionResults.fromTry(t)
  }

  implicit class RichSeq[T](seq: Seq[T]) {
    def has(x: Any): Boolean = seq.contains(x)
  }
}

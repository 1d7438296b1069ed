/* Stand-in for the maker's com.iteration3.smile.DateTime: an instant, written in JSON as an ISO string. */
package com.iteration3.smile

import org.joda.time.{DateTimeZone, LocalDate, DateTime => JodaDateTime}

class DateTime(val millis: Long) extends Ordered[DateTime] with Serializable {
  def toDate: java.util.Date = new java.util.Date(millis)
  def compare(that: DateTime): Int = millis.compare(that.millis)
  /** The day of this instant in the machine's time zone. */
  def toCalendarDateLocal: CalendarDate = CalendarDate(new LocalDate(millis))
  /** Whole seconds from the other instant to this one. */
  def afterInSeconds(other: DateTime): Int = ((millis - other.millis) / 1000).toInt
  override def equals(a: Any): Boolean = a match { case d: DateTime => d.millis == millis case _ => false }
  override def hashCode: Int = millis.hashCode
  override def toString: String = new JodaDateTime(millis, DateTimeZone.UTC).toString
}

object DateTime {
  def now(): DateTime = new DateTime(System.currentTimeMillis())
  def apply(date: java.util.Date): DateTime = new DateTime(date.getTime)
  def parse(iso: String): DateTime = new DateTime(JodaDateTime.parse(iso).getMillis)
}

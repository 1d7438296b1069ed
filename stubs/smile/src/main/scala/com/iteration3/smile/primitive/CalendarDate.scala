/* Stand-in for the maker's calendar date: a day without a time, stored as that day at 00:00Z. */
package com.iteration3.smile.primitive

import org.joda.time.{DateTimeZone, LocalDate}

case class CalendarDate(date: LocalDate) {
  def toDate: java.util.Date = date.toDateTimeAtStartOfDay(DateTimeZone.UTC).toDate
  def minusDays(days: Int): CalendarDate = CalendarDate(date.minusDays(days))
  def plusDays(days: Int): CalendarDate = CalendarDate(date.plusDays(days))
  override def toString(): String = date.toString
}

object CalendarDate {
  def todayAtLocal(): CalendarDate = CalendarDate(LocalDate.now())
  /** The day of a date stored at 00:00Z. */
  def apply(stored: java.util.Date): CalendarDate = CalendarDate(new LocalDate(stored.getTime, DateTimeZone.UTC))
}

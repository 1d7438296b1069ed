/* Stand-in for the maker's markers of an Int or Long field that holds no value (such a field is not stored). */
package com.iteration3.smile

object AbsentValue {
  val IntAbsentValue: Int = Int.MinValue
  val LongAbsentValue: Long = Long.MinValue
}

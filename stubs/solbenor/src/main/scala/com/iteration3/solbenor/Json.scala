/* Stand-in for the maker's UI library com.iteration3.solbenor: the JSON type classes that the UI's
 * data classes implement in their companions and that BackendService uses. */
package com.iteration3.solbenor

import scala.scalajs.js

/** Writes a T as a plain JavaScript object. */
trait ToJs[T] {
  def toJs(t: T): js.Dynamic
}

object ToJs

/** Reads a T from parsed JSON. */
trait FromJs[T] {
  def fromJs(json: js.Dynamic): T
}

object FromJs

object ToJsImplicits

object FromJsImplicits

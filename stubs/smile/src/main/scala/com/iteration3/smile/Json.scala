/* Stand-in for the maker's JSON primitives that the data classes mix in. */
package com.iteration3.smile

import play.api.libs.json.{JsObject, JsResult, JsValue}

trait PropertyCollection

trait Jsonable {
  def toJson: JsObject
}

trait JsonReader[T] {
  def fromJson(json: JsValue): JsResult[T]
}

/* Stand-in for the maker's enum primitives that the generated enums extend. */
package com.iteration3.smile.primitive

trait SmileEnum {
  def id: String
  def name: String
  def toNameString(): String
  def among(values: SmileEnum*): Boolean = values.contains(this)
}

trait SmileEnumObject {
  type EnumType <: SmileEnum
  def list: List[EnumType]
  def withId(id: String): EnumType
  def withName(name: String): EnumType
}

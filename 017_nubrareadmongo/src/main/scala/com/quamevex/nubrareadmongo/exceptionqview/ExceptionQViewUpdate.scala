/*
 * Declares the same seven fields as the query for building update documents on this collection's
 * types. The update map, the UpdateOptionsBuilder and ps are all passed to Update unchanged.
 */
package com.quamevex.nubrareadmongo.exceptionqview

import java.util.{Map => JMap, LinkedHashMap}

import com.iteration3.smile.mongo.query._

import com.quamevex.nubradata.enums._

class ExceptionQViewUpdate(
  update: JMap[String, Object] = new LinkedHashMap[String, Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder,
  ps: String = ""
) extends Update[ExceptionQViewCollectionTypes](update, options, ps) {

  /**
   * Field names must match the query's accessors so that updates target the same document keys.
   */
  lazy val _id = fieldObjectId("_id")
  lazy val exceptiontype = fieldEnum[ExceptionType]("exceptiontype")
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  lazy val taskEntry_oid = fieldObjectId("taskEntry_oid")
  lazy val comment = fieldString("comment")
  lazy val details = fieldString("details")
  lazy val createdTime = fieldDateTime("createdTime")
}

object ExceptionQViewUpdate {
  def apply() = new ExceptionQViewUpdate
}

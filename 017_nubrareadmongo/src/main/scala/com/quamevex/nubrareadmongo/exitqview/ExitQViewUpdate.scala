/*
 * Declares update builders over the same five exit-q-view fields that the query class exposes,
 * passing the update map, options and ps to Update.
 */
package com.quamevex.nubrareadmongo.exitqview

import com.iteration3.smile.mongo.query._
import java.util.{Map => JMap}
import java.util.LinkedHashMap

/**
 * By default each instance starts with an empty ordered map and a fresh UpdateOptionsBuilder.
 */
class ExitQViewUpdate(update: JMap[String, Object] = new LinkedHashMap[String, Object](),
                        options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
                        ps: String = "") extends
        Update[ExitQViewCollectionTypes](update, options, ps) {

  lazy val _id = fieldObjectId("_id")
  lazy val taskEntry_oid = fieldObjectId("taskEntry_oid")
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  lazy val constraintList = listField[String]("constraintList")
  lazy val createdTime = fieldDateTime("createdTime")
}

object ExitQViewUpdate {
  def apply(): ExitQViewUpdate = {
    new ExitQViewUpdate
  }
}

/*
 * Holds update documents for the same collection types as CommentViewQuery, with the same six
 * field names and types. The update map, the UpdateOptionsBuilder and ps have fresh defaults and
 * are passed straight to the library's Update base class.
 */
package com.quamevex.nubrareadmongo.commentview

import java.util.{LinkedHashMap => JLinkedHashMap, Map => JMap}
import com.iteration3.smile.mongo.query._

class CommentViewUpdate(
  update: JMap[String, Object] = new JLinkedHashMap[String, Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
  ps: String = ""
) extends Update[CommentViewCollectionTypes](update, options, ps) { self =>
  lazy val _id = fieldObjectId("_id")
  lazy val taskEntry_oid = fieldObjectId("taskEntry_oid")
  lazy val flowEntry_oid = fieldObjectId("flowEntry_oid")
  lazy val comment = fieldString("comment")
  lazy val userName = fieldString("userName")
  lazy val createdTime = fieldDateTime("createdTime")
}

object CommentViewUpdate {
  def apply() = new CommentViewUpdate
}

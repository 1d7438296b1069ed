/*
 * Declares the settable fields of a "user-summary" update and passes the update map, options
 * builder and ps string unchanged to the Update base class typed by UserSummaryCollectionTypes;
 * the companion apply starts from an empty LinkedHashMap and a default UpdateOptionsBuilder.
 */
package com.quamevex.nubrasummarymongo.usersummary

import com.iteration3.smile.mongo._
import com.iteration3.smile.mongo.Type._

import scala.collection.JavaConversions._
import com.iteration3.smile.mongo.query.Update
import com.iteration3.smile.mongo.query.UpdateOptionsBuilder

/**
>db.getCollection("user-summary").find()
{
    "_id" : ObjectId("53d50a9433771e990d72765f"),
    "fqName" : "nubra/iteration",
    "taskName" : "UserMovedTask",
    "userName" : "UserMovedName",
    "completedCount" : 1,
    "cancelledCount" : 0,
    "allocatedTime" : 1,
    "completedDate" : ISODate("2014-06-21T00:00:00Z"),
    "totalSpanInSec" : 2
}
 */
class UserSummaryUpdate(update: java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](),
		options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "")
	extends Update[UserSummaryCollectionTypes](update, options, ps) {
	
	/**
	 * Keys and types match UserSummaryQuery one for one, so filters and updates name the same
	 * stored fields; each accessor is created lazily on first use.
	 */
	lazy val _id = fieldObjectId("_id")
	lazy val fqName = fieldString("fqName")
	lazy val taskName = fieldString("taskName")
	lazy val userName = fieldString("userName")
	lazy val completedCount = fieldInt("completedCount")
	lazy val cancelledCount = fieldInt("cancelledCount")
	lazy val totalSpanInSec = fieldLong("totalSpanInSec")
	lazy val allocatedTime = fieldLong("allocatedTime")
	lazy val completedDate = fieldCalendarDate("completedDate")
}

object UserSummaryUpdate {
    def apply() = new UserSummaryUpdate()
}

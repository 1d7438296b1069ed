/*
 * Describes changes to documents in the "user-queue" collection through the Update base class. It
 * exposes the same five field accessors as UserQueueQuery. By default the update map and
 * UpdateOptionsBuilder start empty, and the companion apply returns a new builder.
 */
package com.quamevex.nubrasummarymongo.userqueue

import com.iteration3.smile.mongo.query._

class UserQueueUpdate(
	update: java.util.Map[String, Object] = new java.util.LinkedHashMap[String, Object](),
	options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
	ps: String = "")
		extends Update[UserQueueCollectionTypes] (update, options, ps){

		lazy val _id = fieldObjectId("_id")
		lazy val userName = fieldString("userName")
		lazy val profile_oid = fieldObjectId("profile_oid")
		lazy val activeCount = fieldInt("activeCount")
		lazy val completedCount = fieldInt("completedCount")
}

object UserQueueUpdate {
	def apply() = new UserQueueUpdate
}

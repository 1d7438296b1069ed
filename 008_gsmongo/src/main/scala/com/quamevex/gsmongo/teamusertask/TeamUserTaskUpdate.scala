/*
 * Declares the same six typed fields as TeamUserTaskQuery, for describing changes to
 * team-user-task documents.
 */
package com.quamevex.gsmongo.teamusertask

import com.iteration3.smile.mongo.query._

/**
 * The update map, options builder and ps go unchanged to the Update base; the defaults start from
 * an empty ordered map and a fresh options builder.
 */
class TeamUserTaskUpdate(private[this] val update:java.util.Map[String,AnyRef] = new java.util.LinkedHashMap[String,AnyRef](), private[this] val options:UpdateOptionsBuilder = new UpdateOptionsBuilder(), private[this] val ps:String = "") extends Update[TeamUserTaskCollectionTypes](update, options, ps) {
	lazy val _id = fieldObjectId("_id")
	lazy val teamCode = fieldString("teamCode")
	lazy val taskName = fieldString("taskName")
	lazy val userName = fieldString("userName")
	lazy val isTaskSupervisor = fieldJBoolean("isTaskSupervisor")
	lazy val isFlowSupervisor = fieldJBoolean("isFlowSupervisor")
	
	
}

object TeamUserTaskUpdate {
	def apply() = new TeamUserTaskUpdate()
}

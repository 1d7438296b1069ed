/*
 * Describes updates to the flow view collection: each lazy field asks the generic Update base for
 * a typed accessor bound to one document key, all built over the update map and options handed to
 * that base constructor.
 */
package com.quamevex.nubrareadmongo.flowview

import java.util

import com.iteration3.smile.mongo.query.{ Update, UpdateOptionsBuilder }

/**
 * The default map is a LinkedHashMap, so entries keep insertion order; each instance gets a fresh
 * map and options unless the caller passes shared ones.
 */
class FlowViewUpdate(
  update: util.Map[String, Object] = new util.LinkedHashMap[String, Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder,
  ps: String = "")
    extends Update[FlowViewCollectionTypes](update, options, ps) {

  /**
   * Being lazy, each accessor is created once, on first use, after the base class holds the map.
   */
  lazy val _id = super.fieldObjectId("_id")
  lazy val flowName = super.fieldString("flowName")
  lazy val version = super.fieldString("version")
  lazy val state = super.fieldString("state")
  lazy val teamCode = super.fieldString("teamCode")
  lazy val doc = super.fieldBasicDBObject("doc")
  lazy val displayId = super.fieldString("displayId")
  lazy val priority = super.fieldInt("priority")
  lazy val parentTaskEntry_oid = super.fieldObjectId("parentTaskEntry_oid")
  lazy val parentFlowEntry_oid = super.fieldObjectId("parentFlowEntry_oid")
  lazy val createdTime = super.fieldDateTime("createdTime")
  lazy val startTime = super.fieldDateTime("startTime")
  lazy val completedTime = super.fieldDateTime("completedTime")
  lazy val completedDate = super.fieldString("completedDate")
  /**
   * Typed by the ExceptionType enum rather than a plain string.
   */
  lazy val exceptionType = super.fieldEnum[com.quamevex.nubradata.enums.ExceptionType]("exceptionType")
  lazy val supervisorList = super.listField[String]("supervisorList")
  lazy val terminated = super.fieldBoolean("terminated")
}

object FlowViewUpdate {
  /**
   * Gives an update with an empty map, default options and an empty ps.
   */
  def apply() = new FlowViewUpdate()
}

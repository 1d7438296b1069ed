/*
 * Models a user's assignment to a task, with two supervisor flags, and converts it to and from
 * JSON. The companion's implicit Writes and Reads use the same five keys and back toJson and
 * fromJson. jsonSchema describes that same object shape.
 */
package com.quamevex.gsdata.data

import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

case class TeamUserTask(id: ObjectId,userName: String,task: String,isTaskSupervisor: Boolean,isFlowSupervisor: Boolean) extends com.iteration3.smile.PropertyCollection with com.iteration3.smile.Jsonable {
	
	/**
	 * The cast holds because jsonWrites always builds a JsObject.
	 */
	def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
	
	/**
	 * Null reference fields print as "null" instead of throwing; the Boolean fields cannot be
	 * null.
	 */
	override def toString(): String = "TeamUserTask(" +
		(if (id == null) "id=null" else "id=" + id.toString) + "," +
		(if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
		(if (task == null) "task=null" else "task=" + task.toString) + "," +
		("isTaskSupervisor=" + isTaskSupervisor.toString) + "," +
		("isFlowSupervisor=" + isFlowSupervisor.toString) + ")"
}

object TeamUserTask extends com.iteration3.smile.JsonReader[TeamUserTask] {
	/**
	 * This returns a JsResult from jsonReads, so bad input yields a JsError instead of an
	 * exception.
	 */
	def fromJson(json : JsValue) = json.validate[TeamUserTask]
	
	implicit val jsonWrites: Writes[TeamUserTask] = new Writes[TeamUserTask] {
		override def writes(me: TeamUserTask): JsObject = Json.obj(
			"id" -> Json.toJson(me.id),
			"userName" -> Json.toJson(me.userName),
			"task" -> Json.toJson(me.task),
			"isTaskSupervisor" -> Json.toJson(me.isTaskSupervisor),
			"isFlowSupervisor" -> Json.toJson(me.isFlowSupervisor)
		)
	}
	
	/**
	 * Every field is required, so a missing or wrongly typed key fails the read. The order of the
	 * paths must match apply's parameters.
	 */
	implicit val jsonReads: Reads[TeamUserTask] =(
		(JsPath \ "id").read[ObjectId] and
		(JsPath \ "userName").read[String] and
		(JsPath \ "task").read[String] and
		(JsPath \ "isTaskSupervisor").read[Boolean] and
		(JsPath \ "isFlowSupervisor").read[Boolean]
	)(TeamUserTask.apply _)
	
	/**
	 * The schema is built once, on first access. It types id as a string.
	 */
	lazy val jsonSchema = Json.obj(
		"title" -> "TeamUserTask"
		,"type" -> "object"
		,"properties" -> Json.obj(
			"id" -> Json.obj( "type"->JsString("string") ,"description"->JsString("") )
			,"userName" -> Json.obj( "type"->JsString("string") ,"description"->JsString("") )
			,"task" -> Json.obj( "type"->JsString("string") ,"description"->JsString("") )
			,"isTaskSupervisor" -> Json.obj( "type"->JsString("boolean") ,"description"->JsString("") )
			,"isFlowSupervisor" -> Json.obj( "type"->JsString("boolean") ,"description"->JsString("") )
		)
		,"required" -> Json.arr(JsString("id"),JsString("userName"),JsString("task"),JsString("isTaskSupervisor"),JsString("isFlowSupervisor"))
	)
}

/*
 * Defines a stream event that carries a task id and a list of constraint strings, and converts it
 * to and from Play JSON and MongoDB BasicDBObject. The companion supplies the JSON Reads and
 * Writes and builds events from a database object through the wrapper constructor, while
 * toDBObject writes the same two keys back, so both formats use "taskId" and "constraintList".
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile.mongo.BasicDbObjectWrapper
import com.iteration3.smile.{JsonReader, DBObjectReader, ObjectId, ObjectIdReads, ObjectIdWrites}
import com.mongodb.BasicDBObject
import play.api.libs.json.{JsObject, Json}

object TaskExitCheckFailed extends JsonReader[TaskExitCheckFailed] with DBObjectReader[TaskExitCheckFailed] {
  implicit val jsonWrites: play.api.libs.json.Writes[TaskExitCheckFailed] = new play.api.libs.json.Writes[TaskExitCheckFailed] {
    def writes(me: TaskExitCheckFailed): JsObject = Json.obj( 
      "taskId" -> me.taskId, 
      "constraintList" -> me.constraintList
    )
  }
  def fromJson(json: play.api.libs.json.JsValue) = json.validate[TaskExitCheckFailed]
  implicit val jsonReads: play.api.libs.json.Reads[TaskExitCheckFailed] = {
    import play.api.libs.json._
    import play.api.libs.functional.syntax._
    (
      (JsPath \ "taskId").read[ObjectId] and
      (JsPath \ "constraintList").readNullable[List[String]].map(_.getOrElse(Nil))
    )(TaskExitCheckFailed.apply _)
  }
  
	override def fromDBObject(dbObject: BasicDBObject) = {	  
		  new TaskExitCheckFailed(new BasicDbObjectWrapper(dbObject))	
	}  
}

case class TaskExitCheckFailed(val taskId: ObjectId, val constraintList: List[String] = Nil) extends NubraStreamEvent {
	  
	  // alternate ctor
	def this(wrapper: BasicDbObjectWrapper) = {
		this(
			taskId = wrapper.getObjectId("taskId"),
			constraintList = wrapper.getStringList("constraintList")
		)
	}
	     
	/**
	 * The cast holds because jsonWrites always builds a JsObject.
	 */
	def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
	
	/**
	 * Each field is checked for null, so printing never throws on a null field.
	 */
	override def toString = "TaskExitCheckFailed(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," + (if (constraintList == null) "constraintList=null" else "constraintList=" + constraintList.toString) + ")"
	
	override def resolve = this // nothing to resolve  
	
	  def toDBObject : BasicDBObject = {
		val ret : BasicDBObject = new BasicDBObject
		val wrapper = new BasicDbObjectWrapper(ret)
			
		// These keys must match the ones the wrapper constructor reads.
		wrapper.putObjectId("taskId", taskId)
		wrapper.putStringList("constraintList", constraintList)
				
		return ret
	  }
	  
}

/*
 * Carries a created task's flow name and id, task id, name, type, priority, input data, display id
 * and optional parent task id, and converts it to and from a MongoDB BasicDBObject and a Play JSON
 * object. Both forms use the case class field names as keys. BasicDbObjectWrapper handles the
 * MongoDB side, and the companion's jsonWrites and jsonReads handle JSON. The companion rebuilds
 * events through fromDBObject and fromJson.
 */
package com.quamevex.nubrastream.stream

import org.bson.types.ObjectId
import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.{DBObjectReader, JsonReader}
import com.mongodb.BasicDBObject

import com.iteration3.smile._
import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class TaskCreated(
  flowName : String, flowId : ObjectId, taskId : ObjectId, 
  taskName : String, taskType : String, priority : Int, 
  inputData : String, displayId : String, 
  parentTaskId : Option [ObjectId] = None
) extends NubraStreamEvent
{
  /**
   * Reads each key in constructor order; the keys must stay in step with those written by
   * toDBObject, and only parentTaskId is read as optional.
   */
  def this (wrapper : BasicDbObjectWrapper) =
   this (
    wrapper.getString ("flowName"),
    wrapper.getObjectId ("flowId"),
    wrapper.getObjectId ("taskId"),
    wrapper.getString ("taskName"),
    wrapper.getString ("taskType"),
    wrapper.getInt ("priority"),
    wrapper.getString ("inputData"),
    wrapper.getString ("displayId"),
    wrapper.getObjectIdOption  ("parentTaskId")
  )
  
  def toJson : JsObject =
    // The cast holds because jsonWrites.writes declares a JsObject result.
    Json.toJson (this) (TaskCreated.jsonWrites).asInstanceOf [JsObject]
  
  override 
  def toString () : String =
    "TaskCreated(" + 
    (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString ()) + "," + 
    (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString ()) + "," + 
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString ()) + "," + 
    (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString ()) + "," + 
    (if (taskType == null) "taskType=null" else "taskType=" + taskType.toString ()) + "," + 
    "priority=" + priority.toString () + "," + 
    (if (inputData == null) "inputData=null" else "inputData=" + inputData.toString ()) + "," + 
    (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString ()) + "," + 
    (if (parentTaskId == null) "parentTaskId=null" else "parentTaskId=" + parentTaskId.toString ()) + 
    ")"
  
  override 
  def resolve : TaskCreated =
    this
  
  def toDBObject : BasicDBObject =
  {
    val ret = new BasicDBObject ()
    // The wrapper writes into ret, so the returned object holds all nine puts.
    val wrapper = new BasicDbObjectWrapper (ret)
    
    wrapper.putString ("flowName", flowName)
    wrapper.putObjectId ("flowId", flowId)
    wrapper.putObjectId ("taskId", taskId)
    wrapper.putString ("taskName", taskName)
    wrapper.putString ("taskType", taskType)
    wrapper.putInt ("priority", priority)
    wrapper.putString ("inputData", inputData)
    wrapper.putString ("displayId", displayId)
    wrapper.putObjectIdOption ("parentTaskId", parentTaskId)
    ret

  }
}

object TaskCreated
extends JsonReader [TaskCreated] with DBObjectReader [TaskCreated] with Serializable
{
  implicit val jsonWrites = new Writes [TaskCreated]
  {
    def writes (me : TaskCreated) : JsObject =
      Json.obj (
      "flowName" -> me.flowName, 
"flowId" -> me.flowId, 
"taskId" -> me.taskId, 
"taskName" -> me.taskName, 
"taskType" -> me.taskType, 
"priority" -> me.priority, 
"inputData" -> me.inputData, 
"displayId" -> me.displayId, 
"parentTaskId" -> me.parentTaskId)
  }
  
  def fromJson (json : JsValue) =
    json.validate (jsonReads)
  
  /**
   * A missing or null parentTaskId reads as None, but every other key is required; an absent key
   * or wrong JSON type, such as the string "3" for priority, makes fromJson return a JsError.
   */
  implicit val jsonReads : Reads [TaskCreated] = (
   (JsPath \ "flowName").read[String] and 
      (JsPath \ "flowId").read [ObjectId] and 
      (JsPath \ "taskId").read [ObjectId] and 
      (JsPath \ "taskName").read[String] and 
      (JsPath \ "taskType").read[String] and 
      (JsPath \ "priority").read [Int] and 
      (JsPath \ "inputData").read[String] and 
      (JsPath \ "displayId").read[String] and 
      (JsPath \ "parentTaskId").readNullable [ObjectId]
) (TaskCreated.apply _)

  
  def fromDBObject (dbObject : com.mongodb.BasicDBObject) =
    // Wraps the raw document so the auxiliary constructor does the field reading.
    new TaskCreated (new BasicDbObjectWrapper (dbObject))
}

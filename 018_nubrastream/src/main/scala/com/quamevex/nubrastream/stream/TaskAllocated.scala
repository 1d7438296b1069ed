/*
 * Represents a task-allocation event in the stream and converts it between the case class, Play
 * JSON and a Mongo BasicDBObject. Both Mongo directions go through BasicDbObjectWrapper and both
 * JSON directions through the companion's implicit jsonWrites and jsonReads. All four use the same
 * keys, so renaming a field means changing them together.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._
import com.iteration3.smile._
import com.iteration3.smile.mongo._
import com.mongodb.BasicDBObject

case class TaskAllocated(taskId : ObjectId,
		         userName : String,
			 whoDidItUserName: Option[String] = None
		  ) extends NubraStreamEvent  {
  /**
   * Auxiliary constructor used by fromDBObject. It reads each field under the key toDBObject
   * writes, and reads the optional name through getStringOption.
   */
  def this(wrapper : com.iteration3.smile.mongo.BasicDbObjectWrapper) =
    this(
     taskId = wrapper.getObjectId("taskId"),
     userName = wrapper.getString("userName"),
     whoDidItUserName = wrapper.getStringOption("whoDidItUserName")
    )

  def toJson : JsObject = {
    // Passes jsonWrites explicitly. The cast holds because writes builds its result with Json.obj.
    Json.toJson(this)(TaskAllocated.jsonWrites).asInstanceOf[JsObject]
  }

  /**
   * Checks each field for null before calling toString, so an instance built with null values
   * still prints.
   */
  override def toString() : String =
    "TaskAllocated(" +
    (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
    (if (userName == null) "userName=null" else "userName=" + userName.toString) + "," +
    (if (whoDidItUserName == null) "whoDidItUserName=null" else "whoDidItUserName=" + whoDidItUserName.toString) + 
    ")"

  override def resolve : TaskAllocated = this

  def toDBObject : BasicDBObject = {
    val ret = new com.mongodb.BasicDBObject()
    val wrapper = new com.iteration3.smile.mongo.BasicDbObjectWrapper(ret)

    wrapper.putObjectId("taskId", taskId)
    wrapper.putString("userName", userName)
    wrapper.putStringOption("whoDidItUserName", whoDidItUserName)
    ret
  }
}

object TaskAllocated extends JsonReader[TaskAllocated] with DBObjectReader[TaskAllocated] {
  /**
   * Returns a JsResult, so bad input surfaces as a JsError and not as an exception.
   */
  def fromJson(json : JsValue) = json.validate[TaskAllocated]
  def fromDBObject(dbObject : BasicDBObject) : TaskAllocated = {
    new TaskAllocated(new com.iteration3.smile.mongo.BasicDbObjectWrapper(dbObject))
  }

  implicit val jsonWrites: Writes[TaskAllocated] = new Writes[TaskAllocated] {
    def writes(me : TaskAllocated ) : JsObject = Json.obj(
      "taskId" -> Json.toJson(me.taskId),
      "userName" -> Json.toJson(me.userName),
      "whoDidItUserName" -> Json.toJson(me.whoDidItUserName)
    )
  }
  
  /**
   * readNullable gives None when whoDidItUserName is absent or null. The three reads feed apply in
   * the constructor's parameter order.
   */
  implicit val jsonReads : Reads[TaskAllocated] = (
    (__ \ "taskId").read[ObjectId] and
    (__ \ "userName").read[String] and
    (__ \ "whoDidItUserName").readNullable[String]
  )(TaskAllocated.apply _)
}

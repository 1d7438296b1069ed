/*
 * Defines the Task record with Play JSON conversion in both directions and a hand-built JSON
 * Schema. Writing goes through the companion's jsonWrites, which toJson calls with a cast to
 * JsObject. Reading goes through jsonReads, built from two tupled readers whose results are
 * unpacked by position into the constructor, and fromJson applies it. Conversions for ObjectId,
 * Flow, IdValuePair, DateTime and ExceptionType are resolved implicitly at the call sites. The
 * schema's required list matches the twelve fields that the reader fetches with read rather than
 * readNullable.
 */
package com.quamevex.nubradata.data

import com.iteration3.smile._
import com.quamevex.nubradata.enums.ExceptionType
import com.iteration3.smile.PropertyCollection
import play.api.libs.json._
import play.api.libs.functional.syntax._
import com.iteration3.smile.Jsonable
import com.iteration3.smile.JsonReader

/**
 * Holds the codecs and the schema; the vals are set up in the order they appear in the object.
 */
object Task extends JsonReader[Task] {
  implicit val jsonWrites: Writes[Task] = new Writes[Task] {
    // Keys are spelled the same as the reader's paths, so a written Task can be read back;
    // renaming a key on one side alone breaks that round trip.
    def writes(me: Task): JsObject = Json.obj(
        "taskId"->me.taskId,
        "displayId"->me.displayId,
        "priority"->me.priority,
        "taskName"->me.taskName,
        "fqTaskName"->me.fqTaskName,
        "taskType"->me.taskType,
        "state"->me.state,
        "inputData"->me.inputData,
        "outputData"->me.outputData,
        "flow"->me.flow,
        "suspended"->me.suspended,
        "parentTask"->me.parentTask,
        "createdTime"->me.createdTime,
        "distributedTime"->me.distributedTime,
        "startedTime"->me.startedTime,
        "lastUpdatedTime"->me.lastUpdatedTime,
        "completedTime"->me.completedTime,
        "cancelledTime"->me.cancelledTime,
        "workable"->me.workable,
        "exceptionType"->me.exceptionType,
        "assignedUserId"->me.assignedUserId
    )
  }
  
  /**
   * Passes jsonReads explicitly, so a malformed document yields a JsError listing the failing
   * paths rather than throwing.
   */
  def fromJson(json:JsValue):JsResult[Task] = {
		return json.validate[Task](jsonReads)
  }
  
  /**
   * The first ten constructor fields, all required: a missing key or wrong type makes the whole
   * read fail.
   */
  val firstPart = (
      (JsPath \ "taskId").read[ObjectId] and
      (JsPath \ "displayId").read[String] and
      (JsPath \ "priority").read[Int] and
      (JsPath \ "taskName").read[String] and
      (JsPath \ "fqTaskName").read[String] and
      (JsPath \ "taskType").read[String] and
      (JsPath \ "state").read[String] and
      (JsPath \ "inputData").read[String] and
      (JsPath \ "outputData").read[String] and
      (JsPath \ "flow").read[Flow]
  ).tupled
  
  /**
   * The remaining eleven fields; readNullable turns an absent or null key into None, while
   * createdTime and workable stay mandatory.
   */
  val secondPart = (
      (JsPath \ "suspended").readNullable[Boolean] and
			(JsPath \ "parentTask").readNullable[IdValuePair] and
			(JsPath \ "createdTime").read[DateTime] and			
			(JsPath \ "distributedTime").readNullable[DateTime] and
			(JsPath \ "startedTime").readNullable[DateTime] and
			(JsPath \ "lastUpdatedTime").readNullable[DateTime] and
			(JsPath \ "completedTime").readNullable[DateTime] and
			(JsPath \ "cancelledTime").readNullable[DateTime] and
			(JsPath \ "workable").read[Boolean] and
			(JsPath \ "exceptionType").readNullable[ExceptionType] and
			(JsPath \ "assignedUserId").readNullable[String]
  ).tupled
  
  /**
   * Must come after firstPart and secondPart, since a val referenced before its initialization
   * would still be null here. The mapping is purely positional: fp._1 to fp._10 feed taskId
   * through flow, and sp._1 to sp._11 feed suspended through assignedUserId. Adding a field
   * therefore means updating the right tuple and every later index.
   */
  implicit val jsonReads: Reads[Task] = (firstPart and secondPart) {
    (fp,sp) => Task(fp._1,fp._2,fp._3,fp._4,fp._5,fp._6,fp._7,fp._8,fp._9,fp._10,sp._1,sp._2,sp._3,sp._4,sp._5,sp._6,sp._7,sp._8,sp._9,sp._10,sp._11)
  }
  
  /**
   * Lazy, so it is built only on first access, which also pulls in Flow.jsonSchema and
   * IdValuePair.jsonSchema. Timestamps and taskId are described as plain strings, and
   * exceptionType lists nine allowed formats.
   */
  lazy val jsonSchema: JsValue = Json.obj(
  	"title"-> "Task",
  	"type"-> "object",
  	"properties"-> Json.obj(
			"taskId"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"displayId"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"priority"-> Json.obj(
				"type"-> "integer",
				"description"-> ""
			),
			"taskName"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"fqTaskName"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"taskType"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"state"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"inputData"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"outputData"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"flow"-> Flow.jsonSchema,
			"suspended"-> Json.obj(
				"type"-> "boolean",
				"description"-> ""
			),
			"parentTask"-> IdValuePair.jsonSchema,
			"createdTime"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"distributedTime"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"startedTime"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"lastUpdatedTime"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"completedTime"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"cancelledTime"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			),
			"workable"-> Json.obj(
				"type"-> "boolean",
				"description"-> ""
			),
			"exceptionType"-> Json.obj(
				"type"-> "string",
				"description"-> "",
        "oneOf"-> Json.arr(
        		Json.obj("format"-> "SMILE"),
        		Json.obj("format"-> "EXIT_CHECK"),
        		Json.obj("format"-> "CONNECTOR"),
        		Json.obj("format"-> "MAP_INPUT"),
        		Json.obj("format"-> "REDUCE_OUTPUT"),
        		Json.obj("format"-> "CREATE_INPUT"),
        		Json.obj("format"-> "CREATE_DOCUMENT"),
        		Json.obj("format"-> "AUTO_EXEC"),
        		Json.obj("format"-> "AUTO_CLEANUP")
        )
			),
			"assignedUserId"-> Json.obj(
				"type"-> "string",
				"description"-> ""
			)
		),
		"required"-> Json.arr(
			"taskId","displayId","priority","taskName","fqTaskName","taskType","state","inputData","outputData","flow","createdTime","workable"
		)
  )
}

/**
 * createdTime and workable have no defaults but follow defaulted Option parameters, so a caller
 * relying on the defaults must pass those two by name.
 */
case class Task(
  val taskId: ObjectId,
  val displayId: String,
  val priority: Int,
  val taskName: String,
  val fqTaskName: String,
  val taskType: String,
  val state: String,
  val inputData: String,
  val outputData:String,
  val flow: Flow,
  val suspended: Option[Boolean] = None,
  val parentTask: Option[IdValuePair] = None,
  val createdTime: DateTime,
  val distributedTime: Option[DateTime] = None,
  val startedTime: Option[DateTime] = None,
  val lastUpdatedTime: Option[DateTime] = None,
  val completedTime: Option[DateTime] = None,
  val cancelledTime: Option[DateTime] = None,
  val workable: Boolean,
  val exceptionType: Option[ExceptionType] = None,
  val assignedUserId: Option[String] = None
)
extends PropertyCollection with Jsonable {
	/**
	 * Json.toJson is typed as JsValue, but jsonWrites always builds a JsObject, so the cast holds.
	 */
	def toJson: JsObject = {
			return Json.toJson(this)(Task.jsonWrites).asInstanceOf[JsObject];
	}
	
	/**
	 * Each reference field gets a null check, so a Task with, say, displayId null prints
	 * "displayId=null" instead of throwing. priority and workable are primitives and are printed
	 * directly. Option fields print as Some(...) or None, for example
	 * "Task(taskId=…,displayId=T-1,priority=3,…,assignedUserId=None)".
	 */
	override def toString():String = {
			return "Task("+
					(if(taskId==null) "taskId=null" else "taskId="+taskId.toString())+","+(if(displayId==null) "displayId=null" else "displayId="+displayId.toString())+","+"priority="+priority.toString()+","+(if(taskName==null) "taskName=null" else "taskName="+taskName.toString())+","+
							(if(fqTaskName==null) "fqTaskName=null" else "fqTaskName="+fqTaskName.toString())+","+(if(taskType==null) "taskType=null" else "taskType="+taskType.toString())+","+(if(state==null) "state=null" else "state="+state.toString())+","+
									(if(inputData==null) "inputData=null" else "inputData="+inputData.toString())+","+(if(outputData==null) "outputData=null" else "outputData="+outputData.toString())+","+
									(if(flow==null) "flow=null" else "flow="+flow.toString())+","+"suspended="+suspended.toString()+","+(if(parentTask==null) "parentTask=null" else "parentTask="+parentTask.toString())+","+
											(if(createdTime==null) "createdTime=null" else "createdTime="+createdTime.toString())+","+
											(if(distributedTime==null) "distributedTime=null" else "distributedTime="+distributedTime.toString())+","+(if(startedTime==null) "startedTime=null" else "startedTime="+startedTime.toString())+","+
											(if(lastUpdatedTime==null) "lastUpdatedTime=null" else "lastUpdatedTime="+lastUpdatedTime.toString())+","+(if(completedTime==null) "completedTime=null" else "completedTime="+completedTime.toString())+","+
													(if(cancelledTime==null) "cancelledTime=null" else "cancelledTime="+cancelledTime.toString())+","+"workable="+workable.toString()+","+(if(exceptionType==null) "exceptionType=null" else "exceptionType="+exceptionType.toString())+","+
															(if(assignedUserId==null) "assignedUserId=null" else "assignedUserId="+assignedUserId.toString())+
															")"
	}
}

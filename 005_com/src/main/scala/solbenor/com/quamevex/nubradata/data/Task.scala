/*
 * Defines a task record for Scala.js that JavaScript can read and that converts both ways with a
 * plain JS object. Required fields are exported to JS directly. Optional fields stay Scala Options
 * and reach JS through getters that yield undefined when empty. toJson writes dates as ISO
 * strings, nests flow and parentTask through their own toJson, writes exceptionType as its id and
 * leaves out empty options. Task.fromJson reverses this mapping, and the companion's implicit ToJs
 * and FromJs instances delegate to the pair so generic conversion code can handle Task.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import solbenor.com.quamevex.nubradata.enums.ExceptionType
import com.iteration3.solbenor._

/**
 * Only the required fields carry a field export. The Option-typed fields have none, so JS code
 * sees them only through the UndefOr getters below, where None becomes undefined and Some(v)
 * becomes v.
 */
case class Task (      
      @(JSExport @field) taskId: String,
      @(JSExport @field) displayId: String,
      @(JSExport @field) priority: Int,
      @(JSExport @field) taskName: String,
      @(JSExport @field) fqTaskName: String,
      @(JSExport @field) taskType: String,
      @(JSExport @field) state: String,
      @(JSExport @field) inputData: String,
      @(JSExport @field) outputData: String,
            
      @(JSExport @field) flow: Flow,
      suspended: Option[Boolean] = None,
      parentTask: Option[IdValuePair] = None,
      @(JSExport @field) createdTime: js.Date,
      distributedTime: Option[js.Date] = None,
      startedTime: Option[js.Date] = None,
      lastUpdatedTime: Option[js.Date] = None,
      completedTime: Option[js.Date] = None,
      cancelledTime: Option[js.Date] = None,
      @(JSExport @field) workable: Boolean,
      exceptionType: Option[ExceptionType] = None,
      assignedUserId: Option[String] = None
    ) 
    {  
  
  // JS Helpers: optional fields exported to JS as undefined-or-value properties
  
  @JSExport("suspended") def suspendedJS: js.UndefOr[Boolean] = suspended.orUndefined
  @JSExport("parentTask") def parentTaskJS: js.UndefOr[IdValuePair] = parentTask.orUndefined
  @JSExport("distributedTime") def distributedTimeJS: js.UndefOr[js.Date] = distributedTime.orUndefined
  @JSExport("startedTime") def startedTimeJS: js.UndefOr[js.Date] = startedTime.orUndefined
  @JSExport("lastUpdatedTime") def lastUpdatedTimeJS: js.UndefOr[js.Date] = lastUpdatedTime.orUndefined
  @JSExport("completedTime") def completedTimeJS: js.UndefOr[js.Date] = completedTime.orUndefined
  @JSExport("cancelledTime") def cancelledTimeJS: js.UndefOr[js.Date] = cancelledTime.orUndefined
  /**
   * This getter hands JS the ExceptionType value itself. toJson instead writes exceptionType.id,
   * so the two JS views of this field differ.
   */
  @JSExport("exceptionType") def exceptionTypeJS: js.UndefOr[ExceptionType] = exceptionType.orUndefined
  @JSExport("assignedUserId") def assignedUserIdJS: js.UndefOr[String] = assignedUserId.orUndefined
           
  /* Get this object as a data structure that has distributable variables */
  def toJson: js.Dynamic = {
    // Starts as an empty JS object literal and gains one key per field below. Only the optional
    // fields can be left out.
    val ret = js.Dynamic.literal()
    
    ret.updateDynamic("taskId")(taskId)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("priority")(priority)
    ret.updateDynamic("taskName")(taskName)
    ret.updateDynamic("fqTaskName")(fqTaskName)
    ret.updateDynamic("taskType")(taskType)
    ret.updateDynamic("state")(state)
    ret.updateDynamic("inputData")(inputData)
    ret.updateDynamic("outputData")(outputData)
    // flow is called without a null check, so a Task must hold a non-null Flow before it is
    // serialized.
    ret.updateDynamic("flow")(flow.toJson)

    // An empty option is left out entirely rather than written as null. For example, suspended =
    // None gives an object with no "suspended" key, fromJson then reads undefined and rebuilds
    // None, so the round trip keeps the value.
    if (suspended.isDefined) {
      ret.updateDynamic("suspended")(suspended.get)
    }
    
    if (parentTask.isDefined) {
      // The parent is nested as its own JSON form, and fromJson rebuilds it with
      // IdValuePair.fromJson.
      ret.updateDynamic("parentTask")(parentTask.get.toJson)
    }

    // createdTime is required and is always written as an ISO string. fromJson turns that string
    // back into a date with new js.Date, and the same applies to each optional time below.
    ret.updateDynamic("createdTime")(createdTime.toISOString())
    
    if (distributedTime.isDefined) {
      ret.updateDynamic("distributedTime")(distributedTime.get.toISOString())
    }

    if (startedTime.isDefined) {
      ret.updateDynamic("startedTime")(startedTime.get.toISOString())
    }

    if (lastUpdatedTime.isDefined) {
      ret.updateDynamic("lastUpdatedTime")(lastUpdatedTime.get.toISOString())
    }

    if (completedTime.isDefined) {
      ret.updateDynamic("completedTime")(completedTime.get.toISOString())
    }

    if (cancelledTime.isDefined) {
      ret.updateDynamic("cancelledTime")(cancelledTime.get.toISOString())
    }
    
    ret.updateDynamic("workable")(workable)

    if (exceptionType.isDefined) {
      // Only the id is stored. fromJson reads it back as a String and resolves it with
      // ExceptionType.withId, so the id written here must be one that withId accepts.
      ret.updateDynamic("exceptionType")(exceptionType.get.id)      
    }
    
    if (assignedUserId.isDefined) {
      ret.updateDynamic("assignedUserId")(assignedUserId.get)      
    }
    
    // Return the JSON 
    ret    
  }  

  /**
   * Builds "Task(name=value,...)" with the fields in declaration order, separated by commas with
   * no spaces. Reference fields print "name=null" when null. priority and workable are primitives
   * and print directly. Options print as Some(...) or None.
   */
  override def toString(): String = {
    "Task(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (fqTaskName == null) "fqTaskName=null" else "fqTaskName=" + fqTaskName.toString) + "," +
      (if (taskType == null) "taskType=null" else "taskType=" + taskType.toString) + "," +
      (if (state == null) "state=null" else "state=" + state.toString) + "," +
      (if (inputData == null) "inputData=null" else "inputData=" + inputData.toString) + "," +
      (if (outputData == null) "outputData=null" else "outputData=" + outputData.toString) + "," +
      (if (flow == null) "flow=null" else "flow=" + flow.toString) + "," +
      ("suspended=" + suspended.toString) + "," +
      (if (parentTask == null) "parentTask=null" else "parentTask=" + parentTask.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," +
      (if (distributedTime == null) "distributedTime=null" else "distributedTime=" + distributedTime.toString) + "," +
      (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
      (if (lastUpdatedTime == null) "lastUpdatedTime=null" else "lastUpdatedTime=" + lastUpdatedTime.toString) + "," +
      (if (completedTime == null) "completedTime=null" else "completedTime=" + completedTime.toString) + "," +
      (if (cancelledTime == null) "cancelledTime=null" else "cancelledTime=" + cancelledTime.toString) + "," +
      ("workable=" + workable.toString) + "," +
      (if (exceptionType == null) "exceptionType=null" else "exceptionType=" + exceptionType.toString) + "," +
      (if (assignedUserId == null) "assignedUserId=null" else "assignedUserId=" + assignedUserId.toString) +
      ")"
  }
}; 

object Task {  
    /**
     * Lets generic code turn a Task into JS by calling toJson.
     */
    implicit val toJs: ToJs[Task] = new ToJs[Task] {                
         def toJs(t: Task): js.Dynamic = t.toJson         
    }
    
    /**
     * Lets generic code build a Task from JS by calling fromJson.
     */
    implicit val fromJs: FromJs[Task] = new FromJs[Task] {                
         def fromJs(js1: js.Dynamic): Task = Task.fromJson(js1) 
    }
    
    /**
     * Required keys are cast straight to their Scala types, while flow and parentTask are rebuilt
     * through their own fromJson. Each optional key becomes None when it is either null or
     * undefined, which matches toJson leaving the key out. Date strings are parsed with new
     * js.Date. suspended, exceptionType and assignedUserId pass through UndefOr.toOption, and the
     * exceptionType id is then mapped with ExceptionType.withId.
     */
    def fromJson(json: js.Dynamic): Task = {
         Task(
              taskId = json.taskId.asInstanceOf[String],
              displayId = json.displayId.asInstanceOf[String],
              priority = json.priority.asInstanceOf[Int],
              taskName = json.taskName.asInstanceOf[String],
              fqTaskName = json.fqTaskName.asInstanceOf[String],
              taskType = json.taskType.asInstanceOf[String],
              state = json.state.asInstanceOf[String],
              inputData = json.inputData.asInstanceOf[String],
              outputData = json.outputData.asInstanceOf[String],
           
              flow = Flow.fromJson(json.flow),
              
              suspended = if ((json.suspended != null) && (!scala.scalajs.js.isUndefined(json.suspended))) json.suspended.asInstanceOf[js.UndefOr[Boolean]].toOption else None,
              parentTask = if ((json.parentTask != null) && (!scala.scalajs.js.isUndefined(json.parentTask))) Some(IdValuePair.fromJson(json.parentTask)) else None,
              createdTime = new js.Date(json.createdTime.asInstanceOf[String]),
              distributedTime = if ((json.distributedTime != null) && (!scala.scalajs.js.isUndefined(json.distributedTime))) Some(new js.Date(json.distributedTime.asInstanceOf[String])) else None,
              startedTime = if ((json.startedTime != null) && (!scala.scalajs.js.isUndefined(json.startedTime))) Some(new js.Date(json.startedTime.asInstanceOf[String])) else None,
              lastUpdatedTime = if ((json.lastUpdatedTime != null) && (!scala.scalajs.js.isUndefined(json.lastUpdatedTime))) Some(new js.Date(json.lastUpdatedTime.asInstanceOf[String])) else None,
              completedTime = if ((json.completedTime != null) && (!scala.scalajs.js.isUndefined(json.completedTime))) Some(new js.Date(json.completedTime.asInstanceOf[String])) else None,
              cancelledTime = if ((json.cancelledTime != null) && (!scala.scalajs.js.isUndefined(json.cancelledTime))) Some(new js.Date(json.cancelledTime.asInstanceOf[String])) else None,
              workable = json.workable.asInstanceOf[Boolean],
                   
              exceptionType = if ((json.exceptionType != null) && (!scala.scalajs.js.isUndefined(json.exceptionType))) json.exceptionType.asInstanceOf[js.UndefOr[String]].toOption.map { id => ExceptionType.withId(id)} else None,
              assignedUserId = if ((json.assignedUserId != null) && (!scala.scalajs.js.isUndefined(json.assignedUserId))) json.assignedUserId.asInstanceOf[js.UndefOr[String]].toOption else None              
         )
    }              
};

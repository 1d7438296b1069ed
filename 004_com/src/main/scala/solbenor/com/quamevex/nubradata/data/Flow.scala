/*
 * Converts a flow record between a Scala case class and a plain JavaScript object in both
 * directions. The companion's fromJson reads a js.Dynamic into a Flow, toJson writes it back, and
 * the implicit ToJs and FromJs instances only delegate to these two. Optional fields are left out
 * of the output when None, and are read back as None when null or undefined. Dates travel as ISO
 * strings, and exception types travel as their id. Required fields are exported to JavaScript
 * directly, while optional ones are exposed through getters that yield undefined instead of an
 * Option.
 */
package solbenor.com.quamevex.nubradata.data

import solbenor.com.quamevex.nubradata.enums.ExceptionType

import com.iteration3.solbenor.{ToJs, FromJs}

import scala.annotation.meta.field
import scala.scalajs.js
import js.JSConverters._
import js.annotation._

object Flow {

  /**
   * Lets generic code that needs a ToJs[Flow] serialize a flow; it returns the same object that
   * toJson builds.
   */
  implicit val toJs = new ToJs[Flow] {
    def toJs(t: Flow): js.Dynamic = {
      t.toJson
    }
  }

  /**
   * Lets generic code that needs a FromJs[Flow] read a flow; it defers to fromJson.
   */
  implicit val fromJs = new FromJs[Flow] {
    def fromJs(_js: js.Dynamic): Flow = {
      val _Flow = Flow.fromJson(_js)
      _Flow
    }
  }

  /**
   * Only the five optional fields are checked for null or undefined before reading. The required
   * fields and createdTime are cast or parsed as they arrive. For example, {parentFlowId: null}
   * yields None, while exceptionType "x" becomes Some(ExceptionType.withId("x")).
   */
  def fromJson(json: js.Dynamic): Flow = Flow(
    id = json.id.asInstanceOf[String],
    flowName = json.flowName.asInstanceOf[String],
    displayId = json.displayId.asInstanceOf[String],
    priority = json.priority.asInstanceOf[Int],
    parentFlowId = if ((json.parentFlowId != null) && !js.isUndefined(json.parentFlowId)) json.parentFlowId.asInstanceOf[js.UndefOr[String]].toOption else None,
    version = json.version.asInstanceOf[String],
    state = json.state.asInstanceOf[String],
    document = json.document.asInstanceOf[String],
    parentTask = if ((json.parentTask != null) && !js.isUndefined(json.parentTask)) Some(IdValuePair.fromJson(json.parentTask)) else None,
    createdTime = new js.Date(json.createdTime.asInstanceOf[String]),
    startedTime = if ((json.startedTime != null) && !js.isUndefined(json.startedTime)) Some(new js.Date(json.startedTime.asInstanceOf[String])) else None,
    completedTime = if ((json.completedTime != null) && !js.isUndefined(json.completedTime)) Some(new js.Date(json.completedTime.asInstanceOf[String])) else None,
    exceptionType = if ((json.exceptionType != null) && !js.isUndefined(json.exceptionType)) json.exceptionType.asInstanceOf[js.UndefOr[String]].toOption.map(ExceptionType.withId(_)) else None
  )
}

case class Flow (
  @(JSExport @field) id: String,
  @(JSExport @field) flowName: String,
  @(JSExport @field) displayId: String,
  @(JSExport @field) priority: Int,
  parentFlowId: Option[String] = None,
  @(JSExport @field) version: String,
  @(JSExport @field) state: String,
  @(JSExport @field) document: String,
  parentTask: Option[IdValuePair] = None,
  @(JSExport @field) createdTime: js.Date,
  startedTime: Option[js.Date] = None,
  completedTime: Option[js.Date] = None,
  exceptionType: Option[ExceptionType] = None
) {

  /**
   * Exported under the plain field name, so JavaScript callers see either the value or undefined
   * rather than a Scala Option.
   */
  @JSExport("parentFlowId")
  def parentFlowIdJS: js.UndefOr[String] = parentFlowId.orUndefined 
  @JSExport("parentTask")
  def parentTaskJS: js.UndefOr[IdValuePair] = parentTask.orUndefined 
  @JSExport("startedTime")
  def startedTimeJS: js.UndefOr[js.Date] = startedTime.orUndefined 
  @JSExport("completedTime")
  def completedTimeJS: js.UndefOr[js.Date] = completedTime.orUndefined 
  @JSExport("exceptionType")
  def exceptionTypeJS: js.UndefOr[ExceptionType] = exceptionType.orUndefined 

  /**
   * Builds a fresh object with keys in declaration order. A None field adds no key, so passing the
   * result to fromJson restores it as None.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
        
    ret.updateDynamic("id")(id)
    ret.updateDynamic("flowName")(flowName)
    ret.updateDynamic("displayId")(displayId)
    ret.updateDynamic("priority")(priority)
    if (parentFlowId.isDefined) {
      ret.updateDynamic("parentFlowId")(parentFlowId.get)
    }
    ret.updateDynamic("version")(version)
    ret.updateDynamic("state")(state)
    ret.updateDynamic("document")(document)
    if (parentTask.isDefined) {
      ret.updateDynamic("parentTask")(parentTask.get.toJson)
    }
    // createdTime is always written, matching fromJson, which parses it without a null check.
    ret.updateDynamic("createdTime")(createdTime.toISOString())
    if (startedTime.isDefined) {
      ret.updateDynamic("startedTime")(startedTime.get.toISOString())
    }
    if (completedTime.isDefined) {
      ret.updateDynamic("completedTime")(completedTime.get.toISOString())
    }
    if (exceptionType.isDefined) {
      // Writes the id, which is the same value that fromJson hands to ExceptionType.withId.
      ret.updateDynamic("exceptionType")(exceptionType.get.id)
    }
  
    return ret
  }

  // Null-safe rendering of every field as name=value
  override def toString(): String = {
    "Flow(" +
      (if (id == null) "id=null" else "id=" + id.toString) + "," +
      (if (flowName == null) "flowName=null" else "flowName=" + flowName.toString) + "," +
      (if (displayId == null) "displayId=null" else "displayId=" + displayId.toString) + "," +
      ("priority=" + priority.toString) + "," +
      (if (parentFlowId == null) "parentFlowId=null" else "parentFlowId=" + parentFlowId.toString) + "," +
      (if (version == null) "version=null" else "version=" + version.toString) + "," +
      (if (state == null) "state=null" else "state=" + state.toString) + "," +
      (if (document == null) "document=null" else "document=" + document.toString) + "," +
      (if (parentTask == null) "parentTask=null" else "parentTask=" + parentTask.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + "," +
      (if (startedTime == null) "startedTime=null" else "startedTime=" + startedTime.toString) + "," +
      (if (completedTime == null) "completedTime=null" else "completedTime=" + completedTime.toString) + "," +
      (if (exceptionType == null) "exceptionType=null" else "exceptionType=" + exceptionType.toString) +
      ")"
  }
}

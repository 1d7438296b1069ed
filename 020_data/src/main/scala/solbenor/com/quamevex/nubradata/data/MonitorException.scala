package solbenor.com.quamevex.nubradata.data

import com.iteration3.solbenor.{FromJs, ToJs}

import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js

/**
 * represents a monitor exception
 * 
 * @param id - ID of the exception
 * @param eventId - event ID tied to the exception
 * @param exceptionType - type of exception
 * @param flowId - flow ID tied to the exception, if applicable
 * @param taskId - task ID tied to the exception, if applicable
 * @param details - details of the exception
 * @param comment - comment on the exception, if any
 * @param timestamp - time stamp of the exception
 * @param markAsRead - indicates whether the exception has been marked as read
 */
case class MonitorException(
 @(JSExport @annotation.meta.field) id: String,
 @(JSExport @annotation.meta.field) eventId: Double,
 @(JSExport @annotation.meta.field) exceptionType: String,
 flowId: Option[String]=None,
 taskId: Option[String]=None,
 @(JSExport @annotation.meta.field) details: String,
 comment: Option[String]=None,
 @(JSExport @annotation.meta.field) timestamp: js.Date,
 @(JSExport @annotation.meta.field) markAsRead: Boolean
) {
 
 /**
  * JavaScript callers get undefined for None instead of a Scala Option, under the plain field
  * name.
  */
 @JSExport("flowId")
 def flowIdJS: js.UndefOr[String] = flowId.orUndefined
 
 @JSExport("taskId")
 def taskIdJS: js.UndefOr[String] = taskId.orUndefined
 
 @JSExport("comment")
 def commentJS: js.UndefOr[String] = comment.orUndefined
 
 // converts the case class to a JSON representation
 def toJson: js.Dynamic = {
  val ret = js.Dynamic.literal()
  ret.updateDynamic("id")(id)
  ret.updateDynamic("eventId")(eventId)
  ret.updateDynamic("exceptionType")(exceptionType)
  // Empty options leave the key out entirely rather than writing null, which fromJson reads back
  // as None.
  if (flowId.isDefined) ret.updateDynamic("flowId")(flowId.get)
  if (taskId.isDefined) ret.updateDynamic("taskId")(taskId.get)
  ret.updateDynamic("details")(details)
  if (comment.isDefined) ret.updateDynamic("comment")(comment.get)
  // Written as an ISO string so fromJson can rebuild it with new js.Date; an invalid Date makes
  // toISOString throw a RangeError.
  ret.updateDynamic("timestamp")(timestamp.toISOString)
  ret.updateDynamic("markAsRead")(markAsRead)
  ret
 }
 
 // lists every field as name=value
 override def toString(): String =
  "MonitorException(" +
   "id=" + id + "," +
   "eventId=" + eventId + "," +
   "exceptionType=" + exceptionType + "," +
   "flowId=" + flowId + "," +
   "taskId=" + taskId + "," +
   "details=" + details + "," +
   "comment=" + comment + "," +
   "timestamp=" + timestamp + "," +
   "markAsRead=" + markAsRead + ")"
  
}

object MonitorException {
 
 // converts an instance of MonitorException into JSON
 implicit val toJs = new ToJs[MonitorException] {
  // Delegates to toJson so the implicit and direct conversions always produce the same shape.
  override def toJs(t: MonitorException): js.Dynamic = t.toJson 
 }
 
 // converts JSON into an instance of MonitorException
 implicit val fromJs = new FromJs[MonitorException] {
  // Delegates to fromJson, so both paths share the same null and undefined handling.
  override def fromJs(js: scala.scalajs.js.Dynamic): MonitorException = fromJson(js)
 }
 
 // creates an instance of MonitorException from a JSON object
 def fromJson(json: js.Dynamic): MonitorException = 
  // Absent and null optional fields both become None; the explicit null test is needed because the
  // UndefOr cast alone would turn a null into Some(null).
  MonitorException(
   id = json.selectDynamic("id").asInstanceOf[String],
   eventId = json.selectDynamic("eventId").asInstanceOf[Double],
   exceptionType = json.selectDynamic("exceptionType").asInstanceOf[String],
   flowId = if (json.selectDynamic("flowId") == null || js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[js.UndefOr[String]].toOption,
   taskId = if (json.selectDynamic("taskId") == null || js.isUndefined(json.selectDynamic("taskId"))) None else json.selectDynamic("taskId").asInstanceOf[js.UndefOr[String]].toOption,
   details = json.selectDynamic("details").asInstanceOf[String],
   comment = if (json.selectDynamic("comment") == null || js.isUndefined(json.selectDynamic("comment"))) None else json.selectDynamic("comment").asInstanceOf[js.UndefOr[String]].toOption,
   timestamp = new js.Date(json.selectDynamic("timestamp").asInstanceOf[String]),
   markAsRead = json.selectDynamic("markAsRead").asInstanceOf[Boolean]
  )
 
}

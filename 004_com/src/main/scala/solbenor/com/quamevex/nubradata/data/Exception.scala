/*
 * Scala.js record of an exception raised in a flow, whose fields are exported to JavaScript and
 * which converts to and from plain JSON objects. toJson writes the enum as its id and the date as
 * an ISO string, leaving out absent optional fields. fromJson reverses this, and the companion's
 * implicit ToJs and FromJs instances simply delegate to these two methods.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.annotation._
import com.iteration3.solbenor.{FromJs, ToJs}
import solbenor.com.quamevex.nubradata.enums.ExceptionType

case class Exception(@(JSExport @field) id: String,
                     @(JSExport @field) exceptionType: ExceptionType,
                     @(JSExport @field) flowId: String,
                     taskId: Option[String] = None,
                     @(JSExport @field) details: String,
                     comment: Option[String] = None,
                     @(JSExport @field) createdTime: js.Date) {
  // Optional fields are exported to JS as undefined-or-value under their plain names
  @JSExport("taskId")
  def taskIdJS = taskId.orUndefined
  @JSExport("comment")
  def commentJS = comment.orUndefined

  /**
   * Builds the object key by key, so a None taskId or comment leaves its key out entirely rather
   * than writing null or undefined.
   */
  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("id")(id)
    // Only the enum's id is stored, which fromJson turns back into the value through
    // ExceptionType.withId.
    ret.updateDynamic("exceptionType")(exceptionType.id)
    ret.updateDynamic("flowId")(flowId)

    if (taskId.isDefined)
      ret.updateDynamic("taskId")(taskId.get)
    ret.updateDynamic("details")(details)

    if (comment.isDefined)
      ret.updateDynamic("comment")(comment.get)
    // The ISO string round-trips, because fromJson parses it back with new js.Date.
    ret.updateDynamic("createdTime")(createdTime.toISOString())

    ret
  }

  /**
   * Each field is null-checked because fromJson can yield a null exceptionType or null strings;
   * Options print as Some(x) or None.
   */
  override def toString(): String =
    "Exception(" +
      (if (id == null) "id=null" else "id=" + id.toString) + "," +
      (if (exceptionType == null) "exceptionType=null" else "exceptionType=" + exceptionType.toString) + "," +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (details == null) "details=null" else "details=" + details.toString) + "," +
      (if (comment == null) "comment=null" else "comment=" + comment.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) +
      ")"
}

object Exception {
  implicit val toJs: ToJs[Exception] = new ToJs[Exception] {
    def toJs(t: Exception): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[Exception] = new FromJs[Exception] {
    override def fromJs(json: js.Dynamic): Exception = Exception.fromJson(json)
  }

  /**
   * A null or undefined exceptionType becomes null instead of failing, and a null or undefined
   * taskId or comment becomes None.
   */
  def fromJson(json: js.Dynamic): Exception = {
    new Exception(
      json.id.asInstanceOf[String],
      if (json.exceptionType != null && !js.isUndefined(json.exceptionType))
        ExceptionType.withId(json.exceptionType.asInstanceOf[String])
      else
        null,
      json.flowId.asInstanceOf[String],
      if (json.taskId != null && !js.isUndefined(json.taskId))
        json.taskId.asInstanceOf[js.UndefOr[String]].toOption
      else
        None,
      json.details.asInstanceOf[String],
      if (json.comment != null && !js.isUndefined(json.comment))
        json.comment.asInstanceOf[js.UndefOr[String]].toOption
      else
        None,
      new js.Date(json.createdTime.asInstanceOf[String])
    )
  }
}

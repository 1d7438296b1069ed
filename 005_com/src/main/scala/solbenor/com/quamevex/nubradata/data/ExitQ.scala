/*
 * Holds a record with an id, a task id, a creation time and a list of constraint strings, and
 * converts it to and from a plain JavaScript object. toJson writes the time as an ISO string,
 * which fromJson parses back with new js.Date. The companion's implicit ToJs and FromJs instances
 * just delegate to these two methods.
 */
package solbenor.com.quamevex.nubradata.data

import com.iteration3.solbenor._
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.JSConverters._

case class ExitQ(
  @JSExport id:String,
  constraintList:List[String] = List(),
  @JSExport taskId:String,
  @JSExport createdTime:js.Date) {
  /**
   * Exports a new js.Array built from the list, because JavaScript callers cannot read a Scala
   * List directly.
   */
  @JSExport("constraintList")
  def constraintListJS = constraintList.toJSArray
  def toJson:js.Dynamic = {
    val ret = js.Dynamic.literal()
    ret.updateDynamic("id")(id)
    ret.updateDynamic("constraintList")(constraintList.toJSArray)
    ret.updateDynamic("taskId")(taskId)
    // Written as an ISO string so that fromJson can rebuild the date by passing it to the js.Date
    // constructor.
    ret.updateDynamic("createdTime")(createdTime.toISOString)
    ret
  }
  override def toString(): String =
    "ExitQ(" +
      (if (id == null) "id=null" else "id=" + id.toString) + "," +
      (if (constraintList == null) "constraintList=null" else "constraintList=" + constraintList.toString) + "," +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      (if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString) + ")"
}

object ExitQ {
  /**
   * Implicit converters that other code can summon for ExitQ, each forwarding to toJson or
   * fromJson.
   */
  implicit val toJs = new ToJs[ExitQ] {def toJs(t:ExitQ):js.Dynamic = t.toJson}
  implicit val fromJs = new FromJs[ExitQ] {def fromJs(js:scala.scalajs.js.Dynamic) = fromJson(js)}
  def fromJson(json:js.Dynamic):ExitQ = {
    new ExitQ(
      id = json.id.asInstanceOf[String],
      // a missing or null constraint list reads as empty
      constraintList = if(json.constraintList != null && !js.isUndefined(json.constraintList))
        json.constraintList.asInstanceOf[js.Array[String]].toList else List(),
      taskId = json.taskId.asInstanceOf[String],
      createdTime = new js.Date(json.createdTime.asInstanceOf[String])
    )
  }
}

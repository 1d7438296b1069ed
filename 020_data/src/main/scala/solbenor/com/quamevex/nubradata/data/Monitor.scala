/*
 * Holds a monitoring event and converts it to and from plain JavaScript objects. Optional task and
 * source fields reach JavaScript through getters that return undefined for None. The companion's
 * implicit ToJs and FromJs instances delegate to toJson and fromJson, which carry the timestamp as
 * an ISO string.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js.annotation.JSExport

import com.iteration3.solbenor.{FromJs, ToJs}
import js.Dynamic.{literal => l}

case class Monitor(
                    @(JSExport @field)
                    id: String,

                    @(JSExport @field)
                    eventId: Double,

                    @(JSExport @field)
                    etype: String,

                    @(JSExport @field)
                    flowId: String,

                    taskId: Option[String] = None,

                    @(JSExport @field)
                    payload: String,

                    source: Option[String] = None,

                    @(JSExport @field)
                    timestamp: js.Date) {

  /**
   * Option has no JavaScript form, so None is exported as undefined.
   */
  @JSExport("taskId")
  def taskIdJS: js.UndefOr[String] = taskId.orUndefined

  @JSExport("source")
  def sourceJS: js.UndefOr[String] = source.orUndefined

  /**
   * Leaves out the taskId and source keys when they are None, so a round trip through fromJson
   * gives None again.
   */
  def toJson: js.Dynamic = {
    val ret = l()

    ret.id = id
    ret.eventId = eventId
    ret.etype = etype
    ret.flowId = flowId

    if (taskId.isDefined) ret.taskId = taskId.get
    ret.payload = payload
    if (source.isDefined) ret.source = source.get
    // fromJson passes this ISO text to the js.Date constructor.
    ret.timestamp = timestamp.toISOString()

    ret
  }

  override def toString() = s"Monitor(id=$id,eventId=$eventId,etype=$etype,flowId=$flowId,taskId=$taskId," +
                          s"payload=$payload,source=$source,timestamp=$timestamp)"
}

object Monitor {
  implicit val toJs: ToJs[Monitor] = new ToJs[Monitor]{def toJs(t: Monitor) = t.toJson}
  implicit val fromJs: FromJs[Monitor] = new FromJs[Monitor]{def fromJs(js:scala.scalajs.js.Dynamic) = Monitor.fromJson(js)}

  /**
   * A taskId or source that is null or absent becomes None, which matches how toJson leaves those
   * keys out.
   */
  def fromJson(json: js.Dynamic) = Monitor(
    json.id.asInstanceOf[String],
    json.eventId.asInstanceOf[Double],
    json.etype.asInstanceOf[String],
    json.flowId.asInstanceOf[String],
    if(json.taskId == null || js.isUndefined(json.taskId)) None else json.taskId.asInstanceOf[js.UndefOr[String]].toOption,
    json.payload.asInstanceOf[String],
    if(json.source == null || js.isUndefined(json.source)) None else json.source.asInstanceOf[js.UndefOr[String]].toOption,
    new js.Date(json.timestamp.asInstanceOf[String]))
}

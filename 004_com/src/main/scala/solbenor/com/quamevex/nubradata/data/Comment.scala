/*
 * Models a comment on a flow, optionally tied to a task, and converts it to and from plain
 * JavaScript objects in Scala.js. toJson writes the date as ISO text and drops taskId when empty.
 * fromJson reads that same shape back and parses the date string. The implicit ToJs and FromJs
 * instances simply delegate to these two methods.
 */
package solbenor.com.quamevex.nubradata.data

import scala.annotation.meta.field
import scala.scalajs.js.Dynamic
import scala.scalajs.js.annotation.JSExport
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs
import scala.scalajs.js.UndefOr
import scala.scalajs.js.JSConverters.JSRichOption
import scala.scalajs.js

case class Comment(
    @(JSExport @field) id: String,
    @(JSExport @field) flowId: String,
    taskId: Option[String] = None,
    @(JSExport @field) comment: String,
    @(JSExport @field) commentedBy: String,
    @(JSExport @field) createdTime: js.Date) {
  def toJson: Dynamic = {
    val ret = Dynamic.literal()
    ret.id = id
    ret.flowId = flowId
    // Leaving the key out instead of writing null keeps the object minimal, and fromJson maps the
    // absent key back to None.
    if (taskId.isDefined) ret.taskId = taskId.get
    ret.comment = comment
    ret.commentedBy = commentedBy
    // Stored as ISO-8601 text so that fromJson can rebuild it through the js.Date string
    // constructor.
    ret.createdTime = createdTime.toISOString
    ret
  }
  // Exposed to JavaScript as the "taskId" property, undefined when absent
  @JSExport("taskId")
  def taskIdJS: UndefOr[String] = taskId.orUndefined
  /**
   * Each field prints as "name=null" when null, so calling toString never dereferences a null
   * field.
   */
  override def toString(): String = s"Comment(${if (id == null) "id=null" else "id=" + id.toString},${if (flowId == null) "flowId=null" else "flowId=" + flowId.toString},${if (taskId == null) "taskId=null" else "taskId=" + taskId.toString},${if (comment == null) "comment=null" else "comment=" + comment.toString},${if (commentedBy == null) "commentedBy=null" else "commentedBy=" + commentedBy.toString},${if (createdTime == null) "createdTime=null" else "createdTime=" + createdTime.toString})"
}

object Comment {
  def fromJson(json: Dynamic): Comment = {
    Comment(
      id = json.id.asInstanceOf[String],
      flowId = json.flowId.asInstanceOf[String],
      taskId = if (json.taskId != null && !js.isUndefined(json.taskId)) json.taskId.asInstanceOf[UndefOr[String]].toOption else None,
      comment = json.comment.asInstanceOf[String],
      commentedBy = json.commentedBy.asInstanceOf[String],
      createdTime = new js.Date(json.createdTime.asInstanceOf[String]))
  }
  implicit val toJs: ToJs[Comment] = new ToJs[Comment] {
    override def toJs(t: Comment): Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[Comment] = new FromJs[Comment] {
    override def fromJs(js: Dynamic): Comment = fromJson(js)
  }
}

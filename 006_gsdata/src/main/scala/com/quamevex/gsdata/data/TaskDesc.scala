package com.quamevex.gsdata.data
import com.iteration3.smile._
import play.api.libs.json._
import play.api.libs.functional.syntax._

/**
 * Describes a task: its name and its two supervision flags.
 * @param taskName - the name of the task
 * @param isFlowSupervisor - flow supervision flag
 * @param isTaskSupervisor - task supervision flag
 */
case class TaskDesc (
    taskName:           String,
    isFlowSupervisor:   Boolean,
    isTaskSupervisor:   Boolean
    ) extends PropertyCollection with Jsonable
{
  import com.quamevex.gsdata.data.TaskDesc._

  def toJson: JsObject = {
    // The cast cannot fail because jsonWrites always builds its result with Json.obj.
    Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
   * Checking for a null taskName first avoids calling toString on null.
   */
  override def toString = "TaskDesc(" + (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," + ("isFlowSupervisor=" + isFlowSupervisor) + "," + ("isTaskSupervisor=" + isTaskSupervisor) + ")"
}

/**
 * Companion to TaskDesc. Implements the ability to create from JSON and provides a JSON schema for the type.
 */
object TaskDesc extends JsonReader[TaskDesc] {

  implicit val jsonWrites: Writes[TaskDesc] = new Writes[TaskDesc] {
    def writes(me: TaskDesc) = {
      // These keys must match the paths in jsonReads and the schema's properties, or fromJson will
      // not read back what toJson writes.
      Json.obj(
        "taskName"          -> Json.toJson(me.taskName),
        "isFlowSupervisor"  -> Json.toJson(me.isFlowSupervisor),
        "isTaskSupervisor"  -> Json.toJson(me.isTaskSupervisor)
      )
    }
  }

  def fromJson(json: JsValue): JsResult[TaskDesc] = {
    // All three keys are required, as in the schema's "required" list. A missing key or a wrong
    // type gives a JsError instead of throwing.
    json.validate[TaskDesc]
  }

  // Boolean fields are read with the smile package's BooleanReads
  implicit val jsonReads: Reads[TaskDesc] = (
    (JsPath \ "taskName").read[String] and
    (JsPath \ "isFlowSupervisor").read[Boolean] and
    (JsPath \ "isTaskSupervisor").read[Boolean]
  )(TaskDesc.apply _)

  /*
   * JSON schema describing the shape of a TaskDesc.
   */
  lazy val jsonSchema: JsValue = Json.obj(
    "title" -> "TaskDesc",
    "type" -> "object", "properties" -> Json.obj(
      "taskName" -> Json.obj("type" -> JsString("string"), "description" -> JsString("")),
      "isFlowSupervisor" -> Json.obj("type" -> JsString("boolean"), "description" -> JsString("")),
      "isTaskSupervisor" -> Json.obj("type" -> JsString("boolean"), "description" -> JsString(""))

      ), "required" -> Json.arr(JsString("taskName"),JsString("isFlowSupervisor"),JsString("isTaskSupervisor"))
  )

}

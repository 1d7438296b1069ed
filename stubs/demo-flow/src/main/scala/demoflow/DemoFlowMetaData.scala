/*
 * Stand-in for an application module built on this platform (the project defines no flow of its own): what such a
 * module hands to the engine through its FlowMetaData, here the flow "Demo::Leave" of two simple tasks, a request and
 * its approval, with a supervisor role. The program lists this object in smile.flowMetaData.
 */
package demoflow

import com.iteration3.smile.flow.{Flow, FlowMetaData, SequenceFlow, SimpleTask}
import play.api.libs.json.{JsObject, Json}

object DemoFlowMetaData extends FlowMetaData {
  /** A form's JSON schema: its fields with their types, and the fields it requires. */
  private def schema(fields: (String, String)*)(required: String*) = Json.obj("type" -> "object",
    "properties" -> JsObject(fields.map { case (name, kind) => name -> Json.obj("type" -> kind, "title" -> name) }), "required" -> required)
  private val (employee, days, approved) = ("employee" -> "string", "days" -> "integer", "approved" -> "boolean")

  val flows: Map[String, Flow] = Map("Leave" -> SequenceFlow("Demo", "Leave", Some("A leave request and its approval"),
    List(SimpleTask("Request", schema(employee)(), schema(days)("days")),
      SimpleTask("Approve", schema(employee, days)(), schema(approved)("approved")),
      SimpleTask("Supervise", schema()(), schema()(), isFlowSupervisor = true, isTaskSupervisor = true)),
    Map("Default" -> List("Request", "Approve")), schema(employee, days, approved)(), schema(employee)("employee")))
}

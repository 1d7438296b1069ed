/*
 * Stand-in for an application module built on this platform (the project defines no flow of its own): what such a
 * module hands to the engine through its FlowMetaData, here the flow "Demo::Leave" of two simple tasks, a request and
 * its approval, with a supervisor role. The program lists this object in smile.flowMetaData.
 */
package demoflow

import com.iteration3.smile.flow.{Flow, FlowMetaData, SequenceFlow, SimpleTask}
import play.api.libs.json.Json

object DemoFlowMetaData extends FlowMetaData {
  private def schema(required: String*) = Json.obj("type" -> "object", "required" -> required)

  val flows: Map[String, Flow] = Map("Leave" -> SequenceFlow("Demo", "Leave", Some("A leave request and its approval"),
    List(SimpleTask("Request", schema("employee"), schema("days")), SimpleTask("Approve", schema("employee", "days"), schema("approved")),
      SimpleTask("Supervise", Json.obj(), Json.obj(), isFlowSupervisor = true, isTaskSupervisor = true)),
    Map("Default" -> List("Request", "Approve")), schema("employee", "days", "approved"), schema("employee")))
}

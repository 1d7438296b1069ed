/*
 * Turns a stored event, given as a type name plus its MongoDB document, into the matching concrete
 * event object. The name picks one companion object, whose fromDBObject parses the document and
 * whose resolve gives the event returned to the caller. Matching is on the exact, case-sensitive
 * string, so each case label must equal the stored type name character for character. A name with
 * no case stops resolution with an exception.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile.stream.Event
import com.mongodb.BasicDBObject
import com.iteration3.smile.stream.EventResolver

/**
 * Holds no state, so one instance can serve every lookup.
 */
class NubraStreamEventResolver extends EventResolver {

	/**
	 * The data document goes unchanged to the chosen parser, and the only thing etype decides is
	 * which parser runs; for example, "TaskDeallocated" builds a TaskDeallocated from the
	 * document's taskId and whoDidItUserName.
	 */
	override def resolveEvent(etype:String, data:BasicDBObject) : Event = {
		etype match {
			// Each case parses the document first and then calls resolve; for TaskDeallocated,
			// resolve returns that same instance.
			case "SmileExceptionOccured" => SmileExceptionOccured.fromDBObject(data).resolve
			case "FlowCreated" => FlowCreated.fromDBObject(data).resolve
			case "FlowStarted" => FlowStarted.fromDBObject(data).resolve
			case "FlowCompleted" => FlowCompleted.fromDBObject(data).resolve
			case "FlowPendingCancelled" => FlowPendingCancelled.fromDBObject(data).resolve
			case "FlowCancelled" => FlowCancelled.fromDBObject(data).resolve
			case "FlowEnded" => FlowEnded.fromDBObject(data).resolve
			case "FlowDocumentUpdated" => FlowDocumentUpdated.fromDBObject(data).resolve
			case "FlowConnectorFired" => FlowConnectorFired.fromDBObject(data).resolve
			case "FlowPriorityUpdated" => FlowPriorityUpdated.fromDBObject(data).resolve
			case "FlowExceptionOccured" => FlowExceptionOccured.fromDBObject(data).resolve
			case "CommentAddedToFlow" => CommentAddedToFlow.fromDBObject(data).resolve
			case "FlowRemoved" => FlowRemoved.fromDBObject(data).resolve
			case "TaskCreated" => TaskCreated.fromDBObject(data).resolve
			case "TaskToBeAllocatedBySupervisor" => TaskToBeAllocatedBySupervisor.fromDBObject(data).resolve
			case "ResourceUnavailble" => ResourceUnavailble.fromDBObject(data).resolve
			case "TaskAllocated" => TaskAllocated.fromDBObject(data).resolve
			case "TaskStarted" => TaskStarted.fromDBObject(data).resolve
			case "TaskOutputSaved" => TaskOutputSaved.fromDBObject(data).resolve
			case "TaskCompleted" => TaskCompleted.fromDBObject(data).resolve
			case "TaskConnectorEnabled" => TaskConnectorEnabled.fromDBObject(data).resolve
			case "TaskForceCompleted" => TaskForceCompleted.fromDBObject(data).resolve
			case "TaskPendingCancelled" => TaskPendingCancelled.fromDBObject(data).resolve
			case "TaskCancelled" => TaskCancelled.fromDBObject(data).resolve
			case "TaskSuspended" => TaskSuspended.fromDBObject(data).resolve
			case "TaskResumed" => TaskResumed.fromDBObject(data).resolve
			case "TaskPriorityUpdated" => TaskPriorityUpdated.fromDBObject(data).resolve
			case "TaskExceptionOccured" => TaskExceptionOccured.fromDBObject(data).resolve
			case "TaskExitCheckFailed" => TaskExitCheckFailed.fromDBObject(data).resolve
			case "TaskDeallocated" => TaskDeallocated.fromDBObject(data).resolve
			// Any new event type needs its own case here, or reading that event fails with this
			// message naming the unknown type.
			case _ => throw new RuntimeException("Not able to recognize event " + etype + " while resolving")
		}
	}
}

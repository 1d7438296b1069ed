/*
 * Maps each task action posted from the web layer onto a call to TaskApi or FlowApi, both obtained
 * through Smile.grab, and answers with a plain-text Ok. The request body carries the task id plus
 * whatever the action needs: output data, comment, priority, assignee, or flow and task names.
 * Actions that record a comment find the task's flow by looking the task up in TaskViewQuery and
 * reading its flowEntry_oid. Handlers that read userName from the session need it to be set,
 * because Option.get throws when it is absent.
 */
package aldano.writer.task

import com.iteration3.Smile
import com.iteration3.smile.flow.{TaskApi,FlowApi}
import com.quamevex.nubradata.enums.TaskState
import com.quamevex.nubrareadmongo.taskview.TaskViewQuery
import com.quamevex.nubrareadmongo.exitqview.{ExitQViewQuery, ExitQViewWriter}

object TaskWebWriterCode extends TaskWebWriterTrait {
	override def start = {request => 
		val input = request.body
		Smile.grab[TaskApi].start(input.taskId)
		Ok("Good")
	}

	override def save = {request => 
		val input = request.body
		val outputData = input.outputData
		Smile.grab[TaskApi].save(input.taskId, outputData)
		Ok(s"received input : $input\n")
	}

	override def complete = {request => 
		val input = request.body
		val outputData = input.outputData
		// Output is saved before complete is called, so it is stored before the state change, and
		// only when the body carries it.
		if(outputData.isDefined){
			Smile.grab[TaskApi].save(input.taskId, outputData.get)
		}
		Smile.grab[TaskApi].complete(input.taskId)

		if(input.comment.isDefined){
			// Resolves the flow that owns the task; mayBeTask.get throws if the task view has no
			// entry for this id.
			val mayBeTask = TaskViewQuery()._id.is(input.taskId).findOne
			val flowId = mayBeTask.get.flowEntry_oid
			Smile.grab[FlowApi].addComment(flowId, request.session.get("userName").get, input.comment.get, Some(input.taskId))
		}

		Ok(s"received input : $input\n")
	}

	override def resume = {request => 
		val input = request.body
		Smile.grab[TaskApi].resume(input.taskId)
		Ok(s"received input : $input\n")
	}

	override def suspend = {request => 
		val input = request.body
		Smile.grab[TaskApi].suspend(input.taskId)
		Ok(s"received input : $input\n")
	}

	override def changePriority = {request => 
		val input = request.body
		Smile.grab[TaskApi].changePriority(input.taskId, input.priority)
		Ok(s"received input : $input\n")
	}

	/**
	 * Unlike complete, any output data here is only printed and never saved to the task.
	 */
	override def forceComplete = {request => 
		val input = request.body
		val outputData = input.outputData
		println(s"outside outputData : $outputData")
		if(outputData.isDefined){
			println(s"outputData : $outputData")
		}
		println(s"before force complete : " + input.taskId)

		// A comment, if present, is added after the force-complete call, through the same
		// task-view lookup that complete uses.
		Smile.grab[TaskApi].forceComplete(input.taskId)

		println(s"input.comment : ${input.comment}")
		if(input.comment.isDefined){
			val mayBeTask = TaskViewQuery()._id.is(input.taskId).findOne
			val flowId = mayBeTask.get.flowEntry_oid
			Smile.grab[FlowApi].addComment(flowId, request.session.get("userName").get, input.comment.get, Some(input.taskId))
		}

		// Drop the exit queue entries of the force-completed task
		val q = ExitQViewQuery().taskEntry_oid.is(input.taskId)
		// Removes every exit-queue view entry whose taskEntry_oid matches, not just one.
		ExitQViewWriter().remove(q)

		Ok(s"received input : $input\n")
	}

	override def retry = {request => 
		val input = request.body
		Smile.grab[TaskApi].retry(input.taskId)
		Ok(s"received input : $input\n")
	}

	override def addComment = {request => 
		val input = request.body
		Smile.grab[FlowApi].addComment(input.flowId, request.session.get("userName").get, input.comment, Some(input.taskId))
		Ok(s"received input : $input\n")
	}

	override def deallocate = {request => 
		val input = request.body
		val userName = request.session.get("userName").get
		Smile.grab[TaskApi].deallocate(input.taskId, Some(userName))
		// If the task is missing from the view, flowId is None and the comment is skipped without
		// an error.
		val flowId = TaskViewQuery()._id.is(input.taskId).findOne.map{_.flowEntry_oid}
		if(flowId.isDefined){
			Smile.grab[FlowApi].addComment(flowId.get, userName, input.comment, Some(input.taskId))
		}
		Ok(s"received input : $input\n")
	}

	override def assign = {request => 
		val input = request.body
		val userName = request.session.get("userName").get
		Smile.grab[TaskApi].assign(input.taskId, input.assignToUser, userName)
		val flowId = TaskViewQuery()._id.is(input.taskId).findOne.map{_.flowEntry_oid}
		if(flowId.isDefined){
			// An absent comment becomes an empty string, so an assignment found in the view always
			// records a comment.
			Smile.grab[FlowApi].addComment(flowId.get, userName, input.comment.getOrElse(""), Some(input.taskId))
		}
		Ok(s"received input : $input\n")
	}

	override def assignToMe = {request => 
		val input = request.body
		val userName = request.session.get("userName").get
		// The session user is passed as both the assignee and the assigning user.
		Smile.grab[TaskApi].assign(input.taskId, userName, userName)
		Ok(s"received input : $input\n")
	}

	override def pull = {request => 
		val input = request.body
		val userName = request.session.get("userName").get
		Smile.grab[TaskApi].pull(input.flowName, input.taskName, userName)
		// Unlike the other handlers, the reply echoes the user name rather than the input.
		Ok(s"received input : $userName\n")
	}

	override def pullLastCompleted = {request => 
		val input = request.body
		val userName = request.session.get("userName").get
		// Filters to this user's COMPLETED tasks, sorted newest completedTime first, so findOne
		// returns the latest one.
		val q = TaskViewQuery().assignedUserId.is(userName).state.is(TaskState.COMPLETED.toNameString).completedTime.desc
		println(q.toDBObject.toString)
		val taskDetails = q.findOne
		if(taskDetails.isDefined){
			println(s"taskDetails.get.taskName : ${taskDetails.get.taskName} taskDetails.get.flowEntry.flowName : ${taskDetails.get.flowEntry.flowName} userName : $userName")
			// Pulls again by the flow name and task name of that last completed task.
			Smile.grab[TaskApi].pull(taskDetails.get.flowEntry.flowName, taskDetails.get.taskName, userName)
			Ok(s"received input : $input\n")
		}
		else{
			// Returns 404 when the user has no completed task to repeat.
			NotFound(s"You havn't completed any task. Please choose the Flow and Task to pull. \n")
		}
	}
}

/*
 * Implements the task checks against task entries from TaskEntryQuery. It resolves an entry's flow
 * and task definition through Flow where the task type matters, and hands output validation to the
 * TaskApi obtained from Smile.grab.
 */
package com.quamevex.nubradomain.domain

import com.google.inject.Inject
import com.iteration3.Smile
import com.iteration3.smile.ObjectId
import com.iteration3.smile.flow.{Flow, TaskApi, TaskType}
import com.quamevex.nubradata.enums.TaskState
import com.quamevex.nubramongo.taskentry.TaskEntryQuery

class TaskDomainCode @Inject()
extends TaskDomain {

  override def taskIdExists(taskId: ObjectId): Boolean = TaskEntryQuery.findById(taskId).isDefined

  override def state(taskId: ObjectId): TaskState = TaskEntryQuery.findById(taskId).map(_.state).get

  /**
   * A task is workable if it is a simple task, or an MI task whose entry has a parent entry; each
   * get throws if the entry, flow or task is missing.
   */
  override def isWorkable(taskId: ObjectId): Boolean = {
    val taskRow = TaskEntryQuery.findById(taskId).get
    val task = Flow.getFlow(taskRow.flowName).get.getTask(taskRow.taskName).get

    val simpleTask = task.taskType == TaskType.SIMPLE_TASK
    val miChildTask = task.taskType == TaskType.MI_TASK && taskRow.parentTaskEntry_oid.isDefined
     simpleTask || miChildTask
  }

  override def taskNameExists(fqFlowName: String, taskName: String): Boolean = {
    Flow.getFlow(fqFlowName).flatMap(_.getTask(taskName)).isDefined
  }

  override def canSaveOutput(taskId: ObjectId, jsonString: String): Boolean = {
    Smile.grab[TaskApi].canSave(taskId, jsonString)
  }
}

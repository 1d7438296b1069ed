/*
 * Defines task checks in which every concrete predicate reads the abstract state lookup and tests
 * it with among against NubraDomainObject task states. Implementations supply only that lookup
 * plus the existence, workability and output checks.
 */
package com.quamevex.nubradomain.domain

import com.iteration3.smile.ObjectId
import com.quamevex.nubradata.enums.TaskState
import com.quamevex.nubradomain.NubraDomainObject

trait TaskDomain {
  def taskIdExists(taskId: ObjectId): Boolean

  def state(taskId: ObjectId): TaskState

  def isWorkable(taskId: ObjectId): Boolean

  def taskNameExists(fqFlowName: String, taskName: String): Boolean

  def isInAllocatedState(taskId: ObjectId): Boolean = state(taskId).among(NubraDomainObject.TaskState.ALLOCATED)

  def isInExceptionState(taskId: ObjectId): Boolean = state(taskId).among(NubraDomainObject.TaskState.EXCEPTION_Q)

  /**
   * ALLOCATED is not in this set, so a task that is allocated but not started cannot save state.
   */
  def canSaveState(taskId: ObjectId): Boolean = state(taskId).among(
                                          NubraDomainObject.TaskState.STARTED,
                                          NubraDomainObject.TaskState.PARTIALLY_COMPLETED,
                                          NubraDomainObject.TaskState.EXCEPTION_Q,
                                          NubraDomainObject.TaskState.EXIT_Q
                                        )

  /**
   * Covers every state canSaveState accepts plus ALLOCATED, calling state up to twice.
   */
  def canDellocateState(taskId: ObjectId): Boolean = canSaveState(taskId) || isInAllocatedState(taskId)

  def isInPartiallyCompletedState(taskId: ObjectId): Boolean = state(taskId).among(NubraDomainObject.TaskState.PARTIALLY_COMPLETED)

  def isInExitQState(taskId: ObjectId): Boolean = state(taskId).among(NubraDomainObject.TaskState.EXIT_Q)

  /**
   * PENDING_CANCELLED counts as terminated, like the completed and cancelled states.
   */
  def isTerminated(taskId: ObjectId): Boolean = {
    state(taskId).among(NubraDomainObject.TaskState.COMPLETED, NubraDomainObject.TaskState.FORCE_COMPLETED,
      NubraDomainObject.TaskState.CANCELLED, NubraDomainObject.TaskState.PENDING_CANCELLED)
  }

  def canSaveOutput(taskId: ObjectId, jsonString: String): Boolean
}

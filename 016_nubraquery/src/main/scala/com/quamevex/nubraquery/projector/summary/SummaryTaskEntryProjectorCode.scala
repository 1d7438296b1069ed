/*
 * Projects task lifecycle events into summary collections. TaskCreated stores a rough row keyed by
 * task id with the task name, flow name and creation time, and TaskAllocated records the user on
 * that row and bumps the user's queue. Completion, force-completion and cancellation read the
 * rough row, add to a per-day task summary and a per-day per-user summary, adjust the user queue,
 * and then delete the rough row. The rough row is the state shared by every step, so its deletion
 * must come last, and any later event for a task without one does nothing.
 */
package com.quamevex.nubraquery.projector.summary

import com.iteration3.smile.{DateTime, ObjectId}
import com.iteration3.smile.stream.{Event, EventContext}
import com.quamevex.gsmongo.user.UserQuery
import com.quamevex.nubrastream.stream.{TaskAllocated, TaskCancelled, TaskCompleted, TaskCreated, TaskForceCompleted}
import com.quamevex.nubraquery.projector.summary.SummaryProjector.TaskEntryGroup
import com.quamevex.nubrasummarymongo.taskrough.{TaskRoughQuery, TaskRoughRow, TaskRoughUpdate, TaskRoughWriter}
import com.quamevex.nubrasummarymongo.tasksummary.{TaskSummaryQuery, TaskSummaryRow, TaskSummaryUpdate, TaskSummaryWriter}
import com.quamevex.nubrasummarymongo.usersummary.{UserSummaryQuery, UserSummaryRow, UserSummaryUpdate, UserSummaryWriter}
import com.quamevex.nubrasummarymongo.userqueue.{UserQueueQuery, UserQueueRow, UserQueueUpdate, UserQueueWriter}

object SummaryTaskEntryProjectorCode extends TaskEntryGroup {
	/**
	 * This is the only place a rough row is written, so every later handler depends on this event
	 * having been projected first. A task whose creation was never seen is skipped by all of them.
	 */
	override def project(event: TaskCreated, context: EventContext): Unit = {
		//@formatter:off
		val row = TaskRoughRow(
			_id         = event.taskId,
			taskName    = event.taskName,
			fqName      = event.flowName,
			createdTime = context.timestamp
		)
		//@formatter:on

		TaskRoughWriter().save(row)
	}

	override def project(event: TaskAllocated, context: EventContext): Unit = {
		val q = TaskRoughQuery()._id.is(event.taskId)
		val u = TaskRoughUpdate().userName.set(event.userName)
		TaskRoughWriter().updateOne(q, u)

		// updateUserQueue reads userName back from the rough row rather than from the event. The
		// update above must therefore run first, or the queue would find no user and change
		// nothing.
		updateUserQueue(event.taskId, event)
	}

	override def project(event: TaskCompleted, context: EventContext): Unit = {
		// Completed and force-completed events share one path, and updateUserQueue treats them the
		// same way.
		updateTaskSummaryOnComplete(event.taskId, completedOn = context.timestamp, event)
	}

	override def project(event: TaskForceCompleted, context: EventContext): Unit = {
		updateTaskSummaryOnComplete(event.taskId, completedOn = context.timestamp, event)
	}

	override def project(event: TaskCancelled, context: EventContext): Unit = {
		updateTaskSummaryOnCancelled(event.taskId, cancelledOn = context.timestamp, event)
	}

	/**
	 * Task summaries are keyed by taskName, fqName and the local calendar day of completion. For
	 * example, two completions of one task and flow on the same day, taking 30 and 90 seconds,
	 * give completedCount 2 and totalSpanInSec 120.
	 */
	private def updateTaskSummaryOnComplete(taskId: ObjectId, completedOn: DateTime, event: Event): Unit = {
		def createNewTaskSummary(taskName: String, fqName: String, timeTakenToCompleted: Int): Unit = {
			//@formatter:off
            val taskSummaryRow = TaskSummaryRow(
                _id            = new ObjectId(),
                taskName       = taskName,
                totalSpanInSec = timeTakenToCompleted,
                fqName         = fqName,
                completedCount = 1,
                cancelledCount = 0,
                completedDate  = completedOn.toCalendarDateLocal
            )
            //@formatter:on

			TaskSummaryWriter().save(taskSummaryRow)
		}

		def updateCompletedCount(taskSummaryEntry: TaskSummaryRow, timeTakenToCompleted: Int) = {
			// The filter is rebuilt from the matched row's names and the completion day, rather
			// than from its _id. It is the same key the lookup below used.
			val q = TaskSummaryQuery()
				        .taskName.is(taskSummaryEntry.taskName)
				        .fqName.is(taskSummaryEntry.fqName)
				        .completedDate.is(completedOn.toCalendarDateLocal)

			val u = TaskSummaryUpdate()
				        .completedCount.increment(1)
				        .totalSpanInSec.increment(timeTakenToCompleted)

			TaskSummaryWriter().updateOne(q, u)
		}

		// This is a for over Option: if findById yields None, the whole body is skipped, including
		// the user summary, queue and removal steps.
		for {
			taskRoughEntry       <- TaskRoughQuery.findById(taskId)
			maybeTaskSummaryEntry = TaskSummaryQuery()
				                        .taskName.is(taskRoughEntry.taskName)
				                        .fqName.is(taskRoughEntry.fqName)
				                        .completedDate.is(completedOn.toCalendarDateLocal)
				                        .findOne
			// The span runs from the rough row's createdTime to completedOn and is added to
			// totalSpanInSec as whole seconds.
			timeTakenToCompleted  = completedOn.afterInSeconds(taskRoughEntry.createdTime)
		} {
			// The first completion of a key on a given day inserts a row with completedCount 1.
			// Each later one increments the existing row.
			if (maybeTaskSummaryEntry.isDefined) {
				updateCompletedCount(maybeTaskSummaryEntry.get, timeTakenToCompleted)
			} else {
				createNewTaskSummary(taskRoughEntry.taskName, taskRoughEntry.fqName, timeTakenToCompleted)
			}
			// When no user was ever allocated, the user summary is recorded under the empty user
			// name.
			updateUserTaskSummaryOnComplete(taskRoughEntry.userName.getOrElse(""), taskId, completedOn)
			updateUserQueue(taskId, event)
			// Removal comes last because the two calls above each look up the rough row again by
			// taskId. Removing it earlier would make both silently do nothing.
			TaskRoughWriter().removeById(taskRoughEntry._id)
		}
	}

	/**
	 * Cancellation counts are filed under the cancellation day in the completedDate field.
	 * totalSpanInSec is never increased here, so a new row starts it at 0.
	 */
	private def updateTaskSummaryOnCancelled(taskId: ObjectId, cancelledOn: DateTime, event: Event): Unit = {
		def createNewTaskSummary(taskName: String, fqName: String): Unit = {
			//@formatter:off
            val taskSummaryRow = TaskSummaryRow(
                _id            = new ObjectId(),
                taskName       = taskName,
                totalSpanInSec = 0,
                fqName         = fqName,
                completedCount = 0,
                cancelledCount = 1,
                completedDate  = cancelledOn.toCalendarDateLocal
            )
            //@formatter:on

			TaskSummaryWriter().save(taskSummaryRow)
		}

		def updateCancelledCount(taskSummaryEntry: TaskSummaryRow) = {
			val q = TaskSummaryQuery()
				        .taskName.is(taskSummaryEntry.taskName)
				        .fqName.is(taskSummaryEntry.fqName)
				        .completedDate.is(cancelledOn.toCalendarDateLocal)

			val u = TaskSummaryUpdate().cancelledCount.increment(1)

			TaskSummaryWriter().updateOne(q, u)
		}

		for {
			taskRoughEntry       <- TaskRoughQuery.findById(taskId)
			maybeTaskSummaryEntry = TaskSummaryQuery()
				                        .taskName.is(taskRoughEntry.taskName)
				                        .fqName.is(taskRoughEntry.fqName)
				                        .completedDate.is(cancelledOn.toCalendarDateLocal)
				                        .findOne
		} {
			if (maybeTaskSummaryEntry.isDefined) {
				updateCancelledCount(maybeTaskSummaryEntry.get)
			} else {
				createNewTaskSummary(taskRoughEntry.taskName, taskRoughEntry.fqName)
			}

			// Both this call and the next rely on the rough row still existing, and it is removed
			// only after them.
			updateUserTaskSummaryOnCancel(taskRoughEntry.userName.getOrElse(""), taskId, cancelledOn)
			updateUserQueue(taskId, event)
			TaskRoughWriter().removeById(taskRoughEntry._id)
		}
	}

	/**
	 * This mirrors the task summary logic, with userName added to the key. The rough row is
	 * fetched again to get the names and createdTime, so it must not be removed before this runs.
	 */
	private def updateUserTaskSummaryOnComplete(userName: String, taskId: ObjectId, completedOn: DateTime): Unit = {
		def createNewUserSummary(userName: String, taskName: String, fqName: String, timeTakenToCompleted: Int): Unit = {
			val userSummaryRow = UserSummaryRow(
				_id            = new ObjectId(),
				fqName         = fqName,
				userName       = userName,
				taskName       = taskName,
				totalSpanInSec = timeTakenToCompleted,
				completedCount = 1,
				cancelledCount = 0,
				completedDate  = completedOn.toCalendarDateLocal
			)

			UserSummaryWriter().save(userSummaryRow)
		}

		def updateCompletedCount(userSummaryEntry: UserSummaryRow, timeTakenToCompleted: Int) = {
			val q = UserSummaryQuery()
				        .userName.is(userSummaryEntry.userName)
				        .taskName.is(userSummaryEntry.taskName)
				        .fqName.is(userSummaryEntry.fqName)
				        .completedDate.is(completedOn.toCalendarDateLocal)

			val u = UserSummaryUpdate()
				        .completedCount.increment(1)
				        .totalSpanInSec.increment(timeTakenToCompleted)
			UserSummaryWriter().updateOne(q, u)
		}

		for {
			taskRoughEntry        <- TaskRoughQuery.findById(taskId)
			maybeUserSummaryEntry = UserSummaryQuery()
				                        .userName.is(userName)
				                        .taskName.is(taskRoughEntry.taskName)
				                        .fqName.is(taskRoughEntry.fqName)
				                        .completedDate.is(completedOn.toCalendarDateLocal)
				                        .findOne
			timeTakenToCompleted  = completedOn.afterInSeconds(taskRoughEntry.createdTime)
		} {
			if (maybeUserSummaryEntry.isDefined) {
				updateCompletedCount(maybeUserSummaryEntry.get, timeTakenToCompleted)
			} else {
				createNewUserSummary(userName, taskRoughEntry.taskName, taskRoughEntry.fqName, timeTakenToCompleted)
			}
		}
	}

	/**
	 * This mirrors the cancellation path for per-user rows keyed by userName, taskName, fqName and
	 * day. Only cancelledCount changes.
	 */
	private def updateUserTaskSummaryOnCancel(userName: String, taskId: ObjectId, cancelledOn: DateTime): Unit = {
		def createNewUserSummary(userName: String, taskName: String, fqName: String): Unit = {
			val userSummaryRow = UserSummaryRow(
				_id            = new ObjectId(),
				fqName         = fqName,
				userName       = userName,
				taskName       = taskName,
				totalSpanInSec = 0,
				completedCount = 0,
				cancelledCount = 1,
				completedDate  = cancelledOn.toCalendarDateLocal
			)
			UserSummaryWriter().save(userSummaryRow)
		}

		def updateCancelledCount(userSummaryEntry: UserSummaryRow) = {
			val q = UserSummaryQuery()
				        .userName.is(userSummaryEntry.userName)
				        .taskName.is(userSummaryEntry.taskName)
				        .fqName.is(userSummaryEntry.fqName)
				        .completedDate.is(cancelledOn.toCalendarDateLocal)

			val u = UserSummaryUpdate().cancelledCount.increment(1)
			UserSummaryWriter().updateOne(q, u)
		}

		for {
			taskRoughEntry        <- TaskRoughQuery.findById(taskId)
			maybeUserSummaryEntry = UserSummaryQuery()
				                        .userName.is(userName)
				                        .taskName.is(taskRoughEntry.taskName)
				                        .fqName.is(taskRoughEntry.fqName)
				                        .completedDate.is(cancelledOn.toCalendarDateLocal)
				                        .findOne
		} {
			if (maybeUserSummaryEntry.isDefined) {
				updateCancelledCount(maybeUserSummaryEntry.get)
			} else {
				createNewUserSummary(userName, taskRoughEntry.taskName, taskRoughEntry.fqName)
			}
		}
	}

	/**
	 * The chain runs from the rough row to its userName and then to the user profile. If any step
	 * is absent, the queue is left untouched. The profile supplies only profile_oid for a newly
	 * created queue row.
	 */
	private def updateUserQueue(taskId: ObjectId, event: Event): Unit = {
		TaskRoughQuery.findById(taskId).foreach { userRow =>
			userRow.userName.foreach { userName =>
				UserQuery().userName.is(userName).findOne.foreach { userProfile =>
					val q = UserQueueQuery().userName.is(userName)
					val userEntryMayBe = q.findOne
					// A row with zero counters is created first so that the updateOne below always
					// has a match. Without it, the first increment for a user would hit nothing.
					if (!userEntryMayBe.isDefined) {
						val row = UserQueueRow(userName = userName, profile_oid = userProfile._id, activeCount = 0, completedCount = 0)
						UserQueueWriter().save(row)
					}

					event match {
						case _: TaskAllocated =>
							UserQueueWriter().updateOne(q, UserQueueUpdate().activeCount.increment(1))

						// A completion moves one task from active to completed. For example,
						// activeCount 3 and completedCount 5 become 2 and 6.
						case _: TaskCompleted | _: TaskForceCompleted =>
							UserQueueWriter().updateOne(
								q, UserQueueUpdate().activeCount.decrement(1).completedCount.increment(1)
							)

						// A cancellation releases one active task and leaves completedCount
						// unchanged.
						case _: TaskCancelled =>
							UserQueueWriter().updateOne(q, UserQueueUpdate().activeCount.decrement(1))

						// Any other event leaves the counters unchanged here. A missing queue row
						// is still created above.
						case _ =>
					}
				}
			}
		}
	}

}

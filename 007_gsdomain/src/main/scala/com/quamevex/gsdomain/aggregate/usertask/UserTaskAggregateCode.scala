/*
 * Handles user-task commands by writing team user task rows: mapping saves a new row and returns
 * its id, and removal deletes a row by id.
 */
package com.quamevex.gsdomain.aggregate.usertask

import com.iteration3.smile.ObjectId

import com.quamevex.gsmongo.teamusertask._

class UserTaskAggregateCode(domainRef: DomainRef) extends UserTaskAggregateCommands {

  def mapUserTask = MapUserTaskCommand { input =>
    // The id is generated before saving, so the same value goes into the stored row and the
    // command output.
    val id = new ObjectId
    val row = TeamUserTaskRow(
      id,
      input.teamCode,
      input.task,
      input.userName,
      input.isTaskSupervisor getOrElse false: Boolean,
      input.isFlowSupervisor getOrElse false: Boolean)
    TeamUserTaskWriter().save(row)
    MapUserTaskCommand.Output(id)
  }

  def removeUserTask = RemoveUserTaskCommand { input =>
    TeamUserTaskWriter().removeById(input.userTaskId)
    RemoveUserTaskCommand.Output(true)
  }

}

/*
 * Answers whether a user task exists by querying team user task rows for one with the given id.
 */
package com.quamevex.gsdomain.domain

import com.quamevex.gsmongo.teamusertask._

import com.google.inject.Inject
import com.iteration3.smile.ObjectId

class UserTaskDomainCode @Inject() () extends UserTaskDomain {

  override def userTaskIdExist(userTaskId: ObjectId): Boolean =
    TeamUserTaskQuery()._id is userTaskId exists

}

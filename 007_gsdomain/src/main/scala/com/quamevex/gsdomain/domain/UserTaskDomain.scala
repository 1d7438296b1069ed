/*
 * Contract for checking whether a user task id is stored.
 */
package com.quamevex.gsdomain.domain

import com.iteration3.smile.ObjectId

trait UserTaskDomain {
  def userTaskIdExist(userTaskId: ObjectId): Boolean
}

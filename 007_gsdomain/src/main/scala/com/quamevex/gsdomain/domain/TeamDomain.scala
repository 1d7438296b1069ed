/*
 * Contract for checking whether a team code is already stored.
 */
package com.quamevex.gsdomain.domain

trait TeamDomain {
  def teamCodeExist(teamCode: String): Boolean
}

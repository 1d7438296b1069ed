/*
 * Answers whether a team code exists by querying stored teams for a matching code.
 */
package com.quamevex.gsdomain.domain

import com.quamevex.gsmongo.team._

import com.google.inject.Inject

class TeamDomainCode @Inject() () extends TeamDomain {

  override def teamCodeExist(teamCode: String): Boolean = 
    TeamQuery().teamCode is teamCode exists

}

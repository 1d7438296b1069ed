/*
 * Implements the team aggregate's commands as writes to the team and team-user-task stores, where
 * teams are rows keyed by teamCode and a sub-team link lives on the child row's parentTeamCode.
 * Each command returns the team code or a constant true flag, not a count of changed rows.
 */
package com.quamevex.gsdomain.aggregate.team

import com.quamevex.gsmongo.team._
import com.quamevex.gsmongo.teamusertask._

class TeamAggregateCode(domainRef: DomainRef) extends TeamAggregateCommands {

  override def createTeam =
    CreateTeamCommand { input =>
      import input._

      val row = TeamRow(teamCode = teamCode, teamTitle = teamTitle, flow = flow, parentTeamCode = parentTeamCode)
      TeamWriter() save row

      CreateTeamCommand.Output(
        teamCode = input.teamCode
      )
    }

  override def removeTeam =
    RemoveTeamCommand { input =>
      import input._
      // Deletes the team rows with this teamCode, then their link rows below.
      val query = TeamQuery().teamCode is teamCode
      (TeamWriter() remove query)

      // also drop the team's user/task links
      val teamQuery = TeamUserTaskQuery().teamCode is teamCode
      TeamUserTaskWriter() remove teamQuery

      RemoveTeamCommand.Output(
        removed = true
      )
    }

  override def addSubTeam =
    AddSubTeamCommand { input =>
      import input._
      val q = TeamQuery().teamCode is subTeamCode
      // The child row found by subTeamCode gets teamCode as its parent, and only one matching row
      // is updated.
      val u = TeamUpdate().parentTeamCode set teamCode
      (TeamWriter() updateOne (q, u))

      AddSubTeamCommand.Output(
        added = true
      )
    }

  override def removeSubTeam =
    RemoveSubTeamCommand { input =>
      import input._
      val q = TeamQuery().teamCode is subTeamCode
      val u = TeamUpdate().parentTeamCode.unset
      (TeamWriter() updateOne (q, u))

      RemoveSubTeamCommand.Output(
        removed = true
      )
    }
}

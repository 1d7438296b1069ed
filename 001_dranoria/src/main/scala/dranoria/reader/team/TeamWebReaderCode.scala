/*
 * Reads team data for web requests by querying the team and team-user-task stores and mapping
 * their rows into Team and TeamUserTask values. The list reader filters by an optional flow, while
 * the details reader gathers a team's user tasks and direct sub-team codes and attaches them to
 * the one team that matches the requested code.
 */
package dranoria.reader.team

import com.quamevex.gsdata.data.{Team, TeamUserTask}
import com.quamevex.gsmongo.team.{TeamQuery, TeamRow}
import com.quamevex.gsmongo.teamusertask.TeamUserTaskQuery
import play.api.mvc.Request

object TeamWebReaderCode extends TeamWebReaderTrait {

  /**
   * With no flow in the request body, the query has no conditions and returns every team row.
   */
  override def all: Request[AllView.Input] => List[Team] = { implicit request: Request[AllView.Input] =>

    val input    = request.body

    val q        = TeamQuery()

    // Filter by flow only when one was given
    if (input.flow .isDefined)        q.flow          .is(input.flow .get)

    // Teams built here leave userTasks and subTeamList unset, so list results carry no child data.
    val data =  q.find() map {row: TeamRow =>
      Team(
        id              = row._id
        ,teamCode       = row.teamCode
        ,teamTitle      = row.teamTitle
        ,flow           = row.flow
        ,parentTeamCode = row.parentTeamCode
      )
    }

    data
  }

  /**
   * All three queries are keyed by the same teamCode; the child lists are fetched first so they
   * can be placed into the Team built from the single matching row.
   */
  override def details: Request[DetailsView.Input] => Team = {implicit request: Request[DetailsView.Input] =>
    val input = request.body

    // Child collection userTaskList
    val userTaskList = TeamUserTaskQuery().teamCode.is(input.teamCode)
      .find() map { row =>

      TeamUserTask(
        id = row._id
        ,userName = row.userName
        ,task = row.taskName
        ,isTaskSupervisor = row.isTaskSupervisor
        ,isFlowSupervisor = row.isFlowSupervisor
      )
    }

    // Child collection subTeamList
    val subTeamList = TeamQuery().parentTeamCode.is(input.teamCode)
      .find() map { row =>
      // Only direct children are collected, meaning teams whose parentTeamCode equals the
      // requested code; deeper descendants are not included.
      row.teamCode
    }

    val teamDetails = TeamQuery().teamCode.is(input.teamCode)
      .findOne() map { row =>
      Team(
        id              = row._id
        ,teamCode       = row.teamCode
        ,teamTitle      = row.teamTitle
        ,flow           = row.flow
        ,parentTeamCode = row.parentTeamCode
        ,userTasks    = userTaskList
        ,subTeamList  = subTeamList
      )
    }


    // If no team has the requested code, findOne yields nothing and get fails here instead of
    // returning a Team.
    teamDetails.get
  }
}

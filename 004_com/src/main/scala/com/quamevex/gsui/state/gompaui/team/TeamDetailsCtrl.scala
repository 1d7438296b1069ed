/*
 * Drives a team details view: the controller passes its Angular scope and route parameters to an
 * extension that fills the scope from backend readers and attaches action callbacks for the
 * template. init reads the team code, seeds empty collections, starts async loads of team details,
 * users and teams, builds the grid columns, and assigns four handlers. Each handler calls a writer
 * backend and, on a Right result, shows a toast and reloads the team details, which in turn
 * reloads the task list for the team's flow. Each load writes its result to the scope and then
 * calls $apply so the view sees it.
 */
package com.quamevex.gsui.state.gompaui.team

import com.quamevex.gsui.service.flowreader.{FlowReaderBackend, TaskList}
import com.quamevex.gsui.service.teamreader.{All, Details, TeamReaderBackend}
import com.quamevex.gsui.service.teamwriter.TeamWriterBackend
import com.quamevex.gsui.service.teamwriter._
import com.quamevex.gsui.service.userreader.UserReaderBackend
import solbenor.com.quamevex.gsdata.data.TaskDesc
import solbenor.com.quamevex.gsdata.data.Team
import solbenor.com.quamevex.gsdata.data.User
import com.iteration3.solbenor.util.ColumnDefinition
import com.iteration3.solbenor.util.Toastr
import com.iteration3.solbenor.util.UiGrid
import com.iteration3.solbenor.util.UiGrid._

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce
import scala.scalajs.js.annotation.JSExport

@JSExport
class TeamDetailsCtrl(scope     : TeamDetailsCtrlScope,
                      stateParams : js.Dynamic
                     ) {

  // Construction runs init at once, so the scope is filled as soon as the framework creates the
  // controller.
  scope.init(stateParams)

}

@js.native
trait TeamDetailsCtrlScope extends js.Object {
  /**
   * Holds the form's current choices; addUserTask reads its task and userName properties.
   */
  var selected       : js.Dynamic    = js.native
  var team           : Team          = js.native
  var userList       : js.Array[User]        = js.native
  var taskList       : js.Array[TaskDesc]    = js.native
  var teamList       : js.Array[Team]        = js.native
  var userTaskList   : UiGrid                = js.native
  var deleteUserTask : js.Function = js.native
  var addUserTask    : js.Function = js.native
  var addSubTeam     : js.Function = js.native
  var removeSubTeam  : js.Function = js.native
}

object TeamDetailsCtrlScope {

  /**
   * A value class over the scope, so all state these methods share lives on the scope object
   * itself.
   */
  implicit class Ext(val scope : TeamDetailsCtrlScope) extends AnyVal {

    def init(stateParams : js.Dynamic) : Unit = {
      // Captured by every handler below, so each action applies to the team the view was opened
      // with.
      val teamCode = stateParams.teamCode.asInstanceOf[String]

      // These collections start empty so template bindings have values before async results
      // arrive; team and teamList stay unset until their loads complete.
      scope.selected = js.Dynamic.literal()
      scope.userList = new js.Array[User]()
      scope.taskList = new js.Array[TaskDesc]()

      populateTeamDetails(teamCode)
      populateUserList()
      populateTeamList()

      // The details load started above sets grid data only in its async callback, which runs after
      // init has assigned the grid here.
      scope.userTaskList = UiGrid()
      constructUiGrid()

      // Called from the grid's remove cell with the row's id.
      scope.deleteUserTask = { userTaskId : String =>
        TeamWriterBackend.deleteUserTask(DeleteUserTask.Input(userTaskId)) onSuccess {
          case Right(_) =>
            Toastr.success("User Task removed.")
            populateTeamDetails(teamCode)
        }
      }

      scope.addUserTask = { selected : js.Dynamic =>

        println(s"selected : ${js.JSON.stringify(selected)}")
        println(s"selected scope : ${js.JSON.stringify(scope.selected)}")
        println(s"scope task : ${js.JSON.stringify(scope.selected.task)}")

        // Takes the first task whose taskName equals the chosen task, so the choice must come from
        // the task list loaded for the team's flow.
        val selectedTask =
          scope.taskList.filter { x => x.taskName == scope.selected.task }(0)

        // The supervisor flags come from the chosen task description, not from the form.
        val input = MapUserTask.Input(
          teamCode, scope.selected.userName.asInstanceOf[String], selectedTask.taskName, Some(selectedTask.isTaskSupervisor), Some(selectedTask.isFlowSupervisor)
        )
        TeamWriterBackend.mapUserTask(input) onSuccess {
          case Right(_) =>
            Toastr.success("User Task mapped.")
            populateTeamDetails(teamCode)
        }
      }

      scope.addSubTeam = { subTeamCode: String =>
        println(s"subTeamCode : ${subTeamCode}")
        // A reload after success shows the updated sub-team list.
        TeamWriterBackend.addSubTeam(AddSubTeam.Input(teamCode, subTeamCode)) onSuccess {
          case Right(_) =>
            Toastr.success("Sub Team added.")
            populateTeamDetails(teamCode)
        }
      }

      scope.removeSubTeam = { subTeamCode: String =>
        println(s"subTeamCode : ${subTeamCode}")
        TeamWriterBackend.removeSubTeam(RemoveSubTeam.Input(teamCode, subTeamCode)) onSuccess {
          case Right(_) =>
            Toastr.success("Sub Team removed.")
            populateTeamDetails(teamCode)
        }
      }
    }

    def populateTeamDetails(teamCode : String) : Unit = {
      println(s"populateTeamDetails : ${teamCode}")
      // Only a Right result is handled; on success it chains a task-list load for the team's flow
      // and replaces the grid rows with the team's user tasks.
      TeamReaderBackend.details(Details.Input(teamCode)) onSuccess {
        case Right(output) =>

          scope.team = output
          populateTaskList(scope.team.flow)

          scope.userTaskList.setData(output.userTasks.toJSArray)
          // trigger an Angular digest so the view picks up the async result
          scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    def populateUserList() : Unit = {
      UserReaderBackend.all() onSuccess {
        case Right(output) =>
          scope.userList = output.toJSArray
          scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    /**
     * fqName is the team's flow, as passed by populateTeamDetails.
     */
    def populateTaskList(fqName : String) : Unit = {
      println(s"populateTaskList : ${fqName}")

      FlowReaderBackend.taskList(TaskList.Input(fqName)) onSuccess {
        case Right(output) =>
          scope.taskList = output.toJSArray
          scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    def populateTeamList() : Unit = {
      println(s"populateTeamList : ")

      TeamReaderBackend.all(All.Input()) onSuccess {
        case Right(output) =>
          scope.teamList = output.toJSArray
          scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    /**
     * Appends five column definitions and returns the result of the last append; init calls it
     * once, and a second call would append the same columns again.
     */
    private def constructUiGrid() : UiGrid = {

      // The cell links to the team details state using the row's teamCode.
      scope.userTaskList.addColumnDefs(
        ColumnDefinition(
          name = "userName",
          displayName = "User",
          width = "15%",
          cellTemplate =
            "<a href=\"\" ui-sref=\"gompaui.team.teamDetails({ teamCode : row.entity.teamCode})\" style=\"padding-left: 5px;\" >{{COL_FIELD}}</a>"
        )
      )

      scope.userTaskList.addColumnDefs(
        ColumnDefinition(
          name = "task",
          displayName = "Task"
        )
      )

      scope.userTaskList.addColumnDefs(
        ColumnDefinition(
          name = "isTaskSupervisor",
          displayName = "Task Supervisor",
          width = "7%"
        )
      )

      scope.userTaskList.addColumnDefs(
        ColumnDefinition(
          name = "isFlowSupervisor",
          displayName = "Flow Supervisor",
          width = "7%"
        )
      )

      // Renders a remove link that reaches deleteUserTask through grid.appScope.
      scope.userTaskList.addColumnDefs(
        ColumnDefinition(
          name = "id",
          displayName = "",
          width = "7%",
          cellTemplate = "<div class=\"col-md-12 text-center\"><a href=\"\" ng-click=\"grid.appScope.deleteUserTask(row.entity.id)\" ><span class=\"glyphicon glyphicon-remove\" style=\"color: red\" aria-hidden=\"true\"></span></a></div>"
        )
      )
    }

  }
}

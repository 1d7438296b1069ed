/*
 * Sets up a supervisor task list view on an AngularJS-style scope. init turns the comma-separated
 * state parameter into scope.state and sets the header from it. It then builds the grid columns,
 * starts an asynchronous fetch filtered by those states, and installs the search callback. On
 * success the fetch stores the unfiltered rows in taskList and in the grid, then calls $apply to
 * refresh the view. Until that happens, search filters an empty list.
 */
package com.quamevex.nubraui.state.taskui.supTask

import solbenor.com.quamevex.nubradata.enums.TaskState
import com.quamevex.nubraui.service.taskreader.TaskReaderBackend
import com.iteration3.solbenor.util.{UiGrid, Toastr, ColumnDefinition}
import com.iteration3.solbenor

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.Any

@js.native
trait SupTaskStateCtrlScope extends SupTaskListCtrlScope {
  var uiGrid: UiGrid = js.native
  var taskList: js.Array[js.Dynamic] = js.native
  var state: js.Array[String] = js.native
  var search: js.Function = js.native
}

object SupTaskStateCtrlScope {
  implicit class Ext(val scope: SupTaskStateCtrlScope) extends AnyVal {

    def init(stateParam: js.Dynamic, filter: js.Dynamic): Unit = {

      val activeList     = List(TaskState.ALLOCATED)

      println("--- init ---")
      println(stateParam)

      // A route value such as "A,B" becomes ["A","B"], and a value without a comma gives a
      // one-element array.
      scope.state = stateParam.state.asInstanceOf[String].split(",").toJSArray

      println("scope.state.length : " + scope.state.length)

      // One state becomes the header directly. With several, each state is matched to a group and
      // setHeader runs once per matching state, so the last matching state decides the header.
      // States outside the three groups set nothing.
      if (scope.state.length == 1) {

        scope.setHeader(scope.state(0),"T")

      } else {
        scope.state.toList.foreach(state => {

          if (state == TaskState.ALLOCATED.id || state == TaskState.TO_BE_ALLOCATED.id || state == TaskState.STARTED.id
            || state == TaskState.PARTIALLY_COMPLETED.id || state == TaskState.CREATED.id || state == TaskState.RESOURCE_UNAVAILABLE.id) {

            scope.setHeader("ACTIVE","T")

          }else if(state == TaskState.EXCEPTION_Q.id || state == TaskState.EXIT_Q.id || state == TaskState.PENDING_CANCELLED.id){

            scope.setHeader("EXCEPTION","T")

          }else if(state == TaskState.COMPLETED.id || state == TaskState.FORCE_COMPLETED.id || state == TaskState.CANCELLED.id){

            scope.setHeader("FINISHED","T")
          }

        })
      }
      println(scope.state)

      // The grid must exist before constructTaskUiGrid, because that method adds columns to
      // scope.uiGrid rather than creating its own grid.
      scope.uiGrid = UiGrid()
      scope.taskList = js.Array[js.Dynamic]()
      scope.uiGrid = constructTaskUiGrid()
      populateTaskListGrid(stateParam)

      /**
        * This is the callback function that search input field in the view calls, when every key press
        */
      scope.search =
        ((searchText: String) => {

          // Runs the injected filter named "filter" over the full taskList with the typed text and
          // shows only the result. taskList itself is never narrowed, so each keystroke filters
          // from all rows.
          scope.uiGrid.setData(filter(Any.fromString("filter"))(scope.taskList, Any.fromString(searchText),js.undefined).asInstanceOf[js.Array[js.Dynamic]])

        }):js.Function

    }

    def populateTaskListGrid(stateParam: js.Dynamic) = {

      import com.quamevex.nubraui.service.taskreader.MySupTaskList._

      println("-------populateTaskListGrid")

      // Each state string must be one that TaskState.withName accepts, because the backend input
      // takes TaskState values, not strings.
      val filterByStates = scope.state.toList.map(x => TaskState.withName(x))

      //Fetch task list
      TaskReaderBackend.mySupTaskList(Input(filterByStates)) onSuccess {

        case Right(output) =>

          // This keeps the complete result so that search can filter it later.
          scope.taskList = output.toJSArray.asInstanceOf[js.Array[js.Dynamic]]
          scope.uiGrid.setData(output.toJSArray)

          //This apply is used to refresh ui when the Api call has completed
          scope.asInstanceOf[js.Dynamic].$apply()

        // ClientExceptions go only to the console, ClientErrors reach the user as a toast, and
        // other errors are dropped. No $apply runs on this path.
        case Left(error) =>

          import solbenor._

          error match {

            case ClientExceptions(exceptionList) =>

              println("Error : " + exceptionList.map(_.message).mkString("\n"))

            case ClientErrors(errorList) =>

              Toastr.error(errorList.map(_.message).mkString("\n"))

            case _ =>
          }
      }
    }

    /**
     * Adds five column definitions to the scope's existing grid and returns that same instance.
     */
    def constructTaskUiGrid(): UiGrid = {

      val uiGrid = scope.uiGrid

      uiGrid.addColumnDefs(ColumnDefinition(field = "taskType", displayName = "Type", width = "8%",
        cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><span ng-bind-html= "row.entity | taskType"></span></div> """))

      // The name links to the supTaskDetails state with the row's taskId, and reload is set so the
      // details view is reloaded.
      uiGrid.addColumnDefs(ColumnDefinition(field = "taskName", displayName = "Name", width = "20%",
        cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><a href="" ui-sref="taskui.supTask.supTaskDetails({ id : row.entity.taskId})" ui-sref-opts="{reload: true}"  >{{COL_FIELD}}</a></div>"""))

      uiGrid.addColumnDefs(ColumnDefinition(field = "displayId", displayName = "Display Id"))
      uiGrid.addColumnDefs(ColumnDefinition(field = "assignedUserId", displayName = "Assigned To", width = "10%",
        cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px">{{ row.entity.assignedUserId}}</div>"""))

      // The created time is shown as a relative age through the am-time-ago attribute, not as the
      // raw value.
      uiGrid.addColumnDefs(ColumnDefinition(field = "createdTime", displayName = "Created Time", width = "15%",
        cellTemplate = """<div class="ngCellText"  style="font-size: 14px;padding-left:5px;padding-top: 7px"><span  am-time-ago="row.entity.createdTime"></span></div> """))

      uiGrid
    }
  }
}

/*
 * A Scala.js controller for a page listing the user's tasks filtered by state. The constructor
 * runs the scope's init only when a logged-in user is present. init splits the route's
 * comma-separated state list, builds grid columns for those states, and starts the backend fetch.
 * It also installs a search function. When the fetch succeeds, the rows are kept in taskList so
 * that search can refilter them.
 */
package com.quamevex.nubraui.state.taskui.myTask

import com.iteration3.solbenor.util.{ColumnDefinition, Toastr, UiGrid}
import com.iteration3.solbenor.{ClientErrors, ClientExceptions}
import com.quamevex.nubraui.service.taskreader.{MyTaskListAll, TaskReaderBackend}
import com.quamevex.nubraui.state.TaskuiCtrlScope
import solbenor.com.quamevex.nubradata.data.Task
import solbenor.com.quamevex.nubradata.enums.TaskState

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.concurrent.ExecutionContext.Implicits.global

@JSExport
class MyTaskStateCtrl(scope: MyTaskStateCtrlScope, stateParam: js.Dynamic, filter: js.Dynamic) {
  import MyTaskStateCtrlScope._
  println("I am in MyTaskStateCtrl")
  println(scope.loggedInUserDetails)
  // When loggedInUserDetails is undefined, init never runs, so the scope gets no grid, no taskList
  // and no search function.
  if (js.isUndefined(scope.loggedInUserDetails)) {
    println("Not logged in")
  } else {
    println ("I am in MyTaskStateCtrl logged in")
    scope.init(stateParam,filter)
  }
}

@js.native
trait MyTaskStateCtrlScope extends TaskuiCtrlScope {

  var uiGrid: UiGrid    = js.native
  var taskList:js.Array[js.Dynamic]  = js.native
  var state: js.Array[String] = js.native

  var search : js.Function = js.native

}

object MyTaskStateCtrlScope {

  implicit class Ext(val scope: MyTaskStateCtrlScope) extends AnyVal {
    def init(stateParam: js.Dynamic, filter:js.Dynamic) = {
      println("--- init ---")

      println(stateParam)
      // For example, "ALLOCATED,STARTED" gives ["ALLOCATED","STARTED"]. An empty value gives one
      // empty entry, which is then passed to TaskState.withName unchanged.
      scope.state = stateParam.selectDynamic("state").asInstanceOf[String].split(",").toJSArray
      println(scope.state)

      // constructTaskUiGrid reads scope.uiGrid and appends to it, so a fresh grid must be assigned
      // first. The grid it returns is that same object.
      scope.uiGrid = UiGrid()
      scope.taskList = js.Array()
      scope.uiGrid = constructTaskUiGrid()
      // Columns are fully built before the asynchronous fetch fills in rows. Until the fetch
      // returns, taskList stays empty.
      populateTaskListGrid(stateParam)

      // Search always filters the full taskList rather than the grid's current rows. Each search
      // therefore starts again from every fetched task.
      scope.search = (searchText: String) => {
        scope.uiGrid.setData(filter("filter").apply(scope.taskList,searchText,js.undefined).asInstanceOf[js.Array[Task]])
      }
    }

    def populateTaskListGrid(stateParam: js.Dynamic): Unit ={

      println("-------populateTaskListGrid")

      val filterByStates: List[TaskState] = scope.state.toList.map(x => TaskState.withName(x))
      TaskReaderBackend.myTaskListAll(MyTaskListAll.Input(filterByStates))
        .onSuccess{

          // The rows are kept for search and also shown in the grid. $apply is needed because this
          // callback runs outside Angular's digest, so the view would not refresh without it.
          case Right(output) =>
            scope.taskList = output.toJSArray.asInstanceOf[js.Array[js.Dynamic]]
            scope.uiGrid.setData(output.toJSArray)
            scope.asInstanceOf[js.Dynamic].$apply()
          // ClientExceptions are only printed, ClientErrors are shown as one toast with the
          // messages joined by newlines, and any other error is ignored.
          case Left(error) =>
            error match {
              case ClientExceptions(list) => println("Error : " + list.map(_.message).mkString("\n"))
              case ClientErrors(list) =>
                Toastr.error(list.map(_.message).mkString("\n"))
              case _ =>
            }
        }
    }

    /**
     * Name, Display Id and Priority are always added. After them comes one time column for each
     * matching state, in the order of the checks below, not the order in the parameter. For
     * example, "COMPLETED,ALLOCATED" adds Assigned and then Completed, with two setHeader calls.
     */
    def constructTaskUiGrid(): UiGrid ={
      var uiGrid = scope.uiGrid

      uiGrid.addColumnDefs(ColumnDefinition("taskName",  "Name", "20%",
        "<div class=\"ngCellText\" style=\"font-size: 14px;padding-left:5px;padding-top: 7px\">" +
          "<a href=\"\" ui-sref=\"taskui.myTask.myTaskDetails({ id : row.entity.taskId})\"" +
          " ui-sref-opts=\"{reload: true}\"  >{{COL_FIELD}}</a>" +
          "</div>"))
      uiGrid.addColumnDefs(ColumnDefinition("displayId", "Display Id"))
      uiGrid.addColumnDefs(ColumnDefinition("priority",  "Priority", "8%"))

      val filterByStates: List[TaskState] = scope.state.toList.map(x => TaskState.withName(x))
      println("-------filterByStates")
      if(filterByStates.contains(TaskState.ALLOCATED)) {
        uiGrid.addColumnDefs(ColumnDefinition("distributedTime", "Assigned", "15%",
          "<div class=\"ngCellText\"  style=\"font-size: 14px;padding-left:5px;padding-top: 7px\">" +
            "<span  am-time-ago=\"row.entity.distributedTime\"></span>" +
            "</div> "
        ))
        scope.setHeader("Assigned","T")
      }
      if(filterByStates.contains(TaskState.STARTED)) {
        uiGrid.addColumnDefs(ColumnDefinition("startedTime", "Started", "15%",
          "<div class=\"ngCellText\"  style=\"font-size: 14px;padding-left:5px;padding-top: 7px\">" +
            "<span  am-time-ago=\"row.entity.startedTime\"></span>" +
            "</div> "
        ))
        scope.setHeader("Started", "T")
      }

      if(filterByStates.contains(TaskState.COMPLETED)) {
        uiGrid.addColumnDefs(ColumnDefinition("completedTime", "Completed", "15%",
          "<div class=\"ngCellText\"  style=\"font-size: 14px;padding-left:5px;padding-top: 7px\">" +
            "<span  am-time-ago=\"row.entity.completedTime\"></span>" +
            "</div> "
        ))
        scope.setHeader("Completed", "T")
      }
      if(filterByStates.contains(TaskState.RESOURCE_UNAVAILABLE)) {
        uiGrid.addColumnDefs(ColumnDefinition("createdTime", "Created", "15%",
          "<div class=\"ngCellText\"  style=\"font-size: 14px;padding-left:5px;padding-top: 7px\">" +
            "<span  am-time-ago=\"row.entity.createdTime\"></span>" +
            "</div> "
        ))
        scope.setHeader("Resource Unavailable", "T")
      }

      uiGrid
    }
  }

}

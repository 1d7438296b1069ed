/*
 * Builds a task details view: constructing the controller fills the scope, starts fetching the
 * selected task, and adds column definitions to two grids, one for child tasks and one for child
 * flows. Each backend call answers through an onSuccess callback that writes scope fields and then
 * calls $apply so Angular redraws. Loading the task fans out into follow-up fetches chosen by its
 * type and state, plus a read-only output schema. Search functions on the scope filter the cached
 * lists in the browser, while state filters send a new query to the backend.
 */
package com.quamevex.nubraui.state.taskui.supFlow

import com.iteration3.solbenor.util.{ColumnDefinition, UiGrid}
import com.quamevex.gsui.service.flowreader.{FlowReaderBackend, SubFlowList}
import com.quamevex.nubraui.service.taskreader.{ExceptionList, ExitQList, OutputDataSchema, SubTaskList, TaskDetails, TaskReaderBackend}
import com.quamevex.nubraui.state.TaskuiCtrlScope
import com.quamevex.nubraui.util.SchemaForm
import solbenor.com.quamevex.nubradata.data.{Flow, Task}
import solbenor.com.quamevex.nubradata.enums.{FlowState, TaskState}

import scala.concurrent.ExecutionContext.Implicits.global

import scala.scalajs.js.Array
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

@JSExport
class SupTaskDetailsCtrl(scope: SupTaskDetailsCtrlScope, stateParams: js.Dynamic, filter: js.Dynamic) {

  val taskId = stateParams.id.asInstanceOf[String]
  // init must come before the two grid builders, because they add columns to grid objects that
  // init creates.
  scope.init(stateParams, filter)
  scope.constructSubTaskGridOption()
  scope.constructSubFlowGridOption()
}

@js.native
trait SupTaskDetailsCtrlScope extends TaskuiCtrlScope {

  /**
   * Stays unset until the task details call succeeds; the child and state lookups read it, so they
   * only run after it is assigned.
   */
  var selectedTask: Task = js.native
  var subTaskGridOption: UiGrid = js.native
  /**
   * Holds the full set of rows from the last backend load; searchTask filters this copy, not the
   * grid's current data, so a shorter search text can bring rows back.
   */
  var subTaskList: Array[js.Dynamic] = js.native

  var subFlowGridOption: UiGrid = js.native
  var subFlowList: Array[js.Dynamic] = js.native

  var subFlowDetails: Flow = js.native

  var taskExceptionList: Array[js.Dynamic] = js.native
  var taskExitQList: Array[js.Dynamic] = js.native

  /**
   * State names the user has toggled on for the sub-task query; they are converted with
   * TaskState.withName before each reload, so each entry must be a valid state name.
   */
  var filterStates: Array[String] = js.native

  var filterFlowStates: Array[String] = js.native

  var taskOutputSchema: SchemaForm = js.native

  var searchTask: js.Function = js.native
  var searchFlow: js.Function = js.native

  var filterTaskByState: js.Function = js.native
  var filterTaskByStates: js.Function = js.native

  var filterFlowByState: js.Function = js.native

}

object SupTaskDetailsCtrlScope {

  /**
   * Adds behaviour to the native scope through a value-class wrapper, so no extra object stays on
   * the scope.
   */
  implicit class Ext(val scope: SupTaskDetailsCtrlScope) extends AnyVal {
    def init(stateParams: js.Dynamic, filter: js.Dynamic) = {

      val taskId = stateParams.id.asInstanceOf[String]
      val fqName = stateParams.fqName.asInstanceOf[String]
      
      populateTaskDetails(taskId)

      scope.subTaskGridOption = UiGrid()
      scope.subTaskList = Array[js.Dynamic]()

      scope.subFlowGridOption = UiGrid()
      scope.subFlowList = Array[js.Dynamic]()

      scope.filterStates = Array[String]()
      scope.filterFlowStates = Array[String]()

      scope.searchTask = { searchText: String =>
        // filter is Angular's $filter service; the "filter" filter keeps the rows of subTaskList
        // that match searchText, with no comparator, and only the grid data is replaced.
        UiGrid.UiGridExtn(scope.subTaskGridOption).setData(filter.apply("filter").apply(scope.subTaskList,searchText,js.undefined).asInstanceOf[Array[js.Dynamic]])
      }: js.Function

      scope.searchFlow = { searchText: String =>
        UiGrid.UiGridExtn(scope.subFlowGridOption).setData(filter.apply("filter").apply(scope.subFlowList,searchText,js.undefined).asInstanceOf[Array[js.Dynamic]])
      }: js.Function

      // toggles the given state in the task state filter and reloads the sub tasks
      scope.filterTaskByState = { state : String =>
        println(s"filterTaskByState : ${state}")
          // For example, with filterStates ["A"], passing "A" leaves [] and passing "B" leaves
          // ["A", "B"].
          if(scope.filterStates.contains(state)){
              scope.filterStates.splice(scope.filterStates.indexOf(state), 1)
          }
          else {
              scope.filterStates.push(state)
          }
        subTaskListService(taskId,scope.filterStates.map(s => TaskState.withName(s)).toList)
      }: js.Function

      scope.filterTaskByStates = { states : Array[String] =>
        println(s"filterTaskByStates : ${states}")
        // A new array is built and filled, so later toggles change this scope array and never the
        // caller's states array.
        scope.filterStates = Array[String]()
        states.map(s => scope.filterStates.push(s))
        subTaskListService(taskId,scope.filterStates.map(s => TaskState.withName(s)).toList)
      }: js.Function

      // toggles the given state in the flow state filter and reloads the sub flows
      scope.filterFlowByState = { state : String =>
        println(s"filterFlowByState : ${state}")
          if(scope.filterFlowStates.contains(state)){
              scope.filterFlowStates.splice(scope.filterFlowStates.indexOf(state), 1)
          }
          else {
              scope.filterFlowStates.push(state)
          }
        subFlowListService(taskId,scope.filterFlowStates.map(s => FlowState.withName(s)).toList)
      }: js.Function
    }

    def subTaskListService(parentTaskId: String, state: List[TaskState] = Nil) = {
        println("I am inside subTaskListService --------")

        // Only a Right response is matched; a Left or a failed future leaves the grid and
        // subTaskList as they were.
        TaskReaderBackend.subTaskList(SubTaskList.Input(
          state = state,
          parentTaskId = parentTaskId
        )).onSuccess {
          case Right(resp) =>
            UiGrid.UiGridExtn(scope.subTaskGridOption).setData(resp.toJSArray)
            // The list is read back from the grid so that the search cache and the grid hold the
            // same rows.
            scope.subTaskList = UiGrid.UiGridExtn(scope.subTaskGridOption).getData
            // The callback runs outside Angular's digest cycle, so the view would not refresh
            // without $apply.
            scope.asInstanceOf[js.Dynamic].$apply()
        }
    }

    def subFlowListService(parentTaskId: String, state: List[FlowState] = Nil) = {
        println("I am inside subFlowListService --------")

        FlowReaderBackend.subFlowList(SubFlowList.Input(
          state = state,
          parentTaskId = parentTaskId
        )).onSuccess {
          case Right(resp) =>
            UiGrid.UiGridExtn(scope.subFlowGridOption).setData(resp.toJSArray)
            scope.subFlowList = UiGrid.UiGridExtn(scope.subFlowGridOption).getData
            scope.asInstanceOf[js.Dynamic].$apply()
        }
    }

    def populateTaskDetails(taskId: String): Unit = {
      println("I am inside populateTaskDetails --------")

      TaskReaderBackend.taskDetails(TaskDetails.Input(
        taskId = taskId
      )).onSuccess {
        case Right(result) =>
          println(s"output : ${result}")
          // selectedTask must be assigned first, because the three calls below read its type,
          // state, task name and flow name.
          scope.selectedTask = result
          populateByChildType(taskId)
          populateByStateType(taskId, scope.selectedTask.state)
          populateTaskOutputData(scope.selectedTask.taskName,scope.selectedTask.flow.flowName)
            scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    def populateTaskOutputData(taskName: String,flowName: String): Unit = {
      println("I am inside populateTaskOutputData --------")

      TaskReaderBackend.outputDataSchema(OutputDataSchema.Input(
        flowName = flowName,
        taskName = taskName
      )).onSuccess {
        case Right(result) =>
          // The schema arrives as a JSON string. readonly makes the form show the task output
          // without allowing edits.
          scope.taskOutputSchema = js.JSON.parse(result).asInstanceOf[SchemaForm]
          scope.taskOutputSchema.asInstanceOf[js.Dynamic].readonly=true
          scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    def populateByChildType(taskId: String) = {
      // FLOW shows the task's own flow, MI_FLOW and MI_TASK load child flows or child tasks with
      // no state filter, and SIMPLE_TASK loads nothing; any other type string has no case and
      // raises a MatchError inside the callback.
      scope.selectedTask.taskType match {
        case "FLOW" =>
          scope.subFlowDetails = scope.selectedTask.flow
        case "MI_FLOW" =>
          subFlowListService(taskId)
        case "MI_TASK" =>
          subTaskListService(taskId)
        case "SIMPLE_TASK" =>
      }
    }

    def populateByStateType(taskId: String, state: String) = {
      // The match reads selectedTask.state, not the state argument; exception-queue and exit-queue
      // tasks fetch their own lists, and every other state leaves both lists unset.
      scope.selectedTask.state match {
        case TaskState.EXCEPTION_Q.id =>
          TaskReaderBackend.exceptionList(ExceptionList.Input(
            taskId = taskId
          )).onSuccess {
            case Right(resp) =>
              scope.taskExceptionList = resp.toJSArray.asInstanceOf[js.Array[js.Dynamic]]
              scope.asInstanceOf[js.Dynamic].$apply()
          }
        case TaskState.EXIT_Q.id =>
          TaskReaderBackend.exitQList(ExitQList.Input(
            taskId = taskId
          )).onSuccess {
            case Right(resp) =>
              scope.taskExitQList = resp.toJSArray.asInstanceOf[js.Array[js.Dynamic]]
              scope.asInstanceOf[js.Dynamic].$apply()
          }
        case _ =>
      }
    }

    /**
     * Appends five columns to the grid made in init and returns that same grid; the controller
     * ignores the returned value.
     */
    def constructSubTaskGridOption(): UiGrid = {
      import scope._

      var uiGrid = subTaskGridOption

      import UiGrid.UiGridExtn

      // The whole row goes through the taskType filter, and its result is bound as HTML rather
      // than as plain text.
      uiGrid.addColumnDefs(ColumnDefinition(
        field = "taskType",
        displayName = "Task Type",
        width = "10%",
        cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><span ng-bind-html= "row.entity | taskType"></span></div>"""
      ))

      // The name links back to this same details state for the child task, and reload: true makes
      // the router run the controller and init again with the child's id.
      uiGrid.addColumnDefs(ColumnDefinition(
        field = "taskName",
        displayName = "Task Name",
        width = "20%",
        cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><a href="" ui-sref="taskui.supFlow.supTaskDetails({ id : row.entity.taskId, fqName: row.entity.flow.flowName})" ui-sref-opts="{reload: true}"   >{{COL_FIELD}}</a></div>"""
      ))

      // The only column here without a width.
      uiGrid.addColumnDefs(ColumnDefinition(
        field = "displayId",
        displayName = "Display Id"
      ))

      uiGrid.addColumnDefs(ColumnDefinition(
        field = "state",
        displayName = "State",
        width = "10%"
      ))

      // Created times are shown with Angular's date filter in its medium format.
      uiGrid.addColumnDefs(ColumnDefinition(
        field = "createdTime",
        displayName = "Created Time",
        width = "15%",
        cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px">{{ row.entity.createdTime | date : "medium"}}</div> """
      ))

      uiGrid
    }

    /**
     * Appends four columns to the sub-flow grid made in init; it is built in the same way as the
     * sub-task grid but without a type column.
     */
    def constructSubFlowGridOption(): UiGrid = {
      import scope._

      var uiGrid = subFlowGridOption

      import UiGrid.UiGridExtn

      // Each flow name links to the flow details state by the flow's id, with a forced reload.
      uiGrid.addColumnDefs(ColumnDefinition(
        field = "flowName",
        displayName = "Flow Name",
        width = "20%",
        cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><a href="" ui-sref="taskui.supFlow.supFlowDetails({ id : row.entity.id})" ui-sref-opts="{reload: true}" >{{COL_FIELD}}</a></div>"""
      ))

      uiGrid.addColumnDefs(ColumnDefinition(
        field = "displayId",
        displayName = "Display Id"
      ))

      uiGrid.addColumnDefs(ColumnDefinition(
        field = "state",
        displayName = "State",
        width = "15%"
      ))

      uiGrid.addColumnDefs(ColumnDefinition(
        field = "createdTime",
        displayName = "Created Time",
        width = "15%",
        cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px">{{ row.entity.createdTime | date : "medium"}}</div> """
      ))

      uiGrid
    }

  }

}

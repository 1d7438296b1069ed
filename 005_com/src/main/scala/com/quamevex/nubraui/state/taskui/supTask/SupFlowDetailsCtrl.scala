/*
 * Drives the AngularJS flow detail page in Scala.js. The exported controller takes the route's id
 * and stores it on the scope. It then calls extension methods that install the page's handlers,
 * load the flow record, define the task grid's columns and fill that grid. Handlers open
 * Bootstrap-style dialogs or change the state filter, then call backend services. On success,
 * those futures update scope fields and call $apply so the view redraws. The grid object made in
 * init is shared by column setup, both task loaders and search, so init has to run before any of
 * them.
 */
package com.quamevex.nubraui.state.taskui.supTask

import com.iteration3.solbenor.util.{BSButtonParam, BSDialog, BSDialogParam, ColumnDefinition, Toastr, UiGrid}
import com.quamevex.gsui.service.flowreader.FlowDetails
import com.quamevex.gsui.service.flowreader.FlowReaderBackend
import com.quamevex.nubraui.service.flowwriter.CancelFlow
import com.quamevex.nubraui.service.flowwriter.ChangePriority
import com.quamevex.nubraui.service.flowwriter.FlowWriterBackend
import com.quamevex.nubraui.service.flowwriter.Retry
import com.quamevex.nubraui.service.taskreader.TaskListAll
import com.quamevex.nubraui.service.taskreader.TaskReaderBackend
import solbenor.com.quamevex.nubradata.data.Flow
import solbenor.com.quamevex.nubradata.enums.TaskState

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.{Dynamic => JsDyn}

@JSExport
class SupFlowDetailsCtrl(scope: SupFlowDetailsCtrlScope, stateParams: JsDyn, filter: JsDyn) {
  // The order below matters: flowId must be set before any handler reads it, and init must create
  // taskGridOption before the grid is built or filled.
  scope.flowId = stateParams.id.asInstanceOf[String]
  scope.init(filter)
  scope.flowDetails(stateParams.id.asInstanceOf[String])
  scope.constructTaskUiGrid()
  scope.populateTaskUiGridOptions(stateParams.id.asInstanceOf[String])
}

import SupFlowDetailsCtrlScope._

@js.native
trait SupFlowDetailsCtrlScope extends js.Object {
  var selectedFlow: Flow = js.native

  var flowId: String = js.native

  var taskGridOption: UiGrid = js.native

  var taskList: js.Array[JsDyn] = js.native

  var filterStates: js.Array[String] = js.native

  var changeFlowPriority: js.Function = js.native

  var cancelFlow: js.Function = js.native

  var filterByState: js.Function = js.native

  var filterByStates: js.Function = js.native

  var retry: js.Function = js.native

  var search: js.Function = js.native

}

object SupFlowDetailsCtrlScope {

  implicit class Ext(val scope: SupFlowDetailsCtrlScope) extends AnyVal {
    /**
     * Each handler is a closure over scope, so it reads flowId and filterStates when it is called,
     * not when it is installed.
     */
    def init(filter: JsDyn): Unit = {

      // Stays null until flowDetails answers. Handlers use the route's flowId instead of its id.
      scope.selectedFlow = null
      scope.taskGridOption = UiGrid()
      scope.filterStates = new js.Array[String]()

      scope.changeFlowPriority = { () =>
        val param = BSDialogParam("Updated Priority : <input type=\"number\"  class=\"form-control\" placeholder=\"Updated Priority.\">", "Change Task Priority")
        param.addButton(BSButtonParam("Cancel", { (dialog: JsDyn) => dialog.close() }))

        // Typing "12" parses to 12, so changePriority is sent with 12 and the dialog closes at
        // once, without waiting for the reply.
        param.addButton(BSButtonParam("Update Priority", "btn-warning", { (dialog: JsDyn) =>
          val priority: JsDyn = dialog.getModalBody().find("input").`val`()
          // An empty or non-integer entry sends no request; the dialog stays open and an error
          // toast is shown.
          scala.util.Try(priority.asInstanceOf[String].toInt).toOption match {
            case Some(value) =>
              changeFlowPriorityService(scope.flowId, value)
              dialog.close()
            case None =>
              Toastr.error("Please enter a whole number for the priority")
          }
        }))

        BSDialog.showWarning(param)

      }

      scope.cancelFlow = { () =>
        val param = BSDialogParam(
          "Provide a reason: <textarea  class=\"form-control\" placeholder=\"Please provide a reason for cancelling the Task.\"></textarea>",
          "Cancel Flow")
        // Unlike the priority dialog, the reason is not checked: an empty textarea is still sent
        // as Some("").
        param.addButton(BSButtonParam("Confirm", "btn-danger", { (dialog: JsDyn) =>
          val reason: JsDyn = dialog.getModalBody().find("textarea").`val`()
          cancelFlowService(scope.flowId, Some(reason.asInstanceOf[String]))
          dialog.close()
        }))

        BSDialog.showDanger(param)
      }

      // Toggles one state and reloads. For example, with filterStates ["CREATED"], passing
      // "CREATED" empties the list, and passing it again adds it back. Every entry must be a name
      // TaskState.withName accepts.
      scope.filterByState = { (state: String) =>
        println("filterByState : " + state)
        if (scope.filterStates.contains(state)) {
          scope.filterStates.splice(scope.filterStates.indexOf(state), 1)
        } else {
          scope.filterStates.push(state)
        }
        taskListAllService(scope.flowId, scope.filterStates.map(TaskState.withName).toList)
      }

      // Replaces the whole selection instead of toggling; map is used only for its push side
      // effect.
      scope.filterByStates = { (states: js.Array[String]) =>
        println("filterByStates : " + states)
        scope.filterStates = new js.Array[String]()
        states.map(s => scope.filterStates.push(s))
        taskListAllService(scope.flowId, scope.filterStates.map(TaskState.withName).toList)
      }

      scope.retry = { () =>
        retryService(scope.flowId)
      }

      // Filters taskList, the full list from the first load, not the grid's current data. So the
      // state filters are ignored here, and taskList stays unset until populateTaskUiGridOptions
      // answers.
      scope.search = { (searchText: String) =>
        scope.taskGridOption.setData(
          filter("filter")(scope.taskList, searchText, js.undefined).asInstanceOf[js.Array[JsDyn]]
        )
      }
    }

    /**
     * After a successful retry, reloads both the flow record and the task list, keeping the
     * current state filter.
     */
    def retryService(flowId: String): Unit = {
      FlowWriterBackend
        .retry(Retry.Input(flowId))
        .onSuccess { case Right(output) =>
          Toastr.success("Successfully retried.")
          flowDetails(flowId)
          taskListAllService(flowId, scope.filterStates.map(TaskState.withName).toList)
          scope.asInstanceOf[JsDyn].$apply()
        }
    }

    /**
     * Replaces the grid's rows but leaves taskList untouched, so search keeps working on the first
     * full load.
     */
    def taskListAllService(flowId: String, states: List[TaskState]): Unit = {
      TaskReaderBackend
        .taskListAll(TaskListAll.Input(states, Some(flowId)))
        .onSuccess { case Right(output) =>
          scope.taskGridOption.setData(output.toJSArray)
          scope.asInstanceOf[JsDyn].$apply()
        }
    }

    /**
     * Success only shows a toast; selectedFlow and the grid are not reloaded.
     */
    def cancelFlowService(flowId: String, reason: Option[String]): Unit = {
      FlowWriterBackend
        .cancelFlow(CancelFlow.Input(flowId, reason))
        .onSuccess { case Right(output) =>
          Toastr.success("Successfully cancelled.")
        }
    }

    /**
     * As with cancel, only a toast follows success; the shown flow keeps its old priority until
     * the page is reloaded.
     */
    def changeFlowPriorityService(flowId: String, priority: Int): Unit = {
      FlowWriterBackend
        .changePriority(ChangePriority.Input(flowId, priority))
        .onSuccess { case Right(output) =>
          Toastr.success("Successfully changed priority.")
        }
    }

    /**
     * Fills selectedFlow, which init left null.
     */
    def flowDetails(flowId: String): Unit = {
      FlowReaderBackend
        .flowDetails(FlowDetails.Input(flowId))
        .onSuccess { case Right(output) =>
          scope.selectedFlow = output
          scope.asInstanceOf[JsDyn].$apply()
        }
    }

    /**
     * The request passes Nil as the state list, while later filtered reloads pass the chosen
     * states.
     */
    def populateTaskUiGridOptions(flowId: String): Unit = {

      val stateAry = List(
        TaskState.CREATED
      )

      TaskReaderBackend
        .taskListAll(TaskListAll.Input(Nil, Some(flowId)))
        .onSuccess { case Right(output) =>
          scope.taskGridOption.setData(output.toJSArray)
          // Reads the rows back from the grid and keeps them as the source for search.
          scope.taskList = scope.taskGridOption.getData()
          scope.asInstanceOf[JsDyn].$apply()
        }
    }

    /**
     * Adds five columns, in display order, to the grid made in init and returns that same grid.
     * Cell templates use the taskType and date filters. The Task Name link opens supTaskDetails
     * with the row's taskId and flow name.
     */
    def constructTaskUiGrid(): UiGrid = {
      val uiGrid = scope.taskGridOption
      uiGrid.addColumnDefs(
        ColumnDefinition(
          name = "taskType",
          displayName = "Task Type",
          width = "10%",
          cellTemplate =
            "<div class=\"ngCellText\" style=\"font-size: 14px;padding-left:5px;padding-top: 7px\"><span ng-bind-html= \"row.entity | taskType\"></span></div>"))
      uiGrid.addColumnDefs(
        ColumnDefinition(
          name = "taskName",
          displayName = "Task Name",
          width = "20%",
          cellTemplate =
            "<div class=\"ngCellText\" style=\"font-size: 14px;padding-left:5px;padding-top: 7px\">" +
            "<a href=\"\" ui-sref=\"taskui.supTask.supTaskDetails({ id : row.entity.taskId, fqName: row.entity.flow.flowName})\" ui-sref-opts=\"{reload: true}\"  " +
            " >{{COL_FIELD}}</a></div>")
      )
      uiGrid.addColumnDefs(ColumnDefinition("displayId", "Display Id"))
      uiGrid.addColumnDefs(ColumnDefinition("state", "State", "10%"))
      uiGrid.addColumnDefs(
        ColumnDefinition(
          "createdTime",
          "Created Time",
          "15%",
          "<div class=\"ngCellText\" style=\"font-size: 14px;padding-left:5px;padding-top: 7px\">{{ row.entity.createdTime | date : \"medium\"}}</div> "))
      uiGrid
    }

  }

}

/*
 * Drives the detail page for one flow. The controller reads the route's id and fqName, lets the
 * Ext implicit class build scope state and handlers, then starts async reads for the flow and its
 * tasks. Handlers on the scope open Bootstrap dialogs or call the writer backends for priority,
 * cancel and retry, and the reader backend for state-filtered task lists. Successful reads write
 * into scope fields and call $apply so the view re-renders. taskList keeps the unfiltered task
 * list that search filters on the client.
 */
package com.quamevex.nubraui.state.taskui.supFlow

import com.iteration3.solbenor.util.{ColumnDefinition, _}
import com.quamevex.gsui.service.flowreader.{FlowDetails, FlowReaderBackend}
import com.quamevex.nubraui.service.flowwriter.{CancelFlow, ChangePriority, FlowWriterBackend, Retry}
import com.quamevex.nubraui.service.taskreader.{TaskListAll, TaskReaderBackend}
import com.quamevex.nubraui.state.taskui.SupFlowCtrlScope
import com.quamevex.nubraui.state.taskui.supFlow.SupFlowDetailsCtrlScope._
import solbenor.com.quamevex.nubradata.data.Flow
import solbenor.com.quamevex.nubradata.enums.TaskState

import scala.concurrent.ExecutionContext.Implicits._
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.timers._

/**
 * Construction order matters: init must run first because it creates taskGridOption, which
 * constructTaskUiGrid and populateTaskUiGridOptions then write into.
 */
@JSExport
class SupFlowDetailsCtrl(scope: SupFlowDetailsCtrlScope,
                         stateParams: js.Dynamic, filter: js.Dynamic) {

  scope.init(filter, stateParams)
  scope.setHeader(stateParams.fqName.asInstanceOf[String], "F")
  // selectedFlow stays null until this request resolves; the priority, cancel, filter and retry
  // handlers use the route's flow id instead of its id.
  scope.flowDetails(stateParams.id.asInstanceOf[String])
  scope.constructTaskUiGrid()
  scope.populateTaskUiGridOptions(stateParams.id.asInstanceOf[String])

}

@js.native
trait SupFlowDetailsCtrlScope extends SupFlowCtrlScope {

  /**
   * Reset to null by init and replaced by the result of flowDetails once it succeeds.
   */
  var selectedFlow: Flow = js.native

  var taskGridOption: UiGrid = js.native

  /**
   * Set only by populateTaskUiGridOptions, so state filtering through taskListAllService changes
   * the grid rows but not what search filters against.
   */
  var taskList: js.Array[js.Dynamic] = js.native

  /**
   * Holds TaskState names; each must be accepted by TaskState.withName when the filter handlers
   * convert them, or the conversion throws.
   */
  var filterStates: js.Array[String] = js.native

  var changeFlowPriority: js.Function = js.native

  var cancelFlow: js.Function = js.native

  var filterByState: js.Function = js.native

  var filterByStates: js.Function = js.native

  var retry: js.Function = js.native

  var search: js.Function = js.native

  /**
   * Typed as Function0 so the Scala handlers can call it directly, unlike the plain js.Function
   * handlers.
   */
  var refreshFlowDetails: js.Function0[Unit] = js.native

  /**
   * Runs an Angular digest so changes made in future callbacks reach the view.
   */
  def $apply(): Unit = js.native

}

object SupFlowDetailsCtrlScope {

  implicit class Ext(val scope: SupFlowDetailsCtrlScope) extends AnyVal {

    def init(filter: js.Dynamic, stateParams: js.Dynamic) = {

      // Captured once, so every handler created below targets the route's flow for the life of
      // this scope.
      val selectedFlowId = stateParams.id.asInstanceOf[String]

      scope.selectedFlow = null

      scope.taskGridOption = UiGrid()

      scope.filterStates = js.Array[String]()

      // reloads the flow and its tasks after a short delay, then refreshes the header and flow counts
      scope.refreshFlowDetails = { () =>

        // Only the reloads wait 1000 ms; the header and count refresh below run at once, so with a
        // call at t=0 the header updates at t=0 and the flow and tasks at about t=1s.
        setTimeout(1000) {
          flowDetails(selectedFlowId)
          populateTaskUiGridOptions(stateParams.id.asInstanceOf[String])
        }
        scope.setHeader(stateParams.fqName.asInstanceOf[String], "F")
        scope.flowCountRefresh()
      }

      scope.changeFlowPriority = { () =>

        val confirmFunction = { dialog: js.Dynamic =>

          // An empty or non-integer entry sends no request; the dialog stays open and an error
          // toast is shown.
          val priority = dialog.getModalBody().find("input").`val`()
          // For example "12" gives Some(12) and sends priority 12, while "1.5" or "" gives None.
          scala.util.Try(priority.asInstanceOf[String].toInt).toOption match {
            case Some(value) =>
              changeFlowPriorityService(selectedFlowId, value)
              // The reload is not chained to the write's future; only the one-second timer
              // separates the two requests.
              scope.refreshFlowDetails()
              dialog.close()
            case None =>
              Toastr.error("Please enter a whole number for the priority")
          }
        }: (js.Dynamic => Unit)

        def cancelFunction = { dialog: js.Dynamic =>

          dialog.close()
        }: (js.Dynamic => Unit)

        val param: BSDialogParam =
          // The body holds a single number input, which confirmFunction reads back through
          // find("input").
          BSDialogParam("Updated Priority : <input type=\"number\"  class=\"form-control\" placeholder=\"Updated Priority.\">", "Change Task Priority")
        param.addButton(BSButtonParam("Cancel", cancelFunction))
        param.addButton(BSButtonParam("Update Priority", "btn-warning", confirmFunction))
        BSDialog.showWarning(param)
      }

      scope.cancelFlow = { () =>

        val confirmFunction = {
          dialog: js.Dynamic =>

            // The textarea text is always wrapped in Some, so a blank reason is still sent as
            // Some("").
            val reason = dialog.getModalBody().find("textarea").`val`()
            cancelFlowService(
              flowId = selectedFlowId,
              reason = Some(reason.asInstanceOf[String]))

            scope.refreshFlowDetails()

            dialog.close()
        }: (js.Dynamic => Unit)

        val param: BSDialogParam =
          BSDialogParam("Provide a reason: <textarea  class=\"form-control\" placeholder=\"Please provide a reason for cancelling the Task.\"></textarea>", "Cancel Flow")
        param.addButton(BSButtonParam("Confirm", "btn-danger", confirmFunction))
        BSDialog.showDanger(param)
      }

      // toggles a single state in the filter and reloads the tasks
      scope.filterByState = { state: String =>
        println(s"filterByState : $state")
        if (scope.filterStates.contains(state)) {
          // Removes the single entry found by indexOf: toggling "CREATED" on [] gives ["CREATED"],
          // and toggling it again gives [], which is what gets sent.
          scope.filterStates.splice(scope.filterStates.indexOf(state), 1)
        } else {
          scope.filterStates.push(state)
        }
        taskListAllService(selectedFlowId, scope.filterStates.map(x => TaskState.withName(x)).toList)

      }

      scope.filterByStates = { states: js.Array[String] =>
        println(s"filterByStates : $states")
        // Replaces the selection with a new array instead of merging, and duplicates in states are
        // kept because push is applied to each element.
        scope.filterStates = js.Array[String]()
        states.map(x => scope.filterStates.push(x))
        taskListAllService(selectedFlowId, scope.filterStates.map(x => TaskState.withName(x)).toList)
      }

      scope.retry = { () =>
        retryService(selectedFlowId)
      }

      scope.search = { searchText: String =>
        // Uses Angular's built-in "filter" filter on the full taskList; an undefined comparator
        // gives its default case-insensitive substring match across the row fields.
        scope.taskGridOption.setData(filter("filter")(scope.taskList, searchText, js.undefined).asInstanceOf[js.Array[js.Dynamic]])
      }
    }

    def retryService(flowId: String) = {
      // On success it shows a toast, reloads through refreshFlowDetails and forces a digest.
      FlowWriterBackend.retry(Retry.Input(flowId)) onSuccess {
        case Right(output) =>
          Toastr.success("Successfully retried.")
          scope.refreshFlowDetails()
          scope.$apply()
      }
    }

    def taskListAllService(flowId: String, states: List[TaskState]) = {
      TaskReaderBackend.taskListAll(TaskListAll.Input(
        state = states,
        flowId = Some(flowId))) onSuccess {
        case Right(output) =>
          // Replaces only the grid rows, leaving taskList at the full list.
          scope.taskGridOption.setData(output.toJSArray)
          scope.$apply()
      }
    }

    def cancelFlowService(flowId: String, reason: Option[String]) = {

      FlowWriterBackend.cancelFlow(CancelFlow.Input(
        flowId = flowId,
        reason = reason)) onSuccess {
        case Right(output) =>
          // No refresh or digest happens here; the cancel dialog's confirm handler triggers the
          // refresh itself.
          com.iteration3.solbenor.util.Toastr.success("Successfully cancelled.")
      }
    }

    def changeFlowPriorityService(flowId: String, priority: Int) = {
      FlowWriterBackend.changePriority(ChangePriority.Input(flowId, priority)) onSuccess {
        case Right(output) => com.iteration3.solbenor.util.Toastr.success("Successfully changed priority.")
      }
    }

    def flowDetails(flowId: String) = {
      FlowReaderBackend.flowDetails(FlowDetails.Input(flowId)) onSuccess {
        case Right(output) =>
          scope.selectedFlow = output
          scope.$apply()
      }
    }

    def populateTaskUiGridOptions(flowId: String) = {

      val TaskStates = List(TaskState.CREATED)

      // Asks for state = Nil and stores the result in both the grid and taskList, which makes it
      // the baseline that search filters.
      TaskReaderBackend.taskListAll(TaskListAll.Input(
        state = Nil,
        flowId = Some(flowId))) onSuccess {
        case Right(output) =>
          scope.taskGridOption.setData(output.toJSArray)
          scope.taskList = scope.taskGridOption.getData()
          scope.$apply()
      }
    }

    def constructTaskUiGrid(): UiGrid = {

      val uiGrid = scope.taskGridOption

      // Columns appear in the order they are added. The taskName link opens the task details state
      // with the row's taskId and flow name and forces a reload, and createdTime is shown with
      // Angular's "medium" date format.
      uiGrid.addColumnDefs(
        ColumnDefinition(
          headerName = "taskType",
          displayName = "Task Type",
          width = "10%",
          cellTemplate = "<div class=\"ngCellText\" style=\"font-size: 14px;padding-left:5px;padding-top: 7px\"><span ng-bind-html= \"row.entity | taskType\"></span></div>"
        ))

      uiGrid.addColumnDefs(ColumnDefinition(
        headerName = "taskName",
        displayName = "Task Name",
        width = "20%",
        cellTemplate = "<div class=\"ngCellText\" style=\"font-size: 14px;padding-left:5px;padding-top: 7px\"><a href=\"\" ui-sref=\"taskui.supFlow.supTaskDetails({ id : row.entity.taskId, fqName: row.entity.flow.flowName})\" ui-sref-opts=\"{reload: true}\"   >{{COL_FIELD}}</a></div>"
      ))

      uiGrid.addColumnDefs(ColumnDefinition(
        headerName = "displayId",
        displayName = "Display Id"
      ))

      uiGrid.addColumnDefs(ColumnDefinition(
        headerName = "state",
        displayName = "State",
        width = "10%"
      ))

      uiGrid.addColumnDefs(ColumnDefinition(
        headerName = "createdTime",
        displayName = "Created Time",
        width = "15%",
        cellTemplate = "<div class=\"ngCellText\" style=\"font-size: 14px;padding-left:5px;padding-top: 7px\">{{ row.entity.createdTime | date : \"medium\"}}</div> "
      ))

      uiGrid

    }
  }

}

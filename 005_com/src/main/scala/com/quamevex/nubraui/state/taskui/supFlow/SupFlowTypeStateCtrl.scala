/*
 * Builds a grid of the flows in one flow state and lets the user narrow it by search text. The
 * exported controller sets up the scope, defines the grid columns, then asks the flow reader
 * backend for the flows of the scope's fqName in the route's state. The reply fills both the grid
 * and flowList, and flowList keeps the full result so each search filters it afresh.
 */
package com.quamevex.nubraui.state.taskui.supFlow

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import com.quamevex.gsui.service.flowreader._
import com.quamevex.nubraui.state.taskui.SupFlowCtrlScope

import solbenor.com.quamevex.nubradata.enums.FlowState
import scala.concurrent.ExecutionContext.Implicits.global
import com.iteration3.solbenor.util.UiGrid
import com.iteration3.solbenor.util.UiGrid._
import com.iteration3.solbenor.util.ColumnDefinition

@js.native
trait SupFlowTypeStateCtrlScope extends SupFlowCtrlScope {

  var state: String = js.native
  var filter: js.Dynamic = js.native
  var flowGridOption: UiGrid = js.native
  var flowList: js.Array[js.Dynamic] = js.native
  var search: js.Function = js.native

}

@js.annotation.JSExport
class SupFlowTypeStateCtrl(scope: SupFlowTypeStateCtrlScope, stateParams: js.Dynamic, filter: js.Dynamic) {

  // This call must run first because it creates flowGridOption, which the next two calls read, and
  // it sets state.
  scope.init(stateParams, filter)

  scope.constructFlowUiGrid()

  scope.populateFlowUiGrid(scope.fqName, scope.state)
}

object SupFlowTypeStateCtrlScope {

  implicit class Ext(val scope: SupFlowTypeStateCtrlScope) extends AnyVal {
    def init(stateParams: js.Dynamic, filter: js.Dynamic) = {

      scope.state = stateParams.state.asInstanceOf[String]
      scope.flowGridOption = UiGrid()
      scope.flowList = new js.Array

      scope.filter = filter

      // Replaces the grid data with the matches that the injected filter named "filter" finds in
      // flowList. Before the backend replies, the list is empty, so a search shows no rows.
      scope.search = ((searchText: String) => {
        scope.flowGridOption.setData(
          filter("filter")(
            scope.flowList,
            searchText,
            js.undefined).asInstanceOf[js.Array[js.Dynamic]])
      }): js.Function

    }

    def populateFlowUiGrid(fqName: String, state: String) {
      println("populateFlowUiGrid ")

      (FlowReaderBackend mySupFlowList MySupFlowList.Input(fqName, Some(FlowState.withName(state)))) onSuccess {
        case Right(output) =>
          scope.flowGridOption.setData(output.toJSArray)
          println(scope.flowGridOption.getData)
          scope.flowList = output.toJSArray.asInstanceOf[js.Array[js.Dynamic]]
          // The reply arrives outside Angular's digest cycle, so $apply is needed for the view to
          // show the new rows.
          scope.asInstanceOf[js.Dynamic].$apply()
      }

    }

    def constructFlowUiGrid(): UiGrid = {
      val uiGrid = scope.flowGridOption
      // Columns appear in the order they are added. The Display Id link opens supFlowDetails with
      // the row's id, and passes its flowName as fqName.
      uiGrid.addColumnDefs(
        ColumnDefinition(name = "displayId", displayName = "Display Id", width = "60%", cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><a href="" ui-sref="taskui.supFlow.supFlowDetails({ id : row.entity.id, fqName : row.entity.flowName})" ui-sref-opts="{reload: true}" " >{{COL_FIELD}}</a></div>"""))
      uiGrid.addColumnDefs(
        ColumnDefinition(name = "state", displayName = "State", width = "15%"))
      uiGrid.addColumnDefs(
        ColumnDefinition(name = "priority", displayName = "Priority", width = "8%"))
      // Renders createdTime through Angular's date filter in its medium format.
      uiGrid.addColumnDefs(
        ColumnDefinition(name = "createdTime", displayName = "Created Time", width = "15%", cellTemplate = """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px">{{ row.entity.createdTime | date : "medium"}}</div> """))

      uiGrid
    }

  }
}

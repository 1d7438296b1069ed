/*
 * Controller and scope helpers for an AngularJS page that shows one task to a supervisor. The
 * exported class reads the task id, calls `init`, and then adds columns to the two grids that
 * `init` created. `init` resets the scope's collections, starts the detail load and puts the
 * assign, exit-check, force-complete and refresh handlers on the scope. `populateTaskDetails`
 * stores the task and then starts further requests: child lists chosen by task type, queue lists
 * chosen by state, and the output schema. Their callbacks write to the scope and most call
 * `$apply`, because the futures finish outside Angular's digest; unmatched `Left` results in the
 * reads are dropped silently.
 */
package com.quamevex.nubraui.state.taskui.supTask

import com.iteration3.solbenor.util.{BSButtonParam, BSDialog, BSDialogParam, Toastr, UiGrid, ColumnDefinition}
import com.quamevex.gsui.service.flowreader.{FlowReaderBackend, SubFlowList}
import com.quamevex.nubraui.service.taskreader.{CanExit, ExceptionList, ExitQList, OutputDataSchema, SubTaskList, TaskReaderBackend, TaskDetails}
import com.quamevex.nubraui.service.taskwriter.{AssignToMe, ForceComplete, TaskWriterBackend}
import com.quamevex.nubraui.state.taskui.SupTaskCtrlScope
import com.iteration3.solbenor.{ClientErrors, ClientExceptions}
import com.quamevex.nubraui.util.SchemaForm
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import js.JSConverters._
import js.annotation.JSExport
import solbenor.com.quamevex.nubradata.data.{Task, KeyValuePair, Flow}
import solbenor.com.quamevex.nubradata.enums.{TaskState, FlowState}

/**
 * The order of the constructor steps matters: the grid-building calls read
 * `scope.subTaskGridOption` and `scope.subFlowGridOption`, which exist only after `scope.init` has
 * assigned them.
 */
@JSExport
class SupTaskDetailsCtrl(
  scope: SupTaskDetailsCtrlScope,
  stateParams: js.Dynamic,
  filter: js.Dynamic
) {

  val taskId = stateParams.id.asInstanceOf[String]

  scope.init(stateParams, filter)
  scope.constructSubTaskGridOption()
  scope.constructSubFlowGridOption()
}

/**
 * Native facade over the Angular scope; every member is a plain JS property that `init` or a
 * backend callback assigns and the page template reads.
 */
@js.native
trait SupTaskDetailsCtrlScope extends SupTaskCtrlScope {
  var selectedTask: Task = js.native
  var taskExceptionList : js.Array[js.Dynamic] = js.native
  var taskExitQList : js.Array[js.Dynamic] = js.native
  /**
   * Parsed from the backend's schema string and marked read-only; `taskOutputModel` holds the
   * values the form edits.
   */
  var taskOutputSchema: SchemaForm = js.native
  var taskOutputModel: js.Dynamic = js.native

  /**
   * Written together by `canExitService`: a non-empty failure list sets `exitCheckSuccess` to
   * false, an empty one sets it to true.
   */
  var exitCheckFailedList : js.Array[KeyValuePair] = js.native
  var exitCheckSuccess : Boolean = js.native

  var subTaskGridOption : UiGrid = js.native
  var subTaskList : js.Array[js.Dynamic] = js.native

  var subFlowGridOption : UiGrid = js.native
  var subFlowList : js.Array[js.Dynamic] = js.native
  var subFlowDetails : Flow = js.native

  var filterStates : js.Array[String] = js.native
  var filterFlowStates : js.Array[String] = js.native

  var searchTask : js.Function = js.native
  var searchFlow : js.Function = js.native

  var filterTaskByState : js.Function = js.native
  var filterTaskByStates : js.Function = js.native
  var filterFlowByState : js.Function = js.native
  var assignToMe : js.Function = js.native

  var canExit : js.Function = js.native
  var forceCompleteTask : js.Function = js.native
  var refreshTaskDetails : js.Function0[Unit] = js.native

}

object SupTaskDetailsCtrlScope {

  /**
   * Value class, so these methods add behaviour to the scope without wrapping it; all shared state
   * lives on the scope itself.
   */
  implicit class Ext(val scope: SupTaskDetailsCtrlScope) extends AnyVal {

    def init(
      stateParams: js.Dynamic, filter: js.Dynamic
    ): Unit = {

      val taskId = stateParams.id.asInstanceOf[String]

      // Empty model, grids and lists are created before any request starts, so callbacks and grid
      // construction always find objects to write into.
      scope.taskOutputModel = js.Dynamic.literal()
      scope.subTaskGridOption = UiGrid()
      scope.subTaskList = new js.Array[js.Dynamic]()
      scope.subFlowGridOption = UiGrid()
      scope.subFlowList = new js.Array[js.Dynamic]()
      scope.filterFlowStates = new js.Array[String]()

      populateTaskDetails(taskId)

      // reload the task after a short delay so the backend has applied the change
      scope.refreshTaskDetails = () => {
        // Runs 1000 ms later; `setHeader` reads `selectedTask` as it stands when the timer fires,
        // since `populateTaskDetails` returns before its own request completes.
        js.timers.setTimeout(1000){
          populateTaskDetails(taskId)
          scope.setHeader(scope.selectedTask.taskName, "T")
        }
        ()
      }

      // The parameter shadows the outer `taskId`, so the template decides which task is assigned;
      // only a `Right` result gives a toast and refresh.
      scope.assignToMe = (taskId : String) => {
        TaskWriterBackend.assignToMe(AssignToMe.Input(taskId)).onSuccess {
          case Right(output) =>
            Toastr.success("This task has been assigned to you.")
            scope.refreshTaskDetails()
        }
      }

      // Validation runs first; the exit check is sent only when the output form is valid.
      scope.canExit = () => {
        if(isValidOutput()){
          canExitService(scope.selectedTask.taskId)
        }
      }

      // Opens a confirmation dialog; nothing reaches the backend until Confirm is pressed.
      scope.forceCompleteTask = () => {
        println(s"OutputData : ${js.JSON.stringify(scope.taskOutputModel)}")
        val param = BSDialogParam(
          s"""Please provide a reason for deallocate. : <textarea type="text" required  class="form-control" placeholder="Add a comment."></textarea>""",
          "Deallocate Task"
        )

        val confirmFunction = (dialog:js.Dynamic) => {
          // Reads the text typed into the dialog's textarea, which becomes the comment sent with
          // the request.
          val comment = dialog.getModalBody().find("textarea").`val`()
          println(s"comment : ${comment}")
          forceCompleteService(scope.selectedTask.taskId, Some(js.JSON.stringify(scope.taskOutputModel)), Some(comment.asInstanceOf[String]))
          // This refresh is scheduled immediately, and `forceCompleteService` schedules another on
          // success, so a successful force-complete reloads twice.
          scope.refreshTaskDetails()
          dialog.close()
        }

        val cancelFunction = (dialog:js.Dynamic) => {
          dialog.close()
        }

        param.addButton(BSButtonParam("Cancel", cancelFunction))
        param.addButton(BSButtonParam("Confirm", "btn-warning", confirmFunction))

        BSDialog.showWarning(param)
      }

    }

    /**
     * Broadcasting `schemaFormValidate` makes the schema form mark its fields, after which the
     * form's `$invalid` flag, registered on the scope as `taskOutputSchemaForm`, decides the
     * result.
     */
    def isValidOutput() : Boolean = {
      scope.asInstanceOf[js.Dynamic].$broadcast("schemaFormValidate")
      println("isValidOutput : " + scope.asInstanceOf[js.Dynamic].taskOutputSchemaForm.$invalid.asInstanceOf[Boolean])
      if(scope.asInstanceOf[js.Dynamic].taskOutputSchemaForm.$invalid.asInstanceOf[Boolean]){
        Toastr.error("Please provide a valid output.")
        false
      }else{
        true
      }
    }

    def forceCompleteService(taskId : String, outputData: Option[String], comment: Option[String]): Unit ={

      // A Left result shows an error message and triggers no refresh.
      TaskWriterBackend.forceComplete(ForceComplete.Input(taskId, outputData, comment)).onSuccess{
        case Right(output) =>
          Toastr.success("This task has been ignored.")
          scope.refreshTaskDetails()
        case Left(error) =>
          error match {
            // Every message in the list is shown in one toast, separated by newlines.
            case ClientExceptions(list) => Toastr.error(list.map(_.message).mkString("\n"))
            case ClientErrors(list) => Toastr.error(list.map(_.message).mkString("\n"))
            case _ => Toastr.error("The task could not be completed.")
          }
      }
    }

    def populateTaskDetails(taskId : String) : Unit = {
      println(s"I am inside populateTaskDetails --------")

      TaskReaderBackend.taskDetails(TaskDetails.Input(taskId)).onSuccess {
        case Right(output) =>
          println(s"output : ${output}")

          // `selectedTask` must be set first, because the following helpers read it from the scope
          // rather than from the response.
          scope.selectedTask = output
          populateByChildType(taskId)
          populateByStateType(taskId, scope.selectedTask.state)
          populateTaskOutputData(scope.selectedTask.taskName, scope.selectedTask.flow.flowName)

          // The task's stored `outputData` JSON string becomes the form model, so the form shows
          // the saved output.
          scope.taskOutputModel = js.JSON.parse(scope.selectedTask.outputData)
          scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    def populateTaskOutputData(taskName: String, flowName : String): Unit = {
      println(s"I am inside populateTaskOutputData --------")

      TaskReaderBackend.outputDataSchema(OutputDataSchema.Input(flowName, taskName)).onSuccess {
        case Right(output) =>
          println(s"output : ${output}")
          // The literal string "null" means no schema exists; the scope keeps its previous schema
          // and no digest runs.
          if (output == "null") println(s"outputSchema : " + output)
          else{
            scope.taskOutputSchema = js.JSON.parse(output).asInstanceOf[SchemaForm]
            scope.taskOutputSchema.asInstanceOf[js.Dynamic].readonly = true
            scope.asInstanceOf[js.Dynamic].$apply()
          }
      }
    }

    /**
     * Matches on `scope.selectedTask.state` rather than on its `state` argument; only the
     * exception and exit queue states load a list, and every other state loads nothing.
     */
    def populateByStateType(taskId : String, state : String) : Unit = {
      scope.selectedTask.state match {
        case TaskState.EXCEPTION_Q.id =>
          TaskReaderBackend.exceptionList(ExceptionList.Input(taskId)).onSuccess {
            case Right(output) =>
              scope.taskExceptionList = output.toJSArray.asInstanceOf[js.Array[js.Dynamic]]
              scope.asInstanceOf[js.Dynamic].$apply()
          }
        case TaskState.EXIT_Q.id =>
          TaskReaderBackend.exitQList(ExitQList.Input(taskId)).onSuccess {
            case Right(output) =>
              scope.taskExitQList = output.toJSArray.asInstanceOf[js.Array[js.Dynamic]]
              scope.asInstanceOf[js.Dynamic].$apply()
          }
        case _ =>
      }
    }

    def populateByChildType(taskId : String) : Unit = {
      // Task type picks the child data: multi-instance tasks load subtasks, a flow task shows its
      // own flow, multi-instance flows load subflows; there is no default case, so any other type
      // throws a `MatchError` inside the callback.
      scope.selectedTask.taskType match {
        case "MI_TASK" => subTaskListService(taskId)
        case "FLOW" => scope.subFlowDetails = scope.selectedTask.flow
        case "MI_FLOW" => subFlowListService(taskId)
        case "SIMPLE_TASK" =>
      }
    }

    /**
     * An empty state list is sent as the default filter.
     */
    def subTaskListService(parentTaskId : String, state : List[TaskState] = List()): Unit = {
      println(s"I am inside subTaskListService --------")
      TaskReaderBackend.subTaskList(SubTaskList.Input(state, parentTaskId)).onSuccess{
        case Right(output) =>
          scope.subTaskGridOption.setData(output.toJSArray)
          // The list is read back from the grid, so the scope list and the grid's data are the
          // same array.
          scope.subTaskList = scope.subTaskGridOption.getData()
          scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    def subFlowListService(parentTaskId : String, state : List[FlowState] = List()): Unit = {
      println(s"I am inside subFlowListService --------")
      FlowReaderBackend.subFlowList(SubFlowList.Input(state, parentTaskId)).onSuccess{
        case Right(output) =>
          scope.subFlowGridOption.setData(output.toJSArray)
          scope.subFlowList = scope.subFlowGridOption.getData()
          scope.asInstanceOf[js.Dynamic].$apply()
      }
    }

    def canExitService(taskId : String): Unit ={
      // The current output model is sent as JSON; the response lists failed exit checks, and an
      // empty list means the task may exit.
      TaskReaderBackend.canExit(CanExit.Input(taskId, js.JSON.stringify(scope.taskOutputModel))).onSuccess{
        case Right(output) => {
          println(output)
          println(s"output.size : ${output.size}")
          if(output.size > 0){
            scope.exitCheckSuccess = false
            scope.exitCheckFailedList = output.toJSArray
          }else{
            println(s"canExit successfull")
            scope.exitCheckSuccess = true
            scope.exitCheckFailedList = new js.Array[KeyValuePair]()
          }
          scope.asInstanceOf[js.Dynamic].$apply()
        }
        case Left(error) => {
          error match {
            // Client exceptions are only logged to the console, client errors are toasted, other
            // errors are ignored, and no digest runs on this path.
            case ClientExceptions(list) => {
              val msg = list.map(_.message).mkString("\n")
              println(s"Error : ${msg}")
            }
            case ClientErrors(list) => {
              val msg = list.map(_.message).mkString("\n")
              Toastr.error(msg)
            }
            case _ =>
          }
        }
      }
    }

    /**
     * Appends column definitions to the grid made in `init` and returns that same grid; a second
     * call would add the columns again.
     */
    def constructSubTaskGridOption(): UiGrid ={
      val uiGrid = scope.subTaskGridOption

      uiGrid.addColumnDefs(ColumnDefinition(
        "taskType", "Task Type", "10%", """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><span ng-bind-html= "row.entity | taskType"></span></div>"""))

      uiGrid.addColumnDefs(ColumnDefinition(
        "taskName", "Task Name", "20%", """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><a href="" ui-sref="taskui.supTask.supTaskDetails({ id : row.entity.taskId, fqName: row.entity.flow.flowName})" ui-sref-opts="{reload: true}"   >{{COL_FIELD}}</a></div>"""))

      // No width is given, so this column takes the grid's default sizing.
      uiGrid.addColumnDefs(ColumnDefinition("displayId", "Display Id"))

      uiGrid.addColumnDefs(ColumnDefinition("state", "State", "10%"))

      uiGrid.addColumnDefs(ColumnDefinition(
        "createdTime", "Created Time", "15%", """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px">{{ row.entity.createdTime | date : "medium"}}</div> """))

      uiGrid
    }

    /**
     * Same pattern as the subtask grid, except that flow names link to the flow details state by
     * flow id.
     */
    def constructSubFlowGridOption(): UiGrid ={
      val uiGrid = scope.subFlowGridOption

      uiGrid.addColumnDefs(ColumnDefinition(
        "flowName", "Flow Name", "20%", """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px"><a href="" ui-sref="taskui.supTask.supFlowDetails({ id : row.entity.id})" ui-sref-opts="{reload: true}" >{{COL_FIELD}}</a></div>"""))

      uiGrid.addColumnDefs(ColumnDefinition("displayId", "Display Id"))

      uiGrid.addColumnDefs(ColumnDefinition("state", "State", "15%"))

      uiGrid.addColumnDefs(ColumnDefinition(
        "createdTime", "Created Time", "15%", """<div class="ngCellText" style="font-size: 14px;padding-left:5px;padding-top: 7px">{{ row.entity.createdTime | date : "medium"}}</div> """))

      uiGrid
    }
  }

}

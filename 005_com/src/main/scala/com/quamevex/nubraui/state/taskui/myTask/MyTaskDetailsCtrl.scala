/*
 * Drives a task-details view as a Scala.js controller on an AngularJS-style scope. Construction
 * calls scope.init, which loads the task and then its output schema, and attaches button handlers
 * to the scope. Most handlers check the schema form with isValidOutput, call TaskWriterBackend or
 * TaskReaderBackend, and on success show a toast and call refreshMyTaskDetails, which reloads the
 * task one second later. The handlers share taskOutputModel, the taskOutputSchema readonly flag
 * and the exit-check fields. In the callbacks, a Left(ClientErrors) result becomes an error toast
 * and a Left(ClientExceptions) result is only printed to the console.
 */
package com.quamevex.nubraui.state.taskui.myTask

import com.iteration3.solbenor.util.{BSDialogParam, BSButtonParam, BSDialog, Toastr}
import com.iteration3.solbenor.{ClientErrors, ClientExceptions}
import com.quamevex.nubraui.service.taskreader._
import com.quamevex.nubraui.service.taskwriter.TaskWriterBackend
import com.quamevex.nubraui.state.taskui.MyTaskCtrlScope
import com.quamevex.nubraui.util.SchemaForm
import solbenor.com.quamevex.nubradata.data.Task
import solbenor.com.quamevex.nubradata.enums.TaskState

import scala.scalajs.js.annotation.JSExport
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.timers._
import scala.scalajs.js
import js.JSConverters._

/**
 * Holds no state of its own: everything lives on the scope object that the view also reads.
 */
@JSExport
class MyTaskDetailsCtrl(scope: MyTaskDetailsCtrlScope, stateParams: js.Dynamic, state: js.Dynamic) {

  import MyTaskDetailsCtrlScope._

  // The Ext conversion imported above supplies init, so each construction sets up the handlers
  // once and starts one details load.
  scope.init(stateParams, state)
}

/**
 * Native facade: each var is a plain JavaScript property on the scope, assigned by init and its
 * helpers and read by the view.
 */
@js.native
trait MyTaskDetailsCtrlScope extends MyTaskCtrlScope {
  var selectedTask: Task = js.native
  var taskOutputSchema: SchemaForm = js.native
  var taskOutputModel: js.Dynamic = js.native
  /**
   * Filled by the exit-check services with the failures returned by canExit.
   */
  var exitCheckFailedList: js.Array[solbenor.com.quamevex.nubradata.data.KeyValuePair] = js.native
  /**
   * Set true when canExit returns no failures and false when it returns at least one.
   */
  var exitCheckSuccess: Boolean = js.native
  var startTask: js.Function = js.native
  var assignTaskToMyself: js.Function = js.native
  var saveTask: js.Function = js.native
  var completeTask: js.Function = js.native
  var forceCompleteTask: js.Function = js.native
  var canExit: js.Function = js.native
  var deallocate: js.Function = js.native
  var assignToSupervisor: js.Function = js.native
  /**
   * Typed as Function0 rather than js.Function, so Scala code here can call it directly as
   * scope.refreshMyTaskDetails().
   */
  var refreshMyTaskDetails: js.Function0[Unit] = js.native
  /**
   * The form controller whose $invalid flag isValidOutput reads; nothing in this code assigns it.
   */
  var taskOutputSchemaForm: js.Dynamic = js.native
  /**
   * Backend callbacks run outside the digest cycle, so callbacks that change bound fields call
   * this to refresh the view.
   */
  def $apply(): Unit = js.native
  def $broadcast(name: String): js.Dynamic = js.native
}

object MyTaskDetailsCtrlScope {

  /**
   * Value class around the scope: each method reads and writes scope fields and takes the task id
   * as an argument.
   */
  implicit class Ext(val scope: MyTaskDetailsCtrlScope) extends AnyVal {

    def init(stateParams: js.Dynamic, state:  js.Dynamic) = {
      // Starts as an empty object, so a save or exit check made before the details arrive sends
      // "{}".
      scope.taskOutputModel = js.Dynamic.literal()
      val selectedTaskId = stateParams.id.asInstanceOf[String]
      println("populateTaskDetails : selectedTaskId : " + selectedTaskId)
      println(s"scope.header : ${scope.header}")
      populateTaskDetails(selectedTaskId)

      // The refresh waits 1000 ms, then reloads the task count and the details and runs $apply,
      // because the timer callback is outside the digest. The trailing () makes the lambda return
      // Unit instead of the timer handle.
      scope.refreshMyTaskDetails = {() =>
        setTimeout(1000) {
          scope.refreshTaskCount()
          populateTaskDetails(selectedTaskId)
          scope.$apply()
        }
        ()
      }

      scope.startTask = { () =>
        println("I am in startTask")

        // On success the form becomes editable, and "schemaFormRedraw" is broadcast so the schema
        // form redraws with the new readonly flag before the delayed reload.
        TaskWriterBackend.start(com.quamevex.nubraui.service.taskwriter.Start.Input(selectedTaskId)).onSuccess {
          case Right(response) =>
            Toastr.success("Task Started")
            scope.taskOutputSchema.readonly = false
            scope.$broadcast("schemaFormRedraw")
            scope.refreshMyTaskDetails()
          case Left(ClientExceptions(response)) =>
            println("Error : " + response.map(_.message).mkString("\n"))
          case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
        }
      }: js.Function

      // Completion runs the exit check first and completes only when the check returns no
      // failures.
      scope.completeTask = { () =>
        println("I am in completeTask")

        if(isValidOutput()) {
          canExitWithCompleteService(selectedTaskId)
        }
      }: js.Function

      scope.saveTask = { () =>
        println("I am in saveTask")
        if(isValidOutput()) {
          saveTaskService(selectedTaskId)
        }
      }: js.Function

      scope.canExit = { () =>
        println("I am in canExit")
        if(isValidOutput()) {
          canExitService(selectedTaskId)
        }
      }: js.Function

      // Skips the exit check: it sends the same Complete request as completeTaskService, with a
      // different toast.
      scope.forceCompleteTask = { () =>
        println("I am in forceCompleteTask")
        if(isValidOutput()) {
          completeWithoutExitCheck(selectedTaskId)
        }
      }: js.Function

      scope.deallocate = { () =>
        println("I am in deallocate")
        // The dialog body holds a textarea, and the confirm handler reads its current value as the
        // deallocation comment.
        val param: BSDialogParam = BSDialogParam("Please provide a reason for deallocate. : " +
          "<textarea type=\"text\" required  class=\"form-control\" placeholder=\"Add a comment.\"></textarea>",
          "Deallocate Task")

        val confirmFunction: js.Dynamic => Unit = { (dialog: js.Dynamic) =>
          val comment = dialog.getModalBody().find("textarea").`val`()
          println("comment : " + comment)
          deallocateTaskService(selectedTaskId, comment.asInstanceOf[String])
          println("cancel and close")
          dialog.close()
        }

        val cancelFunction: js.Dynamic => Unit = { (dialog: js.Dynamic) =>
          dialog.close()
        }
        param.addButton(BSButtonParam("Cancel", cancelFunction))
        // Buttons are added in this order, Cancel first and then Confirm.
        param.addButton(BSButtonParam("Confirm", "btn-warning", confirmFunction))

        BSDialog.showWarning(param)
      }: js.Function

      scope.assignToSupervisor = { () =>
        // A response with exactly one name opens a confirm dialog for that user. Any other size,
        // including an empty one, opens the chooser dialog; an empty list gives a select with no
        // options.
        TaskReaderBackend.supervisorUsernames(com.quamevex.nubraui.service.taskreader.SupervisorUsernames.Input(selectedTaskId)).onSuccess {
          case Right(response) =>
            if(response.size == 1) {
              assignToSupervisor(selectedTaskId, response.head)
            } else {
              assignToSupervisor(selectedTaskId, response.toList)
            }
          case Left(ClientExceptions(response)) =>
            println("Error : " + response.map(_.message).mkString("\n"))
          case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
        }

      }: js.Function

      scope.assignTaskToMyself = { () =>
        println("I am in assignTaskToMyself")

        // Assigns the task to the userName of the logged-in user.
        TaskWriterBackend.assign(com.quamevex.nubraui.service.taskwriter.Assign.Input(selectedTaskId, scope.loggedInUserDetails.userName.asInstanceOf[String])).onSuccess {
          case Right(response) =>
            Toastr.success("Task Assigned")
            scope.refreshMyTaskDetails()
            // Updates the local task state at once; the refresh started above replaces
            // selectedTask about a second later.
            scope.asInstanceOf[js.Dynamic].selectedTask.state = TaskState.ALLOCATED.name
          case Left(ClientExceptions(response)) =>
            println("Error : " + response.map(_.message).mkString("\n"))
          case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
        }

      }: js.Function
    }

    /**
     * Makes two chained requests: the task details, then the output schema looked up by the task's
     * flowName and taskName.
     */
    def populateTaskDetails(taskId: String): Unit = {
      println("populateTaskDetails : taskId : " + taskId)
      TaskReaderBackend.taskDetails(com.quamevex.nubraui.service.taskreader.TaskDetails.Input(taskId)).onSuccess {
        case Right(output) =>
          println("populateTaskDetails : output : " + output.state)
          scope.selectedTask = output

          // The stored output JSON becomes the form model; js.JSON.parse throws inside this
          // callback if outputData is not valid JSON.
          scope.taskOutputModel = js.JSON.parse(output.outputData)
          scope.setHeader(scope.selectedTask.taskName, "T")

          val taskName = scope.selectedTask.taskName
          val flowName = scope.selectedTask.flow.flowName
          TaskReaderBackend.outputDataSchema(com.quamevex.nubraui.service.taskreader.OutputDataSchema.Input(flowName, taskName)).onSuccess {
            case Right(schema) => {
              // The backend's literal string "null" means there is no schema; taskOutputSchema
              // then keeps its earlier value, which on a first load is still unset.
              if(schema == "null") {
                println("outputSchema : " + schema )
              } else {
                scope.taskOutputSchema = js.JSON.parse(schema).asInstanceOf[SchemaForm]
                // Only STARTED and PARTIALLY_COMPLETED leave the form editable. A task in
                // ALLOCATED, for example, falls to the default case and becomes readonly.
                scope.selectedTask.state  match {
                  case TaskState.STARTED.id =>
                    scope.taskOutputSchema.readonly = false
                  case TaskState.PARTIALLY_COMPLETED.id =>
                    scope.taskOutputSchema.readonly = false
                  case _ =>
                    scope.taskOutputSchema.readonly = true
                }
                println(js.JSON.stringify(scope.taskOutputSchema))
                scope.$apply()
              }
            }
            case Left(ClientExceptions(response)) =>
              println("Error : " + response.map(_.message).mkString("\n"))
            case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
          }

          // Runs right after the schema request is sent, so the task fields render before the
          // schema arrives; the schema callback calls $apply again.
          scope.$apply()

        case Left(ClientExceptions(response)) =>
          println("Error : " + response.map(_.message).mkString("\n"))
        case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
      }
    }

    /**
     * Sends the model as Some(JSON string) and locks the form once the backend confirms
     * completion.
     */
    def completeTaskService(taskId: String) = {
      TaskWriterBackend.complete(com.quamevex.nubraui.service.taskwriter.Complete.Input(taskId, Some(js.JSON.stringify(scope.taskOutputModel)))).onSuccess {
        case Right(response) =>
          Toastr.success("Task Completed Successfully.")
          scope.taskOutputSchema.readonly = true
          scope.refreshMyTaskDetails()
        case Left(ClientExceptions(response)) =>
          println("Error : " + response.map(_.message).mkString("\n"))
        case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
      }
    }

    /**
     * Save sends the model as a plain string and leaves readonly unchanged, so the form stays
     * editable.
     */
    def saveTaskService(taskId: String): Unit = {
      TaskWriterBackend.save(com.quamevex.nubraui.service.taskwriter.Save.Input(taskId, js.JSON.stringify(scope.taskOutputModel))).onSuccess {
        case Right(response) =>
          Toastr.success("Task Saved Successfully")
          scope.refreshMyTaskDetails()
        case Left(ClientExceptions(response)) =>
          println("Error : " + response.map(_.message).mkString("\n"))
        case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
      }
    }

    def completeWithoutExitCheck(taskId: String): Unit = {
      TaskWriterBackend.complete(
        com.quamevex.nubraui.service.taskwriter.Complete.Input(taskId, Some(js.JSON.stringify(scope.taskOutputModel)))).onSuccess {
        case Right(response) =>
          Toastr.success("Task without exit completed")
          scope.taskOutputSchema.readonly = true
          scope.refreshMyTaskDetails()
        case Left(ClientExceptions(response)) =>
          println("Error : " + response.map(_.message).mkString("\n"))
        case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
      }
    }

    /**
     * The returned collection lists failed exit conditions. Two entries, for example, set
     * exitCheckSuccess to false and put both in exitCheckFailedList; an empty result sets success
     * and clears the list.
     */
    def canExitService(taskId: String): Unit = {
      TaskReaderBackend.canExit(com.quamevex.nubraui.service.taskreader.CanExit.Input(taskId, js.JSON.stringify(scope.taskOutputModel))).onSuccess {
        case Right(output) =>
          println(output)
          println("output.size : " + output.size)
          if(output.size > 0) {
            scope.exitCheckSuccess = false
            scope.exitCheckFailedList = output.toJSArray
          } else {
            println("canExit successfull")
            scope.exitCheckSuccess = true
            scope.exitCheckFailedList = new js.Array()
          }
          scope.$apply()
        case Left(ClientExceptions(response)) =>
          println("Error : " + response.map(_.message).mkString("\n"))
        case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
      }
    }

    /**
     * Same check as canExitService, but a pass triggers completeTaskService. In that branch
     * exitCheckFailedList is left as it was, and $apply runs before the completion response comes
     * back.
     */
    def canExitWithCompleteService(taskId: String): Unit = {

        TaskReaderBackend.canExit(
          com.quamevex.nubraui.service.taskreader.CanExit.Input(taskId, js.JSON.stringify(scope.taskOutputModel))).onSuccess {
        case Right(output) =>
          println("canExit successfull")
          println("output.size : " + output.size)
          if(output.size > 0) {
            scope.exitCheckSuccess = false
            scope.exitCheckFailedList = output.toJSArray
          } else {
            scope.exitCheckSuccess = true
            completeTaskService(taskId)
          }
          scope.$apply()
        case Left(ClientExceptions(response)) =>
          println("Error : " + response.map(_.message).mkString("\n"))
        case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
      }
    }

    /**
     * On success the form is locked and the details are reloaded.
     */
    def deallocateTaskService(taskId: String, comment: String) = {
      TaskWriterBackend.deallocate(com.quamevex.nubraui.service.taskwriter.Deallocate.Input(taskId, comment)).onSuccess {
        case Right(response) =>
          Toastr.success("Task DeAllocated Successfully.")
          scope.taskOutputSchema.readonly = true
          scope.refreshMyTaskDetails()
        case Left(ClientExceptions(response)) =>
          println("Error : " + response.map(_.message).mkString("\n"))
        case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
      }
    }

    /**
     * Used by both supervisor dialogs; the comment is always sent as Some, even when the textarea
     * was left empty.
     */
    def assignTaskService(taskId: String, assignToUser: String, comment: String) = {
      TaskWriterBackend.assign(com.quamevex.nubraui.service.taskwriter.Assign.Input(taskId, assignToUser, Some(comment))).onSuccess {
        case Right(response) =>
          Toastr.success("Task Assigned Successfully.")
          scope.taskOutputSchema.readonly = true
          scope.refreshMyTaskDetails()
        case Left(ClientExceptions(response)) =>
          println("Error : " + response.map(_.message).mkString("\n"))
        case Left(ClientErrors(response)) => Toastr.error(response.map(_.message).mkString("\n"))
      }
    }

    /**
     * Broadcasting "schemaFormValidate" makes the schema form validate its fields, so $invalid is
     * current when it is read. Save, complete, force-complete and canExit all run only when this
     * returns true.
     */
    def isValidOutput(): Boolean = {
      // Validate!
      scope.$broadcast("schemaFormValidate")
      // Then we check if the form is valid
      println("isValidOutput : " + scope.taskOutputSchemaForm.$invalid.asInstanceOf[Boolean])
      if(scope.taskOutputSchemaForm.$invalid.asInstanceOf[Boolean]) {
        Toastr.error("Please provide a valid output.")
        false
      } else true
    }

    /**
     * Used when exactly one supervisor name came back; the confirm button is labelled with that
     * name.
     */
    def assignToSupervisor(taskId: String, assignToUser: String): Unit = {
      val param: BSDialogParam = BSDialogParam("Provide a reason to : " +
        "<textarea class=\"form-control\" required placeholder=\"Please provide a reason.\"></textarea>",
        "Assign to Supervisor")

        val confirmFunction: js.Dynamic => Unit = { (dialog: js.Dynamic) =>
          val comment = dialog.getModalBody().find("textarea").`val`()
          println("comment : " + comment)
            assignTaskService(taskId, assignToUser, comment.asInstanceOf[String])
          dialog.close()
        }

        val cancelFunction: js.Dynamic => Unit = { (dialog: js.Dynamic) =>
          dialog.close()
        }
        param.addButton(BSButtonParam("Cancel", cancelFunction))
        param.addButton(BSButtonParam("Inform " + assignToUser, "btn-warning", confirmFunction))

      BSDialog.showWarning(param)
    }

    /**
     * Builds the select markup with one option per name, in list order. With two names the browser
     * preselects the first, so confirming without changing the select assigns to that one.
     */
    def assignToSupervisor(taskId: String, assignToUserList: List[String]): Unit = {
      var message = "Looks like you have multiple Supervisor. Please select One<br><select class=\"form-control\">"
      assignToUserList.foreach( user => message = message.concat(s"""<option value="${user}">${user}</option>""") )
      message = message.concat("</select>")
      message = message.concat("Provide a reason : " +
        "<textarea class=\"form-control\" required placeholder=\"Please provide a reason.\"></textarea>")
      val param: BSDialogParam = BSDialogParam(message,
        "Choose to Supervisor and Assign")

      val confirmFunction: js.Dynamic => Unit = { (dialog: js.Dynamic) =>
        val comment = dialog.getModalBody().find("textarea").`val`()
        // Reads the option picked in the dialog's select when the user confirms.
        val selectedSupervisor = dialog.getModalBody().find("select").`val`().asInstanceOf[String]
        println("comment : " + comment)
        assignTaskService(taskId, selectedSupervisor, comment.asInstanceOf[String])
        dialog.close()
      }

      val cancelFunction: js.Dynamic => Unit = { (dialog: js.Dynamic) =>
        dialog.close()
      }
      param.addButton(BSButtonParam("Cancel", cancelFunction))
      param.addButton(BSButtonParam("Inform Supervisor", "btn-warning", confirmFunction))

      BSDialog.showWarning(param)
    }

  }

}

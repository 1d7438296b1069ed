/*
 * Guards a task summary view and wires its scope in Scala.js. On construction the controller reads
 * the stored user details from session storage: if they are absent it navigates to the "login"
 * state, otherwise it calls init through the implicit Ext wrapper. init resets the counters,
 * parses the stored user, installs the functions the view calls, and starts an asynchronous fetch
 * of per-state task counts. The three totals are derived from taskStateCountList, so the list must
 * be assigned before they are computed. Password and priority changes open a warning dialog, call
 * a backend, and report the result through Toastr.
 */
package com.quamevex.nubraui.state

import com.iteration3.solbenor.util.{BSButtonParam, BSDialog, BSDialogParam, Toastr}
import com.iteration3.solbenor.{ClientErrors, ClientExceptions}
import com.quamevex.gsui.service.userwriter.{ChangePassword, UserWriterBackend}
import com.quamevex.nubraui.service.taskreader.{MyTaskCount, TaskReaderBackend}
import com.quamevex.nubraui.service.taskwriter.{AssignToMe, ChangePriority, TaskWriterBackend}
import solbenor.com.quamevex.nubradata.data.{ StateCount}
import solbenor.com.quamevex.nubradata.enums.TaskState

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.annotation.JSExport

@JSExport
class TaskuiCtrl(scope: TaskuiCtrlScope, state: js.Dynamic) {

  println("I am in TaskUiCtrl")
  println("I am in TaskUiCtrl" + js.Dynamic.global.sessionStorage.loggedInUserDetails)
  /**
   * Reads the raw session-storage entry, which is undefined when the key was never stored.
   */
  val loggedInUser = js.Dynamic.global.sessionStorage.loggedInUserDetails
  if (js.isUndefined(loggedInUser)) {
    println("Not logged in")
    // init is skipped here, so none of the scope functions exist when the view leaves for login.
    state.go("login", (), ())
  } else {
    println("I am in TaskUiCtrl logged in")
    // Resolves through the implicit Ext class, since the native trait has no init member.
    scope.init()
  }

}

/**
 * Native facade over the view's scope object; init writes every field that the view reads.
 */
@js.native
trait TaskuiCtrlScope extends js.Object {
  var loggedInUserDetails: js.Dynamic = js.native
  var header : String = js.native
  var headerType : String = js.native
  var userName : String = js.native
  var timeout : js.Dynamic = js.native
  var taskStateCountList : js.Array[StateCount] = js.native
  var taskAssignedCount : Int = js.native
  var taskWorkingCount : Int = js.native
  var taskFinishedCount : Int = js.native
  var taskStateCount : js.Function = js.native
  var taskStatesCount : js.Function = js.native
  var changePassword : js.Function = js.native
  var changeTaskPriority : js.Function = js.native
  var assignToMeService : js.Function = js.native
  var refreshTaskCount : js.Function0[Unit] = js.native
  var setHeader : js.Function2[String, String, Unit] = js.native
}

object TaskuiCtrlScope {
  /**
   * Value class around the scope; every method and installed function closes over the same scope
   * instance.
   */
  implicit class Ext(val scope: TaskuiCtrlScope) extends AnyVal {
    def init(): Unit = {
      scope.header = "Summary"
      scope.headerType = "N"
      // Zeroed so the view shows empty counts until the first fetch answers.
      scope.taskStateCountList = js.Array[StateCount]()
      scope.taskAssignedCount = 0
      scope.taskWorkingCount = 0
      scope.taskFinishedCount = 0

      // JSON.parse throws on a stored value that is not valid JSON, which aborts init before any
      // function is installed.
      scope.loggedInUserDetails = js.JSON.parse(js.Dynamic.global.sessionStorage.loggedInUserDetails.asInstanceOf[String])
      scope.userName =  scope.loggedInUserDetails.userName.asInstanceOf[String]

      // JavaScript has no overloading, so each Scala overload is exposed under its own scope name.
      scope.taskStatesCount = { (states :js.Array[String])  => taskStateCount(states) } : js.Function
      scope.taskStateCount = { (state : String)  => taskStateCount(state) } : js.Function
      // Only starts the request; the counts arrive later in the onSuccess callback, after the
      // remaining assignments have run.
      refreshTaskCountService()
      println("All Initialization Done.")

      scope.changePassword = {() =>
        val param = BSDialogParam("""New Password : <input type="password"  class="form-control" placeholder="Type in your New Password">""",
        "Change Password")

        val confirmFunction = { (dialog : js.Dynamic) =>
          // Takes the typed value as is, so an empty password is still sent.
          val password = dialog.getModalBody().find("input").`val`()
          UserWriterBackend.changePassword(ChangePassword.Input(password.asInstanceOf[String])).onSuccess {
            case Right(output) =>
              Toastr.success("Password Changed Successfully")
            case Left(ClientErrors(list)) =>
              Toastr.error(list.map(_.message).mkString("\n"))
            case Left(ClientExceptions(list)) =>
              println("Error : " + list.map(_.message).mkString("\n"))
          }
          // The dialog closes right after the request is sent, without waiting for its result.
          println("cancel and close")
          dialog.close()
        }

        val cancelFunction = { (dialog : js.Dynamic) =>
          dialog.close()
        }

        param.addButton(BSButtonParam("Cancel", cancelFunction))
        param.addButton(BSButtonParam("Confirm", "btn-warning", confirmFunction))

        BSDialog.showWarning(param)

      } : js.Function

      scope.changeTaskPriority = { (taskId : String) =>
        println("I am in Change Task Priority")

        val confirmFunction = { (dialog : js.Dynamic) =>
          val priority = dialog.getModalBody().find("input").`val`()
          // An empty or non-integer entry sends no request; the dialog stays open and an error
          // toast is shown.
          scala.util.Try(priority.asInstanceOf[String].toInt).toOption match {
            // For example, "12" sends priority 12 and closes the dialog, while "1.5" fails toInt
            // and reaches the None branch.
            case Some(value) =>
              changeTaskPriorityService(taskId, value)
              dialog.close()
            case None =>
              Toastr.error("Please enter a whole number for the priority")
          }
        }

        val param = BSDialogParam("""Updated Priority : <input type="number"  class="form-control" placeholder="Updated Priority.">""",
          "Change Task Priority")

        // Uses the shared cancelFunction defined on Ext.
        param.addButton(BSButtonParam("Cancel", cancelFunction))
        param.addButton(BSButtonParam("Update Priority", "btn-warning", confirmFunction))

        BSDialog.showWarning(param)

      } : js.Function

      scope.assignToMeService = { (taskId : String) =>
        assignToMeService(taskId)
      } : js.Function

      scope.refreshTaskCount = { () =>
        println("I am in TaskUi Ctrl refreshTaskCount.")
        // Waits 1000 ms before fetching; each call schedules its own fetch, so repeated calls are
        // not merged.
        js.timers.setTimeout(1000) {
          refreshTaskCountService()
        }
        ()
      } : js.Function0[Unit]

      scope.setHeader = {(header : String, headerType : String) =>
        println(s"I am inside setheader : header = $header : headerType = $headerType")
        scope.header = header
        println(s" scope.header : ${scope.header}")
        scope.headerType = headerType
        println(s" scope.headerType : ${scope.headerType}")
      } : js.Function2[String, String, Unit]
    }


    def refreshTaskCountService() = {
      println("I am in refreshTaskCountService")
      TaskReaderBackend.myTaskCount(MyTaskCount.Input()).onSuccess {
        case Right(output) =>
          println("I am in refreshTaskCountService successful : " + js.JSON.stringify(output.toJSArray))
          // Must be set first, because every taskStateCount call below reads this list.
          scope.taskStateCountList = output.toJSArray
          scope.taskAssignedCount = taskStateCount(TaskState.ALLOCATED.name)
          scope.taskFinishedCount = taskStateCount(TaskState.COMPLETED.name)
          // Working total sums two states, e.g. STARTED 2 and PARTIALLY_COMPLETED 1 give 3.
          scope.taskWorkingCount = taskStateCount(
            List(TaskState.STARTED.name, TaskState.PARTIALLY_COMPLETED.name).toJSArray)

          // The values change inside an async callback, so $apply is called to make the view pick
          // them up.
          scope.asInstanceOf[js.Dynamic].$apply()

        case Left(ClientExceptions(list)) =>
          println("Error : " + list.map(_.message).mkString("\n"))
        case Left(ClientErrors(list)) =>
          Toastr.error(list.map(_.message).mkString("\n"))
      }
    }

    /**
     * Sums the single-state lookup over each name; an empty array gives 0.
     */
    def taskStateCount(states :js.Array[String]) : Int = {
      var count = 0
      states.foreach{ state =>
        count = count + taskStateCount(state)
      }
      count
    }

    def taskStateCount(state : String) : Int = {
      // Takes the first entry with a matching state and ignores later duplicates; no match gives
      // 0. With [(ALLOCATED,3),(STARTED,2)], "ALLOCATED" gives 3 and "COMPLETED" gives 0.
      scope.taskStateCountList.toList.filter(x => x.state == state).map(x => x.count).headOption.getOrElse(0)
    }

    /**
     * Only shows a toast on success; it does not refresh the task counts.
     */
    def changeTaskPriorityService(taskId : String, priority : Int) = {
      TaskWriterBackend.changePriority(ChangePriority.Input(taskId, priority )).onSuccess {
        case Right(output) =>
          Toastr.success("Priority Changed Successfully")
        case Left(ClientErrors(list)) =>
          Toastr.error(list.map(_.message).mkString("\n"))
        case Left(ClientExceptions(list)) =>
          println("Error : " + list.map(_.message).mkString("\n"))
      }
    }

    /**
     * Like the priority change, it leaves the counts untouched and only reports the outcome.
     */
    def assignToMeService(taskId : String) = {
      TaskWriterBackend.assignToMe(AssignToMe.Input(taskId )).onSuccess {
        case Right(output) =>
          Toastr.success("Assigned Successfully.")
        case Left(ClientExceptions(list)) =>
          println("Error : " + list.map(_.message).mkString("\n"))
        case Left(ClientErrors(list)) =>
          Toastr.error(list.map(_.message).mkString("\n"))
      }
    }

    /**
     * Close handler for the priority dialog; the password dialog uses its own local copy with the
     * same body.
     */
    def cancelFunction: js.Dynamic => Unit = { (dialog : js.Dynamic) =>
      dialog.close()
    }
  }
}

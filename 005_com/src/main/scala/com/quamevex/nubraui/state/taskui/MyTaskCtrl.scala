/*
 * Constructing the exported controller installs two callbacks on its scope, and each one asks the
 * task-writer backend to pull a task. On a Right result, either callback refreshes the task count
 * and moves to the my-task state through the injected state object. On a Left result, client
 * errors are shown as a toast and client exceptions are only printed to the console. The view must
 * not call these callbacks before init has run, because the fields are empty until then.
 */
package com.quamevex.nubraui.state.taskui

import com.iteration3.solbenor.{ClientErrors, ClientExceptions}
import com.iteration3.solbenor.util.Toastr
import com.quamevex.nubraui.service.taskwriter.TaskWriterBackend
import com.quamevex.nubraui.state.TaskuiCtrlScope

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

@JSExport
class MyTaskCtrl(scope: MyTaskCtrlScope, state: js.Dynamic) {
  scope.init(state)
}

@js.native
trait MyTaskCtrlScope extends TaskuiCtrlScope {
  /**
   * Filled in by init and called with no arguments.
   */
  var pullLastCompleted: js.Function = js.native
  var pull: js.Function              = js.native
}

object MyTaskCtrlScope {

  implicit class Ext(val scope: MyTaskCtrlScope) extends AnyVal {

    def init(state: js.Dynamic) = {
      scope.pullLastCompleted = () => {
        println("I am in pullLastCompleted")
        TaskWriterBackend.pullLastCompleted().onSuccess {
          case Right(_) ⇒
            scope.refreshTaskCount()
            state.go("taskui.myTask.myTaskState")
          case Left(error) ⇒
            error match {
              case errors: ClientErrors ⇒
                Toastr.error(errors.list.map(error ⇒ error.message).mkString("\n"))
              case e: ClientExceptions ⇒
                println("Error : " + e.list.map(error ⇒ error.message).mkString("\n"))
              // Any other Left value is dropped and the user gets no feedback.
              case _ ⇒
            }
        }
      }

      // This handles the result exactly like pullLastCompleted, except that the backend input
      // names the flow and task to pull.
      scope.pull = (flowName: String, taskName: String) => {
        println("I am in pullLastCompleted : flowName : " + flowName + " - taskName : " + taskName)
        TaskWriterBackend
          .pull(
            com.quamevex.nubraui.service.taskwriter.Pull
              .Input(flowName = flowName, taskName = taskName)
          )
          .onSuccess {
            case Right(_) ⇒
              scope.refreshTaskCount()
              state.go("taskui.myTask.myTaskState")
            case Left(error) ⇒
              error match {
                case errors: ClientErrors ⇒
                  Toastr.error(errors.list.map(error ⇒ error.message).mkString("\n"))
                case e: ClientExceptions ⇒
                  println("Error : " + e.list.map(error ⇒ error.message).mkString("\n"))
                case _ ⇒
              }
          }
      }
    }

  }

}

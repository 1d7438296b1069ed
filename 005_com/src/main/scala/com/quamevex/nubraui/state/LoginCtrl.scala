/*
 * Sets up a Scala.js login controller: on construction it fills its scope with an empty form, the
 * form's field list and a login callback. The callback sends the form's login input to the writer
 * backend. Only on success does it fetch user details from the reader backend, store them as JSON
 * in session storage and move to the task-list state. On failure of either call, client errors
 * show as a toast, client exceptions are printed, and any other error is ignored.
 */
package com.quamevex.nubraui.state

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSON
import scala.scalajs.js.annotation.JSExport

import com.iteration3.solbenor.ClientErrors
import com.iteration3.solbenor.ClientExceptions
import com.iteration3.solbenor.formly.Field
import com.iteration3.solbenor.util.Toastr
import com.quamevex.gsui.service.userreader.UserReaderBackend
import com.quamevex.gsui.service.userwriter.UserWriterBackend
import com.quamevex.nubraui.form.LoginForm
import com.quamevex.nubraui.form.LoginFormField

@JSExport
class LoginCtrl(scope: LoginCtrlScope, state: js.Dynamic) {

  import LoginForm._
  import LoginCtrlScope._

  // init is not a member of the scope trait; it resolves through the implicit Ext class imported
  // from the companion.
  scope.init(state)
}

@js.native
trait LoginCtrlScope extends js.Object {
  var form: LoginForm = js.native
  var formFields: js.Array[Field] = js.native
  var login: js.Function = js.native

}

object LoginCtrlScope {
  import LoginForm._
  implicit class Ext(val scope: LoginCtrlScope) extends AnyVal {
    def init(state: js.Dynamic): Unit = {
      scope.form = LoginForm()
      scope.formFields = LoginFormField.allFields()
      scope.login = { () ⇒
        UserWriterBackend.login(scope.form.toLoginInput()) onSuccess {
          case Right(x) ⇒
            UserReaderBackend.details onSuccess {
              case Right(output) ⇒

                js.Dynamic.global.sessionStorage.setItem("loggedInUserDetails", JSON.stringify(output.toJson))
                state.go("taskui.myTask.myTaskList", (), ())

              case Left(error) ⇒
                error match {
                  case e: ClientErrors ⇒
                    // All messages are joined with newlines into a single toast.
                    Toastr.error(e.list.map { _.message }.mkString("\n"))
                  case e: ClientExceptions ⇒
                    println("Error : " + e.list.map { _.message }.mkString("\n"))
                  case _ ⇒
                }
            }
          case Left(error) ⇒
            error match {
              case e: ClientErrors ⇒
                Toastr.error(e.list.map { _.message }.mkString("\n"))
              case e: ClientExceptions ⇒
                println("Error : " + e.list.map { _.message }.mkString("\n"))
              case _ ⇒
            }
        }
      }

    }
  }
}

/*
 * Loads a task for an assignment view and lets the user assign it to someone chosen or to
 * themselves. The controller passes the route parameters to an extension on its scope, which
 * fetches the task by id and then two user lists for it. Both assign callbacks reload the task
 * after a successful write, so the view refreshes through the same chain. Only Right results are
 * handled; any other result leaves the scope unchanged.
 */
package com.quamevex.nubraui.state.taskui.supTask

import com.iteration3.solbenor.util.Toastr
import com.quamevex.nubraui.service.taskreader._
import com.quamevex.nubraui.service.taskwriter._
import com.quamevex.nubraui.state.taskui.SupTaskCtrlScope
import solbenor.com.quamevex.nubradata.data.{KeyValuePair, Task}
import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/** Controller for assigning a task to a user. */


@JSExport
class SupTaskAssignCtrl(scope: SupTaskAssignCtrlScope, stateParams: js.Dynamic) {
  // Construction runs init at once, so every scope callback is in place as soon as the controller
  // exists.
  scope.init(stateParams)
}

@js.native
trait SupTaskAssignCtrlScope extends SupTaskCtrlScope {
  var showMore: Boolean = js.native
  var selectedTask: Task = js.native
  var allUsersInTeam: js.Array[KeyValuePair] = js.native
  var usersProbableToAssign: js.Array[KeyValuePair] = js.native
  var selectedUserToAssign: KeyValuePair = js.native
  var selectUser: js.Function = js.native
  var isUserSelected: js.Function = js.native
  var assignToMe: js.Function = js.native
  var assign: js.Function = js.native
}

object SupTaskAssignCtrlScope {
  implicit class Ext(val scope: SupTaskAssignCtrlScope) extends AnyVal {
    def init(stateParams: js.Dynamic): Unit = {
      scope.showMore = false

      val taskId = stateParams.id.asInstanceOf[String]

      populateTaskDetails(taskId)

      scope.selectUser = { (userProfile: KeyValuePair) ⇒
        scope.selectedUserToAssign = userProfile
      }

      scope.isUserSelected = { (userName: String) ⇒
        userName == scope.selectedUserToAssign.key
      }

      scope.assignToMe = { (taskId: String) ⇒
        TaskWriterBackend.assignToMe(AssignToMe.Input(taskId)).onSuccess {
          case Right(_) ⇒
            Toastr.success("This task has been assigned to you.")
            // This reload uses the taskId the view passed in, which shadows the route's id.
            populateTaskDetails(taskId)
        }
      }

      scope.assign = { (taskId: String, assignToUser: String, comment: String) ⇒
        // The comment is always wrapped in Some, so an empty string is sent as a present comment
        // rather than as none.
        TaskWriterBackend.assign(Assign.Input(taskId, assignToUser, Some(comment))).onSuccess {
          case Right(_) ⇒
            Toastr.success("This task has been assigned.")
            populateTaskDetails(taskId)
        }
      }
    }

    def populateTaskDetails(taskId: String): Unit =
      // The user lists are requested only after the task arrives, because the team list needs
      // task.flow.id.
      TaskReaderBackend.taskDetails(TaskDetails.Input(taskId = taskId)).onSuccess {
        case Right(task) ⇒
          // The two list requests below run independently and may finish in either order, so each
          // one calls $apply on its own to refresh the view.
          scope.selectedTask = task

          // populate all users in team
          TaskReaderBackend.allUsersToAssign(AllUsersToAssign.Input(task.flow.id)).onSuccess {
            case Right(users) ⇒
              scope.allUsersInTeam = users.toJSArray
              scope.asInstanceOf[js.Dynamic].$apply()
          }

          // populate users probable to assign to
          TaskReaderBackend.usersToAssign(UsersToAssign.Input(taskId)).onSuccess {
            case Right(users) ⇒
              scope.usersProbableToAssign = users.toJSArray
              scope.asInstanceOf[js.Dynamic].$apply()
          }

          // apply changes
          scope.asInstanceOf[js.Dynamic].$apply()
      }
  }
}

/*
 * Drives an Angular user-management screen: a paged grid of all users plus a collapsible form for
 * creating, editing, viewing and removing them. The exported controller only calls init, which
 * seeds the scope, starts the first load of users and attaches the handlers that the template and
 * grid cells call. Each successful create, update or remove reloads the list through
 * populateUserListGrid, which replaces both allUsers and the grid and then forces an Angular
 * digest. Backend failures are split into client errors shown as toasts and exceptions printed to
 * the console.
 */
package com.quamevex.gsui.state.gompaui.user

import com.iteration3.solbenor.formly.Field
import com.iteration3.solbenor.util._
import com.iteration3.solbenor._
import com.quamevex.gsui.form.{UserForm, UserFormField}
import com.quamevex.gsui.service.userreader.UserReaderBackend
import com.quamevex.gsui.service.userwriter.{Remove, UserWriterBackend}
import com.quamevex.gsui.state.GompauiCtrlScope
import com.quamevex.gsui.state.GompauiCtrlScope.escapeHtml
import com.quamevex.gsui.state.gompaui.user.UserListCtrlScope.Ext
import solbenor.com.quamevex.gsdata.data.User

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

/**
 * Exported so Angular can build it by name with the injected scope and filter service;
 * construction does nothing except run init.
 */
@JSExport
class UserListCtrl(scope: UserListCtrlScope, filter: js.Dynamic) {
  scope.init(filter)
}

@js.native
trait UserListCtrlScope extends GompauiCtrlScope {
  var form : UserForm = js.native
  var formFields : js.Array[Field] = js.native
  var uiGrid : UiGrid = js.native
  /**
   * Holds the unfiltered list from the last load, so each search starts from every user rather
   * than from rows an earlier search already removed.
   */
  var allUsers : js.Array[js.Dynamic] = js.native
  var filter: js.Dynamic = js.native

  /**
   * Handlers that open the form set this false; cancel and successful create or update set it
   * true.
   */
  var isCollapsed: Boolean = js.native

  /**
   * Takes one of "CREATE", "EDIT" or "VIEW", set by createForm, edit, update and view.
   */
  var mode : String = js.native

  var create : js.Function = js.native
  var createForm : js.Function = js.native
  var cancel : js.Function = js.native
  var edit : js.Function = js.native
  var view : js.Function = js.native
  var remove : js.Function = js.native
  var update: js.Function = js.native
  var search: js.Function = js.native
}

object UserListCtrlScope {
  /**
   * Value class wrapper, because a js.native trait cannot carry Scala method bodies; init is
   * reached through this implicit.
   */
  implicit class Ext(val scope: UserListCtrlScope) extends AnyVal {
    def init(filter: js.Dynamic) = {
      // Empty grid, list and form are assigned first so the scope has usable values before the
      // asynchronous load below returns.
      scope.uiGrid = UiGrid()
      scope.allUsers = js.Array[js.Dynamic]()
      scope.isCollapsed = true
      scope.mode = "CREATE"
      scope.form = UserForm()
      scope.formFields = UserFormField.allFields

      scope.filter = filter

      populateUserListGrid()

      // runs the Angular "filter" filter over the grid data
      scope.search = {
        (searchText: String) =>
          // Filters the full user list last loaded and replaces the grid rows with the result.
          scope.uiGrid.setData(
            filter("filter")
            .apply(scope.allUsers, searchText, js.undefined)
            .asInstanceOf[js.Array[js.Any]])
      }: js.Function1[String, UiGrid]

      scope.cancel = { () =>
        scope.form = UserForm()
        scope.isCollapsed = true
      }: js.Function0[Unit]

      scope.createForm = { () =>
        scope.form = UserForm()
        scope.isCollapsed = false
        scope.mode = "CREATE"
      }: js.Function0[Unit]

      // edit and view load the same form from the clicked row's entity and differ only in the mode
      // they set.
      scope.edit = { (user: User) =>
        scope.form = UserForm.fromUser(user)
        scope.isCollapsed = false
        scope.mode = "EDIT"
      }: js.Function1[User, Unit]

      scope.view = { (user: User) =>
        scope.form = UserForm.fromUser(user)
        scope.isCollapsed = false
        scope.mode = "VIEW"
      }: js.Function1[User, Unit]

      def removeUser(userName: String) = {
        def removeUserService() = {
          UserWriterBackend.remove(
            Remove.Input(
              userName = userName
            )
          ).onSuccess {
            case Right(out) => populateUserListGrid()
            case Left(errors: ClientErrors) => Toastr.error(errors.list.map(_.message).mkString("\n"))
            case Left(exceptions: ClientExceptions) => println("Error : " + exceptions.list.map(_.message).mkString("\n"))
          }
        }

        // The user name is HTML-escaped because it is embedded in the dialog's markup.
        val param = BSDialogParam(s"Please confirm to DELETE the user. <strong>' ${escapeHtml(userName)} '</strong>", "Remove User")

        param.addButton(BSButtonParam("Cancel", (dialog: js.Dynamic) => {
            dialog.close()
          })
        )

        // The remove request is sent only from Confirm, and the dialog closes without waiting for
        // the reply; the grid reloads only on success.
        param.addButton(BSButtonParam("Confirm", "btn-danger", (dialog: js.Dynamic) => {
            removeUserService()
            println("cancel and close")
            dialog.close()
          })
        )

        BSDialog.showDanger(param)
      }

      scope.remove = { (userName: String) =>
        removeUser(userName)
      }: js.Function1[String, Unit]

      scope.update = { () =>
        UserWriterBackend.updateUser(
          scope.form.toUpdateInput
        ).onSuccess {
          case Right(out) =>
            // A successful update keeps mode at "EDIT", collapses the form and reloads the grid.
            scope.mode = "EDIT"
            scope.isCollapsed = true
            populateUserListGrid()

          case Left(errors: ClientErrors) =>
            Toastr.error(errors.list.map(_.message).mkString("\n"))
          case Left(exceptions: ClientExceptions) =>
            println("Error : " + exceptions.list.map(_.message).mkString("\n"))
        }
      }: js.Function0[Unit]

      scope.create = { () =>
        UserWriterBackend.create(
          scope.form.toCreateInput
        ).onSuccess {
          case Right(out) =>
            scope.isCollapsed = true
            populateUserListGrid()

          case Left(errors: ClientErrors) =>
            Toastr.error(errors.list.map(_.message).mkString("\n"))
          case Left(exceptions: ClientExceptions) =>
            println("Error : " + exceptions.list.map(_.message).mkString("\n"))
        }
      }: js.Function0[Unit]
    }

    private def populateUserListGrid() = {
      UserReaderBackend.all().onSuccess{
        case Right(output) => {
          // allUsers and the grid are filled from the same reply, so search and the initial grid
          // start from identical rows.
          scope.allUsers = output.asInstanceOf[List[js.Dynamic]].toJSArray
          scope.uiGrid = constructUiGrid(output.asInstanceOf[List[js.Dynamic]])
          // The backend reply arrives outside Angular's digest, so $apply is needed for the new
          // grid to appear.
          scope.asInstanceOf[js.Dynamic].$apply()
        }
        case Left(errors: ClientErrors) =>
          Toastr.error(errors.list.map(_.message).mkString("\n"))
        case Left(exceptions: ClientExceptions) =>
          println("Error : " + exceptions.list.map(_.message).mkString("\n"))
      }
    }

    private def constructUiGrid(data: List[js.Dynamic]): UiGrid = {
      var uiGrid = UiGrid(data.toJSArray)

      // Pages default to 25 rows with 25, 50 and 75 offered; the grid's own column filtering is
      // enabled alongside search.
      uiGrid.setAttribute("paginationPageSize", 25)
      uiGrid.setAttribute("paginationPageSizes", List(25, 50, 75).toJSArray)
      uiGrid.setAttribute("enablePaginationControls", true)
      uiGrid.setAttribute("enableFiltering", true)

      // userName backs three columns: this one links to view, and the last two hold edit and
      // remove icons; grid.appScope resolves those names to this scope's handlers.
      uiGrid.addColumnDefs(ColumnDefinition(
        "userName",
        "User Name",
        "20%",
        """<a href="" ng-click="grid.appScope.view(row.entity)" style="padding-left: 5px;" >{{COL_FIELD}}</a>"""))
      uiGrid.addColumnDefs(ColumnDefinition("fullName", "Full Name"))
      uiGrid.addColumnDefs(ColumnDefinition("email", "Email"))
      uiGrid.addColumnDefs(ColumnDefinition("contact", "Contact"))
      uiGrid.addColumnDefs(ColumnDefinition("maxTaskSize", "Max Task Allowed", "20%"))
      uiGrid.addColumnDefs(ColumnDefinition(
        "userName",
        "",
        "5%",
        """<div class="col-md-12 text-center"><a href="" ng-click="grid.appScope.edit(row.entity)"><span class="glyphicon glyphicon-pencil" aria-hidden="true"></span></a></div>"""))
      // Only row.entity.userName is passed here, matching the String parameter of scope.remove,
      // while edit and view receive the whole entity.
      uiGrid.addColumnDefs(ColumnDefinition(
        "userName",
        "",
        "7%",
        """<div class="col-md-12 text-center"><a href="" ng-click="grid.appScope.remove(row.entity.userName)" ><span class="glyphicon glyphicon-remove" style="color: red" aria-hidden="true"></span></a></div>"""))

      uiGrid
    }
  }
}

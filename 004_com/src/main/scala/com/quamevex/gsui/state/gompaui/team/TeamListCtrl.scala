/*
 * Backs a team list screen. The exported controller passes its scope and injected filter service
 * to the Ext init. init seeds the scope fields, loads flow types into the form and fetches every
 * team into a grid. It also attaches create, remove and search as functions the view can call.
 * Create and remove go through the writer backend and reload the whole list on success, while
 * search filters the last loaded list locally.
 */
package com.quamevex.gsui.state.gompaui.team

import com.iteration3.solbenor._
import com.iteration3.solbenor.formly.Field
import com.iteration3.solbenor.util._
import com.quamevex.gsui.form.{TeamForm, TeamFormField}
import com.quamevex.gsui.state.GompauiCtrlScope.escapeHtml
import com.quamevex.gsui.service.flowreader._
import com.quamevex.gsui.service.teamreader._
import com.quamevex.gsui.service.teamwriter._

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport

@JSExport
class TeamListCtrl(scope : TeamListCtrlScope, filter : js.Dynamic) {

  // init runs inside the constructor, so the scope fields and functions exist before the view
  // binds to them.
  scope.init(filter)
}

@js.native
trait TeamListCtrlScope extends js.Object {

  var form      : TeamForm                = js.native
  var formFields : js.Array[Field]        = js.native
  var flowTypes : js.Array[NameValuePair] = js.native
  var allTeams  : js.Array[js.Dynamic]    = js.native

  var uiGrid  : UiGrid      = js.native
  var filter  : js.Dynamic = js.native

  var isCollapsed : Boolean = js.native

  var create : js.Function = js.native
  var remove : js.Function = js.native
  var search : js.Function = js.native

}

object TeamListCtrlScope {

  /**
   * A value class that adds init and its helpers to the native scope. Every helper reads and
   * writes the same wrapped scope object.
   */
  implicit class Ext(val scope: TeamListCtrlScope) extends AnyVal {

    def init(filter : js.Dynamic) = {

      scope.form = TeamForm()
      scope.formFields = TeamFormField.allFields()
      scope.uiGrid = UiGrid()
      scope.filter = filter
      scope.isCollapsed = true
      scope.flowTypes = js.Array()
      // allTeams starts empty, so a search made before the first load has a list to filter.
      scope.allTeams = js.Array[js.Dynamic]()

      // Both calls are asynchronous and neither waits for the other, so flowTypes and the grid
      // fill in whichever order the responses arrive.
      constructForm()
      populateTeamListGrid()

      // Applies the injected "filter" filter to the grid data with the search text
      scope.search = {(searchText: String) =>
        // The filter runs over the full list last loaded from the backend, and its result
        // replaces the grid rows.
        scope.uiGrid.setData(
          filter("filter")(scope.allTeams, searchText, js.undefined).asInstanceOf[js.Array[js.Dynamic]]
        )
      }: js.Function

      scope.create = { () =>

        TeamWriterBackend.create(scope.form.toCreateInput).onSuccess {
          case Right(output) =>
            println("team create : " + output)
            Toastr.success("Created Successfully")
            scope.isCollapsed = true
            // A fresh TeamForm clears the entered values only after success. On failure the form
            // is kept so the user can correct it.
            scope.form = TeamForm()
            populateTeamListGrid()

          // For ClientErrors and ClientExceptions, the messages are joined with newlines into one
          // toast. Any other error gets a generic message.
          case Left(error) => error match {
            case x: ClientErrors => Toastr.error(x.list.map(_.message).mkString("\n"))
            case x: ClientExceptions => Toastr.error(x.list.map(_.message).mkString("\n"))
            case _ => Toastr.error("Team creation failed")
          }
        }

      }: js.Function

      scope.remove = { (teamCode: String) => removeTeam(teamCode) }: js.Function

      def removeTeam(teamCode: String) = {

        // teamCode is escaped because the dialog text is HTML markup with the code embedded in it.
        val param = BSDialogParam(s"Please confirm to DELETE the team. <strong>' ${escapeHtml(teamCode)} '</strong>", "Remove Team")
        // The removal request is started but not awaited, so the dialog closes at once. The grid
        // refreshes later, in removeTeamService's callback.
        val confirmFunction = { dialog: js.Dynamic => removeTeamService(teamCode); println("cancel and close"); dialog.close(); }: (js.Dynamic => Unit)
        val cancelFunction = { dialog: js.Dynamic => dialog.close(); }: (js.Dynamic => Unit)
        param.addButton(BSButtonParam("Cancel", cancelFunction))
        param.addButton(BSButtonParam("Confirm", "btn-danger", confirmFunction))
        BSDialog.showDanger(param)
      }

      def removeTeamService(teamCode: String) = {
        TeamWriterBackend.remove(Remove.Input(teamCode)).onSuccess {
          case Right(output) =>
            println("Team got removed : " + output)
            populateTeamListGrid()
            Toastr.success("Removed Successfully")

          // Removal failures are only printed to the console and never shown to the user. Other
          // error kinds are ignored.
          case Left(error) => error match {
            case x: ClientErrors => println("Error : " + x.list.map(_.message).mkString("\n"))
            case x: ClientExceptions => println("Error : " + x.list.map(_.message).mkString("\n"))
            case _ =>
          }
        }
      }

    }

    private def populateTeamListGrid(): Unit = {
      println("In populateTeamListGrid")
      TeamReaderBackend.all(All.Input()).onSuccess {
        case Right(output) =>
          // The same output list feeds both the search source and a newly built grid. The grid
          // object is replaced rather than updated.
          scope.allTeams = output.asInstanceOf[List[js.Dynamic]].toJSArray
          scope.uiGrid = constructUiGrid(output.asInstanceOf[List[js.Dynamic]])
          // The callback runs outside the scope's digest, so $apply is needed for the view to pick
          // up the new grid.
          scope.asInstanceOf[js.Dynamic].$apply()

        case Left(error) =>
          println("There is a error : " + error)
      }
    }

    private def constructUiGrid(data: List[js.Dynamic]): UiGrid = {

      val uiGrid = UiGrid(data.toJSArray)

      uiGrid.addColumnDefs(ColumnDefinition("teamCode", "Team Code", "15%",
        "<a href=\"\" ui-sref=\"gompaui.team.teamDetails({ teamCode : row.entity.teamCode})\" " +
          "style=\"padding-left: 5px;\" >{{COL_FIELD}}</a>"))

      uiGrid.addColumnDefs(ColumnDefinition("teamTitle", "Team Title"))

      uiGrid.addColumnDefs(ColumnDefinition("flow", "Purpose"))

      // The column reuses the teamTitle field, but its template never shows it. It renders a
      // delete icon that calls the scope's remove through grid.appScope with the row's teamCode.
      uiGrid.addColumnDefs(ColumnDefinition("teamTitle", "", "7%",
        "<div class=\"col-md-12 text-center\"><a href=\"\" ng-click=\"grid.appScope.remove(row.entity.teamCode)\" ><span class=\"glyphicon glyphicon-remove\" style=\"color: red\" aria-hidden=\"true\"></span></a></div>"))

      uiGrid
    }

    private def constructForm():Unit = {

      FlowReaderBackend.flowTypes().onSuccess {
        case Right(output) =>
          // fqName serves as both the label and the value of each option.
          scope.flowTypes = output.map { x => NameValuePair(x.fqName, x.fqName) }.toJSArray
          println(scope.formFields(2).key)
          // The hard-coded index 2 gives the options to the third entry of allFields, so
          // reordering those fields changes which one receives them.
          scope.formFields(2).templateOptions.setAttribute("options", scope.flowTypes)

        case Left(error) =>
          println("There is a error : " + error)
      }
    }

  }

}

@js.native
trait NameValuePair extends js.Object {

  var name: String = js.native
  var value : String = js.native

}

object NameValuePair {
  /**
   * Builds a plain JS object literal and casts it to the trait, with no checks on the values.
   */
  def apply(name : String, value : String) : NameValuePair = {
    js.Dynamic.literal(name = name, value = value).asInstanceOf[NameValuePair]
  }
}

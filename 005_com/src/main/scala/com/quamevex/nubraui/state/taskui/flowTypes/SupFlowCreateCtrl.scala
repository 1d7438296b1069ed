/*
 * Backs a page for starting a new flow: the controller hands its scope to an extension whose init
 * fills it with models, form layouts and click handlers. init starts three backend reads that are
 * not awaited (the team and net lists for the start form, the flow document, and the document
 * schema), and each read writes its own scope field when it returns. addFlow validates both forms
 * and asks the reader backend whether the document may be created. Only then does it call the
 * writer backend's create and, one second after success, move to the flow type state.
 */
package com.quamevex.nubraui.state.taskui.flowTypes

import com.iteration3.solbenor.{ClientErrors, ClientExceptions}
import com.iteration3.solbenor.util.{BSButtonParam, BSDialog, BSDialogParam, Toastr}
import com.quamevex.gsui.service.flowreader._
import com.quamevex.nubraui.service.flowwriter.Create
import com.quamevex.nubraui.util.SchemaForm

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js.JSConverters._
import scala.scalajs.js
import scala.scalajs.js.{Array, Dynamic}
import scala.scalajs.js.annotation.JSExport
import scala.scalajs.js.Dynamic.{literal => l}

/**
 * Building the controller runs init straight away, so the scope is filled as soon as the page
 * loads.
 */
@JSExport
class SupFlowCreateCtrl(scope: SupFlowCreateCtrlScope,
             stateParams: Dynamic,
             state: Dynamic) {

  scope.init(stateParams,state)

}

/**
 * Native view of the scope object, with fields read by the template and written by the extension
 * methods below.
 */
@js.native
trait SupFlowCreateCtrlScope extends js.Object {

  var formSchemaForm: js.Array[Dynamic] = js.native

  var flowInitSchema: SchemaForm = js.native

  var docSchema: Dynamic = js.native

  var docForm: Array[Dynamic] = js.native

  var flowInitForm: Array[Dynamic] = js.native

  var flowDocument : String = js.native

  var fqName : String = js.native

  var flowInitModel : Dynamic = js.native

  var docModel : Dynamic = js.native

  var cancelFlow : js.Function = js.native

  var addFlow : js.Function = js.native

}
object SupFlowCreateCtrlScope {

  /**
   * A value class, so these methods attach to the scope as extensions without wrapping it.
   */
  implicit class Ext(val scope: SupFlowCreateCtrlScope) extends AnyVal {

    def init(stateParams: js.Dynamic,state : js.Dynamic) : Unit = {

      scope.fqName = stateParams.fqName.asInstanceOf[String]

      // A single "*" entry tells the schema form to render every property of its schema, so no
      // layout for single fields is kept.
      scope.flowInitForm = List("*".asInstanceOf[Dynamic]).toJSArray

      scope.flowInitModel = l()

      scope.docModel = l()

      scope.docForm = List("*".asInstanceOf[Dynamic]).toJSArray

      // The three reads run at once and may finish in any order; each sets a different scope
      // field, so they do not overwrite each other.
      constructSchemaForm()

      documentService(scope.fqName)

      initDocumentService(scope.fqName)

      // Leaving the page happens only from the dialog's Confirm button: it closes the dialog and
      // then switches state.
      scope.cancelFlow = () => {

        val param = BSDialogParam("You want to leave this page. Are you sure?","Cancel Flow")

        param.addButton(BSButtonParam("Confirm","btn-warning", (dialog : Dynamic) => {

          println("cancel and close")

          dialog.close()

          state.go("taskui.flowTypes.supFlowTypes", (), ())

        }))

        BSDialog.showWarning(param)

      }

      scope.addFlow = () => {

        // broadcast event to validate the schema form
        scope.asInstanceOf[Dynamic].$broadcast("schemaFormValidate")

        // flowDocForm and initForm are form controllers the template places on the scope; if
        // either is invalid, nothing is sent.
        if(scope.asInstanceOf[Dynamic].flowDocForm.$valid.asInstanceOf[Boolean] && scope.asInstanceOf[Dynamic].initForm.$valid.asInstanceOf[Boolean]){

          val docString = js.JSON.stringify(scope.docModel)

          // The same JSON string checked here is later sent as the document, so the check and the
          // create see identical content.
          FlowReaderBackend.canCreateDocument(CanCreateDocument.Input(scope.fqName,docString)).onSuccess({

            case Right(doc) => {

              // Keys that are absent from the start model become None. For example, the model
              // {priority: 3} gives version None and team None. Priority has no such guard, which
              // is why the schema marks it as required.
              val input = Create.Input(

                flowName = scope.fqName,
                version = if(js.isUndefined(scope.flowInitModel.version)) None else Some(scope.flowInitModel.version.asInstanceOf[String]),
                priority = scope.flowInitModel.priority.asInstanceOf[Int],
                document = docString,
                team = if(js.isUndefined(scope.flowInitModel.team)) None else Some(scope.flowInitModel.team.asInstanceOf[String])
              )

              com.quamevex.nubraui.service.flowwriter.FlowWriterBackend.create(input).onSuccess({
                case Right(doc) => {
                  println("Flow created : "+doc)

                  // The second before navigation lets the console line appear first, and reload
                  // makes the target state fetch its data again.
                  js.timers.setTimeout(1000) {
                    state.go("taskui.supFlow.supFlowTypeState",l(state = "CREATED",fqName = scope.fqName),l( reload = true))
                  }

                }

                // Both client error kinds list their messages one per line, and any other failure
                // shows a single generic toast.
                case Left(exception) => exception match {

                  case ClientExceptions(exceptionList) => Toastr.error(exceptionList.map(_.message).mkString("\n"))

                  case ClientErrors(exceptionList) => Toastr.error(exceptionList.map(_.message).mkString("\n"))

                  case _ => Toastr.error("Flow could not be created")

                }

              })

            }

            case Left(exception) => {

              exception match {

                // When the pre-check fails with ClientExceptions, the messages are only printed to
                // the console, and other failures are dropped without a message.
                case ClientExceptions(exceptionList) => println("Error : " + exceptionList.map(_.message).mkString("\n"))

                case ClientErrors(exceptionList) => Toastr.error(exceptionList.map(_.message).mkString("\n"))

                case _ =>

              }

            }

          })

        }

      }

    }

    /**
     * Team codes are fetched first and the net list only after them, so the schema is assigned
     * only when both calls return Right. For example, team codes A and B become the Team dropdown
     * choices.
     */
    def constructSchemaForm() = {
      _root_.com.quamevex.gsui.service.teamreader.TeamReaderBackend.all(com.quamevex.gsui.service.teamreader.All.Input(Some(scope.fqName))).onSuccess({
        case Right(teams) => {

          val teamList : Array[String] = teams.map(_.teamCode).toJSArray

          FlowReaderBackend.netList(NetList.Input(scope.fqName)).onSuccess({

            case Right(output) => {

              val netList : Array[String] = output.toJSArray

              val formSchema = SchemaForm(
                `type` = "object",
                title = "Form"
              )

              formSchema.addProperty("priority",
                SchemaForm(
                  title = "Priority",
                  description = "Will prioritize your flow and tasks.",
                  `type` = "integer"

                ),
                required = true)

              // Version and team are optional choices, so their model keys may stay undefined,
              // which addFlow maps to None.
              formSchema.addProperty("version",
                SchemaForm(
                  `type` = "string",
                  title = "Version",
                  enum = netList.asInstanceOf[Array[Dynamic]]
                )
              )

              formSchema.addProperty("team",
                SchemaForm(
                  `type` = "string",
                  title = "Team",
                  enum = teamList.asInstanceOf[Array[Dynamic]]
                )
              )

              scope.flowInitSchema = formSchema

              // $apply is needed because these callbacks run outside the view's digest, and
              // without it the new schema would not show.
              scope.asInstanceOf[Dynamic].$apply()

            }

          })

        }

      })

    }

    def documentService(fqName : String) = {

      FlowReaderBackend.document(Document.Input(fqName)).onSuccess({
        case Right(output) => {
          scope.flowDocument = output
          scope.asInstanceOf[Dynamic].$apply()
        }
      })

    }

    def initDocumentService(fqName : String) = {

      FlowReaderBackend.initDocument(InitDocument.Input(fqName)).onSuccess({
        case Right(output) => {

          println("output : "+output)

          println("JSON.stringify(JSON.parse(output).properties : "+js.JSON.stringify(js.JSON.parse(output).properties))

          // The backend returns the schema as a JSON string, so it is parsed here before being
          // stored.
          scope.docSchema = js.JSON.parse(output)

          scope.asInstanceOf[Dynamic].$apply()
        }
      })

    }

    /**
     * This overload only closes the dialog after confirmation and does not change state, unlike
     * the closure that init stores in scope.cancelFlow.
     */
    def cancelFlow(state : js.Dynamic) : Unit = {

      val param = BSDialogParam("You want to leave this page. Are you sure?","Cancel Flow")

      param.addButton(BSButtonParam("Confirm","btn-warning", (dialog : Dynamic) => {

        println("cancel and close")

        dialog.close()

      }))

      BSDialog.showWarning(param)

    }

  }

}

/* Stand-in for the maker's UI library com.iteration3.solbenor: toasts (toastr) and dialogs (bootstrap3-dialog). */
package com.iteration3.solbenor.util

import scala.scalajs.js

/**
 * Passes messages and dialog settings straight to the page's global toastr and BootstrapDialog
 * objects, and BSDialogParam gathers buttons whose actions are wrapped to return nothing.
 */
object Toastr {
  def success(message: String): Unit = js.Dynamic.global.toastr.success(message)

  def error(message: String): Unit = js.Dynamic.global.toastr.error(message)
}

/** A dialog button; its action gets the BootstrapDialog instance. */
case class BSButtonParam(label: String, cssClass: String, action: js.Dynamic => Any)

object BSButtonParam {
  def apply(label: String, action: js.Dynamic => Any): BSButtonParam = BSButtonParam(label, "btn-default", action)
}

class BSDialogParam(val message: String, val title: String) {
  private[util] val buttons = js.Array[js.Any]()

  def addButton(button: BSButtonParam): Unit =
    buttons.push(js.Dynamic.literal(label = button.label, cssClass = button.cssClass,
      action = { (dialog: js.Dynamic) => button.action(dialog); () }: js.Function1[js.Dynamic, Unit]))
}

object BSDialogParam {
  def apply(message: String, title: String): BSDialogParam = new BSDialogParam(message, title)
}

object BSDialog {
  private def dialog = js.Dynamic.global.BootstrapDialog

  def showDanger(param: BSDialogParam): Unit = show(param, dialog.TYPE_DANGER)

  def showWarning(param: BSDialogParam): Unit = show(param, dialog.TYPE_WARNING)

  private def show(param: BSDialogParam, kind: js.Dynamic): Unit =
    dialog.show(js.Dynamic.literal(`type` = kind, title = param.title, message = param.message, buttons = param.buttons))
}

/*
 * Controller for a task view that only calls the scope's init extension, which does nothing; the
 * scope trait adds no members.
 */
package com.quamevex.nubraui.state.taskui

import com.quamevex.nubraui.state.TaskuiCtrlScope
import scala.scalajs.js
import js.annotation._

@JSExport
class SupTaskCtrl(scope: SupTaskCtrlScope) {

  import SupTaskCtrlScope._

  scope.init()

}

@js.native
trait SupTaskCtrlScope extends TaskuiCtrlScope {

}

object SupTaskCtrlScope {
  implicit class Ext(val scope: SupTaskCtrlScope) extends AnyVal {

    def init(): Unit = {
    }
  }
}

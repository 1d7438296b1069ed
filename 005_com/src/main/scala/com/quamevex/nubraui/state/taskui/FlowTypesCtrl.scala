/*
 * Constructing the exported controller runs an init extension on its scope, and that init adds
 * nothing to the scope.
 */
package com.quamevex.nubraui.state.taskui

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

@JSExport
class FlowTypesCtrl(scope: FlowTypesCtrlScope) {
  scope.init()
}

@js.native
trait FlowTypesCtrlScope extends js.Object {

}

object FlowTypesCtrlScope {

  implicit class Ext(val scope: FlowTypesCtrlScope) extends AnyVal {

    def init() = {}

  }

}

/*
 * An exported Scala.js controller that keeps no state of its own: on construction it passes the
 * injected route state parameter and filter to the scope's init extension, where all setup
 * happens.
 */
package com.quamevex.nubraui.state.taskui.supTask

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

//**********************************************************************************************************************
// STATE CONTROLLER
//**********************************************************************************************************************

@JSExport
class SupTaskStateCtrl(scope: SupTaskStateCtrlScope, stateParam: js.Dynamic, filter: js.Dynamic) {
  scope.init(stateParam, filter)
}

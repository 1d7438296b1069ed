/*
 * Exported controller whose constructor runs the scope's init extension, a method with an empty
 * body.
 */
package com.quamevex.nubraui.state.taskui.supFlow

import scala.scalajs.js

@js.native
trait SupFlowListCtrlScope extends js.Object {

}

@js.annotation.JSExport
class SupFlowListCtrl(scope: SupFlowListCtrlScope) {

  scope.init()

}


object SupFlowListCtrlScope {

  implicit class Ext(val scope: SupFlowListCtrlScope) extends AnyVal {
    def init(): Unit = {
     
    }

  }

}

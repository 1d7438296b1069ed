/*
 * Exported controller whose constructor runs the scope's init extension; the scope trait declares
 * no fields, and init has an empty body.
 */
package com.quamevex.nubraui.state.taskui.myTask

import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport

@JSExport
class MyTaskListCtrl(scope: MyTaskListCtrlScope) {
  
  scope.init();
  
}



@js.native
trait MyTaskListCtrlScope extends js.Object {
  
}
object MyTaskListCtrlScope {
  implicit class Ext(val scope: MyTaskListCtrlScope) extends AnyVal {
    def init() {

    }
    

    
  }
}

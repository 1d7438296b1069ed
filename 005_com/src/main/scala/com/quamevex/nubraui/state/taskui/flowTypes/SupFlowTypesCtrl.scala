/*
 * Exported controller whose constructor runs init on its scope. That call clears the flow-type
 * list and starts two independent backend requests. Each Right reply is copied into a JavaScript
 * array on the scope, and then $apply is called so the view redraws. The two replies can arrive in
 * either order.
 */
package com.quamevex.nubraui.state.taskui.flowTypes

import scala.concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js
import scala.scalajs.js.JSConverters.JSRichGenTraversableOnce
import scala.scalajs.js.annotation.JSExport
import solbenor.com.quamevex.nubradata.data.Module
import com.quamevex.gsui.service.flowreader.FlowReaderBackend
import solbenor.com.quamevex.nubradata.data.TypeCount

@JSExport
class SupFlowTypesCtrl(scope: SupFlowTypesCtrlScope) {
  scope.init();
}

@js.native
trait SupFlowTypesCtrlScope extends js.Object {
  var flowTypes: js.Array[Module] = js.native
  var exceptionCountByFlowTypes: js.Array[TypeCount] = js.native
}
object SupFlowTypesCtrlScope {
  implicit class Ext(val scope: SupFlowTypesCtrlScope) extends AnyVal {
    def init() {
      // The list starts empty so the view has an array to bind to before the reply comes;
      // exceptionCountByFlowTypes is left unset until its own reply.
      scope.flowTypes = new js.Array()
      moduleFlowTypes()
      exceptionCount()
    }
    
    def moduleFlowTypes() {
        // A Left reply or a failed future matches no case, so the scope keeps its previous value.
        FlowReaderBackend.moduleFlowTypes() onSuccess { 
          case Right(output) => {
            scope.flowTypes = output.toJSArray
            // refresh the view with the new data
            scope.asInstanceOf[js.Dynamic].$apply()
          }
      }
    }
    
    def exceptionCount() {
      FlowReaderBackend.exceptionCountByFlowTypes() onSuccess { 
        case Right(output) => {
          scope.exceptionCountByFlowTypes = output.toJSArray
          // refresh the view with the new data
          scope.asInstanceOf[js.Dynamic].$apply()
        }
      }
    }
  }
}

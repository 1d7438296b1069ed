/*
 * Scala.js controller for a flow view. On construction it copies fqName from the route parameters
 * into the scope, sets the header, installs a refresh callback and requests flow state counts. A
 * successful reply is parsed from JSON into flowStateCountList, and $apply makes the view pick it
 * up.
 */
package com.quamevex.nubraui.state.taskui

import com.quamevex.gsui.service.flowreader.{FlowReaderBackend, FlowStateCount}
import com.quamevex.nubraui.state.TaskuiCtrlScope

import concurrent.ExecutionContext.Implicits.global
import scala.scalajs.js, js.annotation.JSExport

@JSExport
class SupFlowCtrl(scope: SupFlowCtrlScope, stateParams: js.Dynamic, state: js.Dynamic) {

  import SupFlowCtrlScope._

  // init must run first because it sets scope.fqName, which the next line reads.
  scope.init(stateParams)

  scope.flowStateCountService(scope.fqName)

}

@js.native
trait SupFlowCtrlScope extends TaskuiCtrlScope {

  var fqName :String = js.native
  var flowStateCountList: js.Dynamic = js.native

  var flowCountRefresh : js.Function0[Unit] = js.native
}

object SupFlowCtrlScope {

  implicit class Ext(val scope: SupFlowCtrlScope) extends AnyVal {
    import scope._

    def init(stateParams: js.Dynamic): Unit = {
      println("I am in SupFlowCtrlScope --------- ")
      println(s"I am in stateParams.fqName --------- ${stateParams.fqName}")

      fqName = stateParams.fqName.asInstanceOf[String]
      setHeader(fqName,"F")

      flowCountRefresh = () => {
        println(s"name ext = $fqName")
        // The refresh waits 1000 ms before refetching, using fqName as it is at that moment.
        js.timers.setTimeout(1000) {
          flowStateCountService(fqName)
        }
        ()

      }
    }

    def flowStateCountService(fqName: String) = {
      // Left results and failed futures match no case, so the list keeps its previous value.
      FlowReaderBackend.flowStateCount(FlowStateCount.Input(fqName)) onSuccess {
        case Right(output) => println(s"I am in flowStateCountService --------- ${output}")
          scope.flowStateCountList = js.JSON.parse(output)
          scope.asInstanceOf[js.Dynamic].$apply()
          println(s" scope.flowStateCountList : ${scope.flowStateCountList}")

      }
    }

  }
}

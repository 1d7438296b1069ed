/*
 * Constructing the controller runs init on its scope, reached through the extension imported from
 * the scope's companion.
 */
package com.quamevex.nubraui.state.taskui.summary

import com.quamevex.nubraui.state.taskui.summary.FlowSummaryCtrlScope._

class FlowSummaryCtrl(scope: FlowSummaryCtrlScope) {
  scope.init()
}

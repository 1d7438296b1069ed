/*
 * Constructing the controller runs its scope's init, which comes from the imported implicit Ext
 * wrapper.
 */
package com.quamevex.nubraui.state.taskui.supTask

import com.quamevex.nubraui.state.taskui.supTask.SupTaskListCtrlScope.Ext

class SupTaskListCtrl(scope: SupTaskListCtrlScope) {
  scope.init
}

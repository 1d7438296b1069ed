/*
 * Describes a native JavaScript scope object to Scala and adds an init method to it through an
 * implicit wrapper.
 */
package com.quamevex.nubraui.state.taskui.supTask

import com.quamevex.nubraui.state.taskui.SupTaskCtrlScope

import scala.scalajs.js

@js.native
trait SupTaskListCtrlScope extends SupTaskCtrlScope

object SupTaskListCtrlScope {

  /**
   * Extending AnyVal makes Ext a value class, so calling init normally creates no wrapper object.
   */
  implicit class Ext(val scope: SupTaskListCtrlScope) extends AnyVal {

    def init = {

    }
  }

}

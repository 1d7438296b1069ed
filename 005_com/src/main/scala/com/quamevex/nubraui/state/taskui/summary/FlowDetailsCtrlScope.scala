/*
 * The companion's value-class extension gives each scope an init method, whose body is empty.
 */
package com.quamevex.nubraui.state.taskui.summary

object FlowDetailsCtrlScope {

  implicit class Ext(val scope: FlowDetailsCtrlScope) extends AnyVal {
    def init(): Unit = {

    }
  }

}

trait FlowDetailsCtrlScope {

}

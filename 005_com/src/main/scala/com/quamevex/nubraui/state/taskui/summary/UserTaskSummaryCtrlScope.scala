/*
 * The companion's value-class extension gives each scope an init method, whose body is empty, so
 * calling it has no effect.
 */
package com.quamevex.nubraui.state.taskui.summary

object UserTaskSummaryCtrlScope {

  implicit class Ext(val scope: UserTaskSummaryCtrlScope) extends AnyVal {
    def init(): Unit = {

    }
  }

}

trait UserTaskSummaryCtrlScope {

}

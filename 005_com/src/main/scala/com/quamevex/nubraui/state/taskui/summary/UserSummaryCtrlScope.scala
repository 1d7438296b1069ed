/*
 * The companion's value-class extension gives each scope an init method, whose body is empty.
 */
package com.quamevex.nubraui.state.taskui.summary

object UserSummaryCtrlScope {

  implicit class Ext(val scope: UserSummaryCtrlScope) extends AnyVal {
    def init(): Unit = {

    }
  }

}

trait UserSummaryCtrlScope {

}

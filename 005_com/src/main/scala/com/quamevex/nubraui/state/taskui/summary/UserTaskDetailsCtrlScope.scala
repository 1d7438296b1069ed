/*
 * The companion's value-class extension gives each scope an init method, whose body is empty, so
 * calling it has no effect.
 */
package com.quamevex.nubraui.state.taskui.summary

object UserTaskDetailsCtrlScope {

  implicit class Ext(val scope: UserTaskDetailsCtrlScope) extends AnyVal {
    def init(): Unit = {

    }
  }

}

trait UserTaskDetailsCtrlScope {

}

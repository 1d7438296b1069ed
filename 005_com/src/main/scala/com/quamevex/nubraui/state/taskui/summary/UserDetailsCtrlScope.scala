/*
 * The companion's value-class extension gives each scope an init method, whose body is empty.
 */
package com.quamevex.nubraui.state.taskui.summary

object UserDetailsCtrlScope {

  implicit class Ext(val scope: UserDetailsCtrlScope) extends AnyVal {
    def init(): Unit = {

    }
  }

}

trait UserDetailsCtrlScope {

}

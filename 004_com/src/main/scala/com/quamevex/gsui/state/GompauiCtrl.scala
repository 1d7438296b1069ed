package com.quamevex.gsui.state

import scala.scalajs.js
import scala.scalajs.js.annotation._

@JSExport
class GompauiCtrl(scope: GompauiCtrlScope) {
  // init comes from the implicit Ext in the companion object and currently does nothing.
  scope.init()
}

@js.native
trait GompauiCtrlScope extends js.Object {}

object GompauiCtrlScope {

  implicit class Ext(val scope: GompauiCtrlScope) extends AnyVal {
    def init() = {}
  }

  /**
   * Escapes a value for the HTML of a confirmation dialog. The ampersand must be replaced first;
   * otherwise "<" would become "&lt;" and then "&amp;lt;".
   */
  def escapeHtml(text: String): String =
    text.replace("&", "&amp;")
      .replace("<", "&lt;")
      .replace(">", "&gt;")
      .replace("\"", "&quot;")
      .replace("'", "&#39;")
}

/*
 * Adds no bindings of its own; configure only runs the parent's six bindings.
 */
package com.quamevex.gsdomain

class GSDomainBinder extends AbstractGSDomainBinder {
  override def configure(): Unit = {
    super.configure()
  }
}

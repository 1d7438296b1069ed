/*
 * Concrete Guice module that keeps the inherited bindings unchanged.
 */
package com.quamevex.nubrabaseprocess

class NubraBaseProcessBinder extends AbstractNubraBaseProcessBinder {
  override def configure() = {
    super.configure()
  }
}

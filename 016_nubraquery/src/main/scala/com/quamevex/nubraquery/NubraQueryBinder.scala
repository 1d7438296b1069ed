/*
 * Guice module that adds no bindings of its own and keeps its parent's projector singletons.
 */
package com.quamevex.nubraquery

class NubraQueryBinder extends AbstractNubraQueryBinder {

  override def configure() {
    super.configure()
  }
}

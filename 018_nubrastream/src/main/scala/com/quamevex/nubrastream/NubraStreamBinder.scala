/*
 * Module binding that adds nothing to the parent's configure.
 */
package com.quamevex.nubrastream

class NubraStreamBinder extends AbstractNubraStreamBinder {
  override def configure() = {     
    super.configure
  }
}

/*
 * Lifecycle that starts both projections on server start and stops them on server stop.
 */
package com.quamevex.nubraquery

class NubraQueryLifeCycle extends NubraQueryLifeCycleTrait {

  override def onServerStart() {
    startAllProjections()
  }

  override def onServerStop() {
    stopAllProjections()
  }
}

/*
 * Server hooks start stream processors, processes, flows and then timers, and stop them in exactly
 * the reverse order.
 */
package com.quamevex.nubrabaseprocess

class NubraBaseProcessLifeCycle extends NubraBaseProcessLifeCycleTrait {

  override def onServerStart(): Unit = {
    startAllStreamProcessors()
    startAllProcesses()
    startAllFlows()
    startAllTimers()
  }

  override def onServerStop(): Unit = {
    stopAllTimers()
    stopAllFlows()
    stopAllProcesses()
    stopAllStreamProcessors()
  }
}

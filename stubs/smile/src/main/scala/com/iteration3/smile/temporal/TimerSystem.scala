/*
 * Stand-in for the maker's timer system of a module. The project defines no timer, so starting and stopping
 * only mark the module's timer system as running or not.
 */
package com.iteration3.smile.temporal

class TimerSystem(val moduleName: String) {
  @volatile private var running = false

  def isStarted: Boolean = running
  def start(): Unit = running = true
  def stop(): Unit = running = false
}

/*
 * Runs the module's start and stop hooks, and calls the server-only hooks only when Smile reports
 * server mode. Start runs the general hook before the server hook, and stop runs them in the
 * reverse order. Separate methods start and stop the mail-sender processor and a timer system
 * named after the module. The flow and stream-processor methods do nothing.
 */
package com.quamevex.nubrabaseprocess

import com.iteration3.Smile
import com.iteration3.smile.SmileModuleLifeCycle
import com.iteration3.smile.temporal.TimerSystem

class NubraBaseProcessLifeCycleTrait extends SmileModuleLifeCycle {
  final def start(): Unit = {
    onStart()

    if (Smile.isServerMode)
      // only called when running in server mode
      onServerStart()

  }

  final def stop(): Unit = {
    if (Smile.isServerMode)
      onServerStop()
    onStop()
  }

  protected def onStart() = {}
  protected def onServerStart() = {}
  protected def onStop() = {}
  protected def onServerStop() = {}

  def startAllProcesses(): Unit = {
    import com.quamevex.nubrabaseprocess.processor.mailsender.MailSenderProcessor
    Smile.grab[MailSenderProcessor].start()
  }

  def stopAllProcesses(): Unit = {
    import com.quamevex.nubrabaseprocess.processor.mailsender.MailSenderProcessor
    Smile.grab[MailSenderProcessor].stop()
  }

  def startAllFlows(): Unit = {
  }
  def stopAllFlows(): Unit = {}

  /**
   * Built once per instance, so startAllTimers and stopAllTimers act on the same timer system.
   */
  private val timerSystem = new TimerSystem("NubraBaseProcess")
  def startAllTimers(): Unit = {
    timerSystem.start
  }
  def stopAllTimers(): Unit = {
    timerSystem.stop
  }

  def startAllStreamProcessors(): Unit = {
  }
  def stopAllStreamProcessors(): Unit = {
  }

}

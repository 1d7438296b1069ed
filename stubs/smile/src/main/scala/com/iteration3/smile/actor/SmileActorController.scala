/* Stand-in for the maker's actor controllers (what starts and stops an actor) and actor diagnostics. */
package com.iteration3.smile.actor

import akka.actor.Actor
import com.iteration3.smile.appLogger

trait SmileActorController {
  def start(): Unit
  def stop(): Unit
  def isStarted(): Boolean
}

object SmileActorController {
  /** For handlers run outside an actor: nothing to start or stop. */
  val NoController: SmileActorController = new SmileActorController {
    def start(): Unit = ()
    def stop(): Unit = ()
    def isStarted(): Boolean = false
  }
}

/** Logs why an actor restarts. */
trait ActorDiagnostics extends Actor {
  override def preRestart(reason: Throwable, message: Option[Any]): Unit = {
    appLogger.error(s"actor ${self.path} restarts after ${message.getOrElse("")}: $reason")
    super.preRestart(reason, message)
  }
}

/* Stand-in for the maker's messaging: messages published on the actor system's event stream, and work run later. */
package com.iteration3.smile

import akka.actor.Cancellable
import javax.inject.Inject

import scala.concurrent.duration._

trait Message

trait PrivateMessage extends Message

class AsyncService @Inject()() {
  def publish(message: Message): Unit = SmileActorSystem.akkaActorSystem.eventStream.publish(message)

  def executeInSecondsLater(inSec: Int)(f: => Unit): Cancellable = {
    val system = SmileActorSystem.akkaActorSystem
    system.scheduler.scheduleOnce(inSec.seconds)(f)(system.dispatcher)
  }

  def executeInSecondsLater(inSec: Int, f: () => Unit)(implicit d: DummyImplicit): Cancellable = executeInSecondsLater(inSec)(f())
}

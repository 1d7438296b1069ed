/* Stand-in for the maker's messaging: messages published on the actor system's event stream. */
package com.iteration3.smile

import javax.inject.Inject

trait Message

trait PrivateMessage extends Message

class AsyncService @Inject()() {
  def publish(message: Message): Unit = SmileActorSystem.akkaActorSystem.eventStream.publish(message)
}

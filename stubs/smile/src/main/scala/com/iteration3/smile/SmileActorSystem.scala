/* Stand-in for the maker's actor system holder; its configuration is the whole configuration (mailboxes included). */
package com.iteration3.smile

import akka.actor.ActorSystem
import com.iteration3.Smile

object SmileActorSystem {
  lazy val akkaActorSystem: ActorSystem = ActorSystem("smile", Smile.conf.underlying)
}

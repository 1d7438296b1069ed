/* Stand-in for the maker's actor system holder and its root actors; its configuration is the whole configuration (mailboxes included). */
package com.iteration3.smile

import akka.actor.{Actor, ActorRef, ActorSelection, ActorSystem, Props}
import com.iteration3.Smile

import scala.reflect.ClassTag

object SmileActorSystem {
  lazy val akkaActorSystem: ActorSystem = ActorSystem("smile", Smile.conf.underlying)

  def createRootActor(props: Props, name: String): ActorRef = akkaActorSystem.actorOf(props, name)

  def createRootActor[T <: Actor : ClassTag](name: String): ActorRef = createRootActor(Props[T], name)

  def grabRootActor(name: String): ActorSelection = akkaActorSystem.actorSelection("/user/" + name)
}

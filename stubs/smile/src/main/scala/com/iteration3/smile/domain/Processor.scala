/*
 * Stand-in for the maker's processors: an actor that consumes messages, with the strategies its
 * consumers choose on a failure and the ways they send messages on.
 */
package com.iteration3.smile.domain

import akka.actor.{ActorRef, ActorSelection, Cancellable}
import com.iteration3.Smile
import com.iteration3.smile.{Message, SmileActorSystem}

import scala.concurrent.duration._
import scala.reflect.ClassTag

trait Processor {
  def fqName: String
  def actorName: String
  def actorRef: ActorRef
  def isStarted: Boolean
  def start(): Unit
  def stop(): Unit
  def restart(): Unit
}

sealed trait ProcessorEHStrategy

object ProcessorEHStrategy {
  case object Retry extends ProcessorEHStrategy
  case object Restart extends ProcessorEHStrategy
  case object RestartRetry extends ProcessorEHStrategy
  case object Stop extends ProcessorEHStrategy
  case object Ignore extends ProcessorEHStrategy
}

/** Tells a processor's actor to re-run its consumers' hooks. */
case object RestartProcessor

trait EventConsumers {
  def processor: Processor

  private def system = SmileActorSystem.akkaActorSystem
  private def later(inSeconds: Int)(f: => Unit): Cancellable = system.scheduler.scheduleOnce(inSeconds.seconds)(f)(system.dispatcher)

  def subscribe[T](implicit tag: ClassTag[T]): Unit = system.eventStream.subscribe(processor.actorRef, tag.runtimeClass)
  def sendToSelf(message: Message, inSeconds: Int, sender: ActorRef): Cancellable = sendMessageTo(processor.actorRef, message, sender, inSeconds)
  def publish(message: Message, inSeconds: Int = 0): Cancellable = later(inSeconds)(system.eventStream.publish(message))
  def sendMessageTo[T <: Processor](message: Message, sender: ActorRef)(implicit tag: ClassTag[T]): Unit = sendMessageTo(Smile.grab[T].actorRef, message, sender)
  def sendMessageTo[T <: Processor](message: Message, sender: ActorRef, inSeconds: Int)(implicit tag: ClassTag[T]): Cancellable =
    sendMessageTo(Smile.grab[T].actorRef, message, sender, inSeconds)
  def sendMessageTo(to: ActorRef, message: Any, from: ActorRef): Unit = to.tell(message, from)
  def sendMessageTo(to: ActorRef, message: Any, from: ActorRef, inSeconds: Int): Cancellable = later(inSeconds)(to.tell(message, from))
  def sendMessageTo(to: ActorSelection, message: Any, from: ActorRef): Unit = to.tell(message, from)
  def sendMessageTo(to: ActorSelection, message: Any, from: ActorRef, inSeconds: Int): Cancellable = later(inSeconds)(to.tell(message, from))
}

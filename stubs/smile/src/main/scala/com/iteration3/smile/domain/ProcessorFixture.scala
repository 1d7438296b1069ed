/*
 * Stand-in for the maker's processor fixtures: a processor attached to no actor, whose consumers record the
 * messages they send in a message flow list instead of sending them, and a fixture that hands published
 * messages to the consumers when it runs.
 */
package com.iteration3.smile.domain

import akka.actor.{ActorRef, ActorSelection, Cancellable}
import com.iteration3.smile.Message

import scala.collection.mutable.ListBuffer
import scala.reflect.ClassTag

trait MockDataProvider {
  def mockData: Any
}

class TestProcessor(val fqName: String, val actorName: String, consumers: EventConsumers) extends Processor {
  def actorRef: ActorRef = ActorRef.noSender
  def isStarted: Boolean = false
  def start(): Unit = ()
  def stop(): Unit = ()
  def restart(): Unit = ()
}

/** One sent message: who sent it, to whom, and after how many seconds. */
case class MessageFlow(from: String, to: String, message: Any, inSeconds: Int)

class TestConsumers(val processor: Processor) extends EventConsumers with MockDataProvider {
  private val flows = ListBuffer[MessageFlow]()
  private val done = new Cancellable { def cancel() = true; def isCancelled = true }
  private def name(ref: ActorRef) = Option(ref).map(_.path.name).getOrElse("Test")
  private def record(from: String, to: String, message: Any, inSeconds: Int): Cancellable = {
    flows.synchronized(flows += MessageFlow(from, to, message, inSeconds)); done
  }

  def mockData: List[MessageFlow] = flows.synchronized(flows.toList)
  def clearMessageFlowList(): Unit = flows.synchronized(flows.clear())
  def clearMessageFlowListFrom(from: String): Unit = flows.synchronized(flows --= flows.filter(_.from == from))
  def clearMessageFlowListTo(to: String): Unit = flows.synchronized(flows --= flows.filter(_.to == to))

  override def subscribe[T](implicit tag: ClassTag[T]): Unit = record(processor.fqName, "subscribe", tag.runtimeClass, 0)
  override def sendToSelf(message: Message, inSeconds: Int, sender: ActorRef): Cancellable = record(name(sender), processor.fqName, message, inSeconds)
  override def publish(message: Message, inSeconds: Int = 0): Cancellable = record(processor.fqName, "publish", message, inSeconds)
  override def sendMessageTo[T <: Processor](message: Message, sender: ActorRef, inSeconds: Int)(implicit tag: ClassTag[T]): Cancellable =
    record(name(sender), tag.runtimeClass.getSimpleName, message, inSeconds)
  override def sendMessageTo(to: ActorRef, message: Any, from: ActorRef, inSeconds: Int): Cancellable = record(name(from), name(to), message, inSeconds)
  override def sendMessageTo(to: ActorSelection, message: Any, from: ActorRef, inSeconds: Int): Cancellable =
    record(name(from), to.pathString, message, inSeconds)
}

/** Messages published to the fixture reach its consumers, in order, when it runs. */
abstract class EventConsumerFixture {
  def consumers: EventConsumers { def consumeGeneric(message: Message, sender: Option[ActorRef]): Unit }
  private val published = ListBuffer[Message]()

  def publish(message: Message): EventConsumerFixture = { published += message; this }

  def run(): Unit = {
    val messages = published.toList
    published.clear()
    messages.foreach(consumers.consumeGeneric(_, None))
  }
}

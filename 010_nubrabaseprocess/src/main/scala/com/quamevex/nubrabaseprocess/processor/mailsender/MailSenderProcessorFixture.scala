/*
 * Runs the real mail-sender consumer logic against a TestProcessor instead of a live actor, so
 * publishing and message flow can be exercised in a fixture. The nested Consumers class keeps
 * MailSenderProcessorCode's process and handleException, and forwards its messaging, subscription
 * and mock-data calls to one TestConsumers instance bound to that processor. The outer fixture
 * owns one Consumers, offers a publish typed to SendMailMessage, and gives clear helpers that call
 * run() before emptying the recorded message flow.
 */
package com.quamevex.nubrabaseprocess.processor.mailsender

import akka.actor.{ActorRef, ActorSelection, Cancellable}
import com.iteration3.smile.Message
import com.iteration3.smile.domain._
import com.quamevex.nubrabasedata._
import com.quamevex.nubrabaseprocess.processor.mailsender.MailSenderProcessorFixture.Consumers

import scala.reflect.ClassTag

object MailSenderProcessorFixture {

  class Consumers extends MailSenderProcessorCode with MockDataProvider {

    /**
     * The actual processor not attached to anything
     */
    override val processor: Processor = new TestProcessor("NubraBaseProcess::MailSender",
      "processor-NubraBaseProcess-MailSenderFixture", this)

    /**
     * Must stay below processor: vals initialize in declaration order, so declaring it first would
     * hand TestConsumers a null processor.
     */
    private val test = new TestConsumers(processor)
    def clearMessageFlowList(): Unit = test.clearMessageFlowList()
    def clearMessageFlowListFrom(from: String): Unit = test.clearMessageFlowListFrom(from)
    def clearMessageFlowListTo(to: String): Unit = test.clearMessageFlowListTo(to)

    /**
     * returns the mock data of the Processor.
     *
     * @return mock data for fixture consumers
     */
    override def mockData = test.mockData

    override def subscribe[T](implicit tag: ClassTag[T]): Unit = test.subscribe[T](tag)
    override def sendToSelf(message: Message, inSeconds: Int, sender: ActorRef): Cancellable = test.sendToSelf(message, inSeconds, sender)
    override def publish(message: Message, inSeconds: Int = 0): Cancellable = test.publish(message, inSeconds)
    /**
     * Overloads without a delay forward 0 seconds, so every send goes through the delayed
     * TestConsumers variants.
     */
    override def sendMessageTo[T <: Processor](message: Message, sender: ActorRef)(implicit tag: ClassTag[T]): Unit = test.sendMessageTo[T](message, sender, 0)
    override def sendMessageTo[T <: Processor](message: Message, sender: ActorRef, inSeconds: Int)(implicit tag: ClassTag[T]): Cancellable = test.sendMessageTo[T](message, sender, inSeconds)
    override def sendMessageTo(to: ActorRef, message: Any, from: ActorRef): Unit = test.sendMessageTo(to, message, from, 0)
    override def sendMessageTo(to: ActorRef, message: Any, from: ActorRef, inSeconds: Int): Cancellable = test.sendMessageTo(to, message, from, inSeconds)
    override def sendMessageTo(to: ActorSelection, message: Any, from: ActorRef): Unit = test.sendMessageTo(to, message, from, 0)
    override def sendMessageTo(to: ActorSelection, message: Any, from: ActorRef, inSeconds: Int): Cancellable = test.sendMessageTo(to, message, from, inSeconds)
  }

}

class MailSenderProcessorFixture extends EventConsumerFixture {

  val consumers = new Consumers

  /**
   * Narrows super.publish to SendMailMessage and casts its result back to this fixture type, so
   * chained calls keep the fixture's own methods.
   */
  def publish(message: SendMailMessage): MailSenderProcessorFixture = super.publish(message).asInstanceOf[MailSenderProcessorFixture]

  /**
   * Each clear helper calls run() before clearing, then returns this so calls can be chained.
   */
  def clearMessageFlowList(): this.type = { run(); consumers.clearMessageFlowList(); this }
  /**
   * Shorthand for clearMessageFlowListFrom with the fixed name "Test".
   */
  def clearMessageFlowListFromTest(): this.type = { run(); consumers.clearMessageFlowListFrom("Test"); this }
  def clearMessageFlowListFrom(from: String): this.type = { run(); consumers.clearMessageFlowListFrom(from); this }
  def clearMessageFlowListTo(to: String): this.type = { run(); consumers.clearMessageFlowListTo(to); this }

}

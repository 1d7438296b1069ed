/*
 * Runs a mail-sending processor as a root actor that receives each SendMailMessage published on
 * the actor system's event stream and hands it to a Consumers implementation obtained through
 * Smile.grab. start and stop on the processor are guarded by an atomic flag, so a repeated call
 * does nothing. The actor passes every message to consumeGeneric, which calls process for mail
 * messages and, on failure, asks handleException whether to retry, restart, stop or ignore.
 */
package com.quamevex.nubrabaseprocess.processor.mailsender

import java.util.concurrent.atomic.AtomicBoolean

import scala.concurrent.Await
import scala.concurrent.duration._
import scala.util.Failure
import scala.util.Success
import scala.util.Try

import com.iteration3.Smile
import com.iteration3.smile
import com.iteration3.smile.SmileActorSystem
import com.iteration3.smile.actor.ActorDiagnostics
import com.iteration3.smile.domain.EventConsumers
import com.iteration3.smile.domain.Processor
import com.iteration3.smile.domain.ProcessorEHStrategy
import com.iteration3.smile.domain.RestartProcessor
import com.iteration3.smile.error
import com.iteration3.smile.flow.DoTask
import com.iteration3.smile.Message
import com.iteration3.smile.PrivateMessage
import com.quamevex.nubrabasedata.SendMailMessage
import com.quamevex.nubrabaseprocess.NubraBaseProcessObject

import akka.actor.Actor
import akka.actor.ActorContext
import akka.actor.ActorRef
import akka.actor.PoisonPill
import akka.actor.Props
import akka.actor.actorRef2Scala
import akka.pattern.gracefulStop

object MailSenderProcessor {
  val actorName: String = "processor-NubraBaseProcess-MailSender"
  val fqName: String = "NubraBaseProcess::MailSender"

  /**
   * Read lazily, with 3 when getInt yields nothing. Counting starts at -1, so with 3 a failing
   * message gets three retries, four attempts in all.
   */
  lazy val MAX_RETRY_COUNT = NubraBaseProcessObject.conf.getInt("processor.MailSender.maxRetryCount").getOrElse(3)

  trait Consumers extends EventConsumers {
    private var _theContext: ActorContext = _

    /**
     * Throws until preStart(context) has stored the actor's context, so a consumer cannot use it
     * from its constructor.
     */
    def context: ActorContext = Option(_theContext) getOrElse
      sys.error(s"processor ${processor.fqName} is not started or super prestart is not called while overriding prestart")
    /**
     * Final so the context is captured before the overridable no-arg hook runs.
     */
    final def preStart(context: ActorContext): Unit = {
      _theContext = context
      preStart()
    }
    def preStart(): Unit = {}
    def postStop(): Unit = {}

    def processor: Processor = Smile.grab[MailSenderProcessor]
    
    def consumeGeneric(message: Message, sender: Option[ActorRef]): Unit = consumeGeneric(message, -1, sender)

    def handleException(message: Message, t: Throwable, retryCount: Int, sender: Option[ActorRef]): ProcessorEHStrategy

    def clientException(message: Message, t: Throwable): Throwable = t

    /**
     * Non-mail messages succeed silently. Retries recurse on the actor's own thread, and
     * handleException gets the incremented count, 0 on the first failure.
     */
    def consumeGeneric(message: Message, retryCount: Int, sender: Option[ActorRef]): Unit = {
      val re = Try {
        message match {
          case m: SendMailMessage => process(m)

          case _ =>
        }
      }

      re match {
        case Success(_) => // good, no error. Do nothing
        case Failure(ex) => {
          val rc = retryCount + 1

          this.handleException(message, ex, rc, sender) match {
            // Once rc reaches MAX_RETRY_COUNT the message is dropped.
            case ProcessorEHStrategy.Retry => if (rc < MAX_RETRY_COUNT) this.consumeGeneric(message, rc, sender)
            case ProcessorEHStrategy.Restart => processor.restart()
            // restart only enqueues RestartProcessor to this actor, so this retry runs before the
            // hooks are rerun.
            case ProcessorEHStrategy.RestartRetry => {
              processor.restart();
              if (rc < MAX_RETRY_COUNT) this.consumeGeneric(message, rc, sender)
            }
            case ProcessorEHStrategy.Stop => processor.stop()
            case ProcessorEHStrategy.Ignore => // good for now. Do nothing
          }
        }
      }
    }

    def process(message: SendMailMessage): Unit

  }
}

class MailSenderProcessor extends Processor {

  val fqName: String = MailSenderProcessor.fqName
  val actorName: String = MailSenderProcessor.actorName

  private var _actor: ActorRef = _
  /**
   * Throws before start and after stop has cleared the reference.
   */
  def actorRef: ActorRef = Option(_actor) getOrElse error(s"processor $fqName not in STARTED state!")

  private val started = new AtomicBoolean(false)

  def isStarted: Boolean = started.get

  override def restart(): Unit = {
    actorRef ! RestartProcessor
  }

  override def start(): Unit = {

    if (started.compareAndSet(false, true)) {
      // Only the caller that wins compareAndSet creates the root actor, so concurrent starts make
      // one actor.
      this._actor = SmileActorSystem createRootActor (MailSenderActorConfig.dressUp(Props[MailSenderProcessorActor]), actorName)
      smile.appLogger.verbose(s"processor NubraBaseProcess::MailSender started ...")

      SmileActorSystem.akkaActorSystem.eventStream.subscribe(actorRef, classOf[SendMailMessage])
    }
  }

  override def stop(): Unit = {
    // Unsubscribing first keeps new mail from queuing behind the PoisonPill; messages already
    // ahead of it are still processed.
    if (started.compareAndSet(true, false)) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actorRef)
      actorRef ! PoisonPill
      this._actor = null
      smile.appLogger.verbose(s"processor NubraBaseProcess::MailSender going to be stopped ...")
    }
  }

  def stop(waitForSec: Int): Unit = {
    if (started.compareAndSet(true, false)) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actorRef)
      // Blocks the caller up to waitForSec seconds; a timeout surfaces as an exception from Await.
      Await.result(gracefulStop(actorRef, waitForSec seconds, PoisonPill), waitForSec seconds)
      this._actor = null
      smile.appLogger.verbose(s"processor NubraBaseProcess::MailSender stopped ...")
    }
  }
}

class MailSenderProcessorActor extends JustMailSenderProcessorActor with ActorDiagnostics

class JustMailSenderProcessorActor extends Actor {
  import MailSenderProcessor._
  
  /**
   * Resolved once per actor instance and reused across restarts.
   */
  private val consumers = Smile.grab[Consumers]
  
  override def receive = {
    // Private messages and tasks carry their sender so a handler can reply; other messages get
    // None.
    case m: PrivateMessage => consumers.consumeGeneric(m, -1, Some(sender))
    case m: DoTask => consumers.consumeGeneric(m, -1, Some(sender))
    case m: Message => consumers.consumeGeneric(m, -1, None)
    // Reruns the consumer hooks without recreating the actor, so the actor and its mailbox
    // survive.
    case RestartProcessor => {
      this.postStop()
      this.preStart()
    }
  }

  override def preStart(): Unit = {
    consumers.preStart(context)
  }

  override def postStop(): Unit = {
    consumers.postStop()
  }
}

/*
 * Defines the command that removes a flow, as pieces a Command framework works with: a Require
 * that checks the flow id exists, a Pre built from that Require, and prod, which runs the
 * aggregate's remove. prod then returns an empty event and an empty output, and Verify checks
 * nothing. Input holds only flowId and writes it to JSON, while Output writes an empty object. An
 * actor mixing in ActorFragment sends the aggregate's result, or the failure, back to its sender.
 * RemoveCommandTypes binds the framework's abstract type members to these classes.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.Smile
import com.iteration3.smile.domain.command._
import com.iteration3.smile._
import play.api.libs.json._
import com.iteration3.smile.stream.Tagging
import akka.actor.Actor
import com.iteration3.smile.common.ConstraintsCheker
import scala.util._
import akka.actor.Status

object RemoveCommand extends Command[RemoveCommandTypes] {
  val fqName = "NubraDomain::Flow.remove"
  type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef

  lazy val streamHandler = None

  /**
   * Returns the handler unchanged, so it can be given in the same (Input, Pre) form as one adapted
   * by apply.
   */
  def withPre(f: (Input, Pre) => Unit) = f

  // Adapts an input-only handler to the (Input, Pre) form, ignoring the Pre
  def apply(f: (Input) => Unit) = { (input: Input, _: Pre) => f(input) }

  def prod(input: Input, pre: Pre, domainRef: DomainRef) = {
    // Whatever remove returns is dropped, and the pair below is always a new empty EventRaised and
    // Output.
    new FlowAggregateCode(domainRef).remove(input, pre)
    (new EventRaised(), new Output())
  }

  def createDomainRef: DomainRef =
    Smile.grab[DomainRef]

  def createRequire(input: Input, domainRef: DomainRef) =
    new Require(input, domainRef)

  def createPre(require: Require): Pre = new Pre(require)

  def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised): Verify =
    new Verify(input, domainRef, pre, output, eventRaised)

  trait ActorFragment { _: Actor =>
    /**
     * Sending Status.Failure rather than the raw exception makes an ask-pattern caller's future
     * fail.
     */
    def act(input: Input) = Smile.grab[FlowAggregate].remove(input) match {
      case Success(output) => sender ! output
      case Failure(e)      => sender ! Status.Failure(e)
    }
  }

  case class Input(flowId: ObjectId) extends CommandInput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "RemoveCommand.Input(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
  }

  object Input extends Serializable {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj("flowId" -> Json.toJson(me.flowId))
    }
  }

  case class Output() extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }

  object Output extends Serializable {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj()
    }
  }

  case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {

    import input._
    import domainRef._

    def forceCompute(): Unit = {}

    def go() = {
      // The lookup runs each time go is called, and its result is stored under the same key as its
      // message below.
      val flowIdExists_ = flow.flowIdExists(flowId);
      val flowIdExistsConstraintMessage = s"failed:flowIdExists"

      def constraints() = Map("flowIdExists" -> flowIdExists_)
      def messages() = Map("flowIdExists" -> flowIdExistsConstraintMessage)

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  class Pre(require: Require) extends CommandPre

  case class EventRaised() extends CommandEventRaised {
    val tagging = new Tagging()
    /**
     * Nil, so removal raises no events.
     */
    val eventList = Nil
  }

  class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised)
    extends CommandVerify {

    def go() = {
      // Both maps are empty, so the check after removal has no constraints to test.
      def constraints() = Map[String, String]()
      def messages() = Map[String, String]()

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }
}

trait RemoveCommandTypes extends CommandTypes {
  type Input = RemoveCommand.Input
  type Output = RemoveCommand.Output
  type EventRaised = RemoveCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef
  type Require = RemoveCommand.Require
  type Pre = RemoveCommand.Pre
  type Verify = RemoveCommand.Verify
}

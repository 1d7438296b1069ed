/*
 * Defines the change-priority command for a flow: an Input holding a flow id and a priority, plus
 * the Require, Pre, Verify, Output and EventRaised pieces that ChangePriorityCommandTypes binds
 * for the Command framework. Require checks that the flow exists and is active, and passes both
 * flags with their failure messages to ConstraintsCheker. Pre reuses Require's existence flag.
 * prod hands the change itself to FlowAggregateCode and returns an empty event and an empty
 * output. The actor fragment replies to the sender with the aggregate's result.
 */
package com.quamevex.nubradomain.aggregate.flow
import com.iteration3.smile.ObjectId
import com.iteration3.smile.ObjectIdWrites
import play.api.libs.json.Writes
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import com.iteration3.smile.domain.command._
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.stream.Tagging
import akka.actor.Status.{Failure => FailureMessage}
import scala.util.Success
import scala.util.Failure

trait ChangePriorityCommandTypes extends CommandTypes {
  type Input = ChangePriorityCommand.Input
  type Output = ChangePriorityCommand.Output
  type EventRaised = ChangePriorityCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef
  type Require = ChangePriorityCommand.Require
  type Pre = ChangePriorityCommand.Pre
  type Verify = ChangePriorityCommand.Verify
}

object ChangePriorityCommand extends Command[ChangePriorityCommandTypes] {
  case class Input(flowId: ObjectId, priority: Int) extends CommandInput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    /**
     * A null flowId prints as "flowId=null" instead of calling toString on null.
     */
    override def toString() =
      "ChangePriorityCommand.Input(" +
        (if (flowId == null) "flowId=null" else "flowId="+flowId.toString()) + "," +
        "priority=" + priority.toString() + ")"
  }

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "flowId" -> Json.toJson(me.flowId),
        "priority" -> Json.toJson(me.priority))
    }
  }
  //end of Input

  val fqName = "NubraDomain::Flow.changePriority"

  /**
   * The self-type means this can only be mixed into an Actor, which is where sender comes from.
   */
  trait ActorFragment { _: akka.actor.Actor =>
    def act(input: Input): Unit = {
      // On Success the output is sent back as is; on Failure the exception is wrapped in
      // Status.Failure, so a caller using ask sees a failed future.
      Smile.grab[FlowAggregate].changePriority(input) match {
        case Success(output) =>
          sender ! output
        case Failure(e) =>
          sender ! FailureMessage(e)
      }
    }
  }

  type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef

  lazy val streamHandler = None

  /**
   * pre is passed on to the aggregate code, and the result is always an empty EventRaised paired
   * with an empty Output.
   */
  def prod(input: Input, pre: Pre, domainRef: DomainRef) = {
    new FlowAggregateCode(domainRef).changePriority(input, pre)
    val eventRaised = EventRaised()
    (eventRaised, Output())
  }

  def withPre(f: (Input, Pre) => Unit) = f
  
  /**
   * Turns a one-argument function into the (Input, Pre) shape that withPre expects; pre is
   * ignored.
   */
  def apply(f:(Input) => Unit) = (input:Input,pre:Pre)=>{
    f(input)
  }
  
  def createDomainRef: DomainRef = Smile.grab[DomainRef]

  def createRequire(input: Input, domainRef: DomainRef): Require = Require(input, domainRef)

  def createPre(require: Require): Pre = new Pre(require: Require)

  def createVerify(
    input: Input,
    domainRef: DomainRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised): Verify = new Verify(input, domainRef, pre, output, eventRaised)

  case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {
    import input._
    import domainRef._
    /**
     * Because this is lazy, the existence query runs at most once per Require, and go,
     * forceCompute and Pre all share its value.
     */
    lazy val flowIdExist = flow.flowIdExists(flowId)

    def forceCompute(): Unit = {
      flowIdExist
    }
 
    def go() = {
      // For an unknown id the constraints are flowIdExists -> false and flowActive -> true, so
      // only the existence message is reported.
      val flowIdExists = flowIdExist == true
      val flowIdExistsConstraintMessage = "failed:flowIdExists"
      // the active check only applies to an existing flow
      val flowActive = if (flowIdExist == true) flow.isActive(flowId) else true
      val flowActiveConstraintMessage = "failed:flowActive"

      def constraints(flowIdExists: Boolean, flowActive: Boolean) =
        Map(
          "flowIdExists" -> flowIdExists,
          "flowActive" -> flowActive)

      def messages(flowIdExistsConstraintMessage: String, flowActiveConstraintMessage: String) =
        Map(
          "flowIdExists" -> flowIdExistsConstraintMessage,
          "flowActive" -> flowActiveConstraintMessage)

      ConstraintsCheker.checkConstraints(
        constraints(flowIdExists, flowActive),
        messages(flowIdExistsConstraintMessage, flowActiveConstraintMessage))
    }
  }

  class Pre(require: Require) extends CommandPre {
    /**
     * Reads Require's lazy value, so building Pre does not repeat the query.
     */
    lazy val flowIdExist = require.flowIdExist
  }

  case class Output() extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
    override def toString() = "Output()"
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      // Output serializes to an empty JSON object {}.
      def writes(me: Output): JsObject = Json.obj()
    }
  }

  case class EventRaised() extends CommandEventRaised {
    val tagging = new Tagging

    /**
     * No domain events are listed for this command.
     */
    val eventList = Nil
  }

  class Verify(
    input: Input,
    domainRef: DomainRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised) extends CommandVerify {

    /**
     * Verify checks empty maps, so there are no post-conditions.
     */
    def go() = {
      ConstraintsCheker.checkConstraints(
        Map(),
        Map())
    }
  }

}

/*
 * Defines the deallocate command for a task: an Input naming the task and optionally a user, JSON
 * writers for input and output, and the checks made around the aggregate call. Require works out
 * whether the task exists and, only then, whether its state allows deallocation, and go() turns
 * those booleans into named constraints with failure messages. Pre passes the same cached
 * existence result on, and prod runs TaskAggregateCode.deallocate, then returns an empty
 * EventRaised and Output. ActorFragment lets an actor run the command through the TaskAggregate
 * and reply with the result.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.Smile
import com.iteration3.smile.ObjectId

import akka.actor.Actor
import akka.actor.Status
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import com.iteration3.smile.stream.Tagging
import com.iteration3.smile.common.ConstraintsCheker
import scala.util.Success
import scala.util.Failure;
import com.iteration3.smile.domain.command.Command
import com.iteration3.smile.domain.command.CommandInput
import com.iteration3.smile.domain.command.CommandRequire
import com.iteration3.smile.domain.command.CommandPre
import com.iteration3.smile.domain.command.CommandEventRaised
import com.iteration3.smile.domain.command.CommandOutput
import com.iteration3.smile.domain.command.CommandVerify
import com.iteration3.smile.domain.command.CommandTypes

object DeallocateCommand extends Command[DeallocateCommandTypes] {

  // runs the command through the aggregate and replies to the sender
  trait ActorFragment {
    // The self-type limits mixing to Actor classes, which is what makes sender() available inside
    // act.
    this: Actor =>
    /**
     * A Failure is wrapped in Status.Failure, so a caller using ask gets a failed future rather
     * than a plain exception object.
     */
    def act(input: Input): Unit = Smile.grab[TaskAggregate].deallocate(input) match {
      case Success(output) => sender() ! output
      case Failure(e) => sender() ! Status.Failure(e)
    }
  }

  val fqName = "NubraDomain::Task.deallocate"
  case class Input(taskId: ObjectId, whoDidItUserName: Option[String] = None) extends CommandInput {
    def toJson: JsObject = {
      import com.iteration3.smile._
      Json.toJson(this).asInstanceOf[JsObject]
    }
    override def toString() = {
      "DeallocateCommand.Input(" + { if (taskId == null) "taskId=null" else "taskId=" + taskId.toString() } + "," + { if (whoDidItUserName == null) "whoDidItUserName=null" else "whoDidItUserName=" + whoDidItUserName.toString() } + ")"
    }
  }
  object Input {
    import play.api.libs.json._
    import play.api.libs.json.Json.toJsFieldJsValueWrapper
    import com.iteration3.smile.`package`.ObjectIdWrites
    /**
     * Both fields are written every time, under the keys taskId and whoDidItUserName.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "whoDidItUserName" -> Json.toJson(me.whoDidItUserName))
    }
  }

  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef

  override lazy val streamHandler = None

  /**
   * Whatever TaskAggregateCode.deallocate returns is not used; the result is always an empty
   * EventRaised paired with an empty Output.
   */
  override def prod(input: Input, pre: Pre, domainRef: DomainRef): (EventRaised, Output) = {
    new com.quamevex.nubradomain.aggregate.task.TaskAggregateCode(domainRef).deallocate(input, pre)

    EventRaised() -> Output()
  }

  case class EventRaised() extends CommandEventRaised {
    val tagging = new Tagging()
    /**
     * Nil here means the command raises no events.
     */
    val eventList = Nil
  }

  case class Output() extends CommandOutput {
    def toJson: JsObject = {
      import com.iteration3.smile._
      Json.toJson(this).asInstanceOf[JsObject]
    }
    override def toString() = "Output()"
  }
  object Output {
    import play.api.libs.json._
    import play.api.libs.json.Json.toJsFieldJsValueWrapper
    import com.iteration3.smile.`package`._
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      // Output has no fields, so it serializes to {}.
      def writes(me: Output): JsObject = Json.obj()
    }
  }

  class Pre(require: Require) extends CommandPre {
    /**
     * Lazy, so require.taskIdExist is only read if prod or the aggregate code asks for it.
     */
    lazy val taskIdExist = require.taskIdExist
  }

  case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {

    /**
     * Forces the lazy existence lookup now instead of at first use.
     */
    def forceCompute() {
      taskIdExist
    }

    /**
     * Lazy and stored once, so forceCompute, go and Pre all share one lookup result.
     */
    lazy val taskIdExist = domainRef.task.taskIdExists(input.taskId)

    override def go(): Map[String, String] = {
      {
        val taskIdExists = taskIdExist.asInstanceOf[Boolean] == true
        val taskIdExistsConstraintMessage = s"failed:taskIdExists"

        // the state check only applies when the task exists
        val canDellocateState = { if (taskIdExist.asInstanceOf[Boolean] == true) domainRef.task.canDellocateState(input.taskId) else true }.asInstanceOf[Boolean]
        val canDellocateStateConstraintMessage = s"failed:canDellocateState"
        def messages =
          Map(
            "taskIdExists" -> taskIdExistsConstraintMessage,
            "canDellocateState" -> canDellocateStateConstraintMessage)
        def constraints =
          Map(
            "taskIdExists" -> taskIdExists,
            "canDellocateState" -> canDellocateState)
        // The constraints and messages maps use the same keys, so each boolean lines up with its
        // "failed:..." text; the Map that checkConstraints returns is what go returns.
        ConstraintsCheker.checkConstraints(constraints, messages)
      }
    }
  }

  /** Can be used to make explicit in a Command file that the given block has a Pre in context.
   */
  def withPre(f: (Input, Pre) => Unit): (Input, Pre) => Unit = f
  /**
   * Adapts a block that takes only the input to the (Input, Pre) shape; the Pre is ignored.
   */
  def apply(f: Input => Unit) = (input: Input, pre: Pre) => { f(input) }

  override def createDomainRef = Smile.grab[DomainRef]
  override def createRequire(input: Input, domainRef: DomainRef) = Require(input, domainRef)
  override def createPre(require: Require) = new Pre(require)

  class Verify(
    input: Input,
    domainRef: DomainRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised)
      extends CommandVerify {

    override def go(): Map[String, String] =
      {
        def messages =
          Map()
        def constraints =
          Map()
        // Both maps are empty, so no constraint is passed in for checking.
        ConstraintsCheker.checkConstraints(constraints, messages)
      }
  }
  override def createVerify(
    input: Input,
    domainRef: DomainRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised) =
    new Verify(input, domainRef, pre, output, eventRaised)
}

/**
 * Binds each abstract type of CommandTypes to the matching class of DeallocateCommand, so the
 * Command base can be typed by this trait.
 */
trait DeallocateCommandTypes extends CommandTypes {
  type Input = com.quamevex.nubradomain.aggregate.task.DeallocateCommand.Input
  type Output = com.quamevex.nubradomain.aggregate.task.DeallocateCommand.Output
  type EventRaised = com.quamevex.nubradomain.aggregate.task.DeallocateCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  type Require = com.quamevex.nubradomain.aggregate.task.DeallocateCommand.Require
  type Pre = com.quamevex.nubradomain.aggregate.task.DeallocateCommand.Pre
  type Verify = com.quamevex.nubradomain.aggregate.task.DeallocateCommand.Verify
}

/*
 * Defines the task "pull" command, which takes a fully qualified flow name, a task name and a user
 * name. Require checks that the flow name exists and that the task name exists within that flow,
 * reporting each failure under its own key. prod hands the input and Pre to TaskAggregateCode for
 * the actual work and returns an empty event and an empty output. Verify checks nothing after the
 * change, and the create methods build each of these pieces for the Command base.
 */
package com.quamevex.nubradomain.aggregate.task

import scala.util.{Success, Failure}
import akka.actor._
import com.iteration3.smile.common._
import com.iteration3.Smile
import com.iteration3.smile.stream._
import com.iteration3.smile.domain.command._
import play.api.libs.json._

trait PullCommandTypes extends CommandTypes {
  type Input = PullCommand.Input
  type Output = PullCommand.Output
  type EventRaised = PullCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  type Require = PullCommand.Require
  type Pre = PullCommand.Pre
  type Verify = PullCommand.Verify
}

object PullCommand extends Command[PullCommandTypes] {
  trait ActorFragment { this: Actor =>
    /**
     * The failure is sent back wrapped in Status.Failure so that a caller using ask gets a failed
     * future instead of waiting for a timeout.
     */
    def act(input: Input) = Smile.grab[TaskAggregate].pull(input) match {
      case Success(output) => sender() ! output
      case Failure(e) => sender() ! Status.Failure(e)
    }
  }

  case class Input(
    fqFlowName: String,
    taskName: String,
    userName: String
  ) extends CommandInput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Each null field is written as "name=null" rather than throwing, so Input("f", null, "u")
     * prints "PullCommand.Input(fqFlowName=f,taskName=null,userName=u)".
     */
    override def toString() = "PullCommand.Input(" +
      (if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
      (if (taskName == null) "taskName=null" else "taskName=" + taskName.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  object Input {
    /**
     * Each field is written under a key with the same name. The asInstanceOf[JsObject] cast in
     * toJson holds because Json.obj always builds a JsObject.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "fqFlowName" -> Json.toJson(me.fqFlowName),
        "taskName" -> Json.toJson(me.taskName),
        "userName" -> Json.toJson(me.userName)
      )
    }
  }

  val fqName = "NubraDomain::Task.pull"

  override lazy val streamHandler = None

  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  case class Require(
    input: Input,
    domainRef: DomainRef
  ) extends CommandRequire {
    def forceCompute() = ()

    /**
     * Both existence checks run as vals before the maps are built. constraints and messages use
     * the same keys so the checker can match each false check to its message. flow comes from the
     * domainRef import, while task is reached through domainRef explicitly.
     */
    def go() = {
      import domainRef._

      /* constraint values and their failure messages
      =============================================================================================================== */
      val flowNameExists = flow.flowNameExists(input.fqFlowName)
      val flowNameExistsConstraintMessage = s"""failed:flowNameExists"""

      val taskNameExists = domainRef.task.taskNameExists(input.fqFlowName, input.taskName)
      val taskNameExistsConstraintMessage = s"""failed:taskNameExists"""

      /* constraints
      =============================================================================================================== */
      def constraints = Map(
        "flowNameExists" -> flowNameExists,
        "taskNameExists" -> taskNameExists
      )

      def messages = Map(
        "flowNameExists" -> flowNameExistsConstraintMessage,
        "taskNameExists" -> taskNameExistsConstraintMessage
      )

      /* return result of constraint checks
      =============================================================================================================== */
      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  class Pre(require: Require) extends CommandPre

  case class Output(
  ) extends CommandOutput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    override def toString() = "Output()"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
      )
    }
  }

  case class EventRaised(
  ) extends CommandEventRaised {
    /**
     * The event list is empty, so a pull records no domain events.
     */
    val tagging = new Tagging()
    val eventList = Nil
  }

  class Verify(
    input: Input,
    domainRef: DomainRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised
  ) extends CommandVerify {
    /**
     * Both maps are empty, so nothing is checked once the command has run.
     */
    def go() = {
      /* constraints
      =============================================================================================================== */
      def constraints = Map[String, Boolean](
      )

      def messages = Map[String, String](
      )

      /* return result of constraint checks
      =============================================================================================================== */
      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  /**
   * The value returned by TaskAggregateCode.pull is discarded. The result is always a new empty
   * EventRaised paired with a new empty Output.
   */
  override def prod(input: Input, pre: Pre, domainRef: DomainRef) = {
    new TaskAggregateCode(domainRef).pull(input, pre)
    new EventRaised() -> new Output()
  }

  def withPre(f: (Input, Pre) => Unit) = f
  /**
   * apply wraps a handler that needs only the Input so it fits the (Input, Pre) shape. withPre
   * returns its argument unchanged.
   */
  def apply(f: (Input) => Unit) = (input: Input, pre: Pre) => f(input)

  /**
   * The domain reference is fetched from Smile, while Require, Pre and Verify are built directly
   * from their arguments.
   */
  override def createDomainRef = Smile.grab[DomainRef]
  override def createRequire(input: Input, domainRef: DomainRef) = new Require(input, domainRef)
  override def createPre(require: Require) = new Pre(require)
  override def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) = new Verify(input, domainRef, pre, output, eventRaised)
}

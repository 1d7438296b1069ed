/*
 * Defines the command that changes a task's priority: its input and output shapes, JSON writers,
 * precondition checks and an actor entry point. Require checks, through the domain reference, that
 * the task exists and is not terminated, and turns failed checks into messages via
 * ConstraintsCheker. Pre hands the cached existence result on to prod. prod runs the aggregate
 * code's changePriority with input and pre, then returns an empty event and output. The actor
 * fragment calls the TaskAggregate taken from Smile and replies to the sender.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3._
import smile.domain.command._
import _root_.scala.concurrent.ExecutionContext.Implicits.global
import smile.stream.Tagging

import play.api.libs.json._
import smile._
import smile.common._

import scala.util.{Failure, Success}

object ChangePriorityCommand extends Command[ChangePriorityCommandTypes] {

  val fqName: String = "NubraDomain::Task.changePriority"

  override lazy val streamHandler = None

  trait ActorFragment {
    this: akka.actor.Actor =>

    /**
     * A Failure is wrapped in akka.actor.Status.Failure, so a caller using the ask pattern gets a
     * failed future instead of receiving the exception as a reply value.
     */
    def act(input: ChangePriorityCommand.Input) {
      Smile.grab[TaskAggregate].changePriority(input) match {
        case Success(output) => sender ! output
        case Failure(e) => sender ! akka.actor.Status.Failure(e)
      }
    }
  }

  /**
   * The result of the aggregate call is not used; the method always returns EventRaised() paired
   * with Output().
   */
  def prod(input: Input, pre: Pre, domainRef: DomainRef) = {
    new TaskAggregateCode(domainRef).changePriority apply(input, pre)
    EventRaised(
    ) -> Output(
    )
  }

  case class EventRaised()
    extends CommandEventRaised
  {
    val tagging = new Tagging()
    /**
     * No events are emitted.
     */
    val eventList = Nil
  }

  case class Output()
    extends CommandOutput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      // Output has no fields, so this writes an empty JSON object.
      def writes(me: Output) = Json.obj(
      )
    }
  }

  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  case class Input(
    taskId: ObjectId,
    priority: Int
  ) extends CommandInput {
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null taskId is printed as "taskId=null" rather than calling toString on null.
     */
    override def toString(): String = "ChangePriorityCommand.Input(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
      ("priority=" + priority.toString) + ")"
  }

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "priority" -> Json.toJson(me.priority)
      )
    }
  }

  def withPre(f: (Input, Pre) => Unit): (Input, Pre) => Unit = f

  /**
   * Adapts a handler that ignores Pre to the two-argument shape that withPre accepts unchanged.
   */
  def apply(f: Input => Unit): (Input, Pre) => Unit = {
    (input: Input, pre: Pre) => f(input)
  }

  def createDomainRef: DomainRef = Smile.grab[DomainRef]

  def createRequire(input: Input, domainRef: DomainRef): Require = new Require(input, domainRef)

  def createPre(require: Require): Pre = new Pre(require)

  class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised)
    extends CommandVerify {

    def go(): Map[String, String] = {
      // No postconditions are declared, so both maps are empty.
      def constraints = Map[String, Boolean]()
      def messages = Map[String, String]()
      ConstraintsCheker.checkConstraints(constraints)(messages)
    }
  }

  def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised): Verify =
    new Verify(input, domainRef, pre, output, eventRaised)

  case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {
    import domainRef._
    import input._
    /**
     * Lazy, so the existence lookup runs at most once per Require; forceCompute triggers it early,
     * and Pre reads the same cached value.
     */
    lazy val taskIdExist = task.taskIdExists(taskId)

    def forceCompute() {taskIdExist}

    def go(): Map[String, String] = {
      val taskIdExists = taskIdExist
      val taskIdExistsConstraintMessage = s"failed:taskIdExists"
      // a task that does not exist is not checked for termination
      val nonTerminated = if(taskIdExist) !task.isTerminated(taskId) else true
      val nonTerminatedConstraintMessage = s"failed:nonTerminated"

      // For a missing task, taskIdExists is false and nonTerminated is true, so only
      // "failed:taskIdExists" can be reported.
      def constraints = Map(
        "taskIdExists" -> taskIdExists,
        "nonTerminated" -> nonTerminated
      )
      def messages = Map(
        "taskIdExists" -> taskIdExistsConstraintMessage,
        "nonTerminated" -> nonTerminatedConstraintMessage
      )

      ConstraintsCheker.checkConstraints(constraints)(messages)
    }
  }
  class Pre(require: Require) extends CommandPre {
    lazy val taskIdExist = require.taskIdExist
  }

}

/**
 * Binds the nested types of ChangePriorityCommand to the abstract type members of CommandTypes.
 */
trait ChangePriorityCommandTypes extends CommandTypes {

  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  type Input = ChangePriorityCommand.Input
  type Output = ChangePriorityCommand.Output
  type EventRaised = ChangePriorityCommand.EventRaised

  type Require = ChangePriorityCommand.Require
  type Pre = ChangePriorityCommand.Pre
  type Verify = ChangePriorityCommand.Verify

}

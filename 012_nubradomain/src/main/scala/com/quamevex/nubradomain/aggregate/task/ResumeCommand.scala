/*
 * Defines the task resume command: an input holding a task id, precondition checks, an empty
 * output and no raised events, plus the overrides of the Command base that build each stage.
 * Require lazily looks up whether the task exists and checks that flag together with
 * non-termination and suspension, each keyed by name with its failure message; Pre reads the same
 * cached flag. prod runs the resume logic in TaskAggregateCode and then returns fresh empty event
 * and output objects, while Verify checks no postconditions. The create methods build DomainRef,
 * Require, Pre and Verify, and ResumeCommandTypes binds the base's abstract types to these
 * classes.
 */
package com.quamevex.nubradomain.aggregate.task

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.ObjectId
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.Tagging
import play.api.libs.json.{JsObject, Json, Writes}

import scala.util.{Failure, Success}

object ResumeCommand extends Command[ResumeCommandTypes] {
  import Smile._

  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef

  case class Input(taskId: ObjectId) extends CommandInput {
    override def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * Prints a literal null instead of calling toString on a missing task id.
     */
    override def toString: String = s"ResumeCommand.Input(taskId=${taskId match {case null => "null" case t => t.toString}})"
  }
  
  object Input {
    implicit val jsonWrites: Writes[Input] = {
      import com.iteration3.smile.ObjectIdWrites
      
      new Writes[Input] {
        def writes(me: Input): JsObject = Json.obj(
          "taskId" -> Json.toJson(me.taskId)(ObjectIdWrites)
        )
      }
    }
  }

  case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {
    /**
     * Lazy, so the domain lookup runs at most once and its value is shared by go and by Pre.
     */
    lazy val taskIdExist: Boolean = domainRef.task.taskIdExists(input.taskId)

    /**
     * Evaluates the lazy flag now, so later reads through Pre get the cached value without another
     * lookup.
     */
    override def forceCompute(): Unit = {
      val _ = taskIdExist
    }

    override def go(): Map[String, String] = {
      val taskIdExists = taskIdExist
      val taskIdExistsConstraintMessage = s"failed:taskIdExists"
      // Termination is queried only for an existing task; a missing id yields true here, so only
      // taskIdExists reports a failure.
      val nonTerminated = if(taskIdExist) !domainRef.task.isTerminated(input.taskId) else true
      val nonTerminatedConstraintMessage = s"failed:nonTerminated"
      val isSuspended = true
      val isSuspendedConstraintMessage = s"failed:isSuspended"
      ConstraintsCheker.checkConstraints(Map("taskIdExists" -> taskIdExists, "nonTerminated" -> nonTerminated, "isSuspended" -> isSuspended), Map("taskIdExists" -> taskIdExistsConstraintMessage, "nonTerminated" -> nonTerminatedConstraintMessage, "isSuspended" -> isSuspendedConstraintMessage))
    }
  }

  class Pre(require: Require) extends CommandPre {
    lazy val taskIdExist: Boolean = require.taskIdExist
  }

  case class Output() extends CommandOutput {
    override def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString: String = "Output()"
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = {
      new Writes[Output] {
        // Output has no fields, so it serialises to an empty JSON object.
        def writes(me: Output): JsObject = Json.obj(
        )
      }
    }
  }

  case class EventRaised() extends CommandEventRaised {
    val tagging: Tagging = new Tagging()

    /**
     * Resume raises no events.
     */
    val eventList = Nil
  }


  class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify {
    override def go(): Map[String, String] = {
      // No postconditions are checked: both the flag map and the message map are empty.
      ConstraintsCheker.checkConstraints(Map(), Map())
    }
  }

  override val fqName = "NubraDomain::Task.resume"
  override lazy val streamHandler = None

  trait ActorFragment {
    this: Actor =>

    /**
     * Calls resume on the TaskAggregate obtained from grab, then replies to the sender with the
     * output, or with Status.Failure wrapping the exception.
     */
    def act(input: ResumeCommand.Input): Unit = {
      grab[TaskAggregate].resume(input) match {
        case Success(output) => sender ! output
        case Failure(e) => sender ! Status.Failure(e)
      }
    }
  }

  override def prod(input: Input, pre: Pre, domainRef: DomainRef): (EventRaised, Output) = {
    // The result of this call is discarded; the returned event and output are always new empty
    // instances.
    new com.quamevex.nubradomain.aggregate.task.TaskAggregateCode(domainRef).resume(input, pre)
    (this.EventRaised(), Output())
  }
  
  def withPre(f: (Input, Pre) => Unit): (Input, Pre) => Unit = f
  /**
   * Adapts a handler that needs only the input to the two-argument form by ignoring Pre.
   */
  def apply(f: Input => Unit): (Input, Pre) => Unit = { (input: Input, _ /* pre */: Pre) =>
  {
    f(input)
  }
  }

  override def createDomainRef: DomainRef = grab[DomainRef]
  override def createRequire(input: Input, domainRef: DomainRef): Require = Require(input, domainRef)
  override def createPre(require: Require): Pre = new Pre(require)
  override def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: ResumeCommand.Output, eventRaised: ResumeCommand.EventRaised): Verify = new ResumeCommand.Verify(input, domainRef, pre, output, eventRaised)
  


}

trait ResumeCommandTypes extends CommandTypes {
  override type Input = ResumeCommand.Input
  override type Output = ResumeCommand.Output
  override type EventRaised = ResumeCommand.EventRaised
  override type DomainRef = ResumeCommand.DomainRef
  override type Require = ResumeCommand.Require
  override type Pre = ResumeCommand.Pre
  override type Verify = ResumeCommand.Verify
}

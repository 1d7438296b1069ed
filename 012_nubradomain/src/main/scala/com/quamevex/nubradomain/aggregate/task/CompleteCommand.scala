/*
 * Defines the command that marks a task complete: an input holding a task id, an empty output, a
 * raised-events holder with no events, and constraint checks before and after. Require checks that
 * the task exists and, if it does, that it is in a partially completed state, then passes both
 * results to ConstraintsCheker. Pre exposes the existence check. prod runs the aggregate's
 * complete logic. The actor fragment forwards an Input to a TaskAggregate from Smile and replies
 * with the result.
 */
package com.quamevex.nubradomain.aggregate.task

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.{ObjectId, ObjectIdWrites}
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.domain.command.{Command, CommandEventRaised, CommandInput, CommandOutput, CommandPre, CommandRequire, CommandTypes, CommandVerify}
import com.iteration3.smile.stream.Tagging
import play.api.libs.json.{JsObject, Json, Writes}

import scala.util.{Failure, Success}

object CompleteCommand extends Command[CompleteCommandTypes] {

trait ActorFragment{
  this:Actor =>

    // A success is sent back as the Output; a failure is wrapped in Status.Failure, so an
    // ask-based caller gets a failed future rather than a plain exception message.
    def act(input:Input):Unit = {

      Smile.grab[TaskAggregate]
        .complete(input) match {

          case Success(output) => sender() ! output
          case Failure(e) => sender() ! Status.Failure(e)
        }
    }
}

  case class Input (
taskId:ObjectId  ) extends CommandInput  {
  /**
   * Input(null) prints as "CompleteCommand.Input(taskId=null)" instead of throwing.
   */
  override def toString: String = {
      "CompleteCommand.Input(" +
      (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString)   +
      ")"
  }
      // The cast holds because jsonWrites always builds its value with Json.obj.
      def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
  }
  object Input{
    
                
/**
 * Produces {"taskId": ...}, using the implicit Writes for ObjectId.
 */
implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me: Input) =  
Json.obj(
"taskId" -> Json.toJson(me.taskId))      
}
                           }
  
  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  
  val fqName: String = "NubraDomain::Task.complete"

  case class Output ()
    extends CommandOutput {
              override def toString: String = "Output()"
              def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]
                           }
  object Output{
    
                
implicit val jsonWrites: Writes[Output] = new Writes[Output] { def writes(me: Output) =  
Json.obj(
)      
}
                           }
  

  
  case class EventRaised () extends CommandEventRaised {
    
    
val tagging = new Tagging()
/**
 * Nil, so this command emits no domain events.
 */
val eventList = Nil
    
      
    
  }

  class Pre(require: Require) extends CommandPre {
    
    /**
     * Reads Require's lazy value, so Pre and Require share one existence lookup.
     */
    lazy val taskIdExist = require.taskIdExist
  
}

  case class Require(
    input: Input,
    domainRef: DomainRef) extends CommandRequire {
    
    /**
     * Lazy, so the lookup runs at most once across go, forceCompute and Pre.
     */
    lazy val taskIdExist = domainRef.task.taskIdExists(input.taskId)
    def go() = {
      val taskIdExists = taskIdExist
      val taskIdExistsConstraintMessage = "failed:taskIdExists"
  
      // the state is only checked for an existing task
      val canCompleteState = if (taskIdExist)   domainRef.task.isInPartiallyCompletedState(input.taskId) else true
      val canCompleteStateConstraintMessage = "failed:canCompleteState"
  
      // Keys match between the two maps. For an unknown id canCompleteState is true, so only
      // "failed:taskIdExists" is reported.
      def constraints = Map(
                     "taskIdExists"-> taskIdExists,
                     "canCompleteState"-> canCompleteState)
      def messages = Map(
                     "taskIdExists"-> taskIdExistsConstraintMessage,
                     "canCompleteState"-> canCompleteStateConstraintMessage)
  
      ConstraintsCheker.checkConstraints(constraints, messages)
    }
    /**
     * Forces the lazy existence lookup without running the constraint check.
     */
    def forceCompute() = {
      taskIdExist
      
    }
  }

class Verify(
    input: Input,
    domainRef: DomainRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised) extends CommandVerify {

    def go() = {
      
      // Both maps are empty, so no post-conditions are checked.
      def constraints = Map()
      def messages = Map()
  
      ConstraintsCheker.checkConstraints(constraints, messages)
  }
 }

  

      
/**
 * withPre returns f unchanged; apply adapts an input-only handler to the (Input, Pre) form by
 * ignoring Pre.
 */
def withPre(f: (Input, Pre) => Unit) = f
def apply (f: (Input) => Unit) =
    { (input: Input, pre: Pre)
      => f(input)
    }



  
lazy val streamHandler = None

                             
  def prod(input: Input, pre: Pre, domainRef: DomainRef) =
    {
      
      {
        // The result of complete is discarded; a new EventRaised paired with an empty Output is
        // always returned.
        new TaskAggregateCode(domainRef).complete.apply(input, pre)
      
       new EventRaised() -> Output()
      }
    }

    def createDomainRef = Smile.grab[DomainRef]
def createRequire(input: Input, domainRef: DomainRef) = Require(input, domainRef)
def createPre(require: Require) = new Pre(require)
def createVerify(
    input: Input,
    domainRef: DomainRef,
    pre: Pre,
    output: Output,
    eventRaised: EventRaised) = new Verify(input, domainRef, pre, output, eventRaised)
  }

/**
 * Binds the abstract types of CommandTypes to CompleteCommand's nested classes.
 */
trait CompleteCommandTypes extends CommandTypes {
    
type Input = CompleteCommand.Input
type Output = CompleteCommand.Output
type EventRaised = CompleteCommand.EventRaised
type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
type Require = CompleteCommand.Require
type Pre = CompleteCommand.Pre
type Verify = CompleteCommand.Verify
  
  }

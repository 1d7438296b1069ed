/*
 * Defines the task "save and complete" command: it checks preconditions, runs the aggregate
 * operation and produces an empty output with no events. A Require reads task facts from the
 * DomainRef and turns three boolean checks into named constraints. A Pre is built from a Require
 * and reuses its cached existence flag. prod runs the operation through TaskAggregateCode, and
 * Verify then checks an empty set of postconditions. ActorFragment lets an actor run the same
 * operation through the registered TaskAggregate and reply to the sender.
 */
package com.quamevex.nubradomain.aggregate.task
import com.iteration3._
/*
 Domain layer Code - SaveAndCompleteCommand
*/

import com.iteration3.smile._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.common._
import com.iteration3.smile.stream._


import scala.util.{Success,Failure}
import akka.actor.Status

import play.api.libs.json._

object SaveAndCompleteCommand extends Command[SaveAndCompleteCommandTypes]    { val fqName = "NubraDomain::Task.saveAndComplete"

override lazy val streamHandler = None

/**
 * Builds a fresh TaskAggregateCode on the given DomainRef for each call, and returns the pair
 * (EventRaised, Output), both empty.
 */
def prod(input: Input, pre: Pre,  domainRef : DomainRef) = { val ta = new TaskAggregateCode(domainRef)
 ta.saveAndComplete(input, pre);
 EventRaised()-> Output()
}

type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef

def withPre(f: (Input, Pre) => Unit) = f

/**
 * Adapts a one-argument handler to the (Input, Pre) shape by dropping the Pre.
 */
def apply(f: Input => Unit ) : (Input, Pre) => Unit =  { case ( input, pre) => f(input)}

def createDomainRef : DomainRef = Smile.grab[DomainRef]
def createRequire(input: Input,  domainRef : DomainRef) : Require = Require(input, domainRef)
def createPre(require : Require) : Pre = new Pre(require)
def createVerify(input: Input,  domainRef : DomainRef, pre : Pre, output: Output, eventRaised: EventRaised ) : Verify = new Verify(input, domainRef, pre, output, eventRaised)

case class Input( taskId:ObjectId, dataJson:String ) extends CommandInput { def toJson = Json.toJson(this).asInstanceOf[JsObject]
 /**
  * Null fields print as "taskId=null" or "dataJson=null" instead of throwing, so a partly filled
  * Input can still be logged.
  */
 override def toString(): String = "SaveAndCompleteCommand.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," + (if (dataJson == null) "dataJson=null" else "dataJson=" + dataJson.toString) + ")" }
case class Output(  ) extends CommandOutput { def toJson = Json.toJson(this).asInstanceOf[JsObject]
 override def toString(): String = "Output()" }
case class EventRaised(  ) extends CommandEventRaised {
 val tagging = new Tagging()
 /**
  * eventList is Nil, so this command records that an event was raised but carries no events.
  */
 val eventList = Nil; }

object Input { implicit val jsonWrites: Writes[Input] = new Writes[Input] { def writes(me: Input) = Json.obj( "taskId" -> Json.toJson(me.taskId), "dataJson" -> Json.toJson(me.dataJson) ) } }
object Output { implicit val jsonWrites: Writes[Output] = new Writes[Output] { def writes(me: Output) = Json.obj(  ) } }
// No Event Raised Json 

trait ActorFragment { this: akka.actor.Actor =>
  /**
   * The aggregate's Try result is sent back to the sender. A Failure is wrapped in Status.Failure,
   * which lets an ask on the sender's side fail instead of receiving the exception as an ordinary
   * message.
   */
  def act(input: Input): Unit = 
  Smile.grab[com.quamevex.nubradomain.aggregate.task.TaskAggregate].saveAndComplete( input ) match {
  case Success( output ) => sender() ! output
  case Failure( e ) => sender() ! Status.Failure( e ) }
}

case class Require (  input: Input,  domainRef : DomainRef  ) extends CommandRequire {
      /**
       * Lazy, so the existence lookup runs at most once per Require, even though go, forceCompute
       * and Pre all read it.
       */
      lazy val taskIdExist = domainRef.task.taskIdExists(input.taskId )
      def forceCompute() { taskIdExist  }
  
def go() = {
    val taskIdExists = taskIdExist == true
    val taskIdExistsConstraintMessage = s"failed:taskIdExists"
    
    // This check and the canSaveOutput check only query the domain when the task exists. For a
    // missing task both default to true, so only "taskIdExists" is false and its message is
    // "failed:taskIdExists".
    val canSaveState = if(taskIdExist == true) domainRef.task.canSaveState(input.taskId ) else true
    val canSaveStateConstraintMessage = s"failed:canSaveState"
    
    val canSaveOutput = if(taskIdExist == true) domainRef.task.canSaveOutput(input.taskId , input.dataJson ) else true
    val canSaveOutputConstraintMessage = s"failed:canSaveOutput"
    
    // The constraint map and the message map use the same three keys, so each boolean has a
    // message paired with it.
    ConstraintsCheker.checkConstraints(constraints(taskIdExists, canSaveState, canSaveOutput ), messages(taskIdExistsConstraintMessage, canSaveStateConstraintMessage, canSaveOutputConstraintMessage ) ) }
   private def messages(taskIdExistsConstraintMessage: String, canSaveStateConstraintMessage: String, canSaveOutputConstraintMessage: String ) =  Map( "taskIdExists" -> taskIdExistsConstraintMessage,  "canSaveState" -> canSaveStateConstraintMessage,  "canSaveOutput" -> canSaveOutputConstraintMessage )
   private def constraints(taskIdExists: Boolean, canSaveState: Boolean, canSaveOutput: Boolean ) =  Map( "taskIdExists" -> taskIdExists,  "canSaveState" -> canSaveState,  "canSaveOutput" -> canSaveOutput )
}

class Pre (  require: Require) extends CommandPre {
/**
 * Delegates to the Require's lazy value, so it does not run a second lookup.
 */
lazy val taskIdExist = require.taskIdExist 
} 

class Verify (  input: Input, domainRef : DomainRef, pre : Pre, output: Output, eventRaised: EventRaised)
extends CommandVerify {
 def go() = {    
 // Both maps are empty, so there are no postconditions to check after the operation.
 ConstraintsCheker.checkConstraints(constraints(), messages() ) }
  private def messages() =  Map( )
    private def constraints() =  Map( )
}

}

trait SaveAndCompleteCommandTypes extends CommandTypes {
  type Input = com.quamevex.nubradomain.aggregate.task.SaveAndCompleteCommand.Input
  type Output = com.quamevex.nubradomain.aggregate.task.SaveAndCompleteCommand.Output
  type EventRaised = com.quamevex.nubradomain.aggregate.task.SaveAndCompleteCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  type Require = com.quamevex.nubradomain.aggregate.task.SaveAndCompleteCommand.Require
  type Pre = com.quamevex.nubradomain.aggregate.task.SaveAndCompleteCommand.Pre
  type Verify = com.quamevex.nubradomain.aggregate.task.SaveAndCompleteCommand.Verify
}

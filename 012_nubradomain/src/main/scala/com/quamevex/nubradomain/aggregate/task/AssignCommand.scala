/*
 * Defines the "assign" command of the Task aggregate as a set of stage classes. AssignCommandTypes
 * binds these classes to the framework's abstract types. Require checks that the task exists and
 * is workable, and Pre exposes the existence flag. prod hands the Input and Pre to
 * TaskAggregateCode and returns an empty event and output. Verify checks nothing. An actor that
 * mixes in ActorFragment passes each Input to the TaskAggregate obtained through grab and replies
 * with the result.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.Smile.grab
import com.iteration3.smile._
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.stream._
import com.iteration3.smile.domain.command._

import play.api.libs.json._
import scala.util.Success
import scala.util.Failure
import akka.actor._

// The "assign" command of the Task aggregate: input, require checks, production, output and verification.
object AssignCommand extends Command[AssignCommandTypes] {

  trait ActorFragment {
    this: Actor =>
    
    /**
     * sender() is read while the message is being handled, so the reply goes to the requester. A
     * Failure is wrapped in Status.Failure so that a caller using ask sees a failed future rather
     * than an exception object as a normal reply.
     */
    def act(input: Input): Unit = {
      val t = grab[TaskAggregate].assign(input)
      
      t match {
        case Success(output) => 
          sender() ! output
        case Failure(e) => 
          sender() ! Status.Failure(e)
      }
    }
  }  
    
  //Case class declaration for Command AssignCommand for Aggregate Task
  case class Input(taskId: ObjectId, toUserName: String, whoDidItUserName: String) extends CommandInput {
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    /**
     * Each field is checked for null, so a partly filled Input prints "taskId=null" and the like
     * instead of throwing.
     */
    override def toString(): String = {
      "AssignCommand.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
        (if (toUserName == null) "toUserName=null" else "toUserName=" + toUserName.toString) + "," +
        (if (whoDidItUserName == null) "whoDidItUserName=null" else "whoDidItUserName=" + whoDidItUserName.toString) +
        ")"
    }
  }
  
  object Input {
    /**
     * Input.toJson depends on this implicit. Json.toJson(me.taskId) also needs a Writes for
     * ObjectId in implicit scope.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = Json.obj(
        "taskId" -> Json.toJson(me.taskId),
        "toUserName" -> Json.toJson(me.toUserName),
        "whoDidItUserName" -> Json.toJson(me.whoDidItUserName)
      )
    }
  }
  
  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  
  val fqName: String = "NubraDomain::Task.assign"

  lazy val streamHandler = None
  
  /**
   * The aggregate call runs only for its side effects, and its result is discarded. The returned
   * pair always holds a new EventRaised with an empty eventList and an empty Output.
   */
  def prod(input: Input, pre: Pre, domainRef: DomainRef): (EventRaised, Output) = {  
    new TaskAggregateCode(domainRef).assign(input, pre)
    
    EventRaised() -> Output()
  }
  
  case class EventRaised() extends CommandEventRaised {
    val tagging = new Tagging()
    val eventList = Nil
  }
  
  case class Output() extends CommandOutput {
    def toJson: JsObject = {
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String = "Output()"
  }
  
  object Output {
    /**
     * No fields are written, so every Output serializes to an empty JSON object.
     */
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = Json.obj(
        
      )
    }
  }
  
  class Pre(require: Require) extends CommandPre {
  
    lazy val taskIdExist = require.taskIdExist
       
  }  
    
  case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {
    import input._
  
    /**
     * Because this is lazy, the existence lookup runs at most once per Require, and forceCompute,
     * go and Pre all share its result.
     */
    lazy val taskIdExist = domainRef.task.taskIdExists(taskId)  


    def forceCompute(): Unit = {
      taskIdExist
    }
    
    /**
     * The constraint map and the message map use the same keys, so checkConstraints can pair each
     * flag with its message. If the task is missing, workable is set to true, so only
     * "taskIdExists" fails.
     */
    def go(): Map[String, String] = {
      val taskIdExistsConstraintMessage = s"failed:taskIdExists"
      val taskIdExists = taskIdExist
       
     val workableConstraintMessage = s"failed:workable"
      // A task that does not exist is not checked for workability
      val workable = if (taskIdExist) {
        domainRef.task.isWorkable(taskId)
      } else {
        true
      }   

      def messages: Map[String, String] = {
        Map(
          "taskIdExists" -> taskIdExistsConstraintMessage,
          "workable" -> workableConstraintMessage
        )
      }

      def constraints: Map[String, Boolean] = {
        Map(
          "taskIdExists" -> taskIdExists,
          "workable" ->  workable
        )
      }
      
      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify {

    /**
     * Both maps are empty, so checkConstraints receives no constraints to check.
     */
    def go(): Map[String, String] = {
      def messages: Map[String, String] = {
        Map(
        )
      }

      def constraints: Map[String, Boolean] = {
        Map(
        )
      }

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }
  
  def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised): Verify = {
    new Verify(input, domainRef, pre, output, eventRaised)
  }
  
  def withPre(f: (Input, Pre) => Unit): (Input, Pre) => Unit = f

  /**
   * apply wraps a handler that only takes Input into the (Input, Pre) shape and ignores the Pre.
   * withPre returns its handler unchanged.
   */
  def apply(f: Input => Unit): (Input, Pre) => Unit = { (input, pre) => 
    
    f(input)
  }
  
  def createDomainRef: DomainRef = {
    val domainRef = grab[DomainRef]
    
    domainRef
  }
  
  def createRequire(input: Input, domainRef: DomainRef): Require = Require(input, domainRef)
  
  def createPre(require: Require): Pre = new Pre(require)
  
}

trait AssignCommandTypes extends CommandTypes {
    type Input = AssignCommand.Input
    type Output = AssignCommand.Output
    type EventRaised = AssignCommand.EventRaised
    type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
    type Require = AssignCommand.Require     
    type Pre = AssignCommand.Pre
    type Verify = AssignCommand.Verify
}

/*
 * Models the command that adds a comment, written by a named user, to a task identified by an
 * ObjectId. Require checks that the task id exists, and Pre is built from that Require. prod runs
 * the task's addComment code and returns an empty output with no events. Verify receives that
 * output and event, but it checks nothing. ActorFragment lets an actor run the command through the
 * task aggregate and reply to the sender.
 */
package com.quamevex.nubradomain.aggregate.task
import play.api.libs.json._
import scala.util.{Success, Failure}
import com.iteration3._

import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._
import com.iteration3.smile.ObjectId
import com.iteration3.smile.ObjectIdWrites

import com.iteration3.smile.common.ConstraintsCheker

object AddCommentCommand extends Command[AddCommentCommandTypes ] {

  
  /**
   * Returns the given handler unchanged, so a handler that needs both input and Pre has the same
   * type as one adapted by apply.
   */
  def withPre(f: (Input, Pre) => Unit) = f

  // Adapts a handler that only needs the input to the (Input, Pre) form
  def apply(f: Input => Unit): (Input, Pre) => Unit = (input, pre) => {
    f(input)
  }

  
  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef

  
  val fqName = "NubraDomain::Task.addComment"

  case class Input( taskId : ObjectId , comment : String , userName : String )extends CommandInput{
    def toJson : JsObject = {
      // The cast holds because the companion jsonWrites always builds a JsObject.
      Json.toJson( this ).asInstanceOf[ JsObject ]
    }

    /**
     * Null fields print as "null" instead of failing on toString, e.g. Input(id, null, "u1") gives
     * AddCommentCommand.Input(taskId=...,comment=null,userName=u1).
     */
    override def toString(): String = {
      "AddCommentCommand.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + "," +
        (if (comment == null) "comment=null" else "comment=" + comment.toString) + "," +
        (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
    }
  }

  case class Output(  )extends CommandOutput{
    def toJson : JsObject = {
      // The companion Writes has no fields, so this always yields {}.
      Json.toJson( this ).asInstanceOf[ JsObject ]
    }

    override def toString(): String = "Output()"
  }

  case class EventRaised()extends CommandEventRaised{
    val tagging :Tagging = new Tagging()

    
  /**
   * Empty, since adding a comment raises no events.
   */
  val eventList = Nil
  }

  
  
  case class Require(input:Input, domainRef:DomainRef) extends CommandRequire {
    def forceCompute():Unit = {

      

    }

    /**
     * Builds two maps under the same key, one holding the existence check and one holding its
     * failure message, and leaves the outcome to ConstraintsCheker.
     */
    def go(): Map[String, String] = {

      val taskIdExists = domainRef.task.taskIdExists(input.taskId)
      val taskIdExistsConstraintMessage = "failed:taskIdExists"
      def messages() = Map("taskIdExists"->taskIdExistsConstraintMessage)
      def constraints() = Map("taskIdExists"->taskIdExists)

      ConstraintsCheker.checkConstraints(constraints(),messages())
    }

  }
  class Pre(require:Require) extends CommandPre{
    
  }
  class Verify(input:Input,domainRef:DomainRef,pre:Pre,output:Output,eventRaised:EventRaised) extends CommandVerify{
    def go(): Map[String, String] = {

      
      def messages() = Map[String,String]()
      // Both maps are empty, so no post-condition is checked after prod.
      def constraints() = Map[String,String]()

      ConstraintsCheker.checkConstraints(constraints(),messages())
    }
  }



  
  trait ActorFragment  {  this: akka.actor.Actor =>

            // Runs the command on the aggregate and replies to the sender with the output or the failure
            def act( input : AddCommentCommand.Input ): Unit ={
              import akka.actor.Status;
              // Smile.grab supplies the aggregate instance, and its addComment returns a Try.
              val t = Smile.grab[ com.quamevex.nubradomain.aggregate.task.TaskAggregate ].addComment( input )
              t match {
                case Success( output) =>
                  sender ! output
                case Failure( e ) =>
                  // The error is wrapped in Status.Failure so that an ask from the sender
                  // completes as failed, not with the exception as a value.
                  sender ! Status.Failure(e)
              }
            }
          }

  
    
  object Input { implicit val jsonWrites: Writes[Input] = new Writes[Input] {
  def writes(me: Input ) = Json.obj(
    "taskId" -> Json.toJson(me.taskId),
    "comment" -> Json.toJson(me.comment),
    "userName" -> Json.toJson(me.userName)
  )}
  }

  object Output { implicit val jsonWrites: Writes[Output] = new Writes[Output] {
  def writes(me: Output ) = Json.obj(
  )}
  }


  
  

  def createDomainRef: DomainRef = Smile.grab[ com.quamevex.nubradomain.aggregate.task.DomainRef ]
  def createRequire( input : Input , domainRef : DomainRef ): Require = new Require( input,domainRef)
  def createPre( require : Require ): Pre = new Pre( require)
  def createVerify( input : Input , domainRef : DomainRef, pre : Pre , output : Output , eventRaised : EventRaised): Verify = new Verify( input , domainRef , pre, output , eventRaised )

  
  lazy val streamHandler = None

  // Runs the aggregate's addComment code; this command raises no events
  def prod( input: Input,pre:Pre, domainRef : DomainRef) : Tuple2[EventRaised,Output] = {

      new TaskAggregateCode(domainRef).addComment(input,pre)

      (EventRaised(),Output())

  }

}

/**
 * Binds CommandTypes' abstract type members to this command's classes for
 * Command[AddCommentCommandTypes].
 */
trait AddCommentCommandTypes extends CommandTypes{
  type Input = AddCommentCommand.Input
  type Output = AddCommentCommand.Output
  type EventRaised = AddCommentCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  type Require = AddCommentCommand.Require
  type Pre = AddCommentCommand.Pre
  type Verify = AddCommentCommand.Verify
}

/*
 * Defines the task "force complete" command as a set of stages. Require looks up whether the task
 * exists and whether it is in the exit-queue state, and Pre exposes that lookup. prod hands the
 * input to TaskAggregateCode and returns an empty output with no events, while Verify checks no
 * post-conditions. The create* overrides build each stage from the input and a DomainRef obtained
 * through Smile.grab. ActorFragment lets an actor run the command through TaskAggregate and reply
 * with the result.
 */
package com.quamevex.nubradomain.aggregate.task

import akka.actor._

import play.api.libs.json._

import scala.concurrent.ExecutionContext.Implicits.global

import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._
import com.iteration3.smile.common._

object ForceCompleteCommand extends Command[ForceCompleteCommandTypes]{
  val fqName = "NubraDomain::Task.forceComplete"

  case class Input(
      taskId: ObjectId) extends CommandInput{

    def toJson: JsObject = {
      import com.iteration3.smile.ObjectIdWrites
      Json.toJson(this).asInstanceOf[JsObject]
    }

    override def toString(): String =
      "ForceCompleteCommand.Input(" +
        (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) +
        ")"
  }

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = {
        import com.iteration3.smile.ObjectIdWrites
        Json.obj(
          "taskId" -> Json.toJson(me.taskId))}}
  }

  case class Output() extends CommandOutput{
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = {
        Json.obj()
      }}
  }
  class Pre(require: Require) extends CommandPre{
    /**
     * Reads the same lazy value as Require, so the existence lookup is not repeated.
     */
    lazy val taskIdExist = require.taskIdExist

  }

  case class Require(input: Input, domainRef: DomainRef)
    extends CommandRequire {
    import input._
    import domainRef._
    /**
     * Lazy, so the lookup runs at most once per Require and is shared by go, forceCompute and any
     * Pre built from it.
     */
    lazy val taskIdExist = task.taskIdExists(taskId)

    /**
     * Forces the lazy existence lookup now without evaluating any constraint.
     */
    def forceCompute() {
      taskIdExist
    }

    def go() = {
      val taskIdExists = taskIdExist == true
      val taskIdExistsConstraintMessage = s"failed:taskIdExists"

      // the exit-queue check only applies to an existing task
      val canForceComplete =
        // A missing task yields true here, so only failed:taskIdExists is reported. An existing
        // task outside the exit queue gives taskIdExists=true and canForceComplete=false.
        if (taskIdExist == true) task.isInExitQState(taskId) else true
      val canForceCompleteConstraintMessage = s"failed:canForceComplete"

      def constraints = Map(
        "taskIdExists" -> taskIdExists,
      "canForceComplete" -> canForceComplete
      )

      // Keys mirror the constraints map so each failing constraint can be paired with its message.
      def messages = Map(
        "taskIdExists" -> taskIdExistsConstraintMessage,
      "canForceComplete" -> canForceCompleteConstraintMessage
      )

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }

  class Verify(input: Input, domainRef: DomainRef,
               pre: Pre,
               output: Output,
               eventRaised: EventRaised) extends CommandVerify {

    def go() = {

      def constraints = Map[String,Boolean](

      )

      def messages = Map[String,String](

      )

      ConstraintsCheker.checkConstraints(constraints, messages)

    }
  }

  case class EventRaised() extends CommandEventRaised{
    val tagging = new Tagging()

    /**
     * An empty list, so running this command raises no events.
     */
    val eventList =  Nil
  }

  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef

  lazy val streamHandler = None

  def prod(input: Input, pre: Pre, domainRef: DomainRef):
  (EventRaised, Output) = {
    // The call's return value is discarded, and the same empty EventRaised and Output are returned
    // every time.
    new TaskAggregateCode(domainRef).forceComplete(input, pre)
    EventRaised() -> Output()
  }

  override def createDomainRef = Smile.grab[DomainRef]
  override def createRequire(input: Input, domainRef: DomainRef) = Require(input, domainRef)
  override def createPre(require: Require) = new Pre(require)
  override def createVerify(input: Input, domainRef: DomainRef,
                pre: Pre,
                output: Output,
                eventRaised: EventRaised) =
    new Verify(input, domainRef, pre, output, eventRaised)

  def withPre(f: ((Input, Pre) => Unit)) = f

   // Adapts a handler that takes only the input to the (Input, Pre) shape, ignoring Pre.
   def apply(f: (Input => Unit)): ((Input, Pre) => Unit) = {
    (i:Input, p:Pre ) => f(i)
  }

   trait ActorFragment{
    // The self-type means this can only be mixed into an Actor, which supplies sender.
    this:Actor =>
    import scala.util._
    def act(input: Input) {

      val t:Try[Output] =
        Smile.grab[TaskAggregate].forceComplete(input)

        t match{
          case Success(output) =>

            sender ! output


          // Wrapping the exception in Status.Failure makes an ask future on the caller's side fail
          // with e.
          case Failure(e) =>
            sender ! akka.actor.Status.Failure(e)
        }



    }
  }
}

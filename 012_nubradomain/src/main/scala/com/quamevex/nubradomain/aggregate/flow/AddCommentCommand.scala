/*
 * Defines the add-comment command for a flow as staged types: an Input, a Require check that the
 * flow id exists, an empty Pre, an empty Output and EventRaised, and a Verify with no constraints.
 * The prod method runs the flow aggregate code's addComment function on the input and pre, then
 * returns a fresh event and output pair. The create methods build the domain ref, Require, Pre and
 * Verify from each other's values. An actor fragment sends input to the FlowAggregate from
 * Smile.grab and replies to the sender. Play Json writers serialise Input and Output.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.Smile
import com.iteration3.smile.ObjectId
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.Tagging
import play.api.libs.json.{JsObject, Json, Writes}
import scala.util._
import akka.actor.Status

// ====================================================
// Command Types
// ====================================================
trait AddCommentCommandTypes extends CommandTypes {
  /**
   * Binds each abstract command type to this command's nested class, so the generic Command
   * machinery works with these concrete types.
   */
  type Input = com.quamevex.nubradomain.aggregate.flow.AddCommentCommand.Input
  type Output = com.quamevex.nubradomain.aggregate.flow.AddCommentCommand.Output
  type EventRaised = com.quamevex.nubradomain.aggregate.flow.AddCommentCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef
  type Require = com.quamevex.nubradomain.aggregate.flow.AddCommentCommand.Require
  type Pre = com.quamevex.nubradomain.aggregate.flow.AddCommentCommand.Pre
  type Verify = com.quamevex.nubradomain.aggregate.flow.AddCommentCommand.Verify
}

// ====================================================
// Command ClassEntryPoint
// ====================================================
object AddCommentCommand extends Command[AddCommentCommandTypes]{

  // ----------------------------------------------------
  // CommandTypes values
  // ----------------------------------------------------

  val fqName: String = "NubraDomain::Flow.addComment"

  /**
   * Repeated inside the object so the nested stage classes and the create methods can name
   * DomainRef directly.
   */
  type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef

  // ----------------------------------------------------
  // 0. StreamHandler
  // ----------------------------------------------------
  override lazy val streamHandler = None
  
  // ----------------------------------------------------
  // 6. GoF Command Receiver
  // ----------------------------------------------------
  
  trait ActorFragment { _: akka.actor.Actor =>
    /**
     * Replies to the sender either way; wrapping the error in Status.Failure makes an ask-based
     * caller see a failed future rather than a plain message.
     */
    def act(input: Input): Unit ={
      Smile.grab[FlowAggregate].addComment(input) match{
        case Success(output) => sender() ! output
        case Failure(e) => sender() ! Status.Failure(e)
      }
    }
  }
  
  // ----------------------------------------------------
  // 1. Input
  // ----------------------------------------------------

    
  case class Input(flowId:ObjectId, comment:String, userName:String) extends CommandInput {
    /**
     * Uses the implicit jsonWrites in the Input companion; the cast holds because that writer
     * always builds a Json.obj.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Guards each field against null so printing an incomplete input never throws, e.g. a null
     * comment renders as comment=null.
     */
    override def toString(): String = "AddCommentCommand.Input(" +
      (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
      (if (comment == null) "comment=null" else "comment=" + comment.toString) + "," +
      (if (userName == null) "userName=null" else "userName=" + userName.toString) + ")"
  }

  // ----------------------------------------------------
  // 2. Require
  // ----------------------------------------------------
    
  case class Require (input: Input, domainRef: DomainRef) extends CommandRequire{

    import input._
    import domainRef._


    /**
     * No values need precomputing for this command, so the body is empty.
     */
    def forceCompute(): Unit = {
    }

    /**
     * flowId comes from the imported input and flow from the imported domainRef; both maps use the
     * same key, and the result is whatever ConstraintsCheker returns for them.
     */
    def go(): Map[String, String] = {

      //validations

      val flowIdExists = flow.flowIdExists (flowId)
      // The message is fixed and names only the constraint, not the flowId that failed.
      val flowIdExistsConstraintMessage = s"failed:flowIdExists"


      // checkConstraints
      def messages = Map(
        "flowIdExists" -> flowIdExistsConstraintMessage
      )

      def constraints = Map(
        "flowIdExists" -> flowIdExists
      )

      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }


  // ----------------------------------------------------
  // 3. Pre
  // ----------------------------------------------------
    
  class Pre (require: Require) extends CommandPre{

  }

  // ----------------------------------------------------
  // 4. Output
  // ----------------------------------------------------

  case class Output () extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }

  // ----------------------------------------------------
  // 5. EventRaised
  // ----------------------------------------------------

  case class EventRaised () extends CommandEventRaised{

    /**
     * Empty tagging and a Nil event list mean this command raises no domain events.
     */
    val tagging = new Tagging ()

    val eventList = Nil

  }

  // ----------------------------------------------------
  // 6. Verify
  // ----------------------------------------------------

  class Verify (input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify{

    /**
     * No post-conditions are checked: both maps are empty, so the checker gets nothing to test.
     */
    def go(): Map[String, String] = {
      // constraints as Map
      def messages = Map(
      )
      def constraints = Map(
      )

      ConstraintsCheker.checkConstraints(constraints, messages)
    }

  }

  // ====================================================
  // Functions that can be used inside Prod
  // ====================================================
  
  def withPre(f: (Input,Pre)=>Unit) = f
  
  /**
   * Adapts a one-argument body to the (Input, Pre) shape that withPre returns, discarding pre.
   */
  def apply(f: Input=>Unit) = {
    (input: Input, pre: Pre) => {
      f(input)
    }
  }
  
  // ====================================================
  // implementation-specific part of Command Entry Point
  // ====================================================
  
  import com.quamevex.nubradomain.aggregate.flow.{FlowAggregateCode => AggregateCode}
  
  /**
   * addComment on the aggregate code is a function value applied to input and pre; its result is
   * unused, and the returned event and output are always new empty instances.
   */
  def prod(input: Input, pre: Pre, domainRef: DomainRef): (EventRaised, Output) = {
    (new AggregateCode(domainRef).addComment)(input, pre)
    new EventRaised() -> new Output()
  }
  
  /**
   * The domain ref is not built here but fetched from Smile.grab on each call.
   */
  def createDomainRef: DomainRef = Smile.grab[DomainRef]
  def createRequire(input: Input, domainRef: DomainRef): Require = Require(input, domainRef)
  def createPre(require: Require): Pre = new Pre(require)
  def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised): Verify = new Verify(input, domainRef, pre, output, eventRaised)

    
  // ====================================================
  // Json conversion
  // ====================================================

  import play.api.libs.json._
  import com.iteration3.smile.ObjectIdWrites

  object Input {

    /**
     * flowId is written via the imported ObjectIdWrites; comment and userName are written as plain
     * Json strings.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
          "flowId" -> me.flowId,
          "comment" -> me.comment,
          "userName" -> me.userName
      )
    }
  }

  object Output {

    /**
     * Output has no fields, so its writer produces an empty Json object.
     */
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
      )
    }
  }
}

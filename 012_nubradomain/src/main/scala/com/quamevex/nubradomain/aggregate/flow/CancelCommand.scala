/*
 * Defines the command that cancels a flow. The actor fragment hands the Input to
 * FlowAggregate.cancel and replies with the result. Require checks that the flow id exists and, if
 * it does, that the flow is active. Pre reuses Require's existence flag. prod runs
 * FlowAggregateCode.cancel and returns an EventRaised with no events and an empty Output. Verify
 * has no constraints to check.
 */
package com.quamevex.nubradomain.aggregate.flow

import akka.actor.{Status, Actor}
import com.iteration3._
import com.iteration3.smile.{ObjectId, ObjectIdWrites}
import com.iteration3.smile.domain.command.{Command, CommandInput, CommandOutput, CommandRequire, CommandPre, CommandVerify, CommandEventRaised}
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import play.api.libs.json.Writes
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.stream.Tagging

import scala.util.{Success, Failure}

object CancelCommand extends Command[CancelCommandTypes] {
  val fqName = "NubraDomain::Flow.cancel"

  trait ActorFragment {
    _: Actor =>
	/**
	 * Replies to the sender in both outcomes, so a caller waiting on the reply gets either the
	 * Output or a Status.Failure carrying the exception.
	 */
	def act(input:Input) = {
		val t = Smile.grab[FlowAggregate].cancel(input)
		t match {
		  case Success(output) =>
		    sender ! output
		  case Failure(e) =>
		    sender ! Status.Failure(e)
		}
	}
  }

  case class Require(input:Input,  domainRef:DomainRef) extends CommandRequire {
    /**
     * Lazy, so the domain lookup runs at most once, and Pre reads the same value through require.
     */
    lazy val flowIdExist = domainRef.flow.flowIdExists(input.flowId)

    override 
    def forceCompute(): Unit = {
        flowIdExist
    }
    def go() = {
		val flowIdExists = {
			(flowIdExist == true)
		}
		val flowIdExistsConstraintMessage = {
			s"""failed:flowIdExists"""
		}

		// the active check only applies to an existing flow
		val flowActive = if (flowIdExist == true) { (domainRef.flow.isActive(input.flowId))} else true
		val flowActiveConstraintMessage = {
			s"""failed:flowActive"""
		}

		// Keys must match those in messages so each failed check has a message. For a missing
		// flow, flowIdExists is false and flowActive is true, so only "failed:flowIdExists" fails.
		def constraints: Map[String,Boolean] = 
			Map(
				"flowIdExists" -> flowIdExists,
				"flowActive" -> flowActive
			)
		def messages: Map[String,String] = 
			Map(
				"flowIdExists" -> flowIdExistsConstraintMessage,
				"flowActive" -> flowActiveConstraintMessage
			)

  		ConstraintsCheker.checkConstraints(constraints,messages)
  	}
  }

  class Pre(require:Require) extends CommandPre {
     lazy val flowIdExist = require.flowIdExist
  }

  case class EventRaised() extends CommandEventRaised {
    val tagging:Tagging =new Tagging()

    /**
     * Nil, so cancelling raises no events.
     */
    val eventList = Nil
  }

  /** Command Output */

  object Output {

    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
      )
    }
  }
  case class Output() extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String = "Output()"
  }

  /** Input */

  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
                  "flowId" -> Json.toJson(me.flowId), 
                  "reason" -> Json.toJson(me.reason)
      )
    }

  }
  // reason defaults to None. toString prints null fields explicitly instead of throwing.
  case class Input(flowId: ObjectId, reason: Option[String] = None) extends CommandInput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "CancelCommand.Input(" +
        (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + "," +
        (if (reason == null) "reason=null" else "reason=" + reason.toString) + ")"
  }

  def withPre(f: (Input,Pre) => Unit) = f

  // Adapts a handler that ignores Pre to the same (Input, Pre) shape that withPre takes.
  def apply(f: (Input) => Unit) = (input:Input,pre:Pre) => f(input)

  type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef
  def prod(input: Input, pre:Pre, domainRef:DomainRef): (EventRaised, Output) = {
    // The return value is discarded. The pair returned below is built fresh and is empty.
    new FlowAggregateCode(domainRef).cancel(input,pre)
    EventRaised() -> Output()
  }
  override lazy val streamHandler = None;

  override def createDomainRef = Smile.grab[DomainRef]
  override def createRequire(input: Input, domainRef: DomainRef): Require = Require(input,  domainRef)
  override def createPre(require: Require): Pre = new Pre(require)

  class Verify(input: Input, domainRef:DomainRef, pre:Pre, output:Output, eventRaised:EventRaised) extends CommandVerify {
  		def go() = {
	  		// Both maps are empty, so there is nothing to check after the command runs.
	  		def constraints(): Map[String,Boolean] = 
			Map(
			)
			def messages():Map[String,String] = 
			Map(
			)

			ConstraintsCheker.checkConstraints(constraints(),messages())
		}
  }

  override def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised): Verify = new Verify(input,domainRef, pre, output, eventRaised)
}

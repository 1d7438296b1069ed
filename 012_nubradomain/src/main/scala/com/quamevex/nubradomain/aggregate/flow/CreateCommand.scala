/*
 * Defines the flow "create" command: its input and output with their JSON writers, its
 * precondition checks, an empty postcondition check and the step that produces the result. Require
 * runs three lazy queries on the domain reference (flow name exists, net exists for the flow,
 * initial document can be created), and Pre exposes those same values. prod pairs an EventRaised
 * that carries no events with the Output from FlowAggregateCode.create. ActorFragment sends the
 * result of FlowAggregate.create back to the sender.
 */
package com.quamevex.nubradomain.aggregate.flow

import scala.util.{Success, Failure}

import akka.actor.{Actor, Status}

import play.api.libs.json._

import com.iteration3.Smile

import com.iteration3.smile.{ObjectId, ObjectIdWrites}
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.Tagging

object CreateCommand extends Command[CreateCommandTypes]{
	trait ActorFragment { this: Actor =>
		/**
		 * A failure is sent as Status.Failure, so a caller using ask gets a failed future rather
		 * than a message that holds the exception.
		 */
		def act(input: Input) = {
			Smile.grab[FlowAggregate].create(input) match {
				case Success(output) =>
					sender() ! output
				case Failure(e) =>
					sender() ! Status.Failure(e)
			}
		}
	}

	/**
	 * When omitted, net is "Default", initDocument is "{}" and teamId is None.
	 */
	case class Input (
		fqFlowName: String,
		net: String = "Default",
		priority: Int,
		initDocument: String = "{}",
		teamId: Option[String] = None
	) extends CommandInput {
		/**
		 * The cast holds because jsonWrites always builds its value with Json.obj.
		 */
		def toJson = Json.toJson(this).asInstanceOf[JsObject]

		/**
		 * Each reference field is checked for null, since a caller can pass null to a case class
		 * field despite the defaults.
		 */
		override def toString(): String = "CreateCommand.Input(" +
			(if (fqFlowName == null) "fqFlowName=null" else "fqFlowName=" + fqFlowName.toString) + "," +
			(if (net == null) "net=null" else "net=" + net.toString) + "," +
			("priority=" + priority.toString) + "," +
			(if (initDocument == null) "initDocument=null" else "initDocument=" + initDocument.toString) + "," +
			(if (teamId == null) "teamId=null" else "teamId=" + teamId.toString) + ")"
	}

	object Input {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input) = Json.obj(
				"fqFlowName" -> Json.toJson(me.fqFlowName),
				"net" -> Json.toJson(me.net),
				"priority" -> Json.toJson(me.priority),
				"initDocument" -> Json.toJson(me.initDocument),
				"teamId" -> Json.toJson(me.teamId)
			)
		}
	}

	type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef

	val fqName = "NubraDomain::Flow.create"

	override lazy val streamHandler = None

	/**
	 * No events are raised, and each instance gets its own new Tagging.
	 */
	case class EventRaised() extends CommandEventRaised {
		val tagging: Tagging = new Tagging()
		val eventList = Nil
	}

	case class Output (
		flowId: Option[ObjectId] = None
	) extends CommandOutput {
		def toJson = Json.toJson(this).asInstanceOf[JsObject]

		override def toString(): String = "Output(" +
			(if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
	}

	object Output {
		implicit val jsonWrites: Writes[Output] = new Writes[Output] {
			def writes(me: Output) = Json.obj(
				"flowId" -> Json.toJson(me.flowId)
			)
		}
	}

	case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {
		import input._
		import domainRef._

		/**
		 * Being lazy, each domain query runs at most once and only when first read. forceCompute
		 * reads all three so they are evaluated before go runs.
		 */
		lazy val doesFlowNameExists = flow.flowNameExists(fqFlowName); lazy val doesNetExists = flow.netExistsForFlow(fqFlowName, net); lazy val canDocumentBeCreated = flow.canCreateDocument(fqFlowName, initDocument);

		def forceCompute(): Unit = {
			doesFlowNameExists
			doesNetExists
			canDocumentBeCreated
		}

		def go() = {
			val constraints = Map(
				"flowNameExists" -> doesFlowNameExists,
				"netExists" -> {
					// If the flow name is missing, this check counts as passed and the net query
					// is skipped. For example, an unknown name fails with only
					// "failed:flowNameExists".
					if (doesFlowNameExists) doesNetExists
					else true
				},
				"canCreateDocument" -> {
					if (doesFlowNameExists) canDocumentBeCreated
					else true
				}
			)
			val errorMessages = Map(
				"flowNameExists" -> "failed:flowNameExists",
				"netExists" -> "failed:netExists",
				"canCreateDocument" -> "failed:canCreateDocument"
			)
			// The constraint keys match the errorMessages keys, one message for each check.
			ConstraintsCheker.checkConstraints(constraints, errorMessages)
		}
	}

	class Pre(require: Require) extends CommandPre {
		/**
		 * These delegate to Require's lazy vals, so Pre shares the values Require has already
		 * computed and runs no new queries.
		 */
		lazy val doesFlowNameExists: Boolean = require.doesFlowNameExists; lazy val doesNetExists: Boolean = require.doesNetExists; lazy val canDocumentBeCreated = require.canDocumentBeCreated;
	}

	class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify {
		def go() = {
			val constraints = Map[String, Boolean](
			)
			val errorMessages = Map[String, String](
			)
			// Both maps are empty, so no postcondition is checked after the output is produced.
			ConstraintsCheker.checkConstraints(constraints, errorMessages)
		}
	}

	def withPre(f: (Input, Pre) => Output) = f
	/**
	 * Adapts a function that takes only the Input to the (Input, Pre) shape that withPre expects,
	 * ignoring Pre.
	 */
	def apply(f: Input => Output) = { (input: Input, pre: Pre) =>
		f(input)
	}

	def createDomainRef: DomainRef = Smile.grab[DomainRef]
	def createRequire(input: Input,domainRef: DomainRef): Require = Require(input, domainRef)
	def createPre(require: Require): Pre = new Pre(require)
	def createVerify(input: Input,domainRef: DomainRef,pre: Pre,output: Output,eventRaised: EventRaised): Verify = new Verify(input, domainRef, pre, output, eventRaised)
	def prod(input: Input, pre: Pre, domainRef: DomainRef) = EventRaised() -> new FlowAggregateCode(domainRef).create.apply(input, pre)
}

trait CreateCommandTypes extends CommandTypes{
	type Input = com.quamevex.nubradomain.aggregate.flow.CreateCommand.Input
	type Output = com.quamevex.nubradomain.aggregate.flow.CreateCommand.Output
	type EventRaised = com.quamevex.nubradomain.aggregate.flow.CreateCommand.EventRaised
	type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef
	type Require = com.quamevex.nubradomain.aggregate.flow.CreateCommand.Require
	type Pre = com.quamevex.nubradomain.aggregate.flow.CreateCommand.Pre
	type Verify = com.quamevex.nubradomain.aggregate.flow.CreateCommand.Verify
}

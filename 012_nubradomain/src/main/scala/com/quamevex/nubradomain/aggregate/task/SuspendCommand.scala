/*
 * Defines the suspend command for a task. The ActorFragment mixin hands the input to the task
 * aggregate that Smile provides and replies to the sender with the result. prod runs
 * TaskAggregateCode's suspend and returns an empty event and output. Require checks that the task
 * id exists and, only if it does, that the task is not terminated. Pre shares Require's lazily
 * computed existence check, and Verify checks nothing.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.Smile
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.Tagging
import play.api.libs.json.{JsObject, Json, Writes}
import akka.actor.{Actor, Status}
import scala.util.{ Failure, Success }
import com.iteration3.smile._

import com.iteration3.smile.common.ConstraintsCheker._

object SuspendCommand extends Command[SuspendCommandTypes] {

	val fqName = "NubraDomain::Task.suspend"

	trait ActorFragment {
		this: Actor =>
		/**
		 * A failed suspend is wrapped in Status.Failure, so a caller using Akka's ask pattern gets
		 * a failed future instead of a normal reply.
		 */
		def act(input:Input) : Unit = {
			Smile.grab[TaskAggregate].suspend(input) match {
				case Success(output) => 
					sender ! output
				case Failure(e) => sender ! Status.Failure(e)
			}
		}
	}
	
	override lazy val streamHandler = None
	/**
	 * runs the aggregate code, then produces event and output
	 */
	def prod(input:Input, pre:Pre, domainRef:DomainRef): (EventRaised, Output)  = {
		// The result of suspend is discarded, so the returned event and output are both empty.
		new TaskAggregateCode(domainRef).suspend(input, pre)
		EventRaised() -> Output()
	}

	case class Input(taskId:ObjectId) extends CommandInput {
		def toJson = Json.toJson(this).asInstanceOf[JsObject]
		/**
		 * The null check keeps toString from throwing when taskId is null.
		 */
		override def toString() = "SuspendCommand.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
	}
	object Input {
		import com.iteration3.smile.ObjectIdWrites
		import play.api.libs.json.Json

		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input): JsObject = Json.obj(
			"taskId" -> me.taskId
			)
		}
	}
	case class Output() extends CommandOutput {
		def toJson = Json.toJson(this).asInstanceOf[JsObject]
		override def toString() = "Output()"
	}
	object Output {
		import play.api.libs.json.Json
		implicit val jsonWrites: Writes[Output] = new Writes[Output] {
			def writes(me: Output): JsObject = Json.obj(
			)
		}
	}

	case class EventRaised() extends CommandEventRaised {
		val tagging = new Tagging()
		val eventList = Nil
	}

	type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef

	def withPre(f:(Input, Pre) => Unit) = f

	class Pre(require:Require) extends CommandPre {
		/**
		 * Reads Require's lazy value, so the lookup runs at most once, shared between Pre and
		 * Require.
		 */
		lazy val taskIdExist = require.taskIdExist
	}

	def apply(f:Input => Unit) = {
		(input:Input, pre:Pre) => f(input)
	}

	def createDomainRef: DomainRef = Smile.grab[DomainRef]

	case class Require(input:Input, domainRef:DomainRef) extends CommandRequire {
		import input._
		/**
		 * Lazy, so the domain lookup runs on first access only; forceCompute reads it to run that
		 * lookup up front.
		 */
		lazy val taskIdExist = domainRef.task.taskIdExists(taskId)

		def forceCompute(): Unit = {
			taskIdExist
		}
		def go() = {
			val `taskIdExists constraint` = taskIdExist == true
			val `taskIdExists constraint msg` = "failed:taskIdExists"
			// When the task is missing, this defaults to true, so a missing id fails only
			// taskIdExists (false) and not nonTerminated too.
			val `nonTerminated constraint` = if (taskIdExist == true) {
				!domainRef.task.isTerminated(taskId)
			} else true
			
			val `nonTerminated constraint msg` = "failed:nonTerminated"
			val `isSuspended constraint` = true
			val `isSuspended constraint msg` = "failed:isSuspended"

			// Both maps use the same constraint names as keys, which pairs each result with its
			// failure message.
			checkConstraints(Map(
					"taskIdExists" -> `taskIdExists constraint`,
					"nonTerminated" -> `nonTerminated constraint`,
					"isSuspended" -> `isSuspended constraint`
				),
				Map(
					"taskIdExists" -> `taskIdExists constraint msg`,
					"nonTerminated" -> `nonTerminated constraint msg`,
					"isSuspended" -> `isSuspended constraint msg`
				))
		}
	}
	def createRequire(input:Input, domainRef:DomainRef) = Require(input, domainRef)
	def createPre(require:Require) = new Pre(require)
	class Verify(input:Input, domainRef:DomainRef, pre:Pre, output:Output, eventRaised:EventRaised) extends CommandVerify {
		def go() = {
			// The empty maps mean no post-conditions are checked after the command runs.
			checkConstraints(Map(
				),
				Map(
				))
		}
	}
	def createVerify(input:Input,  domainRef:DomainRef, pre:Pre, output:Output, eventRaised:EventRaised) = 
		new Verify(input, domainRef, pre, output, eventRaised)
}

trait SuspendCommandTypes extends CommandTypes {
	type Input = SuspendCommand.Input
	type Output = SuspendCommand.Output
	type EventRaised = SuspendCommand.EventRaised
	type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
	type Require = SuspendCommand.Require
	type Pre = SuspendCommand.Pre
	type Verify = SuspendCommand.Verify
}

/*
 * Runs a retry on a task. Require checks that the task id exists and that the task is in an
 * exception state. Pre keeps the cached existence result, prod runs the retry through a
 * TaskAggregateCode built from the domain reference, and Verify checks nothing afterwards. Input
 * serialises to a JSON object with one taskId field, while Output and EventRaised are empty.
 * ActorFragment runs the command for an actor and replies to the sender.
 */
package com.quamevex.nubradomain.aggregate.task

import akka.actor.Status.Failure
import akka.actor.Actor
import com.iteration3.Smile
import com.iteration3.smile.{ObjectId, ObjectIdWrites}
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.domain.command.{Command, CommandEventRaised, CommandInput, CommandOutput, CommandPre, CommandRequire, CommandVerify}
import com.iteration3.smile.stream.Tagging
import play.api.libs.json.{JsObject, Json, Writes}

import scala.util.{Failure => TryFailure, Success => TrySuccess}

object RetryCommand extends Command[RetryCommandTypes] {
	import ConstraintsCheker._

	type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef

	override lazy val streamHandler = None
	val fqName = "NubraDomain::Task.retry"

	override def createDomainRef = Smile.grab[DomainRef]

	override def createRequire(input: Input, domainRef: DomainRef) = Require(input, domainRef)
	override def createPre(require: Require) = new Pre(require)
	def withPre(f: (Input, Pre) => Unit) = f

	/**
	 * Adapts a handler that needs only the input to the (Input, Pre) form, ignoring Pre.
	 */
	def apply(f: Input => Unit) = { (input: Input, pre: Pre) =>
		f(input)
	}

	/**
	 * Calls retry for its effect on the aggregate code, then returns a new empty EventRaised and
	 * Output.
	 */
	def prod(input: Input, pre: Pre, domainRef: DomainRef): (EventRaised, Output) = {
		new TaskAggregateCode(domainRef).retry(input, pre)
		
		(EventRaised(), Output())
	}

	override def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) = new Verify(input, domainRef, pre, output, eventRaised)

	case class Input(taskId: ObjectId) extends CommandInput {
		def toJson: JsObject = {
	    	Json.toJson(this).asInstanceOf[JsObject]
	    }

		override def toString(): String =
			"RetryCommand.Input(" + (if (taskId == null) "taskId=null" else "taskId=" + taskId.toString) + ")"
	}

	object Input {
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input) = {
				import me._
				Json.obj(
					"taskId" -> Json.toJson(taskId)
				)
			}
		}
	}

	case class Output() extends CommandOutput {
		def toJson: JsObject = {
	    	Json.toJson(this).asInstanceOf[JsObject]
	    }

		override def toString(): String = "Output()"
	}

	object Output {
		implicit val jsonWrites: Writes[Output] = new Writes[Output] {
			def writes(me: Output) = {
				Json.obj()
			}
		}
	}

	case class EventRaised() extends CommandEventRaised {

		/**
		 * Empty, so this command raises no events.
		 */
		val eventList = Nil

		val tagging = new Tagging()
	}

	case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {
		import input._
		import domainRef._

		/**
		 * Lazy, so the lookup runs at most once per Require, whether forceCompute, go or Pre reads
		 * it first.
		 */
		lazy val taskIdExist = task.taskIdExists(taskId)

		override def forceCompute(): Unit = {
			taskIdExist
		}

		def go(): Map[String, String] = {
			// For example, a missing id gives taskIdExists false and isInExceptionState true.
			val `taskIdExists` = taskIdExist == true
		    val `taskIdExistsConstraintMessage` = s"failed:taskIdExists"
		    // the exception-state check only runs when the task exists
		    val `isInExceptionState` = if(taskIdExist == true) task.isInExceptionState(taskId) else true
		    val `isInExceptionStateConstraintMessage` = s"failed:isInExceptionState"

			def messages(
				`taskIdExistsConstraintMessage`: String,
				`isInExceptionStateConstraintMessage`: String
			) = Map(
					"taskIdExists" -> `taskIdExistsConstraintMessage`,
					"isInExceptionState" -> `isInExceptionStateConstraintMessage`
				)

			def constraints(
				`taskIdExists`: Boolean,
				`isInExceptionState`: Boolean
			) = Map(
					"taskIdExists" -> `taskIdExists`,
					"isInExceptionState" -> `isInExceptionState`
				)

			// Both maps use the same keys, which pair each flag with its message; renaming one key
			// means renaming the other.
			checkConstraints(constraints(`taskIdExists`, `isInExceptionState`), messages(`taskIdExistsConstraintMessage`, `isInExceptionStateConstraintMessage`))
		}
	}

	class Pre(require: Require) extends CommandPre {
		/**
		 * Reuses the Require's lazy value instead of repeating the lookup.
		 */
		lazy val taskIdExist = require.taskIdExist
	}

	class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify {

		/**
		 * Both maps are empty, so no check runs after prod.
		 */
		def go(): Map[String, String] = {

			checkConstraints(
				Map[String, Boolean](
					
				),
				Map[String, String](
					
				)
			)
		}
	}

	trait ActorFragment { this: Actor =>
		def act(input: Input): Unit = {
			// The Actor self-type makes sender available; the reply is the Output on success or a
			// Status.Failure wrapping the exception.
			Smile.grab[TaskAggregate].retry(input) match {
				case TrySuccess(output) => sender ! output
				case TryFailure(e) => sender ! Failure(e)
			}
		}
  	}
}

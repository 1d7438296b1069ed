/*
 * Removes a user task by id and checks the removal on both sides. `prod` pairs an empty
 * `EventRaised` with the `Output` from `UserTaskAggregateCode.removeUserTask`. `Require` checks
 * that the id exists before removal, and `Verify` checks that it is gone afterwards. Each check
 * hands a constraint map and a message map to `ConstraintsCheker`. `Verify` takes the `Output` and
 * `EventRaised` that `prod` returns, so it can only be built after `prod` has run.
 */
package com.quamevex.gsdomain.aggregate.usertask

import scala.util.{Failure, Success}
import play.api.libs.json._
import com.iteration3.Smile
import com.iteration3.smile._
import com.iteration3.smile.common._
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream._

object RemoveUserTaskCommand extends Command[RemoveUserTaskCommandTypes] {
	override val fqName = "GSDomain::UserTask.removeUserTask"

	/**
	 * Input 
	 */
		case class Input(
			userTaskId : ObjectId
		) extends CommandInput {

			/**
			 * The cast holds because the companion's `jsonWrites` always builds the value with
			 * `Json.obj`.
			 */
			def toJson : JsObject = { Json.toJson(this).asInstanceOf[JsObject] }

			/**
			 * A null `userTaskId` prints as "userTaskId=null" instead of throwing.
			 */
			override def toString() = "RemoveUserTaskCommand.Input(" +
				(if (userTaskId == null) "userTaskId=null" else "userTaskId=" + userTaskId.toString) + ")"
		}

		object Input {
			implicit val jsonWrites: Writes[Input] = new Writes[Input] {
				def writes(me: Input) = Json.obj(
					"userTaskId" -> Json.toJson(me.userTaskId)
				)
			}
		}

	/**
	 * Output 
	 */
		case class Output(
			deleted : Boolean
		) extends CommandOutput {

			def toJson : JsObject = { Json.toJson(this).asInstanceOf[JsObject] }

			override def toString() = "Output(" + ("deleted=" + deleted.toString) + ")"
		}

		object Output {
			implicit val jsonWrites: Writes[Output] = new Writes[Output] {
				def writes(me: Output) = Json.obj(
					"deleted" -> Json.toJson(me.deleted)
				)
			}
		}

	type DomainRef = com.quamevex.gsdomain.aggregate.usertask.DomainRef

	/**
	 * No stream handler is attached to this command.
	 */
	lazy val streamHandler = None

	/**
	 * Removal raises no events, so the event list is empty and the tagging is a fresh `Tagging`.
	 */
	case class EventRaised()
			extends CommandEventRaised {
		// Event list
		val eventList = Nil
	
		/**
		 * Tagging
		 **/
		val tagging : Tagging = {
			new Tagging
		}
	}

	// command function
	def apply(f: (Input) => Output) = (input: Input, pre: Pre) => f(input)
	
	/**
	 * Returns `f` unchanged, unlike `apply`, which wraps a one-argument function so that it
	 * ignores `pre`.
	 */
	def withPre(f: (Input, Pre) => Output) = f

	/**
	 * A new `UserTaskAggregateCode` is built over `domainRef` on each call, and its
	 * `removeUserTask` function gets both `input` and `pre`.
	 */
	def prod(input: Input, pre: Pre, domainRef: DomainRef) : (EventRaised, Output) = {
		(new EventRaised,
			new com.quamevex.gsdomain.aggregate.usertask.UserTaskAggregateCode(domainRef).removeUserTask
				.apply(input, pre)
		)
	}

	def createDomainRef : DomainRef = Smile.grab[DomainRef]

	/**
	 * Require block
	 */
	case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {

		def forceCompute() = {}

		/**
		 * Both maps use the same key, "userTaskIdExistBeforeDeleting", so the constraint and its
		 * message line up by name.
		 */
		def go() = {

			def messages(
				userTaskIdExistBeforeDeletingConstraintMessage: String
				) = Map(
				"userTaskIdExistBeforeDeleting" -> userTaskIdExistBeforeDeletingConstraintMessage
				)

			def constraints(
				userTaskIdExistBeforeDeleting: Boolean
				) = Map(
				"userTaskIdExistBeforeDeleting" -> userTaskIdExistBeforeDeleting
				)

					// This is true only if the id is present in `userTaskContext` when the check
					// runs, before any removal.
					val userTaskIdExistBeforeDeleting = domainRef.userTaskContext.userTaskIdExist(input.userTaskId)
					val userTaskIdExistBeforeDeletingConstraintMessage = s"failed:userTaskIdExistBeforeDeleting"

			ConstraintsCheker.checkConstraints(
				constraints(
					userTaskIdExistBeforeDeleting) ,
				messages(
					userTaskIdExistBeforeDeletingConstraintMessage			)
			)
		}
	}
	def createRequire(input: Input, domainRef: DomainRef) = new Require(input, domainRef)

	/**
	 * Pre block
	 */
	class Pre(require: Require) extends CommandPre
	/**
	 * `Pre` only wraps the `Require` and computes no snapshot of its own.
	 */
	def createPre(require: Require) = new Pre(require)

	/**
	 * Post block
	 */
	class Verify(
		input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised
	) extends CommandVerify {

		def go() = {

			def messages(
				userTaskIdDontExistAfterDeletingConstraintMessage: String
				) = Map(
				"userTaskIdDontExistAfterDeleting" -> userTaskIdDontExistAfterDeletingConstraintMessage
				)

			def constraints(
				userTaskIdDontExistAfterDeleting: Boolean
				) = Map(
				"userTaskIdDontExistAfterDeleting" -> userTaskIdDontExistAfterDeleting
				)

					// The existence lookup is negated, so this constraint holds only when the same
					// id is no longer found after removal.
					val userTaskIdDontExistAfterDeleting = !domainRef.userTaskContext.userTaskIdExist(input.userTaskId)
					val userTaskIdDontExistAfterDeletingConstraintMessage = s"failed:userTaskIdDontExistAfterDeleting"

			ConstraintsCheker.checkConstraints(
				constraints(
					userTaskIdDontExistAfterDeleting) ,
				messages(
					userTaskIdDontExistAfterDeletingConstraintMessage			)
			)
		}
	}
	/**
	 * All five arguments are passed through to `Verify` unchanged.
	 */
	def createVerify(
		input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised
	) = new Verify(
		input, domainRef, pre, output, eventRaised
	)

	trait ActorFragment  {
		this: akka.actor.Actor =>

		/**
		 * The grabbed `UserTaskAggregate` returns a `Try`. On success the `Output` goes to the
		 * sender, and on failure the sender gets `Status.Failure`, so an asking future fails with
		 * the same exception.
		 */
		def act(input: Input) : Unit = {
			Smile.grab[com.quamevex.gsdomain.aggregate.usertask.UserTaskAggregate].removeUserTask(input) match {
				case Success(output) => sender() ! output
				case Failure(e) => sender() ! akka.actor.Status.Failure(e)
			}
		}
	}
}

// Short-cut
trait RemoveUserTaskCommandTypes extends CommandTypes {
	/**
	 * These aliases let generic command code name this command's nested types.
	 */
	type Input = com.quamevex.gsdomain.aggregate.usertask.RemoveUserTaskCommand.Input
	type Output = com.quamevex.gsdomain.aggregate.usertask.RemoveUserTaskCommand.Output
	type EventRaised = com.quamevex.gsdomain.aggregate.usertask.RemoveUserTaskCommand.EventRaised
	type DomainRef = com.quamevex.gsdomain.aggregate.usertask.DomainRef
	type Require = com.quamevex.gsdomain.aggregate.usertask.RemoveUserTaskCommand.Require
	type Pre = com.quamevex.gsdomain.aggregate.usertask.RemoveUserTaskCommand.Pre
	type Verify = com.quamevex.gsdomain.aggregate.usertask.RemoveUserTaskCommand.Verify
}

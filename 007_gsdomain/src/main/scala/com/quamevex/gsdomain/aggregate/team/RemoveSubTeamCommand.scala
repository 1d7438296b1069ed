/*
 * Defines the command that removes a sub-team from a team: its JSON-writable input and output, a
 * precondition check, an empty post-check and an actor entry point. prod pairs an empty
 * EventRaised with the output of TeamAggregateCode.removeSubTeam, built from the given DomainRef.
 * Require.go checks, through the DomainRef's teamContext, that both the team code and the sub-team
 * code exist. Verify.go runs the same constraint checker with empty maps. ActorFragment sends the
 * sender either the aggregate's output or a Status.Failure.
 */
package com.quamevex.gsdomain.aggregate.team

import akka.actor.Actor
import com.iteration3.smile.common._
import com.iteration3.Smile
import com.iteration3.smile.stream.Tagging
// ======================================== Annex C ========================================
import scala.util.Failure
import scala.util.Success
// =========================================================================================
import play.api.libs.json.JsObject
import play.api.libs.json.Json
import play.api.libs.json.Writes
import com.iteration3.smile.domain.command.Command
import com.iteration3.smile.domain.command.CommandTypes
import com.iteration3.smile.domain.command.CommandInput
import com.iteration3.smile.domain.command.CommandOutput
import com.iteration3.smile.domain.command.CommandEventRaised
import com.iteration3.smile.domain.command.CommandRequire
import com.iteration3.smile.domain.command.CommandPre
import com.iteration3.smile.domain.command.CommandVerify

object RemoveSubTeamCommand extends Command[RemoveSubTeamCommandTypes] {
	// ======================================== Annex A ========================================
	val fqName = "GSDomain::Team.removeSubTeam"
	override lazy val streamHandler = None
	// =========================================================================================

	def prod(input: Input, pre: Pre, domainRef: DomainRef):(EventRaised, Output) = {
		// ======================================== Annex C ========================================
		EventRaised() -> new TeamAggregateCode(domainRef).removeSubTeam(input, pre)
		// =========================================================================================
	}

	/**
	 * Returns the given function unchanged, so a handler that needs Pre can be passed where the
	 * two-argument form is expected.
	 */
	def withPre(f: (Input, Pre) => Output): (Input, Pre) => Output = f

	/**
	 * Wraps an input-only handler into the two-argument form by ignoring pre, so both kinds of
	 * handler share one signature.
	 */
	def apply(f: Input => Output):  (Input, Pre) => Output = {
		(input: Input, pre: Pre) =>	f(input)
	}

	// ======================================== Annex A ========================================
	trait ActorFragment { this: Actor =>
		/**
		 * The aggregate call yields a Try. A failure is wrapped in akka.actor.Status.Failure so
		 * that an asking caller's future fails, rather than completing with the exception as an
		 * ordinary value.
		 */
		def act(input: Input) {
			// ======================================== Annex C ========================================
			Smile.grab[TeamAggregate] removeSubTeam input match {
				case Success(output) => sender ! output
				case Failure(e) => sender ! akka.actor.Status.Failure(e)
			}
			// =========================================================================================
		}
	}
	// =========================================================================================

	case class Input(
		teamCode: String,
		subTeamCode: String
	) extends CommandInput {
		// ======================================== Annex A ========================================
		def toJson = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]
		// =========================================================================================

		override def toString(): String = "RemoveSubTeamCommand.Input(" +
			(if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
			(if (subTeamCode == null) "subTeamCode=null" else "subTeamCode=" + subTeamCode.toString) + ")"
	}
	/**
	 * The companion's implicit Writes is the one toJson passes explicitly. It emits exactly the
	 * two code fields under their field names.
	 */
	object Input {
		// ======================================== Annex A ========================================
		implicit val jsonWrites: Writes[Input] = new Writes[Input] {
			def writes(me: Input) = Json.obj(
				"teamCode" -> Json.toJson(me.teamCode),
				"subTeamCode" -> Json.toJson(me.subTeamCode)
			)
		}
		// =========================================================================================
	}

	type DomainRef = com.quamevex.gsdomain.aggregate.team.DomainRef
	def createDomainRef = Smile.grab[DomainRef]

	case class Require(input: Input, domainRef: DomainRef) extends CommandRequire {
		import input._
		import domainRef._

		/**
		 * No values are cached ahead of go, so there is nothing to compute here.
		 */
		def forceCompute(): Unit = {}

		def go() = {
			// The sub-team is checked with the same teamCodeExist lookup as the parent team, so a
			// sub-team code must exist as a team code in its own right.
			val teamExistsBeforeRemoving = teamContext teamCodeExist teamCode
			val teamExistsBeforeRemovingConstraintMessage: String = s"failed:teamExistsBeforeRemoving"
			val subTeamExistsBeforeRemoving = teamContext teamCodeExist subTeamCode
			val subTeamExistsBeforeRemovingConstraintMessage: String = s"failed:subTeamExistsBeforeRemoving"

			// messages and constraints use the same two keys, so each constraint result can be
			// matched to its failure text. Both are defs, so each use rebuilds the map from the
			// values computed above.
			def messages = Map(
				"teamExistsBeforeRemoving" -> teamExistsBeforeRemovingConstraintMessage,
				"subTeamExistsBeforeRemoving" -> subTeamExistsBeforeRemovingConstraintMessage
			)
			def constraints = Map(
				"teamExistsBeforeRemoving" -> teamExistsBeforeRemoving,
				"subTeamExistsBeforeRemoving" -> subTeamExistsBeforeRemoving
			)

			ConstraintsCheker.checkConstraints(constraints, messages)
		}
	}
	def createRequire(input: Input, domainRef: DomainRef) = Require(input, domainRef)

	/**
	 * Pre keeps the Require only as a constructor parameter and exposes no data of its own.
	 */
	class Pre(require: Require) extends CommandPre
	def createPre(require: Require) = new Pre(require)

	case class Output(
		removed: Boolean
	) extends CommandOutput {
		// ======================================== Annex A ========================================
		def toJson = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]
		// =========================================================================================

		override def toString(): String = "Output(" + ("removed=" + removed.toString) + ")"
	}
	/**
	 * Writes the single removed flag as a JSON boolean.
	 */
	object Output {
		// ======================================== Annex A ========================================
		implicit val jsonWrites: Writes[Output] = new Writes[Output] {
			def writes(me: Output) = Json.obj(
				"removed" -> Json.toJson(me.removed)
			)
		}
		// =========================================================================================
	}

	/**
	 * A fresh Tagging and an empty event list mean this command raises no events.
	 */
	case class EventRaised() extends CommandEventRaised {
		val tagging = new Tagging()
		val eventList = Nil
	}

	class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify {
		def go() = {
			// Both maps are empty, so this check compares nothing against the output.
			def messages = Map[String, String]()
			def constraints = Map[String, String]()
			ConstraintsCheker.checkConstraints(constraints, messages)
		}
	}
	def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) = new Verify(input, domainRef, pre, output, eventRaised)
}

/**
 * Binds each abstract type of CommandTypes to this command's own classes, which lets
 * Command[RemoveSubTeamCommandTypes] type prod, createRequire, createPre and createVerify.
 */
trait RemoveSubTeamCommandTypes extends CommandTypes {
	type Input = RemoveSubTeamCommand.Input
	type Output = RemoveSubTeamCommand.Output
	type EventRaised = RemoveSubTeamCommand.EventRaised
	type DomainRef = RemoveSubTeamCommand.DomainRef
	type Require = RemoveSubTeamCommand.Require
	type Pre = RemoveSubTeamCommand.Pre
	type Verify = RemoveSubTeamCommand.Verify
}

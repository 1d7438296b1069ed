/*
 * Defines the remove-team command: JSON-writable input and output, a precondition that the team
 * code exists, and a postcondition that it no longer exists afterwards. The actual removal is
 * delegated to TeamAggregateCode in prod, which pairs its result with an empty event set. An actor
 * mixin sends requests to the TeamAggregate obtained from Smile and replies with the outcome. The
 * create methods build the domain reference, Require, Pre and Verify objects that feed these
 * checks.
 */
package com.quamevex.gsdomain.aggregate.team

import scala.util.{Failure, Success}
import akka.actor.{Actor, Status}
import play.api.libs.json.{JsObject, Json, Writes}
import com.iteration3.smile.stream.Tagging
import com.iteration3.Smile
import com.iteration3.smile.domain.command._
import com.iteration3.smile.common.ConstraintsCheker

/**
 * Binds the abstract type members of CommandTypes to the nested classes of RemoveTeamCommand, so
 * Command can be typed by this trait alone.
 */
trait RemoveTeamCommandTypes extends CommandTypes {
  type Input = RemoveTeamCommand.Input
  type Output = RemoveTeamCommand.Output
  type EventRaised = RemoveTeamCommand.EventRaised
  type DomainRef = com.quamevex.gsdomain.aggregate.team.DomainRef
  type Require = RemoveTeamCommand.Require
  type Pre = RemoveTeamCommand.Pre
  type Verify = RemoveTeamCommand.Verify
}

object RemoveTeamCommand extends Command[RemoveTeamCommandTypes] { me =>
  type DomainRef = com.quamevex.gsdomain.aggregate.team.DomainRef
  
  case class Input(teamCode:String) extends CommandInput {
    /**
     * The cast to JsObject holds because jsonWrites always builds its value with Json.obj.
     */
    def toJson: JsObject = Json.toJson(this)(Input.jsonWrites).asInstanceOf[JsObject]

    /**
     * A null teamCode prints as "teamCode=null" instead of throwing from teamCode.toString.
     */
    override def toString(): String =
      "RemoveTeamCommand.Input(" + (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
  }
  object Input {
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input) = Json.obj(
        "teamCode" -> me.teamCode
      )
    }
  }
  
  case class Output(removed:Boolean) extends CommandOutput {
    def toJson: JsObject = Json.toJson(this)(Output.jsonWrites).asInstanceOf[JsObject]

    override def toString(): String = "Output(" + ("removed=" + removed.toString) + ")"
  }
  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output) = Json.obj(
        "removed" -> me.removed
      )
    }
  }
  
  /**
   * Removing a team raises no events: eventList is Nil, and each instance gets its own fresh
   * Tagging.
   */
  case class EventRaised() extends CommandEventRaised {
    val tagging = new Tagging()

    override val eventList = Nil
  }
  
  class Pre(require:Require) extends CommandPre {
  }
  
  
  
  case class Require(input:Input, domainRef:DomainRef) extends CommandRequire {
    def forceCompute(): Unit = {
    }
    
    /**
     * Looks up the team code before removal; for a code not in teamContext the constraint is false
     * and is paired with "failed:teamExistsBeforeRemoving" under the same key, which is how
     * ConstraintsCheker links each constraint to its message.
     */
    def go(): Map[String, String] = {
      val teamExistsBeforeRemoving = domainRef.teamContext.teamCodeExist(input.teamCode)
      
      val teamExistsBeforeRemovingConstraintMessage = "failed:teamExistsBeforeRemoving"

      def messages(message:String) = Map(
        "teamExistsBeforeRemoving" -> message
      )
      def constraints(value:Boolean) = Map(
        "teamExistsBeforeRemoving" -> value
      )
      
      ConstraintsCheker.checkConstraints(constraints(teamExistsBeforeRemoving), messages(teamExistsBeforeRemovingConstraintMessage))
    }
  }
  
  def withPre(f: (Input, Pre) => Output): (Input, Pre) => Output = f
  /**
   * Adapts a function that ignores Pre into the (Input, Pre) shape used by withPre.
   */
  def apply(f: Input => Output): (Input, Pre) => Output = (input, pre) => f(input)
  
  val fqName:String = "GSDomain::Team.removeTeam"
  
  /**
   * The event part is always an empty EventRaised, and the Output comes from removeTeam on a
   * TeamAggregateCode built around this domainRef.
   */
  def prod(input:Input, pre:Pre, domainRef:DomainRef):(EventRaised, Output) = (EventRaised(), new TeamAggregateCode(domainRef).removeTeam(input, pre))
  
  lazy val streamHandler = None
  
  trait ActorFragment { this: Actor =>
    // replies to the sender with the output, or with a Status.Failure on error
    def act(input: Input): Unit = {
      // removeTeam yields a Try; a Failure is wrapped in Status.Failure so an Akka ask on this
      // actor completes its future as failed.
      Smile.grab[TeamAggregate].removeTeam(input) match {
        case Success(output) => sender ! output
        case Failure(e) => sender ! Status.Failure(e)
      }
    }
  }
  
  def createDomainRef:DomainRef = Smile.grab[DomainRef]
  def createRequire(input:Input, domainRef:DomainRef):Require = Require(input, domainRef)
  def createPre(require:Require):Pre = new Pre(require)
  
  class Verify(input:Input, domainRef:DomainRef, pre:Pre, output:Output, eventRaised:EventRaised) extends CommandVerify {
    def go(): Map[String, String] = {
      // Negated lookup: the check passes only when the team code is gone after the command has
      // run.
      val teamDoesNotExistsAfterRemoving = !domainRef.teamContext.teamCodeExist(input.teamCode)
      
      val teamDoesNotExistsAfterRemovingConstraintMessage = "failed:teamDoesNotExistsAfterRemoving"

      def messages(message:String) = Map(
        "teamDoesNotExistsAfterRemoving" -> message
      )
      def constraints(value:Boolean) = Map(
        "teamDoesNotExistsAfterRemoving" -> value
      )
      
      ConstraintsCheker.checkConstraints(constraints(teamDoesNotExistsAfterRemoving), messages(teamDoesNotExistsAfterRemovingConstraintMessage))
    }
  }
  
  def createVerify(input:Input, domainRef:DomainRef, pre:Pre, output:Output, eventRaised:EventRaised):Verify =
    new Verify(input, domainRef, pre, output, eventRaised)
}

/*
 * Defines the team aggregate's addSubTeam command: JSON-writable input and output types, a
 * requirement check, an empty verification step and the production step. Require.go looks up both
 * codes with teamCodeExist from the domain reference's team context. It hands the resulting
 * booleans and matching failure messages to ConstraintsCheker. prod pairs an empty EventRaised
 * with the result of TeamAggregateCode's addSubTeam. ActorFragment lets an actor run the command
 * through the TeamAggregate taken from Smile.
 */
package com.quamevex.gsdomain.aggregate.team

import akka.actor.{Actor, Status}
import com.iteration3.Smile
import com.iteration3.smile.common.ConstraintsCheker
import com.iteration3.smile.domain.command._
import com.iteration3.smile.stream.Tagging
import play.api.libs.json.{JsObject, Json, Writes}

import scala.util.{Failure, Success}

object AddSubTeamCommand extends Command[AddSubTeamCommandTypes] {
  val fqName = "GSDomain::Team.addSubTeam"

  case class Input(
      teamCode: String,
      subTeamCode: String
  ) extends CommandInput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * A null code is printed as "null" rather than dereferenced. For example, Input(null, "B")
     * renders as AddSubTeamCommand.Input(teamCode=null,subTeamCode=B).
     */
    override def toString(): String =
      "AddSubTeamCommand.Input(" +
        (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
        (if (subTeamCode == null) "subTeamCode=null" else "subTeamCode=" + subTeamCode.toString) + ")"
  }

  object Input {
    /**
     * Both fields are written by name. The cast in toJson holds because writes always builds its
     * result with Json.obj.
     */
    implicit val jsonWrites: Writes[Input] = new Writes[Input] {
      def writes(me: Input): JsObject = {
        import me._
        Json.obj(
          "teamCode" -> Json.toJson(teamCode),
          "subTeamCode" -> Json.toJson(subTeamCode)
        )
      }
    }
  }

  case class Output(
      added: Boolean
  ) extends CommandOutput {
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    override def toString(): String =
      "Output(" + ("added=" + added.toString) + ")"
  }

  object Output {
    implicit val jsonWrites: Writes[Output] = new Writes[Output] {
      def writes(me: Output): JsObject = {
        import me._
        Json.obj(
          "added" -> Json.toJson(added)
        )
      }
    }
  }

  /**
   * This command carries no event data. The event list is empty and each instance gets its own new
   * Tagging.
   */
  case class EventRaised(
  ) extends CommandEventRaised {
    val tagging = new Tagging()
    val eventList = Nil
  }

  def createDomainRef = Smile.grab[DomainRef]

  case class Require(input: Input, domainRef: DomainRef)
      extends CommandRequire {
    def forceCompute(): Unit = {}
    def go(): Map[String, String] = {
      import input._
      import domainRef.teamContext._
      // Both codes are checked against the existing teams
      val uniqueTeamCode = teamCodeExist(teamCode)
      // Both maps use the same keys, so each constraint name can be paired with its failure text.
      val uniqueTeamCodeConstraintMessage = s"failed:uniqueTeamCode"
      val uniqueSubTeamCode = teamCodeExist(subTeamCode)
      val uniqueSubTeamCodeConstraintMessage = s"failed:uniqueSubTeamCode"
      def messages(): Map[String, String] = {
        Map(
          "uniqueTeamCode" -> uniqueTeamCodeConstraintMessage,
          "uniqueSubTeamCode" -> uniqueSubTeamCodeConstraintMessage
        )
      }
      def constraints(): Map[String, Boolean] = {
        Map(
          "uniqueTeamCode" -> uniqueTeamCode,
          "uniqueSubTeamCode" -> uniqueSubTeamCode
        )
      }
      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }
  class Pre(require: Require) extends CommandPre
  class Verify(
      input: Input,
      domainRef: DomainRef,
      pre: Pre,
      output: Output,
      eventRaised: EventRaised
  ) extends CommandVerify {

    /**
     * No postconditions are defined. Both maps are empty, so the checker is given nothing to test.
     */
    def go(): Map[String, String] = {
      def messages(): Map[String, String] = {
        Map()
      }
      def constraints(): Map[String, Boolean] = {
        Map()
      }
      ConstraintsCheker.checkConstraints(constraints, messages)
    }
  }
  def createRequire(input: Input, domainRef: DomainRef) =
    Require(input, domainRef)
  def createPre(require: Require) = new Pre(require)
  override lazy val streamHandler = None

  def createVerify(
      input: Input,
      domainRef: DomainRef,
      pre: Pre,
      output: Output,
      eventRaised: EventRaised
  ) = new Verify(input, domainRef, pre, output, eventRaised)

  /**
   * pre is passed straight through to the generated addSubTeam function. The event half of the
   * pair is always an empty EventRaised.
   */
  def prod(input: Input, pre: Pre, domainRef: DomainRef) =
    (EventRaised() -> new TeamAggregateCode(domainRef)
      .addSubTeam
      .apply(input, pre))

  type DomainRef = com.quamevex.gsdomain.aggregate.team.DomainRef

  def withPre(
      f: ((Input, Pre) => Output)
  ) = f

  /**
   * Adapts a function that needs only the input to the (Input, Pre) shape that prod expects,
   * ignoring pre. withPre, by contrast, returns its function unchanged.
   */
  def apply(
      f: (Input => Output)
  ) = { (input: Input, pre: Pre) =>
    {
      f(input)
    }
  }

  // Replies to the sender with the output, or with a failure status
  trait ActorFragment { this: Actor =>
    /**
     * addSubTeam yields a Try. sender() is only valid while the actor is handling a message, so
     * act must be called from within receive for the reply to reach the caller.
     */
    def act(input: Input) = {
      Smile
        .grab[TeamAggregate]
        .addSubTeam(input) match {
        case Success(output) => sender() ! output
        case Failure(e)      => sender() ! Status.Failure(e)
      }
    }
  }

}

/**
 * Binds the CommandTypes members to the nested types so that Command[AddSubTeamCommandTypes] can
 * refer to them.
 */
trait AddSubTeamCommandTypes extends CommandTypes {
  type Input = AddSubTeamCommand.Input
  type Output = AddSubTeamCommand.Output
  type EventRaised = AddSubTeamCommand.EventRaised
  type DomainRef = com.quamevex.gsdomain.aggregate.team.DomainRef
  type Require = AddSubTeamCommand.Require
  type Pre = AddSubTeamCommand.Pre
  type Verify = AddSubTeamCommand.Verify
}

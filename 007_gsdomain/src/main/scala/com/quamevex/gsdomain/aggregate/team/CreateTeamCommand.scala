/*
 * Defines the create-team command: its input and output records with JSON writers, a check that
 * the team code is still free, and a check that the team exists after the command runs. prod pairs
 * an EventRaised holding no events with the result of TeamAggregateCode.createTeam. The create*
 * factories build the check objects from a DomainRef fetched through Smile.grab. ActorFragment
 * lets an actor run the command and reply to its sender.
 */
package com.quamevex.gsdomain.aggregate.team
import com.iteration3.Smile
import com.iteration3.smile.common._
import com.iteration3.smile.stream._
import com.iteration3.smile.domain.command._
import scala.util.Success
import scala.util.Failure
import akka.actor.Status
import play.api.libs.json._
object CreateTeamCommand extends Command[CreateTeamCommandTypes]{
/**
 * input and pre pass through unchanged, and each call builds a new TeamAggregateCode around
 * domainRef.
 */
def prod(input: Input, pre: CreateTeamCommand.Pre, domainRef: DomainRef) = EventRaised() -> new TeamAggregateCode(domainRef).createTeam(input,pre)


trait ActorFragment {self: akka.actor.Actor =>
  def act(input: CreateTeamCommand.Input): Unit = {
    // A failure is wrapped in Status.Failure so that an ask-based caller's future fails instead of
    // receiving the exception as an ordinary reply.
    Smile.grab[TeamAggregate].createTeam(input) match {
      case Success(output) => sender() ! output
      case Failure(e) => sender() ! Status.Failure(e)
    }
      
  }
} 

type DomainRef = com.quamevex.gsdomain.aggregate.team.DomainRef

val fqName: String = "GSDomain::Team.createTeam"

/**
 * parentTeamCode defaults to None, so callers may leave it out.
 */
case class Input(teamCode: String, teamTitle: String, flow: String, parentTeamCode: Option[String] = None) extends CommandInput{
  def toJson: JsObject = {
    // The cast holds because the companion's Writes always builds the value with Json.obj.
    Json.toJson(this).asInstanceOf[JsObject]
  }

  /**
   * Each field is null-checked because calling toString on a null field would throw.
   */
  override def toString() = "CreateTeamCommand.Input(" +
    (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
    (if (teamTitle == null) "teamTitle=null" else "teamTitle=" + teamTitle.toString) + "," +
    (if (flow == null) "flow=null" else "flow=" + flow.toString) + "," +
    (if (parentTeamCode == null) "parentTeamCode=null" else "parentTeamCode=" + parentTeamCode.toString) + ")"
}
      
object Input{
  
  implicit val jsonWrites: Writes[Input] = new Writes[Input] {
    def writes(me: Input) = Json.obj(
      "teamCode" -> me.teamCode,"teamTitle" -> me.teamTitle,"flow" -> me.flow,"parentTeamCode" -> me.parentTeamCode
    )
  }
}

case class EventRaised() extends CommandEventRaised{
  val tagging = new Tagging()
  /**
   * The empty list means this command raises no domain events.
   */
  val eventList = Nil
 }

case class Output(teamCode: String) extends CommandOutput{
  def toJson: JsObject = {
    Json.toJson(this).asInstanceOf[JsObject]
  }

  override def toString() = "Output(" +
    (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + ")"
}
      
object Output{
  
  implicit val jsonWrites: Writes[Output] = new Writes[Output] {
    def writes(me: Output) = Json.obj(
      "teamCode" -> me.teamCode
    )
  }
}

class Pre(require: Require) extends CommandPre

case class Require(val input: Input, val domainRef: DomainRef) extends CommandRequire {
  /**
   * Nothing is precomputed, so this is a no-op.
   */
  def forceCompute(): Unit = ()

  // the team code must not be taken yet
  def go() = {
    // This is true only when the code is not already in use, so an existing code such as "T1"
    // yields false, paired with the message "failed:uniqueTeamCode".
    val uniqueTeamCode = !domainRef.teamContext.teamCodeExist(input.teamCode)
    val uniqueTeamCodeConstraintMessage = s"failed:uniqueTeamCode"
    def messages(uniqueTeamCodeConstraintMessage: String) =
      Map("uniqueTeamCode" -> uniqueTeamCodeConstraintMessage)
    def constraints(uniqueTeamCode: Boolean) =
      Map("uniqueTeamCode" -> uniqueTeamCode)
    // Both maps use the same key, which pairs the constraint with its message.
    ConstraintsCheker.checkConstraints(constraints(uniqueTeamCode), messages(uniqueTeamCodeConstraintMessage))
  }
}

/**
 * withPre returns f as it is, while apply adapts a one-argument function by ignoring pre.
 */
def withPre(f: (CreateTeamCommand.Input, CreateTeamCommand.Pre) => CreateTeamCommand.Output): (CreateTeamCommand.Input, CreateTeamCommand.Pre) => CreateTeamCommand.Output = f

def apply(f: CreateTeamCommand.Input => CreateTeamCommand.Output): (CreateTeamCommand.Input,CreateTeamCommand.Pre) => CreateTeamCommand.Output = (input, pre) => f(input)

lazy val streamHandler = None
class Verify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised) extends CommandVerify{
// the team must exist once the command has run
def go() = {
    // This reruns the lookup from Require but now expects true, since createTeam should have added
    // the code; pre, output and eventRaised are not read.
    val teamExists = domainRef.teamContext.teamCodeExist(input.teamCode)
    val teamExistsConstraintMessage = s"failed:teamExists"
    def messages(teamExistsConstraintMessage: String) =
      Map("teamExists" -> teamExistsConstraintMessage)
    def constraints(teamExists: Boolean) =
      Map("teamExists" -> teamExists)
    ConstraintsCheker.checkConstraints(constraints(teamExists), messages(teamExistsConstraintMessage))
  }
}

/**
 * Each call fetches the DomainRef again through Smile.grab.
 */
def createDomainRef: DomainRef = Smile.grab[DomainRef]
def createRequire(input: Input, domainRef: DomainRef): Require = Require(input, domainRef)
def createPre(require: Require): Pre = new Pre(require)
def createVerify(input: Input, domainRef: DomainRef, pre: Pre, output: Output, eventRaised: EventRaised): Verify =
  new Verify(input, domainRef, pre, output, eventRaised)

}

//obj end

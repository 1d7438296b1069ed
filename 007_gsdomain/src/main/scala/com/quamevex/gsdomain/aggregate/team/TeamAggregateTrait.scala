package com.quamevex.gsdomain.aggregate.team

import com.iteration3.Smile
import com.iteration3.smile.SmileActorSystem
import com.quamevex.gsdomain.domain.TeamDomain

import scala.concurrent.{ExecutionContextExecutor, Future}
import scala.util.Try

/**
  * Aggregate : Team
  */


trait TeamAggregate {

  /**
   * Lazy, so the actor system is only reached when an async method first builds a Future, not when
   * the aggregate is constructed.
   */
  implicit lazy val dispatcher: ExecutionContextExecutor = SmileActorSystem.akkaActorSystem.dispatcher

  import scala.concurrent.duration._
  implicit val timeout = new akka.util.Timeout(30 seconds)

  ////////////////////////////////////////////////////////////////////////////
  //
  // CreateTeam
  //
  ////////////////////////////////////////////////////////////////////////////

  // create team from its fields
  def createTeam(teamCode: String, teamTitle: String, flow: String, parentTeamCode: Option[String] = None): Try[CreateTeamCommand.Output] =
    // Non-fatal exceptions from createTeamCode come back as a Failure; fatal errors still
    // propagate.
    createTeam(CreateTeamCommand.Input(teamCode, teamTitle, flow, parentTeamCode))

  // create team using an input
  def createTeam(input: CreateTeamCommand.Input): Try[CreateTeamCommand.Output] = Try{ createTeamCode(input) }

  // create team using an input if possible
  def createTeamIfPossible(input: CreateTeamCommand.Input): Unit = createTeamIfPossibleCode(input)

  // create team async
  def createTeamAsync(teamCode: String, teamTitle: String, flow: String, parentTeamCode: Option[String] = None): Future[CreateTeamCommand.Output] =
    // Runs createTeamCode on the dispatcher above; an exception fails the returned Future instead
    // of being thrown to the caller.
    createTeamAsync(CreateTeamCommand.Input(teamCode, teamTitle, flow, parentTeamCode))

  // create team async
  def createTeamAsync(input: CreateTeamCommand.Input): Future[CreateTeamCommand.Output] = Future{ createTeamCode(input) }

  // create team
  protected def createTeamCode(input: CreateTeamCommand.Input): CreateTeamCommand.Output

  // create team if possible
  protected def createTeamIfPossibleCode(input: CreateTeamCommand.Input): Unit

  ////////////////////////////////////////////////////////////////////////////
  //
  // RemoveTeam
  //
  ////////////////////////////////////////////////////////////////////////////

  // remove team by its code
  def removeTeam(teamCode: String): Try[RemoveTeamCommand.Output] =
    // Non-fatal exceptions from removeTeamCode come back as a Failure.
    removeTeam(RemoveTeamCommand.Input(teamCode))

  // remove team using an input
  def removeTeam(input: RemoveTeamCommand.Input): Try[RemoveTeamCommand.Output] = Try{ removeTeamCode(input) }

  // remove team using an input if possible
  def removeTeamIfPossible(input: RemoveTeamCommand.Input): Unit = removeTeamIfPossibleCode(input)

  // remove team async
  def removeTeamAsync(teamCode: String): Future[RemoveTeamCommand.Output] =
    // Runs removeTeamCode on the dispatcher; an exception fails the Future.
    removeTeamAsync(RemoveTeamCommand.Input(teamCode))

  // remove team async using an input
  def removeTeamAsync(input: RemoveTeamCommand.Input): Future[RemoveTeamCommand.Output] = Future{ removeTeamCode(input) }

  // remove team
  protected def removeTeamCode(input: RemoveTeamCommand.Input): RemoveTeamCommand.Output

  // remove team if possible
  protected def removeTeamIfPossibleCode(input: RemoveTeamCommand.Input): Unit

  ////////////////////////////////////////////////////////////////////////////
  //
  // AddSubTeam
  //
  ////////////////////////////////////////////////////////////////////////////

  // add subTeam by team codes
  def addSubTeam(teamCode: String, subTeamCode: String): Try[AddSubTeamCommand.Output] =
    // Non-fatal exceptions from addSubTeamCode come back as a Failure.
    addSubTeam(AddSubTeamCommand.Input(teamCode, subTeamCode))

  // add subTeam using an input
  def addSubTeam(input: AddSubTeamCommand.Input): Try[AddSubTeamCommand.Output] = Try{ addSubTeamCode(input) }

  // add subTeam using an input if possible
  def addSubTeamIfPossible(input: AddSubTeamCommand.Input): Unit = addSubTeamIfPossibleCode(input)

  // add subTeam async
  def addSubTeamAsync(teamCode: String, subTeamCode: String): Future[AddSubTeamCommand.Output] =
    // Runs addSubTeamCode on the dispatcher; an exception fails the Future.
    addSubTeamAsync(AddSubTeamCommand.Input(teamCode, subTeamCode))

  // add subTeam async using an input
  def addSubTeamAsync(input: AddSubTeamCommand.Input): Future[AddSubTeamCommand.Output] = Future{ addSubTeamCode(input) }

  // add subTeam
  protected def addSubTeamCode(input: AddSubTeamCommand.Input): AddSubTeamCommand.Output

  // add subTeam if possible
  protected def addSubTeamIfPossibleCode(input: AddSubTeamCommand.Input): Unit

  ////////////////////////////////////////////////////////////////////////////
  //
  // RemoveSubTeam
  //
  ////////////////////////////////////////////////////////////////////////////

  // remove subTeam by team codes
  def removeSubTeam(teamCode: String, subTeamCode: String): Try[RemoveSubTeamCommand.Output] =
    // Non-fatal exceptions from removeSubTeamCode come back as a Failure.
    removeSubTeam(RemoveSubTeamCommand.Input(teamCode, subTeamCode))

  // remove subTeam using an input
  def removeSubTeam(input: RemoveSubTeamCommand.Input): Try[RemoveSubTeamCommand.Output] = Try{ removeSubTeamCode(input) }

  // remove subTeam using an input if possible
  def removeSubTeamIfPossible(input: RemoveSubTeamCommand.Input): Unit = removeSubTeamIfPossibleCode(input)

  // remove subTeam async
  def removeSubTeamAsync(teamCode: String, subTeamCode: String): Future[RemoveSubTeamCommand.Output] =
    // Runs removeSubTeamCode on the dispatcher; an exception fails the Future.
    removeSubTeamAsync(RemoveSubTeamCommand.Input(teamCode, subTeamCode))

  // remove subTeam async using an input
  def removeSubTeamAsync(input: RemoveSubTeamCommand.Input): Future[RemoveSubTeamCommand.Output] = Future{ removeSubTeamCode(input) }

  // remove subTeam
  protected def removeSubTeamCode(input: RemoveSubTeamCommand.Input): RemoveSubTeamCommand.Output

  // remove subTeam if possible
  protected def removeSubTeamIfPossibleCode(input: RemoveSubTeamCommand.Input): Unit

}

class DomainRef {
  /**
   * Grabbed when each DomainRef is constructed, so every instance does its own lookup.
   */
  val teamContext: TeamDomain = Smile.grab[TeamDomain]
}


/**
 * Each command maps to two calls. Plain, Try and async forms reach executeAllTheWay and return its
 * Output. The IfPossible forms reach executeIfRequirePass and return Unit with no Try, so anything
 * it throws reaches the caller.
 */
class TeamAggregateImpl extends TeamAggregate {

  /**
   * Both createTeam overloads and both createTeamAsync overloads end here, so a change here
   * affects all four.
   */
  protected def createTeamCode(input: CreateTeamCommand.Input): CreateTeamCommand.Output = CreateTeamCommand.executeAllTheWay(input)

  protected def createTeamIfPossibleCode(input: CreateTeamCommand.Input): Unit = CreateTeamCommand.executeIfRequirePass(input)

  protected def removeTeamCode(input: RemoveTeamCommand.Input): RemoveTeamCommand.Output = RemoveTeamCommand.executeAllTheWay(input)

  protected def removeTeamIfPossibleCode(input: RemoveTeamCommand.Input): Unit = RemoveTeamCommand.executeIfRequirePass(input)

  protected def addSubTeamCode(input: AddSubTeamCommand.Input): AddSubTeamCommand.Output = AddSubTeamCommand.executeAllTheWay(input)

  protected def addSubTeamIfPossibleCode(input: AddSubTeamCommand.Input): Unit = AddSubTeamCommand.executeIfRequirePass(input)

  protected def removeSubTeamCode(input: RemoveSubTeamCommand.Input): RemoveSubTeamCommand.Output = RemoveSubTeamCommand.executeAllTheWay(input)

  protected def removeSubTeamIfPossibleCode(input: RemoveSubTeamCommand.Input): Unit = RemoveSubTeamCommand.executeIfRequirePass(input)

}

// command interfaces
trait TeamAggregateCommands {
  /**
   * Each command is a function value of its Input plus a Pre, so an implementation is supplied as
   * a function and not an override.
   */
  def createTeam: (CreateTeamCommand.Input, CreateTeamCommand.Pre) => CreateTeamCommand.Output
  def removeTeam: (RemoveTeamCommand.Input, RemoveTeamCommand.Pre) => RemoveTeamCommand.Output
  def addSubTeam: (AddSubTeamCommand.Input, AddSubTeamCommand.Pre) => AddSubTeamCommand.Output
  def removeSubTeam: (RemoveSubTeamCommand.Input, RemoveSubTeamCommand.Pre) => RemoveSubTeamCommand.Output
}

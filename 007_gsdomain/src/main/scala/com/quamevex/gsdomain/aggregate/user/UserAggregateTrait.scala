/*
 * Wraps the create, remove and update user commands behind one facade. Each operation has a
 * field-by-field overload that builds the command's Input and calls the Input overload. The
 * synchronous form wraps an abstract hook in Try, the async form runs the same hook in a Future,
 * and the IfPossible form calls a second hook that returns Unit. UserAggregateImpl fills each hook
 * by calling the command object's executeAllTheWay or executeIfRequirePass. UserAggregateCommands
 * gives the shape of a function from Input and Pre to Output for each command.
 */
package com.quamevex.gsdomain.aggregate.user

import scala.concurrent.Future
import scala.concurrent.duration._
import akka.util.Timeout
import scala.util.Try
import com.iteration3._
import smile.ObjectId
import smile.SmileActorSystem

import com.quamevex.gsdomain.domain.UserDomain

// User Aggregate Interface

trait UserAggregate {

  import CreateUserCommand.{Output => CreateUserOutput}
  import CreateUserCommand.{Input => CreateUserInput}
  import RemoveUserCommand.{Output => RemoveUserOutput}
  import RemoveUserCommand.{Input => RemoveUserInput}
  import UpdateUserCommand.{Output => UpdateUserOutput}
  import UpdateUserCommand.{Input => UpdateUserInput}

  // Execution context for the Future-returning methods, and a default timeout.
  implicit lazy val dispatcher = SmileActorSystem.akkaActorSystem.dispatcher
  implicit val timeout = Timeout(30.seconds)
  
  // createUser overloaded methods.

  def createUser(userName: String, fullName: String, password: String, robot: Option[Boolean] = None, capabilityList: List[String] = Nil, maxTaskSize: Option[Int] = None, isAdmin: Option[Boolean] = None, canCreateFlow: Option[Boolean] = None, contact: Option[String] = None, email: String): Try[CreateUserOutput] = createUser( CreateUserInput( userName = userName, fullName = fullName, password = password, robot = robot, capabilityList = capabilityList, maxTaskSize = maxTaskSize, isAdmin = isAdmin, canCreateFlow = canCreateFlow, contact = contact, email = email ) )
  /**
   * Try turns any non-fatal exception thrown by the hook into a Failure, so callers get a value
   * rather than an exception.
   */
  def createUser( input: CreateUserInput ): Try[CreateUserOutput] = ( Try ( createUserCode( input )) )
  /**
   * There is no Try here, so an exception from the hook reaches the caller directly.
   */
  def createUserIfPossible( input: CreateUserInput ): Unit = createUserIfPossibleCode( input ) 

  /**
   * email has no default and comes after the defaulted parameters. A call that skips defaults must
   * name it, as in createUserAsync("ann", "Ann B", "pw", email = e).
   */
  def createUserAsync(userName: String, fullName: String, password: String, robot: Option[Boolean] = None, capabilityList: List[String] = Nil, maxTaskSize: Option[Int] = None, isAdmin: Option[Boolean] = None, canCreateFlow: Option[Boolean] = None, contact: Option[String] = None, email: String): Future[CreateUserOutput] = createUserAsync( CreateUserInput( userName = userName, fullName = fullName, password = password, robot = robot, capabilityList = capabilityList, maxTaskSize = maxTaskSize, isAdmin = isAdmin, canCreateFlow = canCreateFlow, contact = contact, email = email ) )
  /**
   * The body runs on the lazy dispatcher, which is read from SmileActorSystem on first use. A
   * thrown exception completes the Future as failed instead of escaping.
   */
  def createUserAsync(input: CreateUserInput): Future[CreateUserOutput] = { Future{ createUserCode( input )} }

  /**
   * This hook is shared by createUser and createUserAsync, so both paths run the same command
   * logic.
   */
  protected def createUserCode( input: CreateUserInput ): CreateUserOutput
  protected def createUserIfPossibleCode( input: CreateUserInput ): Unit

  // removeUser overloaded methods.

  def removeUser( userName: String ): Try[RemoveUserOutput] = removeUser( RemoveUserInput( userName = userName ) )
  /**
   * This follows the same Try pattern as createUser. The userName overload only builds the Input
   * from that one field.
   */
  def removeUser( input: RemoveUserInput ): Try[RemoveUserOutput] = ( Try ( removeUserCode( input )) )
  /**
   * As with createUserIfPossible, this is unwrapped, and failures propagate to the caller.
   */
  def removeUserIfPossible( input: RemoveUserInput ): Unit = removeUserIfPossibleCode( input ) 

  def removeUserAsync( userName: String ): Future[RemoveUserOutput] = removeUserAsync( RemoveUserInput( userName = userName ) )
  /**
   * This runs removeUserCode on the dispatcher. An exception inside surfaces as a failed Future.
   */
  def removeUserAsync( input: RemoveUserInput ): Future[RemoveUserOutput] = { Future{ removeUserCode( input )} }

  protected def removeUserCode( input: RemoveUserInput ): RemoveUserOutput
  protected def removeUserIfPossibleCode( input: RemoveUserInput ): Unit

  // updateUser overloaded methods.

  def updateUser(id: ObjectId, userName: Option[String] = None, fullName: Option[String] = None, password: Option[String] = None, robot: Option[Boolean] = None, capabilityList: List[String] = Nil, maxTaskSize: Option[Int] = None, isAdmin: Option[Boolean] = None, canCreateFlow: Option[Boolean] = None, contact: Option[String] = None, email: String): Try[UpdateUserOutput] = updateUser( UpdateUserInput( id = id, userName = userName, fullName = fullName, password = password, robot = robot, capabilityList = capabilityList, maxTaskSize = maxTaskSize, isAdmin = isAdmin, canCreateFlow = canCreateFlow, contact = contact, email = email ) )
  def updateUser( input: UpdateUserInput ): Try[UpdateUserOutput] = ( Try ( updateUserCode( input )) )
  def updateUserIfPossible( input: UpdateUserInput ): Unit = updateUserIfPossibleCode( input ) 

  def updateUserAsync(id: ObjectId, userName: Option[String] = None, fullName: Option[String] = None, password: Option[String] = None, robot: Option[Boolean] = None, capabilityList: List[String] = Nil, maxTaskSize: Option[Int] = None, isAdmin: Option[Boolean] = None, canCreateFlow: Option[Boolean] = None, contact: Option[String] = None, email: String): Future[UpdateUserOutput] = updateUserAsync( UpdateUserInput( id = id, userName = userName, fullName = fullName, password = password, robot = robot, capabilityList = capabilityList, maxTaskSize = maxTaskSize, isAdmin = isAdmin, canCreateFlow = canCreateFlow, contact = contact, email = email ) )
  /**
   * This is the async twin of the Try overload above and calls the same updateUserCode hook.
   */
  def updateUserAsync(input: UpdateUserInput): Future[UpdateUserOutput] = { Future{ updateUserCode( input )} }

  protected def updateUserCode( input: UpdateUserInput ): UpdateUserOutput
  protected def updateUserIfPossibleCode( input: UpdateUserInput ): Unit

}

/**
 * Each new instance calls Smile.grab[UserDomain] during construction and keeps the result in
 * userContext.
 */
class DomainRef() {val userContext: UserDomain = Smile.grab[UserDomain]}

/**
 * This is the concrete aggregate. Each hook maps to one call on the matching command object.
 */
class UserAggregateImpl() extends UserAggregate {

  import CreateUserCommand.{Output => CreateUserOutput}
  import CreateUserCommand.{Input => CreateUserInput}
  import RemoveUserCommand.{Output => RemoveUserOutput}
  import RemoveUserCommand.{Input => RemoveUserInput}
  import UpdateUserCommand.{Output => UpdateUserOutput}
  import UpdateUserCommand.{Input => UpdateUserInput}

  /**
   * The command's result is returned as the output. Its exceptions are caught only by the Try or
   * Future wrapper in the trait.
   */
  protected def createUserCode( input: CreateUserInput ): CreateUserOutput = { CreateUserCommand.executeAllTheWay( input ) }
  /**
   * The hook is typed Unit, so any value that executeIfRequirePass returns is discarded.
   */
  protected def createUserIfPossibleCode( input: CreateUserInput ): Unit = CreateUserCommand.executeIfRequirePass( input ) 

  protected def removeUserCode( input: RemoveUserInput ): RemoveUserOutput = { RemoveUserCommand.executeAllTheWay( input ) }
  protected def removeUserIfPossibleCode( input: RemoveUserInput ): Unit = RemoveUserCommand.executeIfRequirePass( input ) 

  protected def updateUserCode( input: UpdateUserInput ): UpdateUserOutput = { UpdateUserCommand.executeAllTheWay( input ) }
  /**
   * This mirrors the create and remove IfPossible hooks for the update command.
   */
  protected def updateUserIfPossibleCode( input: UpdateUserInput ): Unit = UpdateUserCommand.executeIfRequirePass( input ) 

}

/**
 * Each member is a function value, not a method with parameters, so an implementer can supply a
 * lambda of (Input, Pre) => Output.
 */
trait UserAggregateCommands {
  def createUser: (CreateUserCommand.Input, CreateUserCommand.Pre) => CreateUserCommand.Output
  def removeUser: (RemoveUserCommand.Input, RemoveUserCommand.Pre) => RemoveUserCommand.Output
  def updateUser: (UpdateUserCommand.Input, UpdateUserCommand.Pre) => UpdateUserCommand.Output

}

/*
 * Offers two user-task commands, map and remove, each in three call styles. The Try style catches
 * exceptions, the Async style runs as a Future on the actor system's dispatcher, and the
 * IfPossible style returns no result. Every style sends its work to a protected hook.
 * UserTaskAggregateImpl fills those hooks by calling executeAllTheWay or executeIfRequirePass on
 * each command object. DomainRef fetches three domain contexts through Smile.grab when it is
 * built.
 */
package com.quamevex.gsdomain.aggregate.usertask

import com.iteration3._
import com.iteration3.Smile
import com.iteration3.Domain._
import com.iteration3.smile._
import com.quamevex.gsdomain.domain._
import scala.concurrent.duration._
import scala.concurrent._
import scala.util.Try
import akka.util.Timeout
import akka.pattern.ask

trait UserTaskAggregate 
{
	/**
	 * Because this is lazy, the actor system is read only on first use. It is the implicit
	 * ExecutionContext that the Future blocks below need.
	 */
	implicit lazy val dispatcher = SmileActorSystem.akkaActorSystem.dispatcher
	implicit val timeout = Timeout(30 seconds)
  
	/**
	 * This overload builds an Input from plain fields, and both supervisor flags default to None.
	 */
	def mapUserTask(teamCode: String, userName: String, task: String, isTaskSupervisor: Option[Boolean] = None, isFlowSupervisor: Option[Boolean] = None): Try[MapUserTaskCommand.Output] = mapUserTask(MapUserTaskCommand.Input(teamCode: String, userName: String, task: String, isTaskSupervisor: Option[Boolean], isFlowSupervisor: Option[Boolean]))
	/**
	 * Try turns any exception thrown by the hook into a Failure instead of throwing it.
	 */
	def mapUserTask(input: MapUserTaskCommand.Input): Try[MapUserTaskCommand.Output] = Try { mapUserTaskCode(input) }
	/**
	 * The hook is declared with no result type, so this returns Unit. It has no Try, so exceptions
	 * reach the caller.
	 */
	def mapUserTaskIfPossible(input: MapUserTaskCommand.Input) = mapUserTaskIfPossibleCode(input)
	def mapUserTaskAsync(teamCode: String, userName: String, task: String, isTaskSupervisor: Option[Boolean] = None, isFlowSupervisor: Option[Boolean] = None): Future[MapUserTaskCommand.Output] = mapUserTaskAsync(MapUserTaskCommand.Input(teamCode: String, userName: String, task: String, isTaskSupervisor: Option[Boolean], isFlowSupervisor: Option[Boolean]))
	/**
	 * The hook runs on the dispatcher, and an exception shows up as a failed Future.
	 */
	def mapUserTaskAsync(input: MapUserTaskCommand.Input): Future[MapUserTaskCommand.Output] = Future { mapUserTaskCode(input) }
	protected def mapUserTaskCode(input: MapUserTaskCommand.Input): MapUserTaskCommand.Output
	protected def mapUserTaskIfPossibleCode(input: MapUserTaskCommand.Input)
	def removeUserTask(userTaskId: ObjectId): Try[RemoveUserTaskCommand.Output] = removeUserTask(RemoveUserTaskCommand.Input(userTaskId: ObjectId))
	def removeUserTask(input: RemoveUserTaskCommand.Input): Try[RemoveUserTaskCommand.Output] = Try { removeUserTaskCode(input) }
	def removeUserTaskIfPossible(input: RemoveUserTaskCommand.Input) = removeUserTaskIfPossibleCode(input)
	def removeUserTaskAsync(userTaskId: ObjectId): Future[RemoveUserTaskCommand.Output] = removeUserTaskAsync(RemoveUserTaskCommand.Input(userTaskId: ObjectId))
	def removeUserTaskAsync(input: RemoveUserTaskCommand.Input): Future[RemoveUserTaskCommand.Output] = Future { removeUserTaskCode(input) }
	protected def removeUserTaskCode(input: RemoveUserTaskCommand.Input): RemoveUserTaskCommand.Output
	protected def removeUserTaskIfPossibleCode(input: RemoveUserTaskCommand.Input)
}

/**
 * Each new instance calls Smile.grab three times, once for each domain.
 */
class DomainRef { val userTaskContext = Smile.grab[UserTaskDomain]; val userContext = Smile.grab[UserDomain]; val teamContext = Smile.grab[TeamDomain] }

class UserTaskAggregateImpl extends UserTaskAggregate {
	/**
	 * This runs the full command and returns its Output.
	 */
	protected def mapUserTaskCode(input: MapUserTaskCommand.Input): MapUserTaskCommand.Output = MapUserTaskCommand.executeAllTheWay(input)
	/**
	 * The result of executeIfRequirePass is discarded and this returns Unit.
	 */
	protected def mapUserTaskIfPossibleCode(input: MapUserTaskCommand.Input): Unit = MapUserTaskCommand.executeIfRequirePass(input)
	protected def removeUserTaskCode(input: RemoveUserTaskCommand.Input): RemoveUserTaskCommand.Output = RemoveUserTaskCommand.executeAllTheWay(input)
	protected def removeUserTaskIfPossibleCode(input: RemoveUserTaskCommand.Input): Unit = RemoveUserTaskCommand.executeIfRequirePass(input)
}

trait UserTaskAggregateCommands {
	/**
	 * These functions take a Pre value as well as the Input, unlike the aggregate's methods.
	 */
	def mapUserTask: (MapUserTaskCommand.Input, MapUserTaskCommand.Pre) => MapUserTaskCommand.Output
	def removeUserTask: (RemoveUserTaskCommand.Input, RemoveUserTaskCommand.Pre) => RemoveUserTaskCommand.Output
}

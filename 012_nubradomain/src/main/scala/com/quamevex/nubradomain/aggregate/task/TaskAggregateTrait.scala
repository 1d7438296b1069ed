/*
 * Exposes the task commands through one uniform set of entry points and routes each one to a
 * command object. For every command, TaskAggregate offers three kinds of entry point, all
 * funnelling into two protected hooks: a Try-returning call, a Future-returning call run on the
 * Akka actor system's dispatcher, and an IfPossible call that returns Unit. TaskAggregateImpl
 * fills those hooks by delegating to the command object's executeAllTheWay or
 * executeIfRequirePass. DomainRef looks up the flow and task domains through Smile.grab.
 * TaskAggregateCommands declares one function value per command that takes its Input and Pre.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.Smile
import com.iteration3.smile.{ObjectId, SmileActorSystem}
import com.quamevex.nubradomain.domain.{FlowDomain, TaskDomain}

import scala.concurrent.duration._
import scala.concurrent.Future
import scala.util.Try

/**
 * Each member is a function value rather than a method. It takes a command's Input together with
 * its Pre and returns Unit, so the caller supplies both pieces and gets no Output back.
 */
trait TaskAggregateCommands {
  def assign: (AssignCommand.Input, AssignCommand.Pre) => Unit
  def pull: (PullCommand.Input, PullCommand.Pre) => Unit
  def start: (StartCommand.Input, StartCommand.Pre) => Unit
  def save: (SaveCommand.Input, SaveCommand.Pre) => Unit
  def saveAndComplete: (SaveAndCompleteCommand.Input, SaveAndCompleteCommand.Pre) => Unit
  def complete: (CompleteCommand.Input, CompleteCommand.Pre) => Unit
  def retry: (RetryCommand.Input, RetryCommand.Pre) => Unit
  def forceComplete: (ForceCompleteCommand.Input, ForceCompleteCommand.Pre) => Unit
  def deallocate: (DeallocateCommand.Input, DeallocateCommand.Pre) => Unit
  def suspend: (SuspendCommand.Input, SuspendCommand.Pre) => Unit
  def resume: (ResumeCommand.Input, ResumeCommand.Pre) => Unit
  def changePriority: (ChangePriorityCommand.Input, ChangePriorityCommand.Pre) => Unit
  def addComment: (AddCommentCommand.Input, AddCommentCommand.Pre) => Unit
}

/**
  * a TaskAggregate is a wrapper for all the commands related to a task
  */
trait TaskAggregate {

  /**
   * Execution context used implicitly by every Future(...) in the Async methods. Because it is
   * lazy, the actor system's dispatcher is read only on first use, so constructing an aggregate
   * does not itself touch SmileActorSystem.
   */
  implicit lazy val dispatcher = SmileActorSystem.akkaActorSystem.dispatcher
  /**
   * Implicit 30-second Akka timeout in scope for this trait and its implementors. Any call here
   * that takes an implicit akka.util.Timeout picks it up.
   */
  implicit val timeout = akka.util.Timeout(30 seconds)

  /**
    * ASSIGN
    */

  /*
   * Assign a task to a user
   */
  def assign(taskId: ObjectId, toUserName: String, whoDidItUserName: String): Try[AssignCommand.Output] = assign(AssignCommand.Input(taskId, toUserName, whoDidItUserName))

  /**
   * Try turns any non-fatal exception from assignCode into a Failure, so a rejected command does
   * not throw to the caller; fatal errors still propagate. Example: assign(taskId, "u1", "u2")
   * builds AssignCommand.Input(taskId, "u1", "u2") and lands here, and in TaskAggregateImpl an
   * exception from AssignCommand.executeAllTheWay comes back as Failure(e).
   */
  def assign(input: AssignCommand.Input): Try[AssignCommand.Output] = Try(assignCode(input))

  /**
   * Not wrapped in Try, so anything thrown by assignIfPossibleCode reaches the caller directly.
   * The inferred result type is Unit, so no Output comes back.
   */
  def assignIfPossible(input: AssignCommand.Input) = assignIfPossibleCode(input)

  def assignAsync(taskId: ObjectId, toUserName: String, whoDidItUserName: String): Future[AssignCommand.Output] = assignAsync(AssignCommand.Input(taskId, toUserName, whoDidItUserName))

  /**
   * The Future body runs on the implicit dispatcher, so the command executes on another thread,
   * and a thrown exception completes the Future as failed. This code imposes no order between two
   * async calls on the same task.
   */
  def assignAsync(input: AssignCommand.Input): Future[AssignCommand.Output] = Future(assignCode(input))

  /**
   * Hook that both assign overloads and both assignAsync overloads funnel into. An implementor
   * either returns an Output or throws, and the wrappers above turn a throw into a Failure or a
   * failed Future.
   */
  protected def assignCode(input: AssignCommand.Input): AssignCommand.Output

  /**
   * Hook behind assignIfPossible. It returns Unit, so its effect is visible only through side
   * effects.
   */
  protected def assignIfPossibleCode(input: AssignCommand.Input): Unit

  /**
    * PULL
    */

  /*
   * Pull a task to a user
   */
  def pull(fqFlowName: String, taskName: String, userName: String): Try[PullCommand.Output] = pull(PullCommand.Input(fqFlowName, taskName, userName))

  /**
   * Unlike the other commands, pull's Input is built from a flow name, a task name and a user name
   * rather than a task ObjectId. The same Try wrapping as assign applies.
   */
  def pull(input: PullCommand.Input): Try[PullCommand.Output] = Try(pullCode(input))

  def pullIfPossible(input: PullCommand.Input) = pullIfPossibleCode(input)

  def pullAsync(fqFlowName: String, taskName: String, userName: String): Future[PullCommand.Output] = pullAsync(PullCommand.Input(fqFlowName, taskName, userName))

  def pullAsync(input: PullCommand.Input): Future[PullCommand.Output] = Future(pullCode(input))

  protected def pullCode(input: PullCommand.Input): PullCommand.Output

  protected def pullIfPossibleCode(input: PullCommand.Input): Unit

  /**
    * START
    */

  /*
   * Start a task
   */
  def start(taskId: ObjectId): Try[StartCommand.Output] = start(StartCommand.Input(taskId))

  /**
   * start takes only the task id. Every other step is the same as assign: Try here, Future on the
   * dispatcher in startAsync, no wrapping in startIfPossible.
   */
  def start(input: StartCommand.Input): Try[StartCommand.Output] = Try(startCode(input))

  def startIfPossible(input: StartCommand.Input) = startIfPossibleCode(input)

  def startAsync(taskId: ObjectId): Future[StartCommand.Output] = startAsync(StartCommand.Input(taskId))

  def startAsync(input: StartCommand.Input): Future[StartCommand.Output] = Future(startCode(input))

  protected def startCode(input: StartCommand.Input): StartCommand.Output

  protected def startIfPossibleCode(input: StartCommand.Input): Unit

  /**
    * SAVE
    */
  /*
   * Save data for the task
   */
  def save(taskId: ObjectId,
           dataJson: String): Try[SaveCommand.Output] = save(SaveCommand.Input(taskId, dataJson))

  /**
   * dataJson is carried as a plain String. Nothing at this layer parses or checks it before it
   * goes into SaveCommand.Input.
   */
  def save(input: SaveCommand.Input): Try[SaveCommand.Output] = Try(saveCode(input))

  def saveIfPossible(input: SaveCommand.Input) = saveIfPossibleCode(input)

  def saveAsync(taskId: ObjectId,
                dataJson: String): Future[SaveCommand.Output] = saveAsync(SaveCommand.Input(taskId, dataJson))

  def saveAsync(input: SaveCommand.Input): Future[SaveCommand.Output] = Future(saveCode(input))

  protected def saveCode(input: SaveCommand.Input): SaveCommand.Output

  protected def saveIfPossibleCode(input: SaveCommand.Input): Unit

  /**
    * SAVE AND COMPLETE
    */

  /*
   * Save data and complete a task
   */
  def saveAndComplete(taskId: ObjectId, dataJson: String): Try[SaveAndCompleteCommand.Output] = saveAndComplete(SaveAndCompleteCommand.Input(taskId, dataJson))

  /**
   * saveAndComplete has its own command object and hooks rather than calling save and then
   * complete. A Failure here therefore comes from SaveAndCompleteCommand alone, with no partial
   * result from a separate save.
   */
  def saveAndComplete(input: SaveAndCompleteCommand.Input): Try[SaveAndCompleteCommand.Output] = Try(saveAndCompleteCode(input))

  def saveAndCompleteIfPossible(input: SaveAndCompleteCommand.Input) = saveAndCompleteIfPossibleCode(input)

  def saveAndCompleteAsync(taskId: ObjectId, dataJson: String): Future[SaveAndCompleteCommand.Output] = saveAndCompleteAsync(SaveAndCompleteCommand.Input(taskId, dataJson))

  def saveAndCompleteAsync(input: SaveAndCompleteCommand.Input): Future[SaveAndCompleteCommand.Output] = Future(saveAndCompleteCode(input))

  protected def saveAndCompleteCode(input: SaveAndCompleteCommand.Input): SaveAndCompleteCommand.Output

  protected def saveAndCompleteIfPossibleCode(input: SaveAndCompleteCommand.Input): Unit

  /**
    * COMPLETE
    */

  /*
   * Complete a task
   */
  def complete(taskId: ObjectId): Try[CompleteCommand.Output] = complete(CompleteCommand.Input(taskId))

  def complete(input: CompleteCommand.Input): Try[CompleteCommand.Output] = Try(completeCode(input))

  def completeIfPossible(input: CompleteCommand.Input) = completeIfPossibleCode(input)

  /**
   * Example: completeAsync(id) builds CompleteCommand.Input(id) and hands it to the overload
   * below, which schedules completeCode on the dispatcher.
   */
  def completeAsync(taskId: ObjectId): Future[CompleteCommand.Output] = completeAsync(CompleteCommand.Input(taskId))

  def completeAsync(input: CompleteCommand.Input): Future[CompleteCommand.Output] = Future(completeCode(input))

  protected def completeCode(input: CompleteCommand.Input): CompleteCommand.Output

  protected def completeIfPossibleCode(input: CompleteCommand.Input): Unit

  /**
    * RETRY
    */

  /*
   * Retry a task
   */
  def retry(taskId: ObjectId): Try[RetryCommand.Output] = retry(RetryCommand.Input(taskId))

  /**
   * Same wrapping as the other commands: a non-fatal exception from retryCode becomes Failure.
   */
  def retry(input: RetryCommand.Input): Try[RetryCommand.Output] = Try(retryCode(input))

  def retryIfPossible(input: RetryCommand.Input) = retryIfPossibleCode(input)

  def retryAsync(taskId: ObjectId): Future[RetryCommand.Output] = retryAsync(RetryCommand.Input(taskId))

  def retryAsync(input: RetryCommand.Input): Future[RetryCommand.Output] = Future(retryCode(input))

  protected def retryCode(input: RetryCommand.Input): RetryCommand.Output

  protected def retryIfPossibleCode(input: RetryCommand.Input): Unit

  /**
    * FORCE COMPLETE
    */

  /*
   * Force complete a task
   */
  def forceComplete(taskId: ObjectId): Try[ForceCompleteCommand.Output] = forceComplete(ForceCompleteCommand.Input(taskId))

  def forceComplete(input: ForceCompleteCommand.Input): Try[ForceCompleteCommand.Output] = Try(forceCompleteCode(input))

  def forceCompleteIfPossible(input: ForceCompleteCommand.Input) = forceCompleteIfPossibleCode(input)

  def forceCompleteAsync(taskId: ObjectId): Future[ForceCompleteCommand.Output] = forceCompleteAsync(ForceCompleteCommand.Input(taskId))

  def forceCompleteAsync(input: ForceCompleteCommand.Input): Future[ForceCompleteCommand.Output] = Future(forceCompleteCode(input))

  protected def forceCompleteCode(input: ForceCompleteCommand.Input): ForceCompleteCommand.Output

  protected def forceCompleteIfPossibleCode(input: ForceCompleteCommand.Input): Unit

  /**
    * DEALLOCATE
    */

  /*
   * Deallocate a task
   */
  def deallocate(taskId: ObjectId, whoDidItUserName: Option[String] = None): Try[DeallocateCommand.Output] = deallocate(DeallocateCommand.Input(taskId, whoDidItUserName))

  /**
   * In both convenience overloads whoDidItUserName defaults to None. For example,
   * deallocate(taskId) builds DeallocateCommand.Input(taskId, None) before reaching this Try.
   */
  def deallocate(input: DeallocateCommand.Input): Try[DeallocateCommand.Output] = Try(deallocateCode(input))

  def deallocateIfPossible(input: DeallocateCommand.Input) = deallocateIfPossibleCode(input)

  def deallocateAsync(taskId: ObjectId, whoDidItUserName: Option[String] = None): Future[DeallocateCommand.Output] = deallocateAsync(DeallocateCommand.Input(taskId, whoDidItUserName))

  def deallocateAsync(input: DeallocateCommand.Input): Future[DeallocateCommand.Output] = Future(deallocateCode(input))

  protected def deallocateCode(input: DeallocateCommand.Input): DeallocateCommand.Output

  protected def deallocateIfPossibleCode(input: DeallocateCommand.Input): Unit

  /**
    * SUSPEND
    */

  /*
   * Suspend a task
   */
  def suspend(taskId: ObjectId): Try[SuspendCommand.Output] = suspend(SuspendCommand.Input(taskId))

  /**
   * suspend and resume each take only a task id and go through their own command objects. This
   * layer does not check that a resume follows a suspend.
   */
  def suspend(input: SuspendCommand.Input): Try[SuspendCommand.Output] = Try(suspendCode(input))

  def suspendIfPossible(input: SuspendCommand.Input) = suspendIfPossibleCode(input)

  def suspendAsync(taskId: ObjectId): Future[SuspendCommand.Output] = suspendAsync(SuspendCommand.Input(taskId))

  def suspendAsync(input: SuspendCommand.Input): Future[SuspendCommand.Output] = Future(suspendCode(input))

  protected def suspendCode(input: SuspendCommand.Input): SuspendCommand.Output

  protected def suspendIfPossibleCode(input: SuspendCommand.Input): Unit

  /**
    * RESUME
    */

  /*
   * Resume a task
   */
  def resume(taskId: ObjectId): Try[ResumeCommand.Output] = resume(ResumeCommand.Input(taskId))

  def resume(input: ResumeCommand.Input): Try[ResumeCommand.Output] = Try(resumeCode(input))

  def resumeIfPossible(input: ResumeCommand.Input) = resumeIfPossibleCode(input)

  def resumeAsync(taskId: ObjectId): Future[ResumeCommand.Output] = resumeAsync(ResumeCommand.Input(taskId))

  def resumeAsync(input: ResumeCommand.Input): Future[ResumeCommand.Output] = Future(resumeCode(input))

  protected def resumeCode(input: ResumeCommand.Input): ResumeCommand.Output

  protected def resumeIfPossibleCode(input: ResumeCommand.Input): Unit

  /**
    * CHANGE PRIORITY
    */

  /*
   * Change task priority
   */
  def changePriority(taskId: ObjectId, priority: Int): Try[ChangePriorityCommand.Output] = changePriority(ChangePriorityCommand.Input(taskId, priority))

  /**
   * priority is passed on as given, with no range check at this layer. For example,
   * changePriority(id, -5) reaches ChangePriorityCommand.Input(id, -5).
   */
  def changePriority(input: ChangePriorityCommand.Input): Try[ChangePriorityCommand.Output] = Try(changePriorityCode(input))

  def changePriorityIfPossible(input: ChangePriorityCommand.Input) = changePriorityIfPossibleCode(input)

  def changePriorityAsync(taskId: ObjectId, priority: Int): Future[ChangePriorityCommand.Output] = changePriorityAsync(ChangePriorityCommand.Input(taskId, priority))

  def changePriorityAsync(input: ChangePriorityCommand.Input): Future[ChangePriorityCommand.Output] = Future(changePriorityCode(input))

  protected def changePriorityCode(input: ChangePriorityCommand.Input): ChangePriorityCommand.Output

  protected def changePriorityIfPossibleCode(input: ChangePriorityCommand.Input): Unit

  /**
    * ADD COMMENT
    */

  /*
  * Add a comment to the task
  */
  def addComment(taskId: ObjectId, comment: String, userName: String): Try[AddCommentCommand.Output] = addComment(AddCommentCommand.Input(taskId, comment, userName))

  /**
   * comment and userName go into AddCommentCommand.Input as given. This layer does not trim them
   * or reject empty strings.
   */
  def addComment(input: AddCommentCommand.Input): Try[AddCommentCommand.Output] = Try(addCommentCode(input))

  def addCommentIfPossible(input: AddCommentCommand.Input) = addCommentIfPossibleCode(input)

  def addCommentAsync(taskId: ObjectId, comment: String, userName: String): Future[AddCommentCommand.Output] = addCommentAsync(AddCommentCommand.Input(taskId, comment, userName))

  def addCommentAsync(input: AddCommentCommand.Input): Future[AddCommentCommand.Output] = Future(addCommentCode(input))

  protected def addCommentCode(input: AddCommentCommand.Input):  AddCommentCommand.Output

  protected def addCommentIfPossibleCode(input: AddCommentCommand.Input): Unit
}

/**
 * Holds the flow and task domains obtained from Smile.grab. Both vals are strict, so the two
 * lookups run when a DomainRef is constructed, once per instance.
 */
class DomainRef {
  val flow = Smile.grab[FlowDomain]
  val task = Smile.grab[TaskDomain]
}

/**
 * Concrete aggregate in which each hook pair maps one command object to two methods:
 * executeAllTheWay for the Output-returning path and executeIfRequirePass for the IfPossible path.
 * Adding a command means adding its abstract hooks to TaskAggregate and a matching pair here.
 */
class TaskAggregateImpl extends TaskAggregate {

  /**
   * Exceptions from executeAllTheWay are not caught here. The assign and assignAsync wrappers in
   * TaskAggregate turn them into a Failure or a failed Future.
   */
  protected def assignCode(input: AssignCommand.Input): AssignCommand.Output = AssignCommand.executeAllTheWay(input)
  /**
   * The IfPossible path uses executeIfRequirePass instead, and its caller assignIfPossible
   * receives Unit with no Try around it.
   */
  protected def assignIfPossibleCode(input: AssignCommand.Input): Unit        = AssignCommand.executeIfRequirePass(input)

  protected def pullCode(input: PullCommand.Input): PullCommand.Output = PullCommand.executeAllTheWay(input)
  protected def pullIfPossibleCode(input: PullCommand.Input): Unit    = PullCommand.executeIfRequirePass(input)

  /**
   * Same pattern for start: executeAllTheWay backs start and startAsync, and executeIfRequirePass
   * backs startIfPossible.
   */
  protected def startCode(input: StartCommand.Input): StartCommand.Output = StartCommand.executeAllTheWay(input)

  protected def startIfPossibleCode(input: StartCommand.Input): Unit = StartCommand.executeIfRequirePass(input)

  protected def saveCode(input: SaveCommand.Input): SaveCommand.Output = SaveCommand.executeAllTheWay(input)

  protected def saveIfPossibleCode(input: SaveCommand.Input): Unit = SaveCommand.executeIfRequirePass(input)

  protected def saveAndCompleteCode(input: SaveAndCompleteCommand.Input): SaveAndCompleteCommand.Output = SaveAndCompleteCommand.executeAllTheWay(input)

  protected def saveAndCompleteIfPossibleCode(input: SaveAndCompleteCommand.Input): Unit = SaveAndCompleteCommand.executeIfRequirePass(input)

  protected def completeCode(input: CompleteCommand.Input): CompleteCommand.Output = CompleteCommand.executeAllTheWay(input)

  protected def completeIfPossibleCode(input: CompleteCommand.Input): Unit = CompleteCommand.executeIfRequirePass(input)

  protected def retryCode(input: RetryCommand.Input): RetryCommand.Output = RetryCommand.executeAllTheWay(input)

  protected def retryIfPossibleCode(input: RetryCommand.Input): Unit = RetryCommand.executeIfRequirePass(input)

  /**
   * forceComplete has its own command object, separate from CompleteCommand and
   * SaveAndCompleteCommand, so each of the three completion paths runs its own command code.
   */
  protected def forceCompleteCode(input: ForceCompleteCommand.Input): ForceCompleteCommand.Output = ForceCompleteCommand.executeAllTheWay(input)

  protected def forceCompleteIfPossibleCode(input: ForceCompleteCommand.Input): Unit = ForceCompleteCommand.executeIfRequirePass(input)

  protected def deallocateCode(input: DeallocateCommand.Input): DeallocateCommand.Output = DeallocateCommand.executeAllTheWay(input)

  protected def deallocateIfPossibleCode(input: DeallocateCommand.Input): Unit = DeallocateCommand.executeIfRequirePass(input)

  protected def suspendCode(input: SuspendCommand.Input): SuspendCommand.Output = SuspendCommand.executeAllTheWay(input)

  protected def suspendIfPossibleCode(input: SuspendCommand.Input): Unit = SuspendCommand.executeIfRequirePass(input)

  protected def resumeCode(input: ResumeCommand.Input): ResumeCommand.Output = ResumeCommand.executeAllTheWay(input)

  protected def resumeIfPossibleCode(input: ResumeCommand.Input): Unit = ResumeCommand.executeIfRequirePass(input)

  protected def changePriorityCode(input: ChangePriorityCommand.Input): ChangePriorityCommand.Output = ChangePriorityCommand.executeAllTheWay(input)

  protected def changePriorityIfPossibleCode(input: ChangePriorityCommand.Input): Unit = ChangePriorityCommand.executeIfRequirePass(input)

  /**
   * Last Output-returning hook. Like the others, it delegates with no extra handling, so all error
   * shaping happens in TaskAggregate's Try and Future wrappers.
   */
  protected def addCommentCode(input: AddCommentCommand.Input):  AddCommentCommand.Output = AddCommentCommand.executeAllTheWay(input)

  /**
   * Like every IfPossible hook here, an exception from executeIfRequirePass passes straight
   * through to the addCommentIfPossible caller.
   */
  protected def addCommentIfPossibleCode(input: AddCommentCommand.Input): Unit = AddCommentCommand.executeIfRequirePass(input)

}

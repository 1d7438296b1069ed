/*
 * Exposes five flow commands (create, change priority, add comment, cancel and remove), each in
 * three calling styles that lead into one pair of protected hooks per command. The Try form and
 * the Future form both call the same full-execution hook. They differ only in whether a failure
 * comes back as a Failure or as a failed Future run on the actor system's dispatcher. The
 * IfPossible form calls a second hook and returns nothing. FlowAggregateImpl binds the hooks to
 * each command object's executeAllTheWay and executeIfRequirePass, while FlowAggregateCommands
 * describes per-command handlers as functions of an Input and a Pre value.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.Smile
import com.iteration3.smile.{ ObjectId, SmileActorSystem }
import com.quamevex.nubradomain.domain.FlowDomain

import akka.util.Timeout
import scala.concurrent._
import scala.concurrent.duration._
import scala.util.Try

trait FlowAggregate {
  
  /**
   * Lazy, so the actor system is first reached when an Async method builds its Future; the Try and
   * IfPossible forms shown here do not read it.
   */
  implicit lazy val dispatcher = SmileActorSystem.akkaActorSystem.dispatcher
  /**
   * Built when the trait initializes, unlike the lazy dispatcher, and left in implicit scope for
   * code mixing in this trait.
   */
  implicit val timeout: Timeout = new Timeout(30 seconds)

  import CreateCommand._

  /**
   * priority has no default but follows the defaulted net, so a call that skips net must name it:
   * create("a.b", priority = 5) builds Input("a.b", "Default", 5, "{}", None).
   */
  def create(fqFlowName: String, net: String="Default", priority: Int, initDocument: String="{}", teamId: Option[String] = None): Try[CreateCommand.Output] = create(CreateCommand.Input(fqFlowName, net, priority, initDocument, teamId))
  /**
   * A non-fatal exception thrown by createCode is caught into a Failure instead of propagating;
   * fatal errors still escape, as Try only catches NonFatal.
   */
  def create(input: CreateCommand.Input): Try[CreateCommand.Output] = Try {createCode(input)}
  /**
   * Not wrapped in Try, so an exception from the hook reaches the caller directly, and no Output
   * is handed back.
   */
  def createIfPossible(input: CreateCommand.Input): Unit = createIfPossibleCode(input)

  def createAsync(fqFlowName: String, net: String="Default", priority: Int, initDocument: String="{}", teamId: Option[String] = None): Future[CreateCommand.Output] = createAsync(CreateCommand.Input(fqFlowName, net, priority, initDocument, teamId))
  /**
   * Runs createCode on the implicit dispatcher, so the caller returns at once and a thrown
   * exception becomes a failed Future.
   */
  def createAsync(input: CreateCommand.Input): Future[CreateCommand.Output] = Future {createCode(input)}

  /**
   * Shared by create and createAsync, so both report the same result and the same failures.
   */
  protected def createCode(input: CreateCommand.Input): CreateCommand.Output
  protected def createIfPossibleCode(input: CreateCommand.Input): Unit
  
  import ChangePriorityCommand._

  def changePriority(flowId: ObjectId, priority: Int): Try[ChangePriorityCommand.Output] = changePriority(ChangePriorityCommand.Input(flowId, priority))
  def changePriority(input: ChangePriorityCommand.Input): Try[ChangePriorityCommand.Output] = Try {changePriorityCode(input)}
  def changePriorityIfPossible(input: ChangePriorityCommand.Input): Unit = changePriorityIfPossibleCode(input)

  def changePriorityAsync(flowId: ObjectId, priority: Int): Future[ChangePriorityCommand.Output] = changePriorityAsync(ChangePriorityCommand.Input(flowId, priority))
  def changePriorityAsync(input: ChangePriorityCommand.Input): Future[ChangePriorityCommand.Output] = Future {changePriorityCode(input)}

  protected def changePriorityCode(input: ChangePriorityCommand.Input): ChangePriorityCommand.Output
  protected def changePriorityIfPossibleCode(input: ChangePriorityCommand.Input): Unit

  // --------------------------------------------------------------

  import AddCommentCommand._

  def addComment(flowId: ObjectId, comment: String, userName: String): Try[AddCommentCommand.Output] = addComment(AddCommentCommand.Input(flowId, comment, userName))
  def addComment(input: AddCommentCommand.Input): Try[AddCommentCommand.Output] = Try {addCommentCode(input)}
  def addCommentIfPossible(input: AddCommentCommand.Input): Unit = addCommentIfPossibleCode(input)

  def addCommentAsync(flowId: ObjectId, comment: String, userName: String): Future[AddCommentCommand.Output] = addCommentAsync(AddCommentCommand.Input(flowId, comment, userName))
  def addCommentAsync(input: AddCommentCommand.Input): Future[AddCommentCommand.Output] = Future {addCommentCode(input)}

  protected def addCommentCode(input: AddCommentCommand.Input): AddCommentCommand.Output
  protected def addCommentIfPossibleCode(input: AddCommentCommand.Input): Unit

  // --------------------------------------------------------------

  import CancelCommand._

  /**
   * reason defaults to None, so cancel(id) builds Input(id, None) and goes through the Try path.
   */
  def cancel(flowId: ObjectId, reason: Option[String] = None): Try[CancelCommand.Output] = cancel(CancelCommand.Input(flowId, reason))
  def cancel(input: CancelCommand.Input): Try[CancelCommand.Output] = Try {cancelCode(input)}
  def cancelIfPossible(input: CancelCommand.Input): Unit = cancelIfPossibleCode(input)

  def cancelAsync(flowId: ObjectId, reason: Option[String] = None): Future[CancelCommand.Output] = cancelAsync(CancelCommand.Input(flowId, reason))
  def cancelAsync(input: CancelCommand.Input): Future[CancelCommand.Output] = Future {cancelCode(input)}

  protected def cancelCode(input: CancelCommand.Input): CancelCommand.Output
  protected def cancelIfPossibleCode(input: CancelCommand.Input): Unit

  // --------------------------------------------------------------

  import RemoveCommand._

  /**
   * Takes only the flow id; the Input wraps it alone.
   */
  def remove(flowId: ObjectId): Try[RemoveCommand.Output] = remove(RemoveCommand.Input(flowId))
  def remove(input: RemoveCommand.Input): Try[RemoveCommand.Output] = Try {removeCode(input)}
  def removeIfPossible(input: RemoveCommand.Input): Unit = removeIfPossibleCode(input)

  def removeAsync(flowId: ObjectId): Future[RemoveCommand.Output] = removeAsync(RemoveCommand.Input(flowId))
  def removeAsync(input: RemoveCommand.Input): Future[RemoveCommand.Output] = Future {removeCode(input)}

  protected def removeCode(input: RemoveCommand.Input): RemoveCommand.Output
  protected def removeIfPossibleCode(input: RemoveCommand.Input): Unit
}

class DomainRef {
  /**
   * Evaluated once per DomainRef instance, at construction, through Smile.grab.
   */
  val flow = Smile.grab[FlowDomain]
}

/**
 * Fills every hook by delegating to the matching command object: full hooks to executeAllTheWay,
 * IfPossible hooks to executeIfRequirePass.
 */
class FlowAggregateImpl extends FlowAggregate {

  import CreateCommand._
  
  override protected def createCode(input: CreateCommand.Input): CreateCommand.Output = CreateCommand.executeAllTheWay(input)
  override protected def createIfPossibleCode(input: CreateCommand.Input): Unit = CreateCommand.executeIfRequirePass(input)
  
  import ChangePriorityCommand._

  override protected def changePriorityCode(input: ChangePriorityCommand.Input): ChangePriorityCommand.Output = ChangePriorityCommand.executeAllTheWay(input)
  override protected def changePriorityIfPossibleCode(input: ChangePriorityCommand.Input): Unit = ChangePriorityCommand.executeIfRequirePass(input)

  import AddCommentCommand._

  override protected def addCommentCode(input: AddCommentCommand.Input): AddCommentCommand.Output = AddCommentCommand.executeAllTheWay(input)
  override protected def addCommentIfPossibleCode(input: AddCommentCommand.Input): Unit = AddCommentCommand.executeIfRequirePass(input)

  import CancelCommand._

  override protected def cancelCode(input: CancelCommand.Input): CancelCommand.Output = CancelCommand.executeAllTheWay(input)
  override protected def cancelIfPossibleCode(input: CancelCommand.Input): Unit = CancelCommand.executeIfRequirePass(input)

  import RemoveCommand._

  override protected def removeCode(input: RemoveCommand.Input): RemoveCommand.Output = RemoveCommand.executeAllTheWay(input)
  override protected def removeIfPossibleCode(input: RemoveCommand.Input): Unit = RemoveCommand.executeIfRequirePass(input)
}

/**
 * Each member yields a function of the command's Input and its Pre value; only create returns an
 * Output, while the other four return Unit even though FlowAggregate returns an Output for them.
 */
trait FlowAggregateCommands {
  def create: (CreateCommand.Input, CreateCommand.Pre) => CreateCommand.Output

  def changePriority: (ChangePriorityCommand.Input, ChangePriorityCommand.Pre) => Unit

  def addComment: (AddCommentCommand.Input, AddCommentCommand.Pre) => Unit

  def cancel: (CancelCommand.Input, CancelCommand.Pre) => Unit

  def remove: (RemoveCommand.Input, RemoveCommand.Pre) => Unit
}

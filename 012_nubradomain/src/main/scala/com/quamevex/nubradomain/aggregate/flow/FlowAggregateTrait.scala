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
   * Being lazy, the actor system is touched only when the first async call needs it.
   */
  implicit lazy val dispatcher = SmileActorSystem.akkaActorSystem.dispatcher
  implicit val timeout: Timeout = new Timeout(30 seconds)

  import CreateCommand._

  /**
   * Because net has a default but priority does not, skipping net means passing priority by name,
   * e.g. create("x", priority = 5).
   */
  def create(fqFlowName: String, net: String="Default", priority: Int, initDocument: String="{}", teamId: Option[String] = None): Try[Output] = create(Input(fqFlowName, net, priority, initDocument, teamId))
  /**
   * Non-fatal exceptions from createCode come back as Failure instead of being thrown.
   */
  def create(input: Input): Try[Output] = Try {createCode(input)}
  /**
   * This is not wrapped in Try, so any exception from createIfPossibleCode reaches the caller.
   */
  def createIfPossible(input: Input): Unit = createIfPossibleCode(input)

  def createAsync(fqFlowName: String, net: String="Default", priority: Int, initDocument: String="{}", teamId: Option[String] = None): Future[Output] = createAsync(Input(fqFlowName, net, priority, initDocument, teamId))
  /**
   * Runs on the lazy dispatcher above, and an exception becomes a failed Future.
   */
  def createAsync(input: Input): Future[Output] = Future {createCode(input)}

  protected def createCode(input: Input): Output
  protected def createIfPossibleCode(input: Input): Unit
  
  import ChangePriorityCommand._

  def changePriority(flowId: ObjectId, priority: Int): Try[Output] = changePriority(Input(flowId, priority))
  def changePriority(input: Input): Try[Output] = Try {changePriorityCode(input)}
  def changePriorityIfPossible(input: Input): Unit = changePriorityIfPossibleCode(input)

  def changePriorityAsync(flowId: ObjectId, priority: Int): Future[Output] = changePriorityAsync(Input(flowId, priority))
  def changePriorityAsync(input: Input): Future[Output] = Future {changePriorityCode(input)}

  protected def changePriorityCode(input: Input): Output
  protected def changePriorityIfPossibleCode(input: Input): Unit

  // --------------------------------------------------------------

  import AddCommentCommand._

  def addComment(flowId: ObjectId, comment: String, userName: String): Try[Output] = addComment(Input(flowId, comment, userName))
  def addComment(input: Input): Try[Output] = Try {addCommentCode(input)}
  def addCommentIfPossible(input: Input): Unit = addCommentIfPossibleCode(input)

  def addCommentAsync(flowId: ObjectId, comment: String, userName: String): Future[Output] = addCommentAsync(Input(flowId, comment, userName))
  def addCommentAsync(input: Input): Future[Output] = Future {addCommentCode(input)}

  protected def addCommentCode(input: Input): Output
  protected def addCommentIfPossibleCode(input: Input): Unit

  // --------------------------------------------------------------

  import CancelCommand._

  def cancel(flowId: ObjectId, reason: Option[String] = None): Try[Output] = cancel(Input(flowId, reason))
  def cancel(input: Input): Try[Output] = Try {cancelCode(input)}
  def cancelIfPossible(input: Input): Unit = cancelIfPossibleCode(input)

  def cancelAsync(flowId: ObjectId, reason: Option[String] = None): Future[Output] = cancelAsync(Input(flowId, reason))
  def cancelAsync(input: Input): Future[Output] = Future {cancelCode(input)}

  protected def cancelCode(input: Input): Output
  protected def cancelIfPossibleCode(input: Input): Unit

  // --------------------------------------------------------------

  import RemoveCommand._

  def remove(flowId: ObjectId): Try[Output] = remove(Input(flowId))
  def remove(input: Input): Try[Output] = Try {removeCode(input)}
  def removeIfPossible(input: Input): Unit = removeIfPossibleCode(input)

  def removeAsync(flowId: ObjectId): Future[Output] = removeAsync(Input(flowId))
  def removeAsync(input: Input): Future[Output] = Future {removeCode(input)}

  protected def removeCode(input: Input): Output
  protected def removeIfPossibleCode(input: Input): Unit
}

class DomainRef {
  /**
   * Smile.grab runs once, whenever a DomainRef is constructed.
   */
  val flow = Smile.grab[FlowDomain]
}

class FlowAggregateImpl extends FlowAggregate {

  import CreateCommand._
  
  override protected def createCode(input: Input): Output = executeAllTheWay(input)
  override protected def createIfPossibleCode(input: Input): Unit = executeIfRequirePass(input)
  
  import ChangePriorityCommand._

  override protected def changePriorityCode(input: Input): Output = executeAllTheWay(input)
  override protected def changePriorityIfPossibleCode(input: Input): Unit = executeIfRequirePass(input)

  import AddCommentCommand._

  override protected def addCommentCode(input: Input): Output = executeAllTheWay(input)
  override protected def addCommentIfPossibleCode(input: Input): Unit = executeIfRequirePass(input)

  import CancelCommand._

  override protected def cancelCode(input: Input): Output = executeAllTheWay(input)
  override protected def cancelIfPossibleCode(input: Input): Unit = executeIfRequirePass(input)

  import RemoveCommand._

  override protected def removeCode(input: Input): Output = executeAllTheWay(input)
  override protected def removeIfPossibleCode(input: Input): Unit = executeIfRequirePass(input)
}

/**
 * Only create yields an Output, and every other command returns Unit.
 */
trait FlowAggregateCommands {
  def create: (CreateCommand.Input, CreateCommand.Pre) => CreateCommand.Output

  def changePriority: (ChangePriorityCommand.Input, ChangePriorityCommand.Pre) => Unit

  def addComment: (AddCommentCommand.Input, AddCommentCommand.Pre) => Unit

  def cancel: (CancelCommand.Input, CancelCommand.Pre) => Unit

  def remove: (RemoveCommand.Input, RemoveCommand.Pre) => Unit
}

/*
 * Pairs each task operation with a final Play action and an abstract handler, and hands the
 * handler to the operation's action object through requestToResult. A concrete controller supplies
 * only the handlers, and it cannot override the action wiring.
 */
package aldano.writer.task

import play.api.mvc._
import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

trait TaskWebWriterTrait extends Controller {

  /**
   * The placeholder in start(_) makes a function that reads start only when a request arrives, not
   * when startAction builds it.
   */
  final def startAction = StartAction.requestToResult(start(_))

  /**
   * Handlers are function-valued, so implementations may define them as def or val. The request
   * body type is the action object's Input.
   */
  def start: Request[StartAction.Input] => Result

  final def saveAction = SaveAction.requestToResult(save(_))

  def save: Request[SaveAction.Input] => Result

  final def resumeAction = ResumeAction.requestToResult(resume(_))

  def resume: Request[ResumeAction.Input] => Result

  final def suspendAction = SuspendAction.requestToResult(suspend(_))

  def suspend: Request[SuspendAction.Input] => Result

  final def completeAction = CompleteAction.requestToResult(complete(_))

  def complete: Request[CompleteAction.Input] => Result

  final def changePriorityAction = ChangePriorityAction.requestToResult(changePriority(_))

  def changePriority: Request[ChangePriorityAction.Input] => Result

  final def forceCompleteAction = ForceCompleteAction.requestToResult(forceComplete(_))

  def forceComplete: Request[ForceCompleteAction.Input] => Result

  final def retryAction = RetryAction.requestToResult(retry(_))

  def retry: Request[RetryAction.Input] => Result

  final def deallocateAction = DeallocateAction.requestToResult(deallocate(_))

  def deallocate: Request[DeallocateAction.Input] => Result

  final def assignAction = AssignAction.requestToResult(assign(_))

  def assign: Request[AssignAction.Input] => Result

  final def assignToMeAction = AssignToMeAction.requestToResult(assignToMe(_))

  def assignToMe: Request[AssignToMeAction.Input] => Result

  final def addCommentAction = AddCommentAction.requestToResult(addComment(_))

  def addComment: Request[AddCommentAction.Input] => Result

  final def pullAction = PullAction.requestToResult(pull(_))

  def pull: Request[PullAction.Input] => Result

  /**
   * Adding an operation needs both members. Every concrete controller must then implement the new
   * handler.
   */
  final def pullLastCompletedAction = PullLastCompletedAction.requestToResult(pullLastCompleted(_))

  def pullLastCompleted: Request[PullLastCompletedAction.Input] => Result

}

class DomainRef

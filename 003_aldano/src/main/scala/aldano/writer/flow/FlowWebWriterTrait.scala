/*
 * Exposes write operations on Flow as Play actions: each final action passes its abstract handler
 * to the matching object's requestToResult, which builds the Action, so subclasses implement only
 * the typed handlers.
 */
package aldano.writer.flow

import play.api.mvc._

/** Flow Entity のための書き込み系の操作ができるWebインターフェースを提供します。 */
trait FlowWebWriterTrait extends Controller {

  /** Flow の作成 */
  final def createAction: Action[AnyContent] = CreateAction.requestToResult(create(_))

  /**
   * Subclasses implement this; it receives requests typed by CreateAction.Input.
   */
  def create: Request[CreateAction.Input] => Result

  /** Flow のキャンセル */
  final def cancelFlowAction: Action[AnyContent] = CancelFlowAction.requestToResult(cancelFlow(_))

  /**
   * Called through CancelFlowAction.requestToResult by cancelFlowAction.
   */
  def cancelFlow: Request[CancelFlowAction.Input] => Result

  /** Flow の優先度の変更 */
  final def changePriorityAction: Action[AnyContent] = ChangePriorityAction.requestToResult(changePriority(_))

  /**
   * Called through ChangePriorityAction.requestToResult by changePriorityAction.
   */
  def changePriority: Request[ChangePriorityAction.Input] => Result

  /** Flow のリトライを要求 */
  final def retryAction: Action[AnyContent] = RetryAction.requestToResult(retry(_))

  def retry: Request[RetryAction.Input] => Result

  /** Flow へのコメントの追加 */
  final def addCommentAction: Action[AnyContent] = AddCommentAction.requestToResult(addComment(_))

  def addComment: Request[AddCommentAction.Input] => Result

  /** Flow の Force Clear 処理 */
  final def forceClearAction: Action[AnyContent] = ForceClearAction.requestToResult(forceClear(_))

  /**
   * Called through ForceClearAction.requestToResult by forceClearAction.
   */
  def forceClear: Request[ForceClearAction.Input] => Result

}

/**
 * Declares no members or constructor parameters.
 */
class DomainRef

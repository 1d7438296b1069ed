/*
 * Routes workflow stream events for flow and task lifecycles to per-type handlers, and reports
 * whether handling succeeded. NubraStream declares the handler signatures in two groups plus an
 * exception hook. Handlers mixes these into a DomainStreamHandler, and handleGeneric matches each
 * incoming Event by runtime class onto the matching overload. NubraStreamHandlers is the concrete
 * object: it sends flow events to NubraStreamFlowHandlerCode and task events to
 * NubraStreamTaskHandlerCode, and it throws the exception that NubraStreamExceptionHandler builds
 * from any handler failure. Its applyEvent and applyEventList fill in default tagging and write
 * concern before passing events to the inherited writers.
 */
package com.quamevex.nubradomain.handler.nubrastream

import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.domain.command.DomainStreamHandler
import com.iteration3.smile.stream.{PastEvent, Event, EventContext, Tagging}
import com.quamevex.nubrastream.NubraStreamWriter.StreamEvent
import com.quamevex.nubrastream.stream._
import com.quamevex.nubrastream.NubraStreamWriter
import com.mongodb.WriteConcern

import scala.concurrent.ExecutionContext.Implicits.global
import scala.util.{Failure, Success, Try}

object NubraStream {

  /**
   * Flow lifecycle callbacks, one abstract Unit overload per event class, so an implementer must
   * supply all eleven.
   */
  trait FlowGroup {
    def handle(event: FlowCreated, context: EventContext)
    def handle(event: FlowStarted, context: EventContext)
    def handle(event: FlowCompleted, context: EventContext)
    def handle(event: FlowPendingCancelled, context: EventContext)
    def handle(event: FlowCancelled, context: EventContext)
    def handle(event: FlowEnded, context: EventContext)
    def handle(event: FlowDocumentUpdated, context: EventContext)
    def handle(event: FlowConnectorFired, context: EventContext)
    def handle(event: FlowPriorityUpdated, context: EventContext)
    def handle(event: FlowExceptionOccured, context: EventContext)
    def handle(event: FlowRemoved, context: EventContext)
  }

  /**
   * Task lifecycle callbacks with the same shape as FlowGroup; seventeen overloads, each abstract
   * and returning Unit.
   */
  trait TaskGroup {
    def handle(event: TaskCreated, context: EventContext)
    def handle(event: TaskToBeAllocatedBySupervisor, context: EventContext)
    def handle(event: ResourceUnavailble, context: EventContext)
    def handle(event: TaskAllocated, context: EventContext)
    def handle(event: TaskStarted, context: EventContext)
    def handle(event: TaskOutputSaved, context: EventContext)
    def handle(event: TaskCompleted, context: EventContext)
    def handle(event: TaskConnectorEnabled, context: EventContext)
    def handle(event: TaskForceCompleted, context: EventContext)
    def handle(event: TaskPendingCancelled, context: EventContext)
    def handle(event: TaskCancelled, context: EventContext)
    def handle(event: TaskSuspended, context: EventContext)
    def handle(event: TaskResumed, context: EventContext)
    def handle(event: TaskPriorityUpdated, context: EventContext)
    def handle(event: TaskExceptionOccured, context: EventContext)
    def handle(event: TaskExitCheckFailed, context: EventContext)
    def handle(event: TaskDeallocated, context: EventContext)
  }

  /**
   * Called by handleGeneric only when a handler throws; it receives the original event, its
   * context and the caught throwable.
   */
  trait ExceptionHandler {
    def handleException(event :NubraStreamEvent,context: EventContext , throwable: Throwable) : Unit
  }


  /**
   * Combines both handler groups with the exception hook, so a concrete object must implement all
   * twenty-nine abstract methods.
   */
  trait Handlers extends DomainStreamHandler
    with NubraStream.ExceptionHandler
    with NubraStream.FlowGroup
    with NubraStream.TaskGroup {

    /**
     * Resolves to the NubraStreamWriter object on first access; handleGeneric does not touch it.
     */
    lazy val streamWriter = NubraStreamWriter

    /**
     * Aliases the event type to NubraStreamEvent; the failure path casts the incoming event to
     * this type before calling handleException.
     */
    type E = NubraStreamEvent

    /**
     * Returns true when the event was handled or ignored. It returns false only when a handler
     * threw a non-fatal exception and handleException then returned normally. The actorController
     * argument is not used here.
     */
    def handleGeneric(event: Event, context: EventContext, actorController: SmileActorController):Boolean = {

      // Each case rebinds event with its narrowed static type, so the call resolves at compile
      // time to the matching overload. Dropping a case would send that event class to the silent
      // default instead of its handler.
      def _handle(event: Event, context: EventContext):Unit = event match {
        case event:FlowCreated => handle(event,context)
        case event:FlowStarted => handle(event,context)
        case event:FlowCompleted => handle(event,context)
        case event:FlowPendingCancelled => handle(event,context)
        case event:FlowCancelled => handle(event,context)
        case event:FlowEnded => handle(event,context)
        case event:FlowDocumentUpdated => handle(event,context)
        case event:FlowConnectorFired => handle(event,context)
        case event:FlowPriorityUpdated => handle(event,context)
        case event:FlowExceptionOccured => handle(event,context)
        case event:FlowRemoved => handle(event,context)
        case event:TaskCreated => handle(event,context)
        case event:TaskToBeAllocatedBySupervisor => handle(event,context)
        case event:ResourceUnavailble => handle(event,context)
        case event:TaskAllocated => handle(event,context)
        case event:TaskStarted => handle(event,context)
        case event:TaskOutputSaved => handle(event,context)
        case event:TaskCompleted => handle(event,context)
        case event:TaskConnectorEnabled => handle(event,context)
        case event:TaskForceCompleted => handle(event,context)
        case event:TaskPendingCancelled => handle(event,context)
        case event:TaskCancelled => handle(event,context)
        case event:TaskSuspended => handle(event,context)
        case event:TaskResumed => handle(event,context)
        case event:TaskPriorityUpdated => handle(event,context)
        case event:TaskExceptionOccured => handle(event,context)
        case event:TaskExitCheckFailed => handle(event,context)
        case event:TaskDeallocated => handle(event,context)
        // PastEvent is matched as a value, not as a type. Like any unlisted event, it is accepted
        // without work, and handleGeneric reports that as success.
        case PastEvent => ()
        case _ => ()
      }

      // Try catches only non-fatal throwables, so fatal errors skip handleException and propagate.
      // Example: if a TaskStarted handler throws IllegalStateException, the result is Failure,
      // handleException receives the event cast to E, and false is returned.
      Try(_handle(event,context)) match {
        case Success(_) => true
        case Failure(ex) => handleException(event.asInstanceOf[E], context, ex); false
      }
    }
  }
}

object NubraStreamHandlers extends NubraStream.Handlers {
  /**
   * Forwards a single event to the inherited applyEvent, defaulting to no tagging and to
   * WriteConcern.ACKNOWLEDGED, which makes the MongoDB write wait for server acknowledgement.
   */
  def applyEvent(event :StreamEvent, tagging: Option[Tagging] = None, writeConcern: WriteConcern = WriteConcern.ACKNOWLEDGED): Unit =  super.applyEvent(event, tagging, writeConcern)
  /**
   * List variant with the same defaults; it delegates to the inherited applyEventListSuper rather
   * than to applyEventList.
   */
  def applyEventList(eventList :List[StreamEvent], tagging: Option[Tagging] = None, writeConcern: WriteConcern = WriteConcern.ACKNOWLEDGED): Unit =  super.applyEventListSuper(eventList, tagging, writeConcern)

  /**
   * Never returns normally: whatever NubraStreamExceptionHandler.handleException yields is thrown.
   * As a result, in this object handleGeneric's Failure branch propagates that exception instead
   * of returning false.
   */
  override def handleException(event: NubraStreamEvent, context :  EventContext , throwable : Throwable) : Unit =
  {
    import com.quamevex.nubradomain.handler.nubrastream
    throw nubrastream.NubraStreamExceptionHandler.handleException(event,context,throwable)
  }

  //override any other handler functions from NubraStream.Handlers that you want to handle in this namespace
  override def handle(event: FlowCreated, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  /**
   * Like the FlowCreated override above it, each flow overload passes its event and context
   * unchanged to the NubraStreamFlowHandlerCode overload for the same event class.
   */
  override def handle(event: FlowStarted, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowCompleted, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowPendingCancelled, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowCancelled, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowEnded, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowDocumentUpdated, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowConnectorFired, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowPriorityUpdated, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowExceptionOccured, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  override def handle(event: FlowRemoved, context: EventContext) = NubraStreamFlowHandlerCode.handle(event,context)

  /**
   * From here on, task overloads delegate the same way to NubraStreamTaskHandlerCode. Changing the
   * routing of one event class means editing only its own override.
   */
  override def handle(event: TaskCreated, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskToBeAllocatedBySupervisor, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: ResourceUnavailble, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskAllocated, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskStarted, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskOutputSaved, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskCompleted, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskConnectorEnabled, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskForceCompleted, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskPendingCancelled, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskCancelled, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskSuspended, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskResumed, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskPriorityUpdated, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskExceptionOccured, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskExitCheckFailed, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

  override def handle(event: TaskDeallocated, context: EventContext) = NubraStreamTaskHandlerCode.handle(event,context)

}

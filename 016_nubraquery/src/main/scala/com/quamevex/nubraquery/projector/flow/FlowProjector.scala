/*
 * Projects flow and task events from the NubraStream event stream into NubraQuery views. Handlers
 * dispatches each incoming event by its runtime type to a matching project overload, skipping
 * events the checker reports as already projected, and turns any failure into a strategy that
 * decides whether the event counts as handled. FlowProjectorHandlers binds those hooks to external
 * checker, exception-handler and projector-code objects. Three Projector classes (whole view, flow
 * entries only, task entries only) share that one handlers object and differ in view name, event
 * list and actor name. Each creates its actor on start, subscribes it to the append indicator, and
 * tears it down on stop; the actor runs oneRound on a Repeat or an append indicator.
 */
package com.quamevex.nubraquery.projector.flow

import java.util.concurrent.atomic.AtomicBoolean

import akka.actor.{ActorRef, PoisonPill, Props}
import com.iteration3.Smile
import com.iteration3.smile.SmileActorSystem
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.query.ProjectionEHStrategy.Continue
import com.iteration3.smile.query.{ProjectionEHStrategy, Projector, ProjectorActor, ProjectorInvariant, Repeat}
import com.iteration3.smile.stream.{Event, EventContext, StreamHandler, StreamWriter}
import com.quamevex.nubraquery.NubraQueryObject
import com.quamevex.nubrastream.NubraStreamWriter
import com.quamevex.nubrastream.stream._

import scala.util.{Failure, Success, Try}

/**
 * Namespace for the hook traits that Handlers combines; the concrete bindings live in
 * FlowProjectorHandlers.
 */
object FlowProjector {

  /**
   * One overload per flow event type; handleGeneric picks the overload through the static type its
   * pattern match gives each event.
   */
  trait FlowEntryGroup {
    def project(event: FlowCreated, context: EventContext): Unit

    def project(event: FlowStarted, context: EventContext): Unit

    def project(event: FlowCompleted, context: EventContext): Unit

    def project(event: FlowPendingCancelled, context: EventContext): Unit

    def project(event: FlowCancelled, context: EventContext): Unit

    def project(event: FlowDocumentUpdated, context: EventContext): Unit

    def project(event: FlowPriorityUpdated, context: EventContext): Unit

    def project(event: FlowExceptionOccured, context: EventContext): Unit

    def project(event: CommentAddedToFlow, context: EventContext): Unit

    def project(event: FlowRemoved, context: EventContext): Unit

  }

  /**
   * One overload per task event type, selected the same way as the flow overloads in
   * handleGeneric.
   */
  trait TaskEntryGroup {
    def project(event: TaskCreated, context: EventContext): Unit

    def project(event: TaskToBeAllocatedBySupervisor, context: EventContext): Unit

    def project(event: ResourceUnavailble, context: EventContext): Unit

    def project(event: TaskAllocated, context: EventContext): Unit

    def project(event: TaskStarted, context: EventContext): Unit

    def project(event: TaskOutputSaved, context: EventContext): Unit

    def project(event: TaskCompleted, context: EventContext): Unit

    def project(event: TaskForceCompleted, context: EventContext): Unit

    def project(event: TaskPendingCancelled, context: EventContext): Unit

    def project(event: TaskCancelled, context: EventContext): Unit

    def project(event: TaskSuspended, context: EventContext): Unit

    def project(event: TaskResumed, context: EventContext): Unit

    def project(event: TaskPriorityUpdated, context: EventContext): Unit

    def project(event: TaskExceptionOccured, context: EventContext): Unit

    def project(event: TaskExitCheckFailed, context: EventContext): Unit

    def project(event: TaskDeallocated, context: EventContext): Unit

  }

  /**
   * Consulted before every project call with that event's context; returning true skips the
   * projection, and handleGeneric still reports the event as handled.
   */
  trait Checker {
    def alreadyProjected(context: EventContext): Boolean
  }

  /**
   * Receives the event cast to NubraStreamEvent together with the thrown error; the returned
   * strategy alone decides what handleGeneric returns.
   */
  trait ExceptionHandler {
    def handleException(event: NubraStreamEvent, context: EventContext, throwable: Throwable): ProjectionEHStrategy
  }

  /**
   * Mixes the checker, exception handler and both entry groups into one StreamHandler, so a single
   * object can project every flow and task event.
   */
  trait Handlers extends StreamHandler with FlowProjector.Checker with FlowProjector.ExceptionHandler with FlowProjector.FlowEntryGroup with FlowProjector.TaskEntryGroup {
    /**
     * Returns true when the event is handled: projected, skipped as already projected, of an
     * unmatched type, or failed with Continue. Returns false for Retry, Stop and
     * StopNowStartLater; the last two also stop the actor controller.
     */
    def handleGeneric(event: Event, context: EventContext, actorController: SmileActorController): Boolean = {
      // The Try wraps both alreadyProjected and project, so an exception thrown by the checker
      // reaches handleException just like one thrown while projecting.
      val t = Try {
        event match {
          // Each case repeats the same guard. For example, a TaskStarted whose context the checker
          // already knows never calls project, and the Try still succeeds.
          case e: FlowCreated =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: FlowStarted =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: FlowCompleted =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: FlowPendingCancelled =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: FlowCancelled =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: FlowDocumentUpdated =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: FlowPriorityUpdated =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: FlowExceptionOccured =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: CommentAddedToFlow =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: FlowRemoved =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskCreated =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskToBeAllocatedBySupervisor =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: ResourceUnavailble =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskAllocated =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskStarted =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskOutputSaved =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskCompleted =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskForceCompleted =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskPendingCancelled =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskCancelled =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskSuspended =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskResumed =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskPriorityUpdated =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskExceptionOccured =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskExitCheckFailed =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          case e: TaskDeallocated =>
            if (!alreadyProjected(context)) {
              project(e, context)
            }
          // Event types not listed fall through without effect and yield Success, so handleGeneric
          // returns true for them.
          case _ =>
        }
      }
      t match {
        case Success(_) =>
          true // successfully projected
        case Failure(ex) => // error in projecting
          // The cast sits outside the Try, so an event that failed must be a NubraStreamEvent; any
          // other type would throw from handleGeneric itself.
          val handlingStrategy = handleException(event.asInstanceOf[NubraStreamEvent], context, ex)
          handlingStrategy match {
            case Continue =>
              // projection is ok being lossy
              true
            // Retry leaves the controller running and only reports the event as not handled.
            case ProjectionEHStrategy.Retry =>
              false
            case ProjectionEHStrategy.Stop =>
              // Stop halts the actor controller, and nothing here restarts it.
              actorController.stop()
              false
            // The delayed start is scheduled before the stop. With inSec = 30, the controller
            // stops now and start runs again about 30 seconds later through AsyncService.
            case ProjectionEHStrategy.StopNowStartLater(inSec) =>
              Smile.grab[com.iteration3.smile.AsyncService].executeInSecondsLater(inSec, () => {
                actorController.start()
              })
              actorController.stop()
              false
          }
      }
    }

  }

}

/**
 * Single shared binding used by all three projectors. Flow events go to FlowFlowEntryProjectorCode
 * and task events to FlowTaskEntryProjectorCode; the checker and exception handler are shared too.
 */
object FlowProjectorHandlers extends FlowProjector.Handlers {
  /**
   * Defers the idempotency decision entirely to FlowProjectorChecker.
   */
  def alreadyProjected(context: EventContext): Boolean = FlowProjectorChecker.alreadyProjected(context)

  /**
   * Whatever strategy FlowProjectorExceptionHandler returns is acted on unchanged in
   * handleGeneric.
   */
  def handleException(event: NubraStreamEvent, context: EventContext, throwable: Throwable): ProjectionEHStrategy = FlowProjectorExceptionHandler.handleException(event, context, throwable)

  /**
   * The ten flow overloads below all forward to the same object; overload resolution picks its
   * matching method.
   */
  def project(event: FlowCreated, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: FlowStarted, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: FlowCompleted, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: FlowPendingCancelled, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: FlowCancelled, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: FlowDocumentUpdated, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: FlowPriorityUpdated, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: FlowExceptionOccured, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: CommentAddedToFlow, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  def project(event: FlowRemoved, context: EventContext): Unit = FlowFlowEntryProjectorCode.project(event, context)

  /**
   * The sixteen task overloads below forward in the same way to FlowTaskEntryProjectorCode.
   */
  def project(event: TaskCreated, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskToBeAllocatedBySupervisor, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: ResourceUnavailble, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskAllocated, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskStarted, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskOutputSaved, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskCompleted, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskForceCompleted, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskPendingCancelled, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskCancelled, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskSuspended, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskResumed, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskPriorityUpdated, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskExceptionOccured, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskExitCheckFailed, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

  def project(event: TaskDeallocated, context: EventContext): Unit = FlowTaskEntryProjectorCode.project(event, context)

}

/**
 * Projector for the combined NubraQuery::Flow view, covering both flow and task events.
 */
class FlowProjector extends Projector {
  /**
   * The same handlers object is shared with the two group projectors, so dispatch is identical and
   * only the view and event list differ.
   */
  val handlers: FlowProjector.Handlers = FlowProjectorHandlers

  def streamWriter: StreamWriter = NubraStreamWriter

  val streamModuleName: String = "NubraStream"
  /**
   * View identifier; the group projectors add ".FlowEntry" or ".TaskEntry" to this name.
   */
  val view: String = "NubraQuery::Flow"
  /**
   * Lists all 26 event names that handleGeneric matches, in a different order. The strings,
   * including the spelling of ResourceUnavailble, are exactly the event type names, so they must
   * stay in step with the cases above.
   */
  val dependentEventNames: List[String] = List(
    "TaskAllocated",
    "TaskPriorityUpdated",
    "FlowPendingCancelled",
    "TaskExitCheckFailed",
    "FlowDocumentUpdated",
    "TaskPendingCancelled",
    "FlowCreated",
    "FlowCancelled",
    "FlowCompleted",
    "FlowRemoved",
    "TaskCompleted",
    "TaskToBeAllocatedBySupervisor",
    "TaskCancelled",
    "FlowPriorityUpdated",
    "ResourceUnavailble",
    "FlowExceptionOccured",
    "TaskSuspended",
    "TaskOutputSaved",
    "TaskResumed",
    "FlowStarted",
    "TaskForceCompleted",
    "TaskExceptionOccured",
    "TaskStarted",
    "TaskDeallocated",
    "CommentAddedToFlow",
    "TaskCreated"
  )
  val moduleName: String = "NubraQuery"

  import akka.pattern.gracefulStop

  import scala.concurrent.Await
  import scala.concurrent.duration._

  /**
   * compareAndSet on this flag makes start and stop idempotent. Of several concurrent callers,
   * only one wins the transition and creates or tears down the actor.
   */
  private val started = new AtomicBoolean(false)

  /**
   * Empty, so this view declares no invariants.
   */
  protected val invariantMap: Map[String, ProjectorInvariant] = Map[String, ProjectorInvariant]()

  def isStarted(): Boolean = {
    started.get()
  }

  /**
   * Holds the root actor between a successful start and stop. It is null before the first start
   * and after each stop.
   */
  private var actor: ActorRef = _

  def start() = {
    val startedNow = started.compareAndSet(false, true)
    if (startedNow) {
      // The root actor name is unique per projector class, which lets all three projectors run in
      // one actor system. It uses the smile-projection-mail-box mailbox.
      actor = SmileActorSystem.createRootActor(Props[FlowProjectorActor].withMailbox("smile-projection-mail-box"), "projector-" + "NubraQuery" + "-" + "flow" + "-actor")
      // Subscribing by the indicator object's class means every publish of
      // NubraStreamEventAppendIndicator reaches this actor and triggers a round.
      SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, com.quamevex.nubrastream.stream.NubraStreamEventAppendIndicator.getClass)
    }
  }

  /**
   * Unsubscribes first so no new indicators are queued, then sends PoisonPill. Messages already in
   * the mailbox ahead of it are still processed before the actor stops.
   */
  def stop() = {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      actor ! PoisonPill
      actor = null
    }
  }

  /**
   * Blocks the caller for up to waitForSec seconds. If the actor has not terminated by then,
   * Await.result throws, actor is not cleared, and started is already false.
   */
  def stop(waitForSec: Int) = {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      Await.result(gracefulStop(actor, waitForSec.seconds), waitForSec.seconds)
      actor = null
    }
  }

}

/**
 * Actor behind FlowProjector. It is created by start through Props, so it relies on its
 * no-argument constructor.
 */
class FlowProjectorActor extends ProjectorActor {

  /**
   * Tuning is read from keys under projection.Flow; absent keys fall back to 5000, 60000, 5000 and
   * 1000 for the min, max, step and replay-max values.
   */
  override val autoUpdateMinInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.autoUpdateMinInterval").getOrElse(5000L)
  override val autoUpdateMaxInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.autoUpdateMaxInterval").getOrElse(60000L)
  override val autoUpdateStepInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.autoUpdateStepInterval").getOrElse(5000L)
  override val autoUpdateReplayMax: Int = NubraQueryObject.conf.getInt("projection.Flow.autoUpdateReplayMax").getOrElse(1000)

  /**
   * Lazy, so the projector instance is looked up from Smile on first use rather than when the
   * actor is constructed.
   */
  override lazy val projector: FlowProjector = Smile.grab[FlowProjector]

  /**
   * Both a Repeat tick and a new-event indicator run the same oneRound. Any other message is
   * unhandled.
   */
  def receive: Receive = {
    case Repeat => oneRound()
    case NubraStreamEventAppendIndicator => oneRound()
  }

}

/**
 * Projector for the NubraQuery::Flow.FlowEntry view. Its lifecycle matches FlowProjector, and its
 * event list holds only the ten flow event names.
 */
class FlowEntryGroupFlowProjector extends Projector {
  val handlers: FlowProjector.Handlers = FlowProjectorHandlers

  def streamWriter: StreamWriter = NubraStreamWriter

  val streamModuleName: String = "NubraStream"
  val view: String = "NubraQuery::Flow.FlowEntry"
  /**
   * Names the ten flow events that FlowEntryGroup covers, in the same order as its overloads.
   */
  val dependentEventNames: List[String] = List(
    "FlowCreated",
    "FlowStarted",
    "FlowCompleted",
    "FlowPendingCancelled",
    "FlowCancelled",
    "FlowDocumentUpdated",
    "FlowPriorityUpdated",
    "FlowExceptionOccured",
    "CommentAddedToFlow",
    "FlowRemoved"
  )
  val moduleName: String = "NubraQuery"

  import akka.pattern.gracefulStop

  import scala.concurrent.Await
  import scala.concurrent.duration._

  private val started = new AtomicBoolean(false)

  protected val invariantMap: Map[String, ProjectorInvariant] = Map[String, ProjectorInvariant]()

  def isStarted(): Boolean = {
    started.get()
  }

  private var actor: ActorRef = _

  def start() = {
    val startedNow = started.compareAndSet(false, true)
    if (startedNow) {
      // Resolves to projector-NubraQuery-flow-flowentry-actor, which differs from the other two
      // root actor names.
      actor = SmileActorSystem.createRootActor(Props[FlowEntryGroupFlowProjectorActor].withMailbox("smile-projection-mail-box"), "projector-" + "NubraQuery" + "-" + "flow" + "-" + "flowentry" + "-actor")
      SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, com.quamevex.nubrastream.stream.NubraStreamEventAppendIndicator.getClass)
    }
  }

  def stop() = {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      actor ! PoisonPill
      actor = null
    }
  }

  def stop(waitForSec: Int) = {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      Await.result(gracefulStop(actor, waitForSec.seconds), waitForSec.seconds)
      actor = null
    }
  }

}

/**
 * Actor behind FlowEntryGroupFlowProjector. Its settings come from keys under
 * projection.Flow.FlowEntry, with the same defaults as the combined view.
 */
class FlowEntryGroupFlowProjectorActor extends ProjectorActor {

  override val autoUpdateMinInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.FlowEntry.autoUpdateMinInterval").getOrElse(5000L)
  override val autoUpdateMaxInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.FlowEntry.autoUpdateMaxInterval").getOrElse(60000L)
  override val autoUpdateStepInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.FlowEntry.autoUpdateStepInterval").getOrElse(5000L)
  override val autoUpdateReplayMax: Int = NubraQueryObject.conf.getInt("projection.Flow.FlowEntry.autoUpdateReplayMax").getOrElse(1000)

  /**
   * Looks up the flow-entry projector lazily from Smile, so each actor class pairs with its own
   * projector.
   */
  override lazy val projector: FlowEntryGroupFlowProjector = Smile.grab[FlowEntryGroupFlowProjector]

  def receive: Receive = {
    case Repeat => oneRound()
    case NubraStreamEventAppendIndicator => oneRound()
  }

}

/**
 * Projector for the NubraQuery::Flow.TaskEntry view, with the same lifecycle and an event list of
 * the sixteen task event names.
 */
class TaskEntryGroupFlowProjector extends Projector {
  val handlers: FlowProjector.Handlers = FlowProjectorHandlers

  def streamWriter: StreamWriter = NubraStreamWriter

  val streamModuleName: String = "NubraStream"
  val view: String = "NubraQuery::Flow.TaskEntry"
  /**
   * Names the sixteen task events that TaskEntryGroup covers, in the same order as its overloads.
   */
  val dependentEventNames: List[String] = List(
    "TaskCreated",
    "TaskToBeAllocatedBySupervisor",
    "ResourceUnavailble",
    "TaskAllocated",
    "TaskStarted",
    "TaskOutputSaved",
    "TaskCompleted",
    "TaskForceCompleted",
    "TaskPendingCancelled",
    "TaskCancelled",
    "TaskSuspended",
    "TaskResumed",
    "TaskPriorityUpdated",
    "TaskExceptionOccured",
    "TaskExitCheckFailed",
    "TaskDeallocated"
  )
  val moduleName: String = "NubraQuery"

  import akka.pattern.gracefulStop

  import scala.concurrent.Await
  import scala.concurrent.duration._

  private val started = new AtomicBoolean(false)

  protected val invariantMap: Map[String, ProjectorInvariant] = Map[String, ProjectorInvariant]()

  def isStarted(): Boolean = {
    started.get()
  }

  private var actor: ActorRef = _

  def start() = {
    val startedNow = started.compareAndSet(false, true)
    if (startedNow) {
      // Resolves to projector-NubraQuery-flow-taskentry-actor, which keeps it apart from the other
      // two root actors.
      actor = SmileActorSystem.createRootActor(Props[TaskEntryGroupFlowProjectorActor].withMailbox("smile-projection-mail-box"), "projector-" + "NubraQuery" + "-" + "flow" + "-" + "taskentry" + "-actor")
      SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, com.quamevex.nubrastream.stream.NubraStreamEventAppendIndicator.getClass)
    }
  }

  def stop() = {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      actor ! PoisonPill
      actor = null
    }
  }

  def stop(waitForSec: Int) = {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      Await.result(gracefulStop(actor, waitForSec.seconds), waitForSec.seconds)
      actor = null
    }
  }

}

/**
 * Actor behind TaskEntryGroupFlowProjector. Its settings come from keys under
 * projection.Flow.TaskEntry, with the same defaults, and it reacts to the same two messages.
 */
class TaskEntryGroupFlowProjectorActor extends ProjectorActor {

  override val autoUpdateMinInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.TaskEntry.autoUpdateMinInterval").getOrElse(5000L)
  override val autoUpdateMaxInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.TaskEntry.autoUpdateMaxInterval").getOrElse(60000L)
  override val autoUpdateStepInterval: Long = NubraQueryObject.conf.getLong("projection.Flow.TaskEntry.autoUpdateStepInterval").getOrElse(5000L)
  override val autoUpdateReplayMax: Int = NubraQueryObject.conf.getInt("projection.Flow.TaskEntry.autoUpdateReplayMax").getOrElse(1000)

  override lazy val projector: TaskEntryGroupFlowProjector = Smile.grab[TaskEntryGroupFlowProjector]

  def receive: Receive = {
    case Repeat => oneRound()
    case NubraStreamEventAppendIndicator => oneRound()
  }

}

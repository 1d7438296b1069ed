/*
 * Projects NubraStream flow and task events into the NubraQuery summary views.
 * Handlers.handleGeneric is the single entry point: it picks the typed project overload from the
 * event's runtime class, skips events the Checker reports as already projected, and turns any
 * failure into a Boolean using the ExceptionHandler's strategy. SummaryProjectorHandlers connects
 * those hooks to SummaryProjectorChecker, SummaryProjectorExceptionHandler and the flow and task
 * entry projector code. Three Projector classes (the whole summary, flow entries only, task
 * entries only) share those handlers. Each one owns a root actor that is created on start,
 * subscribed to NubraStreamEventAppendIndicator, and runs oneRound on that indicator or on Repeat.
 */
package com.quamevex.nubraquery.projector.summary

import com.quamevex.nubraquery.NubraQueryObject
import scala.concurrent._
import scala.concurrent.ExecutionContext.Implicits.global
import akka.actor._
import akka.pattern.gracefulStop
import java.util.concurrent.atomic.AtomicBoolean
import scala.concurrent.duration._
import scala.util.{Try, Success, Failure}
import com.iteration3._
import com.iteration3.smile.{AsyncService, SmileActorSystem}
import com.iteration3.smile.stream._
import com.iteration3.smile.query._
import com.quamevex.nubrastream
import com.quamevex.nubrastream.stream._
import com.quamevex.nubrastream.NubraStreamWriter
import com.iteration3.smile.actor.SmileActorController

object SummaryProjector {

/**
 * Typed callbacks for the three flow events. Overload resolution in handleGeneric picks the right
 * one from the matched subtype, so adding a flow event type needs a new overload here and a new
 * case there.
 */
trait FlowEntryGroup {
  def project(event:nubrastream.stream.FlowCreated, context:EventContext)
  def project(event:nubrastream.stream.FlowCompleted, context:EventContext)
  def project(event:nubrastream.stream.FlowCancelled, context:EventContext)
}

/**
 * Typed callbacks for the five task events, dispatched the same way as the flow group.
 */
trait TaskEntryGroup {
  def project(event:nubrastream.stream.TaskCreated, context:EventContext)
  def project(event:nubrastream.stream.TaskAllocated, context:EventContext)
  def project(event:nubrastream.stream.TaskCompleted, context:EventContext)
  def project(event:nubrastream.stream.TaskForceCompleted, context:EventContext)
  def project(event:nubrastream.stream.TaskCancelled, context:EventContext)
}

/**
 * Idempotence guard. handleGeneric asks it before every project call, and a true answer skips
 * projection but still counts as success.
 */
trait Checker {
  def alreadyProjected(context:EventContext):Boolean
}

/**
 * Converts a projection failure into a strategy, which decides handleGeneric's return value and
 * whether the projector's actor is stopped.
 */
trait ExceptionHandler {
  def handleException(event:NubraStreamEvent, context:EventContext, throwable:Throwable):ProjectionEHStrategy

}

trait Handlers 
  extends StreamHandler
  with Checker
  with ExceptionHandler 
  with FlowEntryGroup
  with TaskEntryGroup {

    /**
     * Returns true when the event needs no further work: it was projected, skipped as already
     * projected, of an unmatched type, or it failed under Continue. It returns false for Retry,
     * Stop and StopNowStartLater. Example: if project throws on a TaskCompleted and the handler
     * answers Retry, the result is false and the actor keeps running.
     */
    def handleGeneric(event:Event, context:EventContext, actorController:SmileActorController):Boolean = {
      // The Try covers alreadyProjected as well as project, so an exception thrown by the checker
      // also goes through handleException.
      val r = Try({
          event match {
            case ee:nubrastream.stream.FlowCreated => {
              if(!alreadyProjected(context)) {
                project(ee, context)
              }
              
            }
            case ee:nubrastream.stream.FlowCompleted => {
              if(!alreadyProjected(context)) {
                project(ee, context)
              }
              
            }
            case ee:nubrastream.stream.FlowCancelled => {
              if(!alreadyProjected(context)) {
                project(ee, context)
              }
              
            }
            case ee:nubrastream.stream.TaskCreated => {
              if(!alreadyProjected(context)) {
                project(ee, context)
              }
              
            }
            case ee:nubrastream.stream.TaskAllocated => {
              if(!alreadyProjected(context)) {
                project(ee, context)
              }
              
            }
            case ee:nubrastream.stream.TaskCompleted => {
              if(!alreadyProjected(context)) {
                project(ee, context)
              }
              
            }
            case ee:nubrastream.stream.TaskForceCompleted => {
              if(!alreadyProjected(context)) {
                project(ee, context)
              }
              
            }
            case ee:nubrastream.stream.TaskCancelled => {
              if(!alreadyProjected(context)) {
                project(ee, context)
              }
              
            }
            // Any other event type is ignored, and the Try succeeds, so the method returns true.
            case _ =>
          }
        })
      r match {
        case Success(x) =>
          return true
        case Failure(ex) =>
          // Only the eight matched cases can throw, so the event reaching here is one of those
          // stream types.
          val strategy = handleException(event.asInstanceOf[NubraStreamEvent], context, ex)
          strategy match {
            case ProjectionEHStrategy.Continue =>
              return true
            case ProjectionEHStrategy.Retry =>
              return false
            case ProjectionEHStrategy.Stop =>
              // Stop halts the controller and schedules nothing, so projection stays off until
              // start is called again.
              actorController.stop
              return false
            // The delayed start is scheduled before the stop. For example, StopNowStartLater(30)
            // stops the controller now and starts it again 30 seconds later.
            case ProjectionEHStrategy.StopNowStartLater(inSec) =>
              Smile.grab[AsyncService].executeInSecondsLater(inSec, () => { actorController.start })
              actorController.stop
              return false
          }
      }
    }
  }
}

/**
 * A single instance shared by all three projectors. Flow events go to
 * SummaryFlowEntryProjectorCode, task events go to SummaryTaskEntryProjectorCode, and the check
 * and exception hooks go to their own objects.
 */
object SummaryProjectorHandlers extends SummaryProjector.Handlers {
    override def alreadyProjected(context:EventContext):Boolean = SummaryProjectorChecker.alreadyProjected(context)
    override def handleException(event:NubraStreamEvent, context:EventContext, throwable:Throwable):ProjectionEHStrategy 
      = SummaryProjectorExceptionHandler.handleException(event, context, throwable)

    override def project(event:nubrastream.stream.FlowCreated, context:EventContext) = {
      SummaryFlowEntryProjectorCode.project(event, context)
    }
    override def project(event:nubrastream.stream.FlowCompleted, context:EventContext) = {
      SummaryFlowEntryProjectorCode.project(event, context)
    }
    override def project(event:nubrastream.stream.FlowCancelled, context:EventContext) = {
      SummaryFlowEntryProjectorCode.project(event, context)
    }
    override def project(event:nubrastream.stream.TaskCreated, context:EventContext) = {
      SummaryTaskEntryProjectorCode.project(event, context)
    }
    override def project(event:nubrastream.stream.TaskAllocated, context:EventContext) = {
      SummaryTaskEntryProjectorCode.project(event, context)
    }
    override def project(event:nubrastream.stream.TaskCompleted, context:EventContext) = {
      SummaryTaskEntryProjectorCode.project(event, context)
    }
    override def project(event:nubrastream.stream.TaskForceCompleted, context:EventContext) = {
      SummaryTaskEntryProjectorCode.project(event, context)
    }
    override def project(event:nubrastream.stream.TaskCancelled, context:EventContext) = {
      SummaryTaskEntryProjectorCode.project(event, context)
    }
}

/**
 * Projector for the full summary view. It covers all eight flow and task events through the shared
 * handlers.
 */
class SummaryProjector extends Projector {
  val handlers:SummaryProjector.Handlers = SummaryProjectorHandlers
  val streamModuleName:String = "NubraStream"
  val view:String = "NubraQuery::Summary"
  /**
   * Holds the same eight event names that handleGeneric matches, in no particular order.
   */
  val dependentEventNames:List[String] = List(
    
      "TaskAllocated"
    , "FlowCreated"
    , "FlowCancelled"
    , "FlowCompleted"
    , "TaskCompleted"
    , "TaskCancelled"
    , "TaskForceCompleted"
    , "TaskCreated"
    )
  val moduleName:String = "NubraQuery"
  def streamWriter:StreamWriter = NubraStreamWriter

  /**
   * Lifecycle flag. Because it is changed with compareAndSet, only one concurrent caller of start
   * creates an actor and only one caller of stop tears it down.
   */
  private val started = new AtomicBoolean(false)
  def isStarted():Boolean = started.get

  
  // No invariant is specified

  protected val invariantMap = Map[String, ProjectorInvariant]()
  
  
  /**
   * Null while the projector is stopped. Only start sets it and only stop clears it.
   */
  private var actor:ActorRef = null

  /**
   * Only the call that changes the flag from false to true creates and subscribes the actor, so
   * calling start again while running does nothing. The subscription is by the indicator's class,
   * so every published append indicator wakes the actor.
   */
  def start() = {
    val startedNow = started.compareAndSet(false, true)
    if(startedNow) {
      actor = SmileActorSystem.createRootActor(Props[SummaryProjectorActor].withMailbox("smile-projection-mail-box"), "projector-NubraQuery-summary-actor")
      SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, NubraStreamEventAppendIndicator.getClass)
    }
  }
  /**
   * Unsubscribes first so that no new indicators arrive. The PoisonPill is then queued behind
   * messages already in the mailbox, and the method returns without waiting for the actor to end.
   */
  def stop() = {
    val stoppedNow = started.compareAndSet(true, false)
    if(stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      actor ! PoisonPill
      actor = null
    }
  }
  /**
   * Blocks the caller for up to waitForSec seconds. If the actor has not stopped by then,
   * Await.result throws, after started has already been set to false.
   */
  def stop(waitForSec:Int) = {
    val stoppedNow = started.compareAndSet(true, false)
    if(stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      val stopped = gracefulStop(actor, waitForSec seconds)
      Await.result(stopped, waitForSec seconds)
      actor = null
    }
  }
}

/**
 * Runs the projection rounds for SummaryProjector. Its interval settings are read under
 * projection.Summary, and each falls back to a literal default when the key is absent.
 */
class SummaryProjectorActor extends ProjectorActor {
  override val autoUpdateMinInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.autoUpdateMinInterval").getOrElse(5000)
  override val autoUpdateMaxInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.autoUpdateMaxInterval").getOrElse(60000)
  override val autoUpdateStepInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.autoUpdateStepInterval").getOrElse(5000)
  override val autoUpdateReplayMax:Int = NubraQueryObject.conf.getInt("projection.Summary.autoUpdateReplayMax").getOrElse(1000)

  /**
   * Lazy, so the projector is fetched on first use rather than when the actor is constructed.
   */
  override lazy val projector = Smile.grab[SummaryProjector]
  /**
   * Repeat and an append indicator both trigger exactly one round. Any other message falls outside
   * this partial function.
   */
  def receive = {
    case Repeat =>
      oneRound
    case NubraStreamEventAppendIndicator =>
      oneRound
  }
}

/**
 * Has the same lifecycle as SummaryProjector but is limited to the three flow events and the
 * Summary.FlowEntry view, while still using the shared handlers.
 */
class FlowEntryGroupSummaryProjector extends Projector {
  val handlers:SummaryProjector.Handlers = SummaryProjectorHandlers
  val streamModuleName:String = "NubraStream"
  val view:String = "NubraQuery::Summary.FlowEntry"
  /**
   * The flow subset of the full summary's event list.
   */
  val dependentEventNames:List[String] = List(
    
      "FlowCreated"
    , "FlowCompleted"
    , "FlowCancelled"
    )
  val moduleName:String = "NubraQuery"
  def streamWriter:StreamWriter = NubraStreamWriter

  private val started = new AtomicBoolean(false)
  def isStarted():Boolean = started.get

  
  // No invariant is specified

  protected val invariantMap = Map[String, ProjectorInvariant]()
  
  
  private var actor:ActorRef = null

  def start() = {
    val startedNow = started.compareAndSet(false, true)
    if(startedNow) {
      // The actor name differs from the other two projectors' names, so the root actors do not
      // collide.
      actor = SmileActorSystem.createRootActor(Props[FlowEntryGroupSummaryProjectorActor].withMailbox("smile-projection-mail-box"), "projector-NubraQuery-summary-flowentry-actor")
      SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, NubraStreamEventAppendIndicator.getClass)
    }
  }
  def stop() = {
    val stoppedNow = started.compareAndSet(true, false)
    if(stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      actor ! PoisonPill
      actor = null
    }
  }
  def stop(waitForSec:Int) = {
    val stoppedNow = started.compareAndSet(true, false)
    if(stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      val stopped = gracefulStop(actor, waitForSec seconds)
      Await.result(stopped, waitForSec seconds)
      actor = null
    }
  }
}

/**
 * Configuration keys are read under projection.Summary.FlowEntry, with the same defaults as the
 * full summary actor.
 */
class FlowEntryGroupSummaryProjectorActor extends ProjectorActor {
  override val autoUpdateMinInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.FlowEntry.autoUpdateMinInterval").getOrElse(5000)
  override val autoUpdateMaxInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.FlowEntry.autoUpdateMaxInterval").getOrElse(60000)
  override val autoUpdateStepInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.FlowEntry.autoUpdateStepInterval").getOrElse(5000)
  override val autoUpdateReplayMax:Int = NubraQueryObject.conf.getInt("projection.Summary.FlowEntry.autoUpdateReplayMax").getOrElse(1000)

  /**
   * Bound to the flow-entry projector, not SummaryProjector.
   */
  override lazy val projector = Smile.grab[FlowEntryGroupSummaryProjector]
  def receive = {
    case Repeat =>
      oneRound
    case NubraStreamEventAppendIndicator =>
      oneRound
  }
}

/**
 * Has the same lifecycle again, limited to the five task events and the Summary.TaskEntry view.
 */
class TaskEntryGroupSummaryProjector extends Projector {
  val handlers:SummaryProjector.Handlers = SummaryProjectorHandlers
  val streamModuleName:String = "NubraStream"
  val view:String = "NubraQuery::Summary.TaskEntry"
  /**
   * The task subset of the full summary's event list.
   */
  val dependentEventNames:List[String] = List(
    
      "TaskCreated"
    , "TaskAllocated"
    , "TaskCompleted"
    , "TaskForceCompleted"
    , "TaskCancelled"
    )
  val moduleName:String = "NubraQuery"
  def streamWriter:StreamWriter = NubraStreamWriter

  private val started = new AtomicBoolean(false)
  def isStarted():Boolean = started.get

  
  // No invariant is specified

  protected val invariantMap = Map[String, ProjectorInvariant]()
  
  
  private var actor:ActorRef = null

  def start() = {
    val startedNow = started.compareAndSet(false, true)
    if(startedNow) {
      // The actor has its own name, and, like the other two, it uses the smile-projection-mail-box
      // mailbox.
      actor = SmileActorSystem.createRootActor(Props[TaskEntryGroupSummaryProjectorActor].withMailbox("smile-projection-mail-box"), "projector-NubraQuery-summary-taskentry-actor")
      SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, NubraStreamEventAppendIndicator.getClass)
    }
  }
  def stop() = {
    val stoppedNow = started.compareAndSet(true, false)
    if(stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      actor ! PoisonPill
      actor = null
    }
  }
  def stop(waitForSec:Int) = {
    val stoppedNow = started.compareAndSet(true, false)
    if(stoppedNow) {
      SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
      val stopped = gracefulStop(actor, waitForSec seconds)
      Await.result(stopped, waitForSec seconds)
      actor = null
    }
  }
}

/**
 * Configuration keys are read under projection.Summary.TaskEntry, with the same defaults as the
 * other two actors.
 */
class TaskEntryGroupSummaryProjectorActor extends ProjectorActor {
  override val autoUpdateMinInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.TaskEntry.autoUpdateMinInterval").getOrElse(5000)
  override val autoUpdateMaxInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.TaskEntry.autoUpdateMaxInterval").getOrElse(60000)
  override val autoUpdateStepInterval:Long = NubraQueryObject.conf.getLong("projection.Summary.TaskEntry.autoUpdateStepInterval").getOrElse(5000)
  override val autoUpdateReplayMax:Int = NubraQueryObject.conf.getInt("projection.Summary.TaskEntry.autoUpdateReplayMax").getOrElse(1000)

  /**
   * Bound to the task-entry projector.
   */
  override lazy val projector = Smile.grab[TaskEntryGroupSummaryProjector]
  /**
   * Handles the same two triggers as the other actors, each running a single round.
   */
  def receive = {
    case Repeat =>
      oneRound
    case NubraStreamEventAppendIndicator =>
      oneRound
  }
}

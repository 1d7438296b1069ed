/*
 * Builds the monitor query views by feeding events from the NubraStream stream through one shared
 * set of handlers. There are four projectors: one for all monitor events, and one each for the
 * flow, task and exception groups. They differ only in view name, event-name list, actor class and
 * actor name. Each projector uses an atomic flag to start and stop a root actor. That actor runs
 * oneRound whenever it gets a Repeat or NubraStreamEventAppendIndicator message. In the shared
 * Handlers, handleGeneric matches each event to its typed project overload and skips events that
 * alreadyProjected reports. It turns failures into a ProjectionEHStrategy, which can also stop or
 * reschedule the actor controller.
 */
package com.quamevex.nubramonitorquery.projector.monitor

import scala.concurrent.Await
import scala.concurrent.duration._
import scala.util.{Failure, Success, Try}
import java.util.concurrent.atomic.AtomicBoolean

import akka.actor.PoisonPill
import akka.pattern.gracefulStop

import com.iteration3._
import com.iteration3.smile._
import com.iteration3.smile.actor._
import com.iteration3.smile.stream._
import com.iteration3.smile.query._

import com.quamevex.nubrastream.stream._

import com.quamevex.nubrastream.NubraStreamWriter

import com.quamevex.nubramonitorquery._

/*
This projection subscribes to the following events:

Flow Group
FlowCreated
FlowStarted
FlowCompleted
FlowPendingCancelled
FlowCancelled
FlowDocumentUpdated
FlowConnectorFired
FlowPriorityUpdated
FlowExceptionOccured
CommentAddedToFlow
TaskConnectorEnabled

Task Group
TaskCreated
TaskToBeAllocatedBySupervisor
ResourceUnavailble
TaskAllocated
TaskStarted
TaskOutputSaved
TaskCompleted
TaskForceCompleted
TaskPendingCancelled
TaskCancelled
TaskSuspended
TaskResumed
TaskPriorityUpdated
TaskExceptionOccured
TaskExitCheckFailed
TaskDeallocated

Exception Group
SmileExceptionOccured
*/

object MonitorProjector{

	/**
	 * Has one overload per flow-group event. MonitorProjectorHandlers implements each one by
	 * forwarding to MonitorFlowMonitorProjectorCode. Procedure syntax makes every overload return
	 * Unit.
	 */
	trait FlowMonitorGroup{
		def project(event: FlowCreated, context: EventContext)
		def project(event: FlowStarted, context: EventContext)
		def project(event: FlowCompleted, context: EventContext)
		def project(event: FlowPendingCancelled, context: EventContext)
		def project(event: FlowCancelled, context: EventContext)
		def project(event: FlowDocumentUpdated, context: EventContext)
		def project(event: FlowConnectorFired, context: EventContext)
		def project(event: FlowPriorityUpdated, context: EventContext)
		def project(event: FlowExceptionOccured, context: EventContext)
		def project(event: CommentAddedToFlow, context: EventContext)
		def project(event: TaskConnectorEnabled, context: EventContext)
	}

	/**
	 * Has one overload per task-group event. MonitorProjectorHandlers implements each one by
	 * forwarding to MonitorTaskMonitorProjectorCode.
	 */
	trait TaskMonitorGroup{
		def project(event: TaskCreated, context: EventContext)
		def project(event: TaskToBeAllocatedBySupervisor, context: EventContext)
		def project(event: ResourceUnavailble, context: EventContext)
		def project(event: TaskAllocated, context: EventContext)
		def project(event: TaskStarted, context: EventContext)
		def project(event: TaskOutputSaved, context: EventContext)
		def project(event: TaskCompleted, context: EventContext)
		def project(event: TaskForceCompleted, context: EventContext)
		def project(event: TaskPendingCancelled, context: EventContext)
		def project(event: TaskCancelled, context: EventContext)
		def project(event: TaskSuspended, context: EventContext)
		def project(event: TaskResumed, context: EventContext)
		def project(event: TaskPriorityUpdated, context: EventContext)
		def project(event: TaskExceptionOccured, context: EventContext)
		def project(event: TaskExitCheckFailed, context: EventContext)
		def project(event: TaskDeallocated, context: EventContext)
	}

	/**
	 * Holds the single overload for the exception group, which is forwarded to
	 * MonitorExceptionMonitorProjectorCode.
	 */
	trait ExceptionMonitorGroup{
		def project(event: SmileExceptionOccured, context: EventContext)
	}

	/**
	 * handleGeneric calls this as a guard before every project call. A true result means the event
	 * is skipped and still reported as handled.
	 */
	trait Checker{
		def alreadyProjected(context: EventContext): Boolean
	}

	/**
	 * Runs only when matching or projecting throws. The strategy it returns decides what
	 * handleGeneric returns and whether the actor controller is stopped or restarted.
	 */
	trait ExceptionHandler{
		def handleException(event: NubraStreamEvent, context: EventContext, throwable: Throwable): ProjectionEHStrategy
	}

	/**
	 * Joins the checker, the exception handler and all three project groups into one type. Every
	 * projection method is named project, so Scala picks the overload from the static type of the
	 * variable bound in each case of handleGeneric.
	 */
	trait Handlers extends StreamHandler with Checker with ExceptionHandler with FlowMonitorGroup with TaskMonitorGroup with ExceptionMonitorGroup{
		/**
		 * Returns true when the event counts as handled, either because it succeeded or because
		 * the handler chose Continue. It returns false for Retry, Stop and StopNowStartLater.
		 */
		def handleGeneric(event: Event, context: EventContext, actorController: SmileActorController): Boolean = {
			// The guards sit inside the Try, so an exception from alreadyProjected becomes a
			// Failure just like one thrown from project.
			val re = Try(event match {
					//flow group
					case c: FlowCreated if !alreadyProjected(context) => project(c, context)
					// If a guard is false, matching moves on to later cases. For example, an
					// already-projected FlowStarted matches none of them until the final
					// catch-all, so nothing is projected and the result is Success.
					case s: FlowStarted if !alreadyProjected(context) => project(s, context)
					case c: FlowCompleted if !alreadyProjected(context) => project(c, context)
					case pc: FlowPendingCancelled if !alreadyProjected(context) => project(pc, context)
					case c: FlowCancelled if !alreadyProjected(context) => project(c, context)
					case ud: FlowDocumentUpdated if !alreadyProjected(context) => project(ud, context)
					case cf: FlowConnectorFired if !alreadyProjected(context) => project(cf, context)
					case pu: FlowPriorityUpdated if !alreadyProjected(context) => project(pu, context)
					case ex: FlowExceptionOccured if !alreadyProjected(context) => project(ex, context)
					case ca: CommentAddedToFlow if !alreadyProjected(context) => project(ca, context)
					case te: TaskConnectorEnabled if !alreadyProjected(context) => project(te, context)

					//task group
					case c: TaskCreated if !alreadyProjected(context) => project(c, context)
					case ta: TaskToBeAllocatedBySupervisor if !alreadyProjected(context) => project(ta, context)
					case ru: ResourceUnavailble if !alreadyProjected(context) => project(ru, context)
					case ta: TaskAllocated if !alreadyProjected(context) => project(ta, context)
					case ts: TaskStarted if !alreadyProjected(context) => project(ts, context)
					case ts: TaskOutputSaved if !alreadyProjected(context) => project(ts, context)
					case c: TaskCompleted if !alreadyProjected(context) => project(c, context)
					case fc: TaskForceCompleted if !alreadyProjected(context) => project(fc, context)
					case pc: TaskPendingCancelled if !alreadyProjected(context) => project(pc, context)
					case c: TaskCancelled if !alreadyProjected(context) => project(c, context)
					case ts: TaskSuspended if !alreadyProjected(context) => project(ts, context)
					case tr: TaskResumed if !alreadyProjected(context) => project(tr, context)
					case pu: TaskPriorityUpdated if !alreadyProjected(context) => project(pu, context)
					case tex: TaskExceptionOccured if !alreadyProjected(context) => project(tex, context)
					case ec: TaskExitCheckFailed if !alreadyProjected(context) => project(ec, context)
					case td: TaskDeallocated if !alreadyProjected(context) => project(td, context)

					//exception group
					case sex: SmileExceptionOccured if !alreadyProjected(context) => project(sex, context)

					// Events of types not listed above, and listed events that were already
					// projected, end here as Success(()). They therefore count as handled and are
					// not retried.
					case _ => ()
				})

			// Only the Failure branch consults the exception handler. Success returns true
			// straight away.
			re match{
				case Success(()) =>
					return true
				case Failure(ex) => 
					// The failing event is passed on as a NubraStreamEvent together with the
					// original throwable.
					handleException(event.asInstanceOf[NubraStreamEvent], context, ex) match{
						// The failure is accepted and the event is reported as handled.
						case ProjectionEHStrategy.Continue => 
							return true
						// Returns false without stopping the controller, so the event is left
						// reported as not handled.
						case ProjectionEHStrategy.Retry => 
							return false
						// Stops the controller, then reports the event as not handled.
						case ProjectionEHStrategy.Stop => 
							actorController.stop()
							return false
						// Schedules start on AsyncService before calling stop, so the restart is
						// set up before this projection goes down. For example, with inSec = 30
						// the actor stops now and start runs again about 30 seconds later.
						case ProjectionEHStrategy.StopNowStartLater(inSec) => 
							Smile.grab[AsyncService].executeInSecondsLater(inSec)(actorController.start)
							actorController.stop()
							return false
					}
			}
		}
	}
}

/**
 * Shared by all four projector classes as their handlers value. It holds no state of its own and
 * forwards each member to a separate object: the checker, the exception handler, or the projection
 * code for that event group.
 */
object MonitorProjectorHandlers extends MonitorProjector.Handlers{
	//implement checker
	def alreadyProjected(context: EventContext): Boolean = {
		// The duplicate check is the same for every event type and depends only on the context.
		MonitorProjectorChecker.alreadyProjected(context)
	}

	//implement exception handler
	def handleException(event: NubraStreamEvent, context: EventContext, throwable: Throwable): ProjectionEHStrategy = {
		// Each projector's failure policy comes from this one delegate.
		MonitorProjectorExceptionHandler.handleException(event, context, throwable)
	}

	//implement flow group
	def project(event: FlowCreated, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: FlowStarted, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: FlowCompleted, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: FlowPendingCancelled, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: FlowCancelled, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: FlowDocumentUpdated, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: FlowConnectorFired, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: FlowPriorityUpdated, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: FlowExceptionOccured, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: CommentAddedToFlow, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)
	def project(event: TaskConnectorEnabled, context: EventContext) = MonitorFlowMonitorProjectorCode.project(event, context)

	//implement task group
	def project(event: TaskCreated, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskToBeAllocatedBySupervisor, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: ResourceUnavailble, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskAllocated, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskStarted, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskOutputSaved, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskCompleted, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskForceCompleted, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskPendingCancelled, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskCancelled, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskSuspended, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskResumed, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskPriorityUpdated, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskExceptionOccured, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskExitCheckFailed, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)
	def project(event: TaskDeallocated, context: EventContext) = MonitorTaskMonitorProjectorCode.project(event, context)

	//implement exception group
	def project(event: SmileExceptionOccured, context: EventContext) = MonitorExceptionMonitorProjectorCode.project(event, context)
}

/**
 * Builds the combined monitor view. Its dependent event names are the union of the flow, task and
 * exception group lists used by the three group projectors below.
 */
class MonitorProjector extends Projector{
	import MonitorProjector._

	/**
	 * Points to the shared singleton, so every projector in this file uses the same duplicate
	 * check and failure policy.
	 */
	val handlers: Handlers = MonitorProjectorHandlers

	val streamModuleName = "NubraStream"
	def streamWriter: StreamWriter = NubraStreamWriter

	val view = "NMonitorQuery::Monitor"
	/**
	 * Holds the same names as the three group lists together, in a different order, written as
	 * plain strings.
	 */
	val dependentEventNames = List("TaskAllocated","TaskPriorityUpdated","FlowPendingCancelled","TaskExitCheckFailed","FlowDocumentUpdated","TaskPendingCancelled","FlowCreated","FlowCancelled","FlowCompleted","TaskCompleted","TaskToBeAllocatedBySupervisor","TaskCancelled","FlowPriorityUpdated","ResourceUnavailble","FlowExceptionOccured","SmileExceptionOccured","TaskSuspended","TaskOutputSaved","TaskResumed","FlowStarted","TaskForceCompleted","TaskConnectorEnabled","TaskExceptionOccured","FlowConnectorFired","TaskStarted","TaskDeallocated","CommentAddedToFlow","TaskCreated")
	val moduleName = "NMonitorQuery"

	/**
	 * Guards start and stop with compareAndSet, so only one caller moves between the stopped and
	 * started states. A repeated start or stop is ignored.
	 */
	private val started = new AtomicBoolean(false)
	def isStarted(): Boolean = started.get
	/**
	 * Holds the running actor while started and null after either stop method completes.
	 */
	private var actor: akka.actor.ActorRef = null

	/**
	 * Only the call that flips the flag from false to true creates the actor. Concurrent or
	 * repeated calls find the flag already true and do nothing. Subscribing to the append
	 * indicator class makes each append published on the Akka event stream wake the actor for a
	 * round.
	 */
	def start(){
		val startedNow = started.compareAndSet(false, true)
		if(startedNow){
			actor = SmileActorSystem.createRootActor(akka.actor.Props[MonitorProjectorActor].withMailbox("smile-projection-mail-box"), "projector-NMonitorQuery-monitor-actor")
			SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, NubraStreamEventAppendIndicator.getClass)
		}
	}

	/**
	 * Unsubscribes before sending PoisonPill, so no new append indicators reach the mailbox. Akka
	 * handles PoisonPill like an ordinary message, so messages already queued ahead of it are
	 * still processed. This method returns without waiting for the actor to terminate.
	 */
	def stop(){
		val stoppedNow = started.compareAndSet(true, false)
		if(stoppedNow){
			SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
			actor ! PoisonPill
			actor = null
		}
	}

	/**
	 * Blocks the caller for up to waitForSec seconds while the actor terminates. If it does not
	 * stop in time, Await.result throws and the actor field is not cleared. The started flag has
	 * already been set to false by then.
	 */
	def stop(waitForSec: Int){
		val stoppedNow = started.compareAndSet(true, false)
		if(stoppedNow){
			SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
			
			val stopped: scala.concurrent.Future[Boolean] = gracefulStop(actor, waitForSec seconds)
			Await.result(stopped, waitForSec seconds)
			
			actor = null
		}
	}

	/**
	 * This view defines no invariants.
	 */
	protected val invariantMap: Map[String, ProjectorInvariant] = Map()
}

/**
 * Reads its update timing from the projection.Monitor config keys and falls back to built-in
 * defaults. Either message runs one oneRound pass from ProjectorActor.
 */
class MonitorProjectorActor extends ProjectorActor {

	/**
	 * Defaults apply when a key is absent: 5000 for min, 60000 for max, 5000 for step, and 1000
	 * for replay max.
	 */
	override val autoUpdateMinInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.autoUpdateMinInterval").getOrElse(5000L)
	override val autoUpdateMaxInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.autoUpdateMaxInterval").getOrElse(60000L)
	override val autoUpdateStepInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.autoUpdateStepInterval").getOrElse(5000L)
	override val autoUpdateReplayMax = NMonitorQueryObject.conf.getInt("projection.Monitor.autoUpdateReplayMax").getOrElse(1000)
	
	/**
	 * Lazy, so the projector is fetched from Smile only on first use, not while the actor is being
	 * built.
	 */
	override lazy val projector = Smile.grab[MonitorProjector]

	/**
	 * An append notice and a Repeat tick are handled the same way.
	 */
	def receive = {
		case Repeat => 
			oneRound()
		case NubraStreamEventAppendIndicator =>
			oneRound()
	}

}

/**
 * Feeds the flow monitor view from the eleven flow-group event names. It shares the full Handlers
 * object, so the group is selected only through dependentEventNames.
 */
class FlowMonitorGroupMonitorProjector extends Projector{
	import MonitorProjector._

	val handlers: Handlers = MonitorProjectorHandlers

	val streamModuleName = "NubraStream"
	def streamWriter: StreamWriter = NubraStreamWriter

	val view = "NMonitorQuery::Monitor.FlowMonitor"
	/**
	 * Matches the overloads of FlowMonitorGroup one for one, in the same order.
	 */
	val dependentEventNames = List("FlowCreated","FlowStarted","FlowCompleted","FlowPendingCancelled","FlowCancelled","FlowDocumentUpdated","FlowConnectorFired","FlowPriorityUpdated","FlowExceptionOccured","CommentAddedToFlow","TaskConnectorEnabled")
	val moduleName = "NMonitorQuery"

	private val started = new AtomicBoolean(false)
	def isStarted(): Boolean = started.get
	private var actor: akka.actor.ActorRef = null

	def start(){
		val startedNow = started.compareAndSet(false, true)
		if(startedNow){
			// The root actor name differs from those of the other projectors. Akka refuses two
			// live root actors with the same name.
			actor = SmileActorSystem.createRootActor(akka.actor.Props[FlowMonitorGroupMonitorProjectorActor].withMailbox("smile-projection-mail-box"), "projector-NMonitorQuery-monitor-flowmonitor-actor")
			SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, NubraStreamEventAppendIndicator.getClass)
		}
	}

	/**
	 * Works like stop in MonitorProjector: unsubscribe first, then enqueue PoisonPill without
	 * waiting.
	 */
	def stop(){
		val stoppedNow = started.compareAndSet(true, false)
		if(stoppedNow){
			SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
			actor ! PoisonPill
			actor = null
		}
	}

	/**
	 * Can block for up to waitForSec seconds and throws if the actor has not terminated in time.
	 */
	def stop(waitForSec: Int){
		val stoppedNow = started.compareAndSet(true, false)
		if(stoppedNow){
			SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
			
			val stopped: scala.concurrent.Future[Boolean] = gracefulStop(actor, waitForSec seconds)
			Await.result(stopped, waitForSec seconds)
			
			actor = null
		}
	}

	protected val invariantMap: Map[String, ProjectorInvariant] = Map()
}

/**
 * Reads its timing from the projection.Monitor.FlowMonitor keys, with the same defaults as the
 * combined actor. This lets the flow view be tuned separately.
 */
class FlowMonitorGroupMonitorProjectorActor extends ProjectorActor {

	override val autoUpdateMinInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.FlowMonitor.autoUpdateMinInterval").getOrElse(5000L)
	override val autoUpdateMaxInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.FlowMonitor.autoUpdateMaxInterval").getOrElse(60000L)
	override val autoUpdateStepInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.FlowMonitor.autoUpdateStepInterval").getOrElse(5000L)
	override val autoUpdateReplayMax = NMonitorQueryObject.conf.getInt("projection.Monitor.FlowMonitor.autoUpdateReplayMax").getOrElse(1000)
	
	/**
	 * Resolves the flow group projector, so its rounds use the flow event list and view.
	 */
	override lazy val projector = Smile.grab[FlowMonitorGroupMonitorProjector]

	def receive = {
		case Repeat => 
			oneRound()
		case NubraStreamEventAppendIndicator =>
			oneRound()
	}

}

/**
 * Feeds the task monitor view from the sixteen task-group event names, using the same shared
 * handlers and the same start and stop logic.
 */
class TaskMonitorGroupMonitorProjector extends Projector{
	import MonitorProjector._

	val handlers: Handlers = MonitorProjectorHandlers

	val streamModuleName = "NubraStream"
	def streamWriter: StreamWriter = NubraStreamWriter

	val view = "NMonitorQuery::Monitor.TaskMonitor"
	/**
	 * Matches the overloads of TaskMonitorGroup one for one, in the same order.
	 */
	val dependentEventNames = List("TaskCreated","TaskToBeAllocatedBySupervisor","ResourceUnavailble","TaskAllocated","TaskStarted","TaskOutputSaved","TaskCompleted","TaskForceCompleted","TaskPendingCancelled","TaskCancelled","TaskSuspended","TaskResumed","TaskPriorityUpdated","TaskExceptionOccured","TaskExitCheckFailed","TaskDeallocated")
	val moduleName = "NMonitorQuery"

	private val started = new AtomicBoolean(false)
	def isStarted(): Boolean = started.get
	private var actor: akka.actor.ActorRef = null

	def start(){
		val startedNow = started.compareAndSet(false, true)
		if(startedNow){
			// Creates a separately named root actor so it can run alongside the other projectors.
			actor = SmileActorSystem.createRootActor(akka.actor.Props[TaskMonitorGroupMonitorProjectorActor].withMailbox("smile-projection-mail-box"), "projector-NMonitorQuery-monitor-taskmonitor-actor")
			SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, NubraStreamEventAppendIndicator.getClass)
		}
	}

	def stop(){
		val stoppedNow = started.compareAndSet(true, false)
		if(stoppedNow){
			SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
			actor ! PoisonPill
			actor = null
		}
	}

	/**
	 * The timed stop blocks and can throw in the same way as in the other projectors.
	 */
	def stop(waitForSec: Int){
		val stoppedNow = started.compareAndSet(true, false)
		if(stoppedNow){
			SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
			
			val stopped: scala.concurrent.Future[Boolean] = gracefulStop(actor, waitForSec seconds)
			Await.result(stopped, waitForSec seconds)
			
			actor = null
		}
	}

	protected val invariantMap: Map[String, ProjectorInvariant] = Map()
}

/**
 * Reads its timing from the projection.Monitor.TaskMonitor keys, with the same fallback defaults.
 */
class TaskMonitorGroupMonitorProjectorActor extends ProjectorActor {

	override val autoUpdateMinInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.TaskMonitor.autoUpdateMinInterval").getOrElse(5000L)
	override val autoUpdateMaxInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.TaskMonitor.autoUpdateMaxInterval").getOrElse(60000L)
	override val autoUpdateStepInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.TaskMonitor.autoUpdateStepInterval").getOrElse(5000L)
	override val autoUpdateReplayMax = NMonitorQueryObject.conf.getInt("projection.Monitor.TaskMonitor.autoUpdateReplayMax").getOrElse(1000)
	
	/**
	 * Resolves the task group projector lazily on first use.
	 */
	override lazy val projector = Smile.grab[TaskMonitorGroupMonitorProjector]

	def receive = {
		case Repeat => 
			oneRound()
		case NubraStreamEventAppendIndicator =>
			oneRound()
	}

}

/**
 * Feeds the exception monitor view from one event name, using the same shared handlers and
 * lifecycle.
 */
class ExceptionMonitorGroupMonitorProjector extends Projector{
	import MonitorProjector._

	val handlers: Handlers = MonitorProjectorHandlers

	val streamModuleName = "NubraStream"
	def streamWriter: StreamWriter = NubraStreamWriter

	val view = "NMonitorQuery::Monitor.ExceptionMonitor"
	/**
	 * Matches the single overload of ExceptionMonitorGroup.
	 */
	val dependentEventNames = List("SmileExceptionOccured")
	val moduleName = "NMonitorQuery"

	private val started = new AtomicBoolean(false)
	def isStarted(): Boolean = started.get
	private var actor: akka.actor.ActorRef = null

	def start(){
		val startedNow = started.compareAndSet(false, true)
		if(startedNow){
			// Creates a separately named root actor with the shared projection mailbox.
			actor = SmileActorSystem.createRootActor(akka.actor.Props[ExceptionMonitorGroupMonitorProjectorActor].withMailbox("smile-projection-mail-box"), "projector-NMonitorQuery-monitor-exceptionmonitor-actor")
			SmileActorSystem.akkaActorSystem.eventStream.subscribe(actor, NubraStreamEventAppendIndicator.getClass)
		}
	}

	def stop(){
		val stoppedNow = started.compareAndSet(true, false)
		if(stoppedNow){
			SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
			actor ! PoisonPill
			actor = null
		}
	}

	/**
	 * The timed stop blocks and can throw in the same way as in the other projectors.
	 */
	def stop(waitForSec: Int){
		val stoppedNow = started.compareAndSet(true, false)
		if(stoppedNow){
			SmileActorSystem.akkaActorSystem.eventStream.unsubscribe(actor)
			
			val stopped: scala.concurrent.Future[Boolean] = gracefulStop(actor, waitForSec seconds)
			Await.result(stopped, waitForSec seconds)
			
			actor = null
		}
	}

	protected val invariantMap: Map[String, ProjectorInvariant] = Map()
}

/**
 * Reads its timing from the projection.Monitor.ExceptionMonitor keys, with the same defaults. Like
 * the others, it runs one round on Repeat or on an append notice.
 */
class ExceptionMonitorGroupMonitorProjectorActor extends ProjectorActor {

	override val autoUpdateMinInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.ExceptionMonitor.autoUpdateMinInterval").getOrElse(5000L)
	override val autoUpdateMaxInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.ExceptionMonitor.autoUpdateMaxInterval").getOrElse(60000L)
	override val autoUpdateStepInterval = NMonitorQueryObject.conf.getLong("projection.Monitor.ExceptionMonitor.autoUpdateStepInterval").getOrElse(5000L)
	override val autoUpdateReplayMax = NMonitorQueryObject.conf.getInt("projection.Monitor.ExceptionMonitor.autoUpdateReplayMax").getOrElse(1000)
	
	/**
	 * Resolves the exception group projector lazily on first use.
	 */
	override lazy val projector = Smile.grab[ExceptionMonitorGroupMonitorProjector]

	def receive = {
		case Repeat => 
			oneRound()
		case NubraStreamEventAppendIndicator =>
			oneRound()
	}

}

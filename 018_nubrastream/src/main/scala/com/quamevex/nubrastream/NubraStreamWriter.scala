/*
 * Connects the NubraStream module to the Smile event-stream framework: a writer object that
 * appends events, a reader and a metadata object, a replicator controller, a self projector, and a
 * controller for the stable-event mover actor. Appends go through the inherited persistEvent
 * methods. The replicator actor finds its controller through Smile.grab, and the stable-event
 * actor writes through the writer object. Both controllers guard start and stop with an
 * AtomicBoolean, so only the caller that flips the flag creates or stops the actor. The replicator
 * and the writer's readOnly flag both read "replication.run" from the module configuration.
 */
package com.quamevex.nubrastream

import akka.pattern.gracefulStop
import scala.concurrent.duration._
import scala.concurrent.Await
import java.util.concurrent.atomic.AtomicBoolean

import akka.actor.ActorRef
import akka.actor.PoisonPill
import com.iteration3.Smile
import com.iteration3.smile.DateTime
import com.iteration3.smile.query.Projector
import com.iteration3.smile.stream.EventResolver
import com.iteration3.smile.stream.StreamHandler
import com.iteration3.smile.stream.StreamMetaData
import com.iteration3.smile.stream.StreamReader
import com.iteration3.smile.stream.StreamReplicator
import com.iteration3.smile.stream.StreamStableEventActor
import com.iteration3.smile.stream.StreamWriter
import com.iteration3.smile.stream.Tagging
import akka.actor.Props
import com.iteration3.smile.stream.StreamReplicatorActor
import com.iteration3.smile.SmileActorSystem
import com.iteration3.smile.query.ProjectorInvariant
import com.iteration3.smile.actor.SmileActorController
import com.mongodb.WriteConcern
import com.iteration3.smile.Message
import com.quamevex.nubrastream.stream.NubraStreamEventAppendIndicator
import com.quamevex.nubrastream.stream.NubraStreamEventResolver

object NubraStreamWriter extends StreamWriter {
  type StreamEvent = com.quamevex.nubrastream.stream.NubraStreamEvent

  val moduleName = "NubraStream"
  val appendToStreamIndicator: Message = NubraStreamEventAppendIndicator
  /**
   * The lookup uses the name under which NubraStreamStableEventMover.start creates its actor;
   * being lazy, it runs on first use rather than when this object initialises.
   */
  lazy val stableMoverActor = SmileActorSystem.grabRootActor("NubraStream::stable-movement-actor")

  /**
   * Delegates to the inherited persistEvent, with no tagging and an acknowledged write concern by
   * default, and returns its Long and DateTime pair unchanged.
   */
  def appendEvent(event: StreamEvent, tagging: Option[Tagging] = None, writeConcern: WriteConcern = WriteConcern.ACKNOWLEDGED): (Long, DateTime) = {
    persistEvent(event, tagging, writeConcern)
  }

  /**
   * Same defaults as appendEvent, but the whole list goes in one persistEventList call, which
   * returns one Long per event and a single DateTime.
   */
  def appendEventList(eventList: List[StreamEvent], tagging: Option[Tagging] = None, writeConcern: WriteConcern = WriteConcern.ACKNOWLEDGED): (List[Long], DateTime) = {
    persistEventList(eventList, tagging, writeConcern)
  }

  /**
   * A missing key counts as false. For example, replication.run=true with readOnly absent gives
   * true, and with neither key set the writer is writable.
   */
  val readOnly = {
    val replication = NubraStreamObject.conf.getBoolean("replication.run").getOrElse(false)
    val readOnly = NubraStreamObject.conf.getBoolean("readOnly").getOrElse(false)

    replication || readOnly
  }

  def streamReader: StreamReader = NubraStreamReader

  /**
   * The handler is chosen by a named annotation whose value is the fully qualified name of the
   * StreamEvent type above.
   */
  def handler: StreamHandler = Smile.instanceOfWithNamedAnnotated[StreamHandler]("com.quamevex.nubrastream.stream.NubraStreamEvent")

  def eventResolver: EventResolver = Smile.grab[NubraStreamEventResolver]
}

object NubraStreamReader extends StreamReader("NubraStream")

object NubraStreamMetaData extends StreamMetaData {
  /**
   * SelfNubraStreamProjector.dependentEventNames repeats these 30 names as a separate literal, so
   * a name added here does not reach the projector.
   */
  val projectableEventNames: List[String] = List("SmileExceptionOccured", "FlowCreated", "FlowStarted", "FlowCompleted", "FlowPendingCancelled", "FlowCancelled", "FlowEnded", "FlowDocumentUpdated", "FlowConnectorFired", "FlowPriorityUpdated", "FlowExceptionOccured", "CommentAddedToFlow", "FlowRemoved", "TaskCreated", "TaskToBeAllocatedBySupervisor", "ResourceUnavailble", "TaskAllocated", "TaskStarted", "TaskOutputSaved", "TaskCompleted", "TaskConnectorEnabled", "TaskForceCompleted", "TaskPendingCancelled", "TaskCancelled", "TaskSuspended", "TaskResumed", "TaskPriorityUpdated", "TaskExceptionOccured", "TaskExitCheckFailed", "TaskDeallocated")
}

//Replication
class NubraStreamReplicator extends StreamReplicator {
  val appendToStreamIndicator: Message = NubraStreamEventAppendIndicator
  val moduleName = "NubraStream"
  val view = "NubraStream::Replicator"

  /**
   * Read once when the instance is built; start refuses to run while this is false.
   */
  val replication = NubraStreamObject.conf.getBoolean("replication.run").getOrElse(false)

  private val started = new AtomicBoolean(false)

  def isStarted: Boolean = {
    started.get()
  }

  private var actor: ActorRef = _
  /**
   * Throws via sys.error when replication is off. Otherwise compareAndSet lets only the first
   * caller create the single root actor with its fixed name and projection mailbox; later calls
   * while running do nothing.
   */
  def start() {
    if(!replication) sys.error("not able to start replication. must be \"replication.run=true\" in conf to start replication.")
    else{
      val startedNow = started.compareAndSet(false, true)
      if(startedNow){
        actor = SmileActorSystem.createRootActor(Props[NubraStreamReplicatorActor].withMailbox("smile-projection-mail-box"), "stream-NubraStream-replicator-actor")
      }
    }
  }

  /**
   * The flag is cleared before PoisonPill is sent, so concurrent stop calls send it only once; the
   * call returns without waiting for the actor to end.
   */
  def stop() {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      actor ! PoisonPill
      actor = null
    }
  }

  /**
   * Blocks for up to waitForSec seconds. If Await.result throws, the actor field is not reset,
   * although the flag is already false.
   */
  def stop(waitForSec: Int) {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      Await.result(gracefulStop(actor, waitForSec seconds), waitForSec seconds)
      actor = null
    }
  }
}

class NubraStreamReplicatorActor extends StreamReplicatorActor {
  def replicator: StreamReplicator = Smile.grab[NubraStreamReplicator]
  /**
   * Each setting falls back to a default when its key is absent: with no replication keys the
   * values are 5000, 60000, 5000 and 1000.
   */
  override val autoUpdateMinInterval: Long = NubraStreamObject.conf.getLong("replication.autoUpdateMinInterval").getOrElse(5000L)
  override val autoUpdateMaxInterval: Long = NubraStreamObject.conf.getLong("replication.autoUpdateMaxInterval").getOrElse(60000L)
  override val autoUpdateStepInterval: Long = NubraStreamObject.conf.getLong("replication.autoUpdateStepInterval").getOrElse(5000L)
  override val autoUpdateReplayMax: Int = NubraStreamObject.conf.getInt("replication.autoUpdateReplayMax").getOrElse(1000)
}

/**
 * A projector with an inert lifecycle: isStarted is always false and start and stop do nothing.
 * Its handlers come from the same annotation lookup as NubraStreamWriter.handler, and it declares
 * no invariants.
 */
class SelfNubraStreamProjector extends Projector {
  val handlers = Smile.instanceOfWithNamedAnnotated[StreamHandler]("com.quamevex.nubrastream.stream.NubraStreamEvent")
  def streamWriter: StreamWriter = NubraStreamWriter
  val streamModuleName: String = "NubraStream"
  val view = "NubraStream::Self"
  val dependentEventNames: List[String] = List("SmileExceptionOccured", "FlowCreated", "FlowStarted", "FlowCompleted", "FlowPendingCancelled", "FlowCancelled", "FlowEnded", "FlowDocumentUpdated", "FlowConnectorFired", "FlowPriorityUpdated", "FlowExceptionOccured", "CommentAddedToFlow", "FlowRemoved", "TaskCreated", "TaskToBeAllocatedBySupervisor", "ResourceUnavailble", "TaskAllocated", "TaskStarted", "TaskOutputSaved", "TaskCompleted", "TaskConnectorEnabled", "TaskForceCompleted", "TaskPendingCancelled", "TaskCancelled", "TaskSuspended", "TaskResumed", "TaskPriorityUpdated", "TaskExceptionOccured", "TaskExitCheckFailed", "TaskDeallocated")
  val moduleName: String = "NubraStream"
  def isStarted(): Boolean = false
  def start() {}
  def stop() {}

  protected val invariantMap: Map[String, ProjectorInvariant] = Map()
}

class NubraStreamStableEventMover extends SmileActorController {
  private val started = new AtomicBoolean(false)
  def isStarted(): Boolean = started.get()

  private var actor: ActorRef = _
  /**
   * The actor name here is the one NubraStreamWriter.stableMoverActor looks up; compareAndSet
   * keeps a repeated start from creating a second actor.
   */
  def start() {
    val startedNow = started.compareAndSet(false, true)
    if (startedNow) {
      actor = SmileActorSystem.createRootActor[NubraStreamStableEventActor]("NubraStream::stable-movement-actor")
    }
  }

  def stop() {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      actor ! PoisonPill
      actor = null;
    }
  }
  /**
   * Like the replicator's timed stop, this waits at most waitForSec seconds and skips clearing the
   * actor field if Await.result throws.
   */
  def stop(waitForSec: Int) {
    val stoppedNow = started.compareAndSet(true, false)
    if (stoppedNow) {
      Await.result(gracefulStop(actor, waitForSec seconds), waitForSec seconds)
      actor = null;
    }
  }
}

class NubraStreamStableEventActor extends StreamStableEventActor {
  /**
   * Moved events are written through NubraStreamWriter, the same writer the rest of the module
   * uses.
   */
  protected def streamWriter: StreamWriter = NubraStreamWriter
}

/*
 * Stand-in for the maker's stream actors: the stable-event actor that tells the projections when
 * appended events are stable, and the replicator that copies a master stream into the local one
 * (the master's host, port and dbName in the block replication.master of the stream module).
 */
package com.iteration3.smile.stream

import akka.actor.Actor
import com.iteration3.smile.{Conf, Message}
import com.iteration3.smile.actor.SmileActorController
import com.mongodb.BasicDBObject

import scala.collection.JavaConversions._
import scala.concurrent.duration._

abstract class StreamStableEventActor extends Actor {
  protected def streamWriter: StreamWriter
  private var stableSeqNr = 0L

  /** The writer reports each append's last sequence number; its appends never interleave, so all before it are in. */
  def receive = {
    case seqNr: Long if seqNr > stableSeqNr =>
      stableSeqNr = seqNr
      context.system.eventStream.publish(streamWriter.appendToStreamIndicator)
    case _ =>
  }
}

/**
 * The pacing of an actor that works in rounds: the minimum pause after a round that found work, a step longer
 * after each idle round, up to the maximum (milliseconds); a round takes at most autoUpdateReplayMax events.
 */
trait AutoUpdateRounds {
  val autoUpdateMinInterval: Long = 5000L
  val autoUpdateMaxInterval: Long = 60000L
  val autoUpdateStepInterval: Long = 5000L
  val autoUpdateReplayMax: Int = 1000
  protected var interval = 0L

  protected def nextInterval(foundWork: Boolean): Long = {
    interval = if (foundWork) autoUpdateMinInterval else math.min(interval + autoUpdateStepInterval, autoUpdateMaxInterval)
    interval
  }
}

trait StreamReplicator extends SmileActorController {
  def moduleName: String
  def view: String
  def appendToStreamIndicator: Message
}

object StreamReplicatorActor {
  case object Round
}

abstract class StreamReplicatorActor extends Actor with AutoUpdateRounds {
  import StreamReplicatorActor.Round
  def replicator: StreamReplicator

  private lazy val local = new StreamReader(replicator.moduleName)
  private lazy val master = StreamReader.collection(Conf(replicator.moduleName).getConfig("replication.master").get)

  override def preStart(): Unit = {
    interval = autoUpdateMinInterval
    self ! Round
  }

  /** Copies up to autoUpdateReplayMax new events a round; waits longer after each idle round, up to the maximum. */
  def receive = {
    case Round =>
      val docs = master.find(new BasicDBObject("_id", new BasicDBObject("$gt", local.lastSeqNr)))
        .sort(new BasicDBObject("_id", 1)).limit(autoUpdateReplayMax).toArray
      if (docs.nonEmpty) {
        local.collection.insert(docs)
        context.system.eventStream.publish(replicator.appendToStreamIndicator)
      }
      context.system.scheduler.scheduleOnce(nextInterval(docs.nonEmpty).millis, self, Round)(context.dispatcher)
  }
}

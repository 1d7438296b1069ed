/*
 * Stand-in for the maker's projection framework: a projector keeps a view (a read model) up to date with the
 * events of a stream. Its actor runs projection rounds: each reads the events after the view's position, hands
 * those the view depends on to the projector's handlers in stream order, and stores how far it got (collection
 * "projection" of the stream's database, one document per view), so that a stopped projector resumes there.
 */
package com.iteration3.smile.query

import akka.actor.{Actor, Cancellable}
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.stream.{AutoUpdateRounds, StreamHandler, StreamWriter}
import com.mongodb.BasicDBObject

import scala.concurrent.duration._

trait Projector extends SmileActorController {
  def handlers: StreamHandler
  def streamWriter: StreamWriter
  val streamModuleName: String
  val view: String
  /** Type names of the events the view depends on; the others pass by. */
  val dependentEventNames: List[String]
  val moduleName: String
  protected val invariantMap: Map[String, ProjectorInvariant]
}

/** What a projection does after its handler failed on an event. */
sealed trait ProjectionEHStrategy

object ProjectionEHStrategy {
  /** The event counts as handled. */
  case object Continue extends ProjectionEHStrategy
  /** The event stays unhandled and is tried again in a later round. */
  case object Retry extends ProjectionEHStrategy
  case object Stop extends ProjectionEHStrategy
  case class StopNowStartLater(inSec: Int) extends ProjectionEHStrategy
}

/** Asks a projector's actor for a projection round. */
case object Repeat

trait QueryMetaData {
  def viewObjectMap: Map[String, Projector]
  def subViewObjectMap: Map[String, Map[String, Projector]]
}

/** Runs a round at its start, on each message its subclass hands to oneRound, and after a pause (AutoUpdateRounds). */
abstract class ProjectorActor extends Actor with AutoUpdateRounds {
  def projector: Projector

  private lazy val positions = projector.streamWriter.streamReader.collection.getDB.getCollection("projection")
  private var next: Option[Cancellable] = None

  private def position: Long =
    Option(positions.findOne(new BasicDBObject("_id", projector.view))).map(_.get("seqNr").asInstanceOf[Number].longValue).getOrElse(0L)

  override def preStart(): Unit = {
    interval = autoUpdateMinInterval
    self ! Repeat
  }

  override def postStop(): Unit = next.foreach(_.cancel())

  /** Handles up to autoUpdateReplayMax events; stops at the first event its handlers leave unhandled. */
  def oneRound(): Unit = {
    val start = position
    val events = projector.streamWriter.streamReader.read(start, autoUpdateReplayMax, projector.streamWriter.eventResolver)
    val handled = events.takeWhile { case (event, context) =>
      !projector.dependentEventNames.contains(event.getClass.getSimpleName) || projector.handlers.handleGeneric(event, context, projector)
    }
    handled.lastOption.foreach { case (_, context) =>
      positions.save(new BasicDBObject("_id", projector.view).append("seqNr", context.seqNo))
    }
    next.foreach(_.cancel())
    next = Some(context.system.scheduler.scheduleOnce(nextInterval(events.nonEmpty).millis, self, Repeat)(context.dispatcher))
  }
}

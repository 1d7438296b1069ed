/*
 * Stand-in for the maker's domain stream handler: an event applied to the domain is appended to its
 * stream and then handled at once, so the domain's state is current when applyEvent returns.
 */
package com.iteration3.smile.domain.command

import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.stream.{Event, EventContext, StreamHandler, StreamWriter, Tagging}
import com.mongodb.WriteConcern

trait DomainStreamHandler extends StreamHandler {
  def streamWriter: StreamWriter

  /** Handlers see the events in stream order; a failing handler's exception reaches the caller. */
  def applyEvent(event: Event, tagging: Option[Tagging], writeConcern: WriteConcern): Unit =
    applyEventListSuper(List(event), tagging, writeConcern)

  def applyEventListSuper(eventList: List[Event], tagging: Option[Tagging], writeConcern: WriteConcern): Unit =
    streamWriter.synchronized {
      val (seqNrs, persisted) = streamWriter.persistEventList(eventList, tagging, writeConcern)
      eventList.zip(seqNrs).foreach { case (event, seqNr) =>
        handleGeneric(event, new EventContext(seqNr, persisted, None), SmileActorController.NoController)
      }
    }
}

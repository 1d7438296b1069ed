/*
 * Test fixture that passes events directly to the summary projector's handlers, giving each a
 * generated event context.
 */
package com.quamevex.nubraquery.projector.summary

import com.iteration3.smile.DateTime
import com.iteration3.smile.stream.{EventContext, Event}
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.test.ProjectionFixture

class SummaryProjectorFixture extends ProjectionFixture {

  val handlers = SummaryProjectorHandlers

  def fire(events: Event*) = {

    // Taken once per call, so every event in one batch shares the same persisted time.
    val timestamp = DateTime.now

    // Sequence numbers start at 1
    events.zipWithIndex foreach {
      case (event, index) =>

        val event2 = event.resolve

        // Runs with no redelivery and no actor controller.
        handlers.handleGeneric(event2, new EventContext(
          sequenceNr = index + 1,
          persisted = timestamp,
          redeliver = None
        ), SmileActorController.NoController)
    }
  }
}

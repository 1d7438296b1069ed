/*
 * Test fixture that feeds events directly to the monitor projector handlers.
 */
package com.quamevex.nubramonitorquery.projector.monitor

import com.iteration3.smile.DateTime
import com.iteration3.smile.stream.{Event, EventContext}
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.test.ProjectionFixture

class MonitorProjectorFixture
    extends ProjectionFixture {
  val handlers = MonitorProjectorHandlers

  def fire(events: Event*): Unit = {
    val timestamp = DateTime.now

    // Each event gets its index plus one as sequence number, so the first is 1, and all share one
    // timestamp, no tagging and no controller.
    events.zipWithIndex.foreach { e =>
      val event = e._1.resolve
      handlers.handleGeneric(event, new EventContext(e._2 + 1, timestamp, None), SmileActorController.NoController)
    }
  }
}

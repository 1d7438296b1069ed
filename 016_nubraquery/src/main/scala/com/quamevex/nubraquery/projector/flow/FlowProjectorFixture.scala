/*
 * Test fixture that resolves each given event and hands it straight to the flow projector's
 * generic handler, without any actor controller.
 */
package com.quamevex.nubraquery.projector.flow

import com.iteration3.smile._
import com.iteration3.smile.actor.SmileActorController
import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class FlowProjectorFixture extends ProjectionFixture {

    val handlers = FlowProjectorHandlers

    def fire(events:Event*) {
         
        // One timestamp is taken before the loop, so every fired event shares it.
        val timestamp = DateTime.now
        
        // Fire Events to Actor with incremental Offset (starting with 1)
        events.zipWithIndex.foreach {  case(event, index) =>

            val event2 = event.resolve
            handlers.handleGeneric(event2, new EventContext(index+1, timestamp, None), SmileActorController.NoController)  
        }
    }
}

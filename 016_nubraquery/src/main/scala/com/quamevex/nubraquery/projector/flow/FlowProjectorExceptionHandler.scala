/*
 * Handles a failure while projecting a flow stream event by logging the throwable's message,
 * mailing support with that message, and halting projection.
 */
package com.quamevex.nubraquery.projector.flow

import com.iteration3.smile._
import com.iteration3.smile.query._
import com.iteration3.smile.stream._
import com.quamevex.nubrastream.stream._
import com.quamevex.nubrabasedata.NubraBaseDataObject

object FlowProjectorExceptionHandler extends FlowProjector.ExceptionHandler {

  override def handleException(event:NubraStreamEvent, context:EventContext, throwable:Throwable):ProjectionEHStrategy = {
    appLogger.error("Projection Stopped Error occurred: " + throwable.getMessage)
    NubraBaseDataObject.mailSupport("SSReadSql - Exception - Projection Stopped ! [Action Needed]", throwable.getMessage)
    // Stop is returned for every exception, whatever the event or context.
    ProjectionEHStrategy.Stop
  }
}

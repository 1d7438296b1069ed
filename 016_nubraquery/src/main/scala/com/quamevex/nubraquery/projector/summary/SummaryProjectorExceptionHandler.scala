/*
 * Reacts to any exception thrown while projecting a stream event for the summary projector by
 * logging the throwable's message, mailing support with it, and halting the projection.
 */
package com.quamevex.nubraquery.projector.summary

import com.iteration3.smile.appLogger
import com.iteration3.smile.query.{ProjectionEHStrategy}
import com.iteration3.smile.stream.{EventContext}
import com.quamevex.nubrastream.stream.NubraStreamEvent
import com.quamevex.nubrabasedata.NubraBaseDataObject


object SummaryProjectorExceptionHandler extends SummaryProjector.ExceptionHandler {

  override def handleException(event: NubraStreamEvent, context: EventContext, throwable: Throwable): ProjectionEHStrategy = {
    appLogger.error(s"Projection Stopped Error occurred: ${throwable.getMessage}")
    NubraBaseDataObject.mailSupport("SSReadSql - Exception - Projection Stopped ! [Action Needed]", throwable.getMessage)
    // Stop is returned for every failure, since the event and context are never inspected.
    ProjectionEHStrategy.Stop
  }
}

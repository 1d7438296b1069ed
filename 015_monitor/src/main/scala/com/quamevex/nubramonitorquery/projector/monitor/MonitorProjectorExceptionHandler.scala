/*
 * On any projection failure, logs the throwable's message, emails support with it and returns
 * Stop, which halts the projection instead of skipping the failing event.
 */
package com.quamevex.nubramonitorquery.projector.monitor

import com.iteration3.smile.query.ProjectionEHStrategy
import com.iteration3.smile.appLogger
import com.iteration3.smile.stream.EventContext
import com.quamevex.nubrabasedata.NubraBaseDataObject
import com.quamevex.nubramonitorquery.projector.monitor.MonitorProjector.ExceptionHandler
import com.quamevex.nubrastream.stream.NubraStreamEvent

object MonitorProjectorExceptionHandler extends ExceptionHandler {
  override def handleException(event: NubraStreamEvent, context: EventContext, throwable: Throwable): ProjectionEHStrategy = {
    appLogger.error(s"Projection Stopped Error occurred: ${throwable.getMessage}")
    // Only the throwable's message reaches the log and the mail, and the failing event and context
    // are left out.
    NubraBaseDataObject.mailSupport("SSReadSql - Exception - Projection Stopped ! [Action Needed]", throwable.getMessage)
    ProjectionEHStrategy.Stop
  }
}

/*
 * Reports every event as not yet projected, so the projector never skips one.
 */
package com.quamevex.nubramonitorquery.projector.monitor

import com.iteration3.smile.stream.EventContext
import com.quamevex.nubramonitorquery.projector.monitor.MonitorProjector.Checker

object MonitorProjectorChecker extends Checker {
  override def alreadyProjected(context: EventContext) = false
}

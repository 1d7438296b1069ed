/*
 * Answers false for every event context, so no event is reported as already projected.
 */
package com.quamevex.nubraquery.projector.summary

import com.iteration3.smile.stream._

object SummaryProjectorChecker extends SummaryProjector.Checker {

  override def alreadyProjected(context:EventContext):Boolean = { 
    //TODO: Idempotency checks for projections
    false
  }
}

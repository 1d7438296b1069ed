package com.quamevex.nubraquery.projector.flow

import com.iteration3.smile.stream._

object FlowProjectorChecker extends FlowProjector.Checker {

  /**
   * Always false, so every event is projected, including one delivered again.
   */
  override def alreadyProjected(context:EventContext):Boolean = { 
    //TODO: Idempotency checks for projections
    false
  }
}

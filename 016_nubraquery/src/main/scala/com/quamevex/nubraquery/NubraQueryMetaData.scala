/*
 * Query metadata that maps each view name to its projector, and maps each view's FlowEntry and
 * TaskEntry sub-views to group projectors.
 */
package com.quamevex.nubraquery

import com.iteration3.Smile
import com.iteration3.smile.query._

object NubraQueryMetaData extends QueryMetaData {

  import com.quamevex.nubraquery.projector.flow._
  import com.quamevex.nubraquery.projector.summary._

  /**
   * Scala object vals initialise on first access, so each projector here is grabbed once, when the
   * object is first used.
   */
  val viewObjectMap = Map[String, Projector](
    "Flow" -> Smile.grab[FlowProjector],
    "Summary" -> Smile.grab[SummaryProjector])

  /**
   * Outer keys match those of viewObjectMap, and inner keys name the entry group.
   */
  val subViewObjectMap = Map[String, Map[String, Projector]](
    "Flow" -> Map("FlowEntry" -> Smile.grab[FlowEntryGroupFlowProjector],
                  "TaskEntry" -> Smile.grab[TaskEntryGroupFlowProjector]),
    "Summary" -> Map("FlowEntry" -> Smile.grab[FlowEntryGroupSummaryProjector],
                     "TaskEntry" -> Smile.grab[TaskEntryGroupSummaryProjector]))
}

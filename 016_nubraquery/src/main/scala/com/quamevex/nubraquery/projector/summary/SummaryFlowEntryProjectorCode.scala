/*
 * Maintains per-day flow summaries from flow lifecycle events. Creation saves a rough row with the
 * flow's id, name and event timestamp. Completion or cancellation looks that row up by flow id and
 * adds to the summary row keyed by name and the event's local calendar date, creating that row if
 * absent. It then deletes the rough row. When no rough row is found, nothing is written.
 */
package com.quamevex.nubraquery.projector.summary

import com.iteration3.smile._
import com.iteration3.smile.stream._
import com.quamevex.nubrastream.stream._
import com.quamevex.nubrasummarymongo.flowrough._
import com.quamevex.nubrasummarymongo.flowsummary._

object SummaryFlowEntryProjectorCode extends SummaryProjector.FlowEntryGroup {

    override def project(event:FlowCreated, context:EventContext) {
         FlowRoughWriter().save(new FlowRoughRow(event.flowId, event.flowName, context.timestamp))
    }

    override def project(event:FlowCompleted, context:EventContext) {
        updateFlowSummaryOnComplete(event.flowId, context.timestamp)
    }

    override def project(event:FlowCancelled, context:EventContext) {
        updateFlowSummaryOnCancel(event.flowId, context.timestamp)
    }

    private def updateFlowSummaryOnComplete(flowId:ObjectId, completedOn:DateTime) {

        def createNewFlowSummary(fqName:String, timeTakenToCompleted:Int) {
            // The day's row starts with one completion, no cancellations and this flow's duration
            // as the total span.
            val flowSummaryRow = new FlowSummaryRow(new ObjectId, fqName, 1, 0, timeTakenToCompleted, completedOn.toCalendarDateLocal)
            FlowSummaryWriter().save(flowSummaryRow)
        }

        def updateCompletedCount(flowSummaryEntry:FlowSummaryRow, timeTakenToCompleted:Int) = {

            // The update matches on name and date again rather than on the found row's id.
            val q = FlowSummaryQuery().fqName.is(flowSummaryEntry.fqName)
                                 .completedDate.is(completedOn.toCalendarDateLocal)

            val u = FlowSummaryUpdate().completedCount.increment(1)
                                   .totalSpanInSec.increment(timeTakenToCompleted)

            FlowSummaryWriter().updateOne(q, u)
        }

        for {
            flowRoughEntry <- FlowRoughQuery.findById(flowId)
            val maybeFlowSummaryEntry = FlowSummaryQuery().fqName.is(flowRoughEntry.fqName)
                                                     .completedDate.is(completedOn.toCalendarDateLocal).findOne
            // Seconds from the rough row's creation to completion: created 10:00:00 and completed
            // 10:02:30 gives 150.
            val timeTakenToCompleted = completedOn.afterInSeconds(flowRoughEntry.createdTime)
        }
        {
            if (maybeFlowSummaryEntry.isDefined)
                updateCompletedCount(maybeFlowSummaryEntry.get, timeTakenToCompleted)
            else
                createNewFlowSummary(flowRoughEntry.fqName, timeTakenToCompleted)

            // With the rough row gone, a repeated completion or cancellation of the same flow
            // finds nothing and is not counted twice.
            FlowRoughWriter().removeById(flowRoughEntry._id)
        }
    }

    private def updateFlowSummaryOnCancel(flowId:ObjectId, cancelledOn:DateTime) {

        def createNewFlowSummary(fqName:String) {
            // A cancellation starts the day's row with no completions, one cancellation and zero
            // total span.
            val flowSummaryRow = new FlowSummaryRow(new ObjectId, fqName, 0, 1, 0L, cancelledOn.toCalendarDateLocal)
            FlowSummaryWriter().save(flowSummaryRow)
        }

        def updateCancelledCount(flowSummaryEntry:FlowSummaryRow) = {

            // Cancellations are filed under the completedDate field, using the cancellation's
            // local date.
            val q = FlowSummaryQuery().fqName.is(flowSummaryEntry.fqName)
                                 .completedDate.is(cancelledOn.toCalendarDateLocal)

            // Only the cancelled count changes, so cancelled flows add nothing to the total span.
            val u = FlowSummaryUpdate().cancelledCount.increment(1)

            FlowSummaryWriter().updateOne(q, u)
        }

        for {
            flowRoughEntry <- FlowRoughQuery.findById(flowId)
            val maybeFlowSummaryEntry = FlowSummaryQuery().fqName.is(flowRoughEntry.fqName)
                                                     .completedDate.is(cancelledOn.toCalendarDateLocal).findOne
        }
        {
            if (maybeFlowSummaryEntry.isDefined)
                updateCancelledCount(maybeFlowSummaryEntry.get)
            else
                createNewFlowSummary(flowRoughEntry.fqName)

            FlowRoughWriter().removeById(flowRoughEntry._id)
        }
    }
}

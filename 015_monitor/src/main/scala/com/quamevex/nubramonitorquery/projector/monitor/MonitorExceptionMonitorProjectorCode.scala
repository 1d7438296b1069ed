/*
 * Turns a SmileExceptionOccured event into one saved monitor exception row, taking its sequence
 * number and timestamp from the event context.
 */
package com.quamevex.nubramonitorquery.projector.monitor

import com.iteration3.smile.stream.EventContext
import com.quamevex.nubradata.enums.ExceptionType
import com.quamevex.nubrastream.stream._
import org.bson.types.ObjectId
import com.quamevex.nubramonitormongo.monitorexception.{MonitorExceptionRow, MonitorExceptionWriter}
import com.quamevex.nubramonitorquery.projector.monitor.MonitorProjector._

object MonitorExceptionMonitorProjectorCode extends ExceptionMonitorGroup {
  override def project(event: SmileExceptionOccured, context: EventContext): Unit = {

    // This exception has no flow or task id, so both are None, and the trailing flag is always
    // written as false.
    val row = MonitorExceptionRow(new ObjectId(), context.seqNo, ExceptionType.SMILE.toString, None, None, event.details, event.comment, context.timestamp, false)
    MonitorExceptionWriter().save(row)

  }

}

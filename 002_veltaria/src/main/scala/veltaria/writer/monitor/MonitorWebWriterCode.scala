/*
 * Play handlers for monitor actions: reset calls drop on the event writer, and markAsRead sets
 * acknowledged on the exception whose eventId matches the request body; both reply Ok, echoing
 * their input.
 */
package veltaria.writer.monitor

import com.quamevex.nubramonitormongo.monitorexception.{MonitorExceptionQuery, MonitorExceptionUpdate, MonitorExceptionWriter}
import com.quamevex.nubramonitormongo.monitorevent.MonitorEventWriter
import play.api.mvc.{Request, Result}

object MonitorWebWriterCode extends MonitorWebWriterTrait {
  override def reset : Request[ResetAction.Input] => Result = request => {
    val input : ResetAction.Input = request.body

    // The Ok reply comes after this call, so if drop throws, no reply text is sent.
    MonitorEventWriter().drop

    Ok("All events cleared " + input + "\n")
  }

  override def markAsRead : Request[MarkAsReadAction.Input] => Result = request => {
    val input : MarkAsReadAction.Input = request.body

    // The filter and the update are built separately, then passed together to updateOne.
    val q : MonitorExceptionQuery = MonitorExceptionQuery().eventId.is(input.eventId);
    val u : MonitorExceptionUpdate = MonitorExceptionUpdate().acknowledged.set(true)
    MonitorExceptionWriter().updateOne(q, u);

    Ok("received input : " + input + "\n")
  }
}

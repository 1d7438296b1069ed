/*
 * Sends a support mail with the error message whenever a NubraStream handler throws, then rethrows
 * the same throwable so the failure still propagates.
 */
package com.quamevex.nubradomain.handler.nubrastream

import com.iteration3.smile.stream.EventContext
import com.quamevex.nubrabasedata.NubraBaseDataObject
import com.quamevex.nubrastream.stream._

object NubraStreamExceptionHandler extends NubraStream.ExceptionHandler {
  override def handleException(event: NubraStreamEvent, context: EventContext, throwable: Throwable) = {
    NubraBaseDataObject.mailSupport("NubraStream right handler error.", throwable.getMessage)
    throw throwable
  }
}

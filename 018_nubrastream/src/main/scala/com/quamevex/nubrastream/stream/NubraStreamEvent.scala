/*
 * Events resolve their StreamHandler from the named binding matching this trait's full name,
 * looked up on every call.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile.stream.Event
import com.iteration3.smile.stream.StreamHandler
import com.iteration3.Smile

trait NubraStreamEvent extends Event {
  def handler: StreamHandler = Smile.instanceOfWithNamedAnnotated[StreamHandler]("com.quamevex.nubrastream.stream.NubraStreamEvent")
}

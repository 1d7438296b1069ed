/*
 * Pairs a batch of events with a string naming their source.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile.stream.Event

case class NubraStreamEventList(eventList:List[Event], source: String)

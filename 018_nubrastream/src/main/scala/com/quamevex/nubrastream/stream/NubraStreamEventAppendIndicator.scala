/*
 * Message object with no payload and a single shared instance.
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile.Message

case object NubraStreamEventAppendIndicator extends Message

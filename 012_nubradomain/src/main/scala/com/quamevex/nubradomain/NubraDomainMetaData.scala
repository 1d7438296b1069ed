/*
 * Maps the stream name NubraStream to a projector fetched from Smile when the object is
 * initialized.
 */
package com.quamevex.nubradomain

import com.iteration3.Smile
import com.iteration3.smile.domain.DomainMetaData
import com.iteration3.smile.query.Projector
import com.quamevex.nubrastream.SelfNubraStreamProjector

object NubraDomainMetaData extends DomainMetaData {
  val streamProjectorMap: Map[String, Projector] = Map("NubraStream" -> Smile.grab[SelfNubraStreamProjector])
}

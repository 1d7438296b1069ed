/*
 * Module metadata whose map from String keys to Projector is empty.
 */
package com.quamevex.gsdomain

import com.iteration3.smile.query._
import com.iteration3.smile.domain._

object GSDomainMetaData extends DomainMetaData {
  val streamProjectorMap: Map[String, Projector] = Map()
}

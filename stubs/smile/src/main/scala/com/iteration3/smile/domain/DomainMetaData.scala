/* Stand-in for the maker's domain metadata: the projectors a domain registers on its stream. */
package com.iteration3.smile.domain

import com.iteration3.smile.query.Projector

trait DomainMetaData {
  def streamProjectorMap: Map[String, Projector]
}

/* Stand-in for the maker's projector invariants, which projectors keep in a map by name. */
package com.iteration3.smile.query

trait ProjectorInvariant

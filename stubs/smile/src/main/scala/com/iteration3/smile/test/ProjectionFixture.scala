/* Stand-in for the maker's projection fixtures: a fixture fires events at a projector's handlers itself. */
package com.iteration3.smile.test

trait ProjectionFixture

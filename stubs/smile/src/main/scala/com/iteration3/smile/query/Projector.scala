/* Stand-in for the maker's projector type that domain metadata names. */
package com.iteration3.smile.query

trait Projector

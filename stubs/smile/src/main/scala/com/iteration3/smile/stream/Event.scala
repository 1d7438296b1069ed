/* Stand-in for the maker's stream event type that commands and their fixtures name. */
package com.iteration3.smile.stream

trait Event

/* Stand-in for the maker's tagging of raised events. */
package com.iteration3.smile.stream

/** source: where the tagged events come from. */
class Tagging(val source: String = "")

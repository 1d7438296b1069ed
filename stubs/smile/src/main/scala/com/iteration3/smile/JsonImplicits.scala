/* Stand-in for the maker's com.iteration3.smile.JsonImplicits, which the project imports and uses nothing from. */
package com.iteration3.smile

object JsonImplicits

/* Stand-in for the maker's version object, which a command imports; the project uses nothing from it. */
package com.iteration3.smile

object Version

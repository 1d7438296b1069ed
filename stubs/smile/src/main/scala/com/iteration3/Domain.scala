/* Stand-in for the maker's com.iteration3.Domain, which the project imports and uses nothing from. */
package com.iteration3

object Domain

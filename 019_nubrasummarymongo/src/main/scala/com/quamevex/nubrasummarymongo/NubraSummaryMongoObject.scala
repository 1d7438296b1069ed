/*
 * Makes the members of NubraSummaryMongoTrait reachable through one singleton object.
 */
package com.quamevex.nubrasummarymongo

object NubraSummaryMongoObject extends NubraSummaryMongoTrait

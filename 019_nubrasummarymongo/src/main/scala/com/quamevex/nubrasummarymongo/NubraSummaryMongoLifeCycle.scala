/*
 * Concrete lifecycle grabbed when the module is not running as a library.
 */
package com.quamevex.nubrasummarymongo

class NubraSummaryMongoLifeCycle extends NubraSummaryMongoLifeCycleTrait

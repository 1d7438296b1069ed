/*
 * The NubraReadMongo lifecycle, which leaves every hook empty.
 */
package com.quamevex.nubrareadmongo

class NubraReadMongoLifeCycle extends NubraReadMongoLifeCycleTrait

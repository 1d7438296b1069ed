/*
 * Concrete lifecycle with every hook left as an inherited no-op.
 */
package com.quamevex.nubramongo

class NubraMongoLifeCycle extends NubraMongoLifeCycleTrait

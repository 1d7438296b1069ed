/*
 * Concrete lifecycle used when the module is not a library.
 */
package com.quamevex.nubrastream

class NubraStreamLifeCycle extends NubraStreamLifeCycleTrait

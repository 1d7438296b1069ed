/*
 * Singleton that holds the module name, configuration and chosen lifecycle.
 */
package com.quamevex.nubrastream

object NubraStreamObject extends NubraStreamTrait

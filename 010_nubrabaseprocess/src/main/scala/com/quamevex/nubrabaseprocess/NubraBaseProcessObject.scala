/*
 * A singleton module object whose behaviour all comes from NubraBaseProcessTrait.
 */
package com.quamevex.nubrabaseprocess

object NubraBaseProcessObject extends NubraBaseProcessTrait {
}

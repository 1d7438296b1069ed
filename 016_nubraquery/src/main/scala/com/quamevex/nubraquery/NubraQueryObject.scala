/*
 * Module object that supplies the NubraQuery name, configuration and lifecycle.
 */
package com.quamevex.nubraquery

object NubraQueryObject extends NubraQueryTrait {
}

/*
 * Exposes NubraReadMongoTrait as a singleton object so its members need no instance.
 */
package com.quamevex.nubrareadmongo

object NubraReadMongoObject extends NubraReadMongoTrait

/*
 * Singleton module object taking its name, configuration and lifecycle from GSDomainTrait.
 */
package com.quamevex.gsdomain

object GSDomainObject extends GSDomainTrait

/*
 * Concrete lifecycle that keeps every start and stop hook of GSDomainLifeCycleTrait unchanged.
 */
package com.quamevex.gsdomain

class GSDomainLifeCycle extends GSDomainLifeCycleTrait

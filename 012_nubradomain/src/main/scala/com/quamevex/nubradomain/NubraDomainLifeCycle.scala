/*
 * Concrete lifecycle using the default hooks; chosen when the module isn't a library.
 */
package com.quamevex.nubradomain

class NubraDomainLifeCycle extends NubraDomainLifeCycleTrait

/*
 * Concrete lifecycle with empty hooks, grabbed when the module isn't a library.
 */
package com.quamevex.nubramonitormongo

class NMonitorMongoLifeCycle extends NMonitorMongoLifeCycleTrait

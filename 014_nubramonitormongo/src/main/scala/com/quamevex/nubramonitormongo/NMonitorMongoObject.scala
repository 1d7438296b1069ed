/*
 * Declares the package-level singleton that exposes the monitor Mongo trait.
 */
package com.quamevex.nubramonitormongo
object NMonitorMongoObject extends NMonitorMongoTrait

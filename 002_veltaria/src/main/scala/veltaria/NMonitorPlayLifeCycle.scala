/*
 * Concrete, instantiable lifecycle that keeps the trait's empty start and stop hooks.
 */
package veltaria

class NMonitorPlayLifeCycle extends NMonitorPlayLifeCycleTrait

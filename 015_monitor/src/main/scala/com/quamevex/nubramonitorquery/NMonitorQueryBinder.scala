package com.quamevex.nubramonitorquery

import com.google.inject.{AbstractModule, Singleton}
import com.quamevex.nubramonitorquery.projector.monitor.MonitorProjector

/** One monitor projector per injector: the one started is the one its actor and handlers stop. */
class NMonitorQueryBinder extends AbstractModule {
  def configure() {
    bind(classOf[MonitorProjector]).in(classOf[Singleton])
  }
}

/*
 * Guice module that binds the flow and summary projectors as singletons, so every injection from
 * one injector shares one instance.
 */
package com.quamevex.nubraquery

import com.google.inject.AbstractModule
import com.google.inject.Singleton

import com.quamevex.nubraquery.projector.flow._
import com.quamevex.nubraquery.projector.summary._

class AbstractNubraQueryBinder extends AbstractModule {

  def configure() {
    bind(classOf[FlowProjector]).in(classOf[Singleton])
    bind(classOf[SummaryProjector]).in(classOf[Singleton])
  }
}

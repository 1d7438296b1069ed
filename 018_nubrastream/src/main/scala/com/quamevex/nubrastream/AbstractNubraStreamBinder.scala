/*
 * Guice module that makes the replicator and the stable-event mover one instance each per
 * injector, and exposes that mover as a SmileActorController named
 * "StableEventMover::NubraStream".
 */
package com.quamevex.nubrastream

import com.google.inject.AbstractModule
import com.google.inject.Singleton
import com.iteration3.smile.actor.SmileActorController
import com.google.inject.name.Names

class AbstractNubraStreamBinder extends AbstractModule {
  override def configure(): Unit = { 
    
    bind(classOf[NubraStreamReplicator]).in(classOf[Singleton])
    bind(classOf[NubraStreamStableEventMover]).in(classOf[Singleton])
    
    bind(classOf[SmileActorController])
      .annotatedWith(Names.named("StableEventMover::NubraStream"))
      .to(classOf[NubraStreamStableEventMover])
    
  }
}

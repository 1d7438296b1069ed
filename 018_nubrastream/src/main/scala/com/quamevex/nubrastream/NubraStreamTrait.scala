/*
 * Names the module, loads its configuration and picks a lifecycle, then fixes the start and stop
 * order around overridable hooks. In server mode, start launches the replicator only when
 * "replication.run" is true (a missing key counts as false), then the stable-event mover, and only
 * then calls onStart and onServerStart. Stop runs onServerStop and onStop first, then shuts the
 * services down in reverse order.
 */
package com.quamevex.nubrastream

import com.iteration3.smile.SmileModuleObject
import com.iteration3.smile.Conf
import com.iteration3.smile.SmileModuleLifeCycle
import com.iteration3.Smile
import com.iteration3.smile.SmileModule

trait NubraStreamTrait extends SmileModuleObject {  
  override val moduleName = "NubraStream"
  override lazy val conf = Conf(moduleName)
  /**
   * False when no module in the list has this name.
   */
  override lazy val isLib = SmileModule.moduleList.find(_.name == moduleName).exists(_.isLib)
  override lazy val lifecycle = if (isLib) Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubrastream.ExtendNubraStreamLifeCycle")
  	                            else Smile.grab[NubraStreamLifeCycle]()
}

class NubraStreamLifeCycleTrait extends SmileModuleLifeCycle {
  
  /**
   * Final, so subclasses change behaviour only through the hooks below.
   */
  final override def start() = { 
    
    if (Smile.isServerMode) {
      val replication = NubraStreamObject.conf.getBoolean("replication.run").getOrElse(false)
      if (replication) {
    	  Smile.grab[NubraStreamReplicator]().start()
      }
      
      Smile.grab[NubraStreamStableEventMover]().start()
    }
    
    onStart()
    if (Smile.isServerMode) {
      onServerStart()
    }
  }

  final override def stop() = {
    if (Smile.isServerMode) {
      onServerStop()
    }
    onStop()
    
    if (Smile.isServerMode) {
      Smile.grab[NubraStreamStableEventMover]().stop()
      
      val replication = NubraStreamObject.conf.getBoolean("replication.run").getOrElse(false)
      if (replication) {
        Smile.grab[NubraStreamReplicator]().stop()
      }
    }
  }

  //Override these//
  protected def onStart() = {}

  protected def onServerStart() = {}

  protected def onStop() = {}

  protected def onServerStop() = {}  
}

/*
 * Declares the NubraReadMongo module with its configuration and lifecycle. start runs onStart,
 * then onServerStart in server mode, and stop runs onServerStop before onStop.
 */
package com.quamevex.nubrareadmongo

import com.iteration3._
import com.iteration3.smile._

trait NubraReadMongoTrait extends SmileModuleObject {
	val moduleName = "NubraReadMongo"

	lazy val conf = Conf(moduleName)

	lazy val isLib = SmileModule.moduleList.find(_.name == moduleName).exists(_.isLib)
	lazy val lifecycle:SmileModuleLifeCycle = {
		// When the module list marks this module as a library, the lifecycle is looked up by class
		// name instead of by type.
		if (isLib) {
			Smile.grab[SmileModuleLifeCycle]("com.quamevex.nubrareadmongo.ExtendNubraReadMongoLifeCycle")
		} else {
			Smile.grab[NubraReadMongoLifeCycle]
		}
	}
}

class NubraReadMongoLifeCycleTrait extends SmileModuleLifeCycle {
	final def start() {
		onStart()
		if (Smile.isServerMode) {
			onServerStart()
		}
	}
	final def stop() {
		if (Smile.isServerMode) {
			onServerStop()
		}
		onStop()
	}

	// module override this to do work
	protected def onStart() {}
	protected def onServerStart() {}
	protected def onStop() {}
	protected def onServerStop() {}
}

/*
 * Reuses every base module binding through super.configure, then adds a binding for flow storage.
 */
package com.quamevex.nubradomain

import com.iteration3.smile.flow.FlowStorageSpi
import com.quamevex.nubradomain.custom.NubraFlowStorageSpi

class NubraDomainBinder extends AbstractNubraDomainBinder {

	override def configure(): Unit = {
		super.configure()
		bind(classOf[FlowStorageSpi]).to(classOf[NubraFlowStorageSpi])
	}
}

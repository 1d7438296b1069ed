/*
 * Keeps the parent binder's bindings, then binds MailSender to StandardMailSender for production.
 */
package com.quamevex.nubrabaseprocess

class ProdNubraBaseProcessBinder extends AbstractNubraBaseProcessBinder {
 	override def configure(): Unit = {
		super.configure()

    bind(classOf[MailSender])   .to(classOf[StandardMailSender])
	}
}

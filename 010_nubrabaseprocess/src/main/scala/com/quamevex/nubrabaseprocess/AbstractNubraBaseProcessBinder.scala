/*
 * Guice module for the mail sender processor: a Processor named for the mail sender resolves to
 * MailSenderProcessor, kept as one shared instance, whose Consumers dependency is supplied by
 * MailSenderProcessorCode.
 */
package com.quamevex.nubrabaseprocess

import com.google.inject.AbstractModule
import com.google.inject.Singleton
import com.google.inject.name.Names
import com.iteration3.smile.domain.Processor
import com.quamevex.nubrabaseprocess.processor.mailsender.MailSenderProcessor
import com.quamevex.nubrabaseprocess.processor.mailsender.MailSenderProcessorCode

class AbstractNubraBaseProcessBinder extends AbstractModule {
  def configure(): Unit = {
    bind(classOf[Processor]).annotatedWith(Names.named("Processor::NubraBaseProcess::MailSender")).to(classOf[MailSenderProcessor])

    bind(classOf[MailSenderProcessor]).in(classOf[Singleton])
    bind(classOf[MailSenderProcessor.Consumers]).to(classOf[MailSenderProcessorCode])
  }
}

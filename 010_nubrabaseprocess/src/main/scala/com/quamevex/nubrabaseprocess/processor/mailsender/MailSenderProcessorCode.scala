/*
 * Consumes a SendMailMessage by passing its recipient list, subject and body to a MailSender
 * fetched through Smile.grab, and decides after a failure whether the message is retried.
 */
package com.quamevex.nubrabaseprocess.processor.mailsender

import akka.actor.ActorRef
import com.iteration3.Smile
import com.iteration3.smile.appLogger
import com.iteration3.smile.domain.ProcessorEHStrategy
import com.quamevex.nubrabasedata.SendMailMessage
import com.quamevex.nubrabaseprocess._

class MailSenderProcessorCode extends MailSenderProcessor.Consumers {

  override def handleException(message: com.iteration3.smile.Message, t: Throwable, retryCount: Int, sender: Option[ActorRef]): ProcessorEHStrategy = {
    appLogger.debug(t.getMessage)
    // Retry counts 0 through 4 return Retry; a count of 5 or more returns Stop.
    if (retryCount < 5) ProcessorEHStrategy.Retry else ProcessorEHStrategy.Stop
  }

  override def process(message: SendMailMessage): Unit = {
    Smile.grab[MailSender].sendMail(message.recipientList, subject = message.subject, body = message.body)
  }

}

/*
 * Sends a support email by publishing a SendMailMessage to the configured support recipients
 * through the grabbed AsyncService.
 */
package com.quamevex.nubrabasedata

import com.iteration3.Smile
import com.iteration3.smile.{AsyncService, Message}

import scala.collection.JavaConversions._

object NubraBaseDataObject extends NubraBaseDataTrait {
  
  def mailSupport(subject : String, body: String) : Unit = {
    // The configured list is converted to a Scala List, and a single default recipient is used
    // when the key yields no value.
    lazy val supportEmailList = Smile.conf.getStringList("support.email.list").map(_.toList).getOrElse(List("support@mail.example"))
    Smile.grab[AsyncService].publish(SendMailMessage(supportEmailList, subject, body))
  }
}

/**
  * Class to be used for sending email support messages.
  */
case class SendMailMessage(recipientList: List[String], subject: String, body: String) extends Message

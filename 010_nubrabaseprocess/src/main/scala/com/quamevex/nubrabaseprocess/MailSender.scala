/*
 * Builds and sends plain-text mail or mail with one attachment. MailSender leaves message creation
 * and delivery to implementations and fills in recipients, subject and body between those two
 * steps. Any exception is logged, not rethrown. StandardMailSender builds one javax.mail Session
 * from configuration and opens a fresh SMTP connection for each send. DummyMailSender only prints
 * the recipients and subject.
 */
package com.quamevex.nubrabaseprocess

import java.io.File
import java.util.Properties
import javax.activation.DataHandler
import javax.activation.FileDataSource
import javax.mail.Authenticator
import javax.mail.Message.RecipientType.CC
import javax.mail.Message.RecipientType.TO
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart

import com.google.inject.Inject
import com.iteration3.Smile
import com.iteration3.smile.appLogger
import com.iteration3.smile.Conf

trait MailSender {
  def createEmptyMessage(): Message

  private def addTo(message: Message, toAddress: String): Unit = {
    message.addRecipient(TO, new InternetAddress(toAddress))
  }

  private def addCc(message: Message, ccAddress: String): Unit = {
    message.addRecipient(CC, new InternetAddress(ccAddress))
  }

  def send(message: Message): Unit

  def sendMailSubjectAsBody(to: String, subject: String): Unit = sendMail(to, subject, subject)

  def sendMail(to: String, subject: String, body: String): Unit = {
    sendMail(List(to), Nil, subject, body)
  }

  /**
   * Each address in to becomes a TO recipient and each in cc a CC recipient. A malformed address
   * throws inside the try, so nothing is sent and only the error is logged.
   */
  def sendMail(to: List[String], cc: List[String] = Nil, subject: String, body: String): Unit = {
    try {
      val message = createEmptyMessage()
      to.foreach(addTo(message, _))
      cc.foreach(addCc(message, _))
      message.setSubject(subject)

      message.setText(body)

      send(message)
    } catch {
      case e: Exception => appLogger.error(s"Not able to send mail to${to} coz: ${e}")
    }
  }

  def sendMailWithAttachment(to: String, subject: String, body: String, file: File): Unit = {
    sendMailWithAttachment(List(to), Nil, subject, body, file)
  }

  def sendMailWithAttachment(to: List[String], cc: List[String], subject: String, body: String, file: File): Unit = {
    try {
      val message = createEmptyMessage()
      to.foreach(addTo(message, _))
      cc.foreach(addCc(message, _))
      message.setSubject(subject)

      val messagePart = new MimeBodyPart()
      messagePart.setText(body)

      val attachmentPart = new MimeBodyPart()
      // the attachment is always sent as a generic binary stream
      val fileDataSource = new FileDataSource(file) {
        override def getContentType(): String = {
          return "application/octet-stream"
        }
      }
      attachmentPart.setDataHandler(new DataHandler(fileDataSource))
      // The attachment is named after the file's own name, without its directory.
      attachmentPart.setFileName(fileDataSource.getName)

      // The body part is added before the attachment, so the text is the first part of the
      // multipart message.
      val multipart = new MimeMultipart()
      multipart.addBodyPart(messagePart)
      multipart.addBodyPart(attachmentPart)

      message.setContent(multipart)

      send(message)
    } catch {
      case e: Exception => appLogger.error(s"Not able to send mail to${to} coz: ${e}")
    }
  }
}

class StandardMailSender @Inject() () extends MailSender {
  /**
   * Both settings are read at construction, and .get throws if either is missing, so the sender
   * cannot be created without them. The username is also used as the From address.
   */
  private val username = Smile.conf.getString("mail.username").get
  private val password = Smile.conf.getString("mail.password").get

  private def getProperties(conf: Conf): Properties = {
    val props = new Properties()

    // Each entry of the mailsmtp section is copied with its unwrapped value, so its keys become
    // the session's javax.mail properties.
    for((k, v) <- conf.entrySet()) {
      props.put(k, v.unwrapped())
    }

    props
  }

  private val session = {
    Session.getInstance(
      getProperties(Smile.conf.getConfig("mailsmtp").get),
      SimpleMailAuthenticator(username, password)
    )
  }

  def createEmptyMessage(): Message = {
    val message = new MimeMessage(session)
    message.setFrom(new InternetAddress(username))

    message
  }

  /**
   * A new transport is connected for every message and closed in finally even when sending throws.
   * connect() with no arguments relies on the session properties and authenticator.
   */
  def send(message: Message): Unit = {
    val transport = session.getTransport("smtp")
    transport.connect()
    try {
      transport.sendMessage(message, message.getAllRecipients)
    } finally {
      transport.close()
    }
  }
}

case class SimpleMailAuthenticator(username: String, password: String) extends Authenticator {
  override def getPasswordAuthentication() = {
    new PasswordAuthentication(username, password)
  }
}

class DummyMailSender extends MailSender {
  def createEmptyMessage(): Message = {
    // No session is needed because send never transmits.
    new MimeMessage(null.asInstanceOf[Session])
  }

  def send(message: Message): Unit = {
    println(s"sending message to: ${message.getRecipients(TO).mkString(",")}")
    println(s"sending message with subject: ${message.getSubject}")
  }
}

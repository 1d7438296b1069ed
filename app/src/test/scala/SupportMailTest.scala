/*
 * Starts the program against a local SMTP server and checks that a support mail arrives with the
 * expected subject, body, sender and recipient. The companion's class hooks run before and after
 * the test class as a whole. They start the SMTP server first and hand its port to the program
 * through a system property, and only then start Play.
 */
import java.io.File

import com.icegreen.greenmail.configuration.GreenMailConfiguration
import com.icegreen.greenmail.util.{GreenMail, GreenMailUtil, ServerSetup}
import com.quamevex.nubrabasedata.NubraBaseDataObject
import com.typesafe.config.ConfigFactory
import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.{DefaultApplication, Mode, Play}

/** Support mail as the program starts it: published, taken by the MailSender processor, sent over SMTP. */
object SupportMailTest {
  /**
   * Port 0 with dynamicPort lets the server take a free port when it starts, so the port is read
   * only after smtp.start(); authentication is turned off so that the sender needs no credentials.
   */
  val smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort())
    .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication())

  @BeforeClass def startProgram(): Unit = {
    InProcessMongo.start()
    smtp.start()
    System.setProperty("smtp.port", smtp.getSmtp.getPort.toString)
    // Typesafe Config caches what it loads, system properties included, so the cache is dropped
    // here for the smtp.port just set to be seen when Play loads its configuration.
    ConfigFactory.invalidateCaches()
    Play.start(new DefaultApplication(new File("."), getClass.getClassLoader, None, Mode.Test))
  }

  @AfterClass def stopProgram(): Unit = {
    Play.stop()
    smtp.stop()
  }
}

class SupportMailTest {
  @Test def mailSupportReachesTheSupportListFromTheConfiguredSender(): Unit = {
    NubraBaseDataObject.mailSupport("Projection stopped", "details of the failure")

    // Waits up to ten seconds for one message; on a timeout this assertion fails instead of head
    // throwing on an empty array.
    assertTrue(SupportMailTest.smtp.waitForIncomingEmail(10000, 1))
    val mail = SupportMailTest.smtp.getReceivedMessages.head
    assertEquals(("Projection stopped", "details of the failure", "support-robot@mail.example", "support@mail.example"),
      (mail.getSubject, GreenMailUtil.getBody(mail).trim, mail.getFrom.head.toString, mail.getAllRecipients.head.toString))
  }
}

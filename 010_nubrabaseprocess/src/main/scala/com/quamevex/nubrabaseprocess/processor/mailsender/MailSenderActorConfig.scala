package com.quamevex.nubrabaseprocess.processor.mailsender

import akka.actor.Props

object MailSenderActorConfig {

  /**
   * Customizable hook for the actor's props; currently returns them unchanged.
   *
   * @param props props to dress up
   * @return the props to use
   */
  def dressUp(props: Props): Props = {
    // Props pass through as given; no dispatcher or mailbox is set here.
    props
  }
}

/*
 * Sets each abstract type of CommandTypes to the matching member of StartCommand, and takes
 * DomainRef from this package.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.smile.domain.command._

/**
 * Binds CommandTypes' abstract types to the start classes.
 */
trait StartCommandTypes extends CommandTypes {
  type Input = StartCommand.Input
  type Output = StartCommand.Output
  type EventRaised = StartCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  type Require = StartCommand.Require
  type Pre = StartCommand.Pre
  type Verify = StartCommand.Verify
}

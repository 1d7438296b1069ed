/*
 * Binds the generic command type members to CancelCommand's nested classes and the flow DomainRef,
 * which fixes the types Command[CancelCommandTypes] operates on.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.smile.domain.command.CommandTypes

trait CancelCommandTypes extends CommandTypes {
  type Input = CancelCommand.Input
  type Output = CancelCommand.Output
  type EventRaised = CancelCommand.EventRaised
  type DomainRef = com.quamevex.nubradomain.aggregate.flow.DomainRef
  type Require = CancelCommand.Require
  type Pre = CancelCommand.Pre
  type Verify = CancelCommand.Verify
}

/*
 * Binds each abstract type of CommandTypes to the matching ForceCompleteCommand class, and
 * DomainRef to the task package's DomainRef. Code parameterised on these types therefore works
 * with this command's concrete stages.
 */
package com.quamevex.nubradomain.aggregate.task

import scala.concurrent.ExecutionContext.Implicits.global

import com.iteration3.smile._
import com.iteration3.smile.domain.command._

trait ForceCompleteCommandTypes extends CommandTypes {
  type Input = ForceCompleteCommand.Input
  type Output = ForceCompleteCommand.Output
  type EventRaised = ForceCompleteCommand.EventRaised

  type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
  type Require = ForceCompleteCommand.Require
  type Pre = ForceCompleteCommand.Pre
  type Verify = ForceCompleteCommand.Verify

}

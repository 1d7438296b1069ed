/*
 * Binds each command role type to RetryCommand's nested classes and the task DomainRef, so
 * RetryCommand can extend Command with these types.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.smile.domain.command.CommandTypes

trait RetryCommandTypes extends CommandTypes {
    type Input = RetryCommand.Input
    type Output = RetryCommand.Output
    type EventRaised = RetryCommand.EventRaised
    type DomainRef = com.quamevex.nubradomain.aggregate.task.DomainRef
    type Require = RetryCommand.Require
    type Pre = RetryCommand.Pre
    type Verify = RetryCommand.Verify
}

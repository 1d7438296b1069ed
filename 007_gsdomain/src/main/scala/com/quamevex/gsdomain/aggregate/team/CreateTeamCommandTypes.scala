/*
 * Binds each abstract type of CommandTypes to the matching CreateTeamCommand class, so that
 * Command[CreateTeamCommandTypes] can refer to them.
 */
package com.quamevex.gsdomain.aggregate.team
import com.iteration3.smile.domain.command._

trait CreateTeamCommandTypes extends CommandTypes{

type Input = CreateTeamCommand.Input
type Output = CreateTeamCommand.Output
type EventRaised = CreateTeamCommand.EventRaised
type DomainRef = com.quamevex.gsdomain.aggregate.team.DomainRef
type Require = CreateTeamCommand.Require
type Pre = CreateTeamCommand.Pre
type Verify = CreateTeamCommand.Verify
}

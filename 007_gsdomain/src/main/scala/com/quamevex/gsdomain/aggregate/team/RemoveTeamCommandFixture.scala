/*
 * Given/when test fixture for RemoveTeamCommand: given collects prior events, when adds the
 * command input, and the checker passes both, with the print list, to a CommandChecker bound to
 * RemoveTeamCommand.
 */
package com.quamevex.gsdomain.aggregate.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test._
import RemoveTeamCommand._

class RemoveTeamCommandFixture extends CommandFixture {
  type GivenType = RemoveTeamCommandGiven

  def given(events: Event*): RemoveTeamCommandGiven =
    new RemoveTeamCommandGiven(List[Event](events: _*))
}

class RemoveTeamCommandGiven(
  givenEvents: List[Event]
) extends CommandGiven {
  type ActualCommandTypes = RemoveTeamCommandTypes
  type ActualCommandChecker = RemoveTeamCommandChecker

  override def when(input: Input): RemoveTeamCommandChecker =
    // Checkers come only from a given object, so given must be called before when.
    new RemoveTeamCommandChecker(givenEvents, input, generalPrintList.toList)
}

class RemoveTeamCommandChecker(
  givenEvents: List[Event],
  input: Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[RemoveTeamCommandTypes](
  RemoveTeamCommand,
  givenEvents,
  input,
  generalPrintList
)

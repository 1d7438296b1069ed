/*
 * Test fixture for RemoveSubTeamCommand in given/when form: given wraps prior events, when pairs
 * them with a command input, and the returned checker hands the events, the input and the print
 * list to a CommandChecker bound to RemoveSubTeamCommand.
 */
package com.quamevex.gsdomain.aggregate.team

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test._
import RemoveSubTeamCommand._

class RemoveSubTeamCommandFixture extends CommandFixture {
  type GivenType = RemoveSubTeamCommandGiven

  def given(events: Event*): RemoveSubTeamCommandGiven =
    // Events keep the order they were passed in.
    new RemoveSubTeamCommandGiven(List[Event](events: _*))
}

class RemoveSubTeamCommandGiven(
  givenEvents: List[Event]
) extends CommandGiven {
  type ActualCommandTypes = RemoveSubTeamCommandTypes
  type ActualCommandChecker = RemoveSubTeamCommandChecker

  override def when(input: Input): RemoveSubTeamCommandChecker =
    new RemoveSubTeamCommandChecker(givenEvents, input, generalPrintList.toList)
}

class RemoveSubTeamCommandChecker(
  givenEvents: List[Event],
  input: Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[RemoveSubTeamCommandTypes](
  RemoveSubTeamCommand,
  givenEvents,
  input,
  generalPrintList
)

/*
 * Given/when test fixture for RemoveUserCommand: given stores prior events, when adds the command
 * input, and the resulting checker feeds the events, the input and the print list to a
 * CommandChecker bound to RemoveUserCommand.
 */
package com.quamevex.gsdomain.aggregate.user

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test._
import RemoveUserCommand._

class RemoveUserCommandFixture extends CommandFixture {
  type GivenType = RemoveUserCommandGiven

  def given(events: Event*): RemoveUserCommandGiven =
    new RemoveUserCommandGiven(List[Event](events: _*))
}

class RemoveUserCommandGiven(
  givenEvents: List[Event]
) extends CommandGiven {
  type ActualCommandTypes = RemoveUserCommandTypes
  type ActualCommandChecker = RemoveUserCommandChecker

  override def when(input: Input): RemoveUserCommandChecker =
    // The checker is built from the given object's events, so given runs before when.
    new RemoveUserCommandChecker(givenEvents, input, generalPrintList.toList)
}

class RemoveUserCommandChecker(
  givenEvents: List[Event],
  input: Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[RemoveUserCommandTypes](
  RemoveUserCommand,
  givenEvents,
  input,
  generalPrintList
)

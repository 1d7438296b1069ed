/*
 * Given/when test fixture for UpdateUserCommand: given stores prior events, when adds the command
 * input, and the resulting checker feeds the events, the input and the print list to a
 * CommandChecker bound to UpdateUserCommand.
 */
package com.quamevex.gsdomain.aggregate.user

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test._
import UpdateUserCommand._

class UpdateUserCommandFixture extends CommandFixture {
  type GivenType = UpdateUserCommandGiven

  def given(events: Event*): UpdateUserCommandGiven =
    // Events keep the order they were passed in.
    new UpdateUserCommandGiven(List[Event](events: _*))
}

class UpdateUserCommandGiven(
  givenEvents: List[Event]
) extends CommandGiven {
  type ActualCommandTypes = UpdateUserCommandTypes
  type ActualCommandChecker = UpdateUserCommandChecker

  override def when(input: Input): UpdateUserCommandChecker =
    new UpdateUserCommandChecker(givenEvents, input, generalPrintList.toList)
}

class UpdateUserCommandChecker(
  givenEvents: List[Event],
  input: Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[UpdateUserCommandTypes](
  UpdateUserCommand,
  givenEvents,
  input,
  generalPrintList
)

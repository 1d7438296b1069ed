/*
 * Given/when test fixture for CreateUserCommand: given stores prior events, when adds the command
 * input, and the resulting checker feeds the events, the input and the print list to a
 * CommandChecker bound to CreateUserCommand.
 */
package com.quamevex.gsdomain.aggregate.user

import com.iteration3.smile.stream.Event
import com.iteration3.smile.test._
import CreateUserCommand._

class CreateUserCommandFixture extends CommandFixture {
  type GivenType = CreateUserCommandGiven

  def given(events: Event*): CreateUserCommandGiven =
    // Prior events are kept in the order passed.
    new CreateUserCommandGiven(List[Event](events: _*))
}

class CreateUserCommandGiven(
  givenEvents: List[Event]
) extends CommandGiven {
  type ActualCommandTypes = CreateUserCommandTypes
  type ActualCommandChecker = CreateUserCommandChecker

  override def when(input: Input): CreateUserCommandChecker =
    new CreateUserCommandChecker(givenEvents, input, generalPrintList.toList)
}

class CreateUserCommandChecker(
  givenEvents: List[Event],
  input: Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[CreateUserCommandTypes](
  CreateUserCommand,
  givenEvents,
  input,
  generalPrintList
)

/*
 * Given-when test scaffolding for AddSubTeamCommand. The fixture wraps prior events in a Given.
 * The Given's when pairs those events with one command input and returns a Checker. The Checker
 * passes the command, the events, the input and the print functions to the generic CommandChecker,
 * which does all the checking.
 */
package com.quamevex.gsdomain.aggregate.team

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

// ========================================================================================================
// Fixture
class AddSubTeamCommandFixture extends CommandFixture {

  type GivenType = AddSubTeamCommandGiven

  def given(events: Event*): AddSubTeamCommandGiven = {
    // The varargs become a List, so calling given() with no events gives an empty history.
    new AddSubTeamCommandGiven(List(events: _*))
  }
}

// ========================================================================================================
// Given
class AddSubTeamCommandGiven(givenEvents: List[Event]) extends CommandGiven {

  type ActualCommandTypes = AddSubTeamCommandTypes
  type ActualCommandChecker = AddSubTeamCommandChecker

  override def when(input: AddSubTeamCommand.Input): AddSubTeamCommandChecker = {
    // generalPrintList comes from CommandGiven and reaches the checker as a List of deferred print
    // functions.
    new AddSubTeamCommandChecker(givenEvents, input, generalPrintList.toList)
  }
}

// ========================================================================================================
// Checker
class AddSubTeamCommandChecker(
  givenEvents:      List[Event],
  input:            AddSubTeamCommand.Input,
  generalPrintList: List[() => Any]
)
  extends CommandChecker[AddSubTeamCommandTypes](AddSubTeamCommand, givenEvents, input, generalPrintList) {
}

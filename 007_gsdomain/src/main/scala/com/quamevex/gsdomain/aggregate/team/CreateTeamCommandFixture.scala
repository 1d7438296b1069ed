/*
 * Given-when scaffolding for CreateTeamCommand, following the same chain as the other command
 * fixtures. The fixture wraps prior events in a Given. The Given's when binds one input and
 * returns a checker. That checker adds nothing to CommandChecker beyond fixing the command and its
 * type parameter.
 */
package com.quamevex.gsdomain.aggregate.team

import com.iteration3.smile.test._
import com.iteration3.smile.stream._

// ========================================================================================================
// Fixture
class CreateTeamCommandFixture extends CommandFixture {

  /**
   * Ties this fixture's given result to the CreateTeam-specific Given class.
   */
  type GivenType = CreateTeamCommandGiven

  def given(events: Event*): CreateTeamCommandGiven = {
    new CreateTeamCommandGiven(List(events: _*))
  }
}

// ========================================================================================================
// Given
class CreateTeamCommandGiven(givenEvents: List[Event]) extends CommandGiven {

  /**
   * These aliases make when return the CreateTeam checker rather than a generic one.
   */
  type ActualCommandTypes = CreateTeamCommandTypes
  type ActualCommandChecker = CreateTeamCommandChecker

  /**
   * Each call builds a fresh checker over the same given events.
   */
  override def when(input: CreateTeamCommand.Input): CreateTeamCommandChecker = {
    new CreateTeamCommandChecker(givenEvents, input, generalPrintList.toList)
  }
}

// ========================================================================================================
// Checker
class CreateTeamCommandChecker(
  givenEvents:      List[Event],
  input:            CreateTeamCommand.Input,
  generalPrintList: List[() => Any]
)
  extends CommandChecker[CreateTeamCommandTypes](CreateTeamCommand, givenEvents, input, generalPrintList) {
}

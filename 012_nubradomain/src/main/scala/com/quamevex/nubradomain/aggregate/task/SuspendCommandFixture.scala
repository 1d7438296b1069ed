/*
 * Given-when test chain for SuspendCommand: given stores prior events, and when pairs them with
 * one input to build a checker.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

//
// command fixture
//

class SuspendCommandFixture extends CommandFixture {
  /**
   * GivenType names the concrete Given that given returns.
   */
  type GivenType = SuspendCommandGiven
  def given(events: Event*) = {
    new SuspendCommandGiven(List(events: _*))
  }
}

class SuspendCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = SuspendCommandTypes
  type ActualCommandChecker = SuspendCommandChecker
  override def when(input: SuspendCommand.Input): SuspendCommandChecker = {
    new SuspendCommandChecker(givenEvents, input, generalPrintList.toList)
  }
}

/**
 * Adds no members and binds CommandChecker to SuspendCommand and its types.
 */
class SuspendCommandChecker(
  givenEvents: List[Event], input: SuspendCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[SuspendCommandTypes](SuspendCommand, givenEvents, input, generalPrintList)

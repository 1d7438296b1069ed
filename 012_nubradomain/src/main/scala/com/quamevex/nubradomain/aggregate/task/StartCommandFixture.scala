/*
 * Given-when test chain for StartCommand: given events first, then one input, then a checker.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

//
// command fixture
//

class StartCommandFixture extends CommandFixture {
  type GivenType = StartCommandGiven
  def given(events: Event*) = {
    new StartCommandGiven(List(events: _*))
  }
}

class StartCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = StartCommandTypes
  type ActualCommandChecker = StartCommandChecker
  /**
   * The override takes StartCommand.Input, and its return type matches ActualCommandChecker above.
   */
  override def when(input: StartCommand.Input): StartCommandChecker = {
    new StartCommandChecker(givenEvents, input, generalPrintList.toList)
  }
}

/**
 * Adds no members, so all checking comes from CommandChecker typed by StartCommandTypes.
 */
class StartCommandChecker(
  givenEvents: List[Event], input: StartCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[StartCommandTypes](StartCommand, givenEvents, input, generalPrintList)

/*
 * Given-when test chain for SaveCommand: given stores the prior events, when pairs them with one
 * input, and the checker passes the command, events, input and print list to CommandChecker.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

//
// command fixture
//

class SaveCommandFixture extends CommandFixture {
  type GivenType = SaveCommandGiven
  def given(events: Event*) = {
    new SaveCommandGiven(List(events: _*))
  }
}

class SaveCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = SaveCommandTypes
  type ActualCommandChecker = SaveCommandChecker
  override def when(input: SaveCommand.Input): SaveCommandChecker = {
    // generalPrintList comes from CommandGiven and is handed on as a List.
    new SaveCommandChecker(givenEvents, input, generalPrintList.toList)
  }
}

class SaveCommandChecker(
  givenEvents: List[Event], input: SaveCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[SaveCommandTypes](SaveCommand, givenEvents, input, generalPrintList)

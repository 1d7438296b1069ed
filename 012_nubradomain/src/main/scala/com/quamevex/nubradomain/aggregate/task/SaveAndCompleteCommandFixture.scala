/*
 * Test scaffolding for SaveAndCompleteCommand in a given-when chain: given collects prior events
 * into a Given, whose when adds one command input and returns a checker holding the command,
 * events, input and print list.
 */
package com.quamevex.nubradomain.aggregate.task

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

//
// command fixture
//

class SaveAndCompleteCommandFixture extends CommandFixture {
  type GivenType = SaveAndCompleteCommandGiven
  /**
   * Varargs keep their call order in the list, and calling with no events gives an empty list.
   */
  def given(events: Event*) = {
    new SaveAndCompleteCommandGiven(List(events: _*))
  }
}

class SaveAndCompleteCommandGiven(givenEvents: List[Event]) extends CommandGiven {
  type ActualCommandTypes = SaveAndCompleteCommandTypes
  type ActualCommandChecker = SaveAndCompleteCommandChecker
  override def when(input: SaveAndCompleteCommand.Input): SaveAndCompleteCommandChecker = {
    new SaveAndCompleteCommandChecker(givenEvents, input, generalPrintList.toList)
  }
}

class SaveAndCompleteCommandChecker(
  givenEvents: List[Event], input: SaveAndCompleteCommand.Input,
  generalPrintList: List[() => Any]
) extends CommandChecker[SaveAndCompleteCommandTypes](SaveAndCompleteCommand, givenEvents, input, generalPrintList)

/*
 * This is the given/when fixture for ChangePriorityCommand, with the same chain as the other
 * command fixtures: given, then when, then a checker typed by ChangePriorityCommandTypes.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class ChangePriorityCommandFixture extends CommandFixture{
  type GivenType = ChangePriorityCommandGiven

  def given(events:Event*):ChangePriorityCommandGiven = new ChangePriorityCommandGiven( List(events:_*) )
}


class ChangePriorityCommandGiven (
  givenEvents: List[Event]
) extends CommandGiven {

  /**
   * These type members tie the generic CommandGiven to this command's types and checker, so when
   * returns a ChangePriorityCommandChecker.
   */
  type ActualCommandTypes = ChangePriorityCommandTypes
  type ActualCommandChecker = ChangePriorityCommandChecker

  override def when(
    input: ChangePriorityCommand.Input
  ) = new ChangePriorityCommandChecker(
    givenEvents, 
    input,
generalPrintList.toList  )
}

class ChangePriorityCommandChecker (
  givenEvents: List[Event],
  input : ChangePriorityCommand.Input,
  generalPrintList: List[()=>Any]
)extends CommandChecker[ChangePriorityCommandTypes](
    ChangePriorityCommand, 
    givenEvents, 
    input,
    generalPrintList
  )

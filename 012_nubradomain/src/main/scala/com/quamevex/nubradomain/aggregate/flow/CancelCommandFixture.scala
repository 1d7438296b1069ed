/*
 * This is the same given/when chain for CancelCommand: the fixture collects events, when pairs
 * them with a cancel input, and CancelCommandChecker binds them to CancelCommand.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class CancelCommandFixture extends CommandFixture{
  type GivenType = CancelCommandGiven

  def given(events:Event*):CancelCommandGiven = new CancelCommandGiven( List(events:_*) )
}


class CancelCommandGiven (
  givenEvents: List[Event]
) extends CommandGiven {

  type ActualCommandTypes = CancelCommandTypes
  type ActualCommandChecker = CancelCommandChecker

  /**
   * The checker is built from the events captured by given plus this input, and the inherited
   * generalPrintList is turned into a List first.
   */
  override def when(
    input: CancelCommand.Input
  ) = new CancelCommandChecker(
    givenEvents, 
    input,
generalPrintList.toList  )
}

class CancelCommandChecker (
  givenEvents: List[Event],
  input : CancelCommand.Input,
  generalPrintList: List[()=>Any]
)extends CommandChecker[CancelCommandTypes](
    CancelCommand, 
    givenEvents, 
    input,
    generalPrintList
  )

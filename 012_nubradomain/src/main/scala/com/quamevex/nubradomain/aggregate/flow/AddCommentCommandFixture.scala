/*
 * Sets up given/when tests for AddCommentCommand: given stores prior events, when adds the command
 * input, and the checker passes both, with the print list, to CommandChecker.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class AddCommentCommandFixture extends CommandFixture{
  type GivenType = AddCommentCommandGiven

  /**
   * The events go into the List in the order the test writes them.
   */
  def given(events:Event*):AddCommentCommandGiven = new AddCommentCommandGiven( List(events:_*) )
}


class AddCommentCommandGiven (
  givenEvents: List[Event]
) extends CommandGiven {

  type ActualCommandTypes = AddCommentCommandTypes
  type ActualCommandChecker = AddCommentCommandChecker

  override def when(
    input: AddCommentCommand.Input
  ) = new AddCommentCommandChecker(
    givenEvents, 
    input,
generalPrintList.toList  )
}

class AddCommentCommandChecker (
  givenEvents: List[Event],
  input : AddCommentCommand.Input,
  generalPrintList: List[()=>Any]
)extends CommandChecker[AddCommentCommandTypes](
    AddCommentCommand, 
    givenEvents, 
    input,
    generalPrintList
  )

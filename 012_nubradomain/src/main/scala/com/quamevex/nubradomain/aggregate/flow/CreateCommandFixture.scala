/*
 * This is the given/when fixture for CreateCommand: given records the event history, when adds a
 * CreateCommand.Input, and CreateCommandChecker passes them to CommandChecker together with
 * CreateCommand.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class CreateCommandFixture extends CommandFixture{
  type GivenType = CreateCommandGiven

  def given(events:Event*):CreateCommandGiven = new CreateCommandGiven( List(events:_*) )
}


class CreateCommandGiven (
  givenEvents: List[Event]
) extends CommandGiven {

  type ActualCommandTypes = CreateCommandTypes
  type ActualCommandChecker = CreateCommandChecker

  override def when(
    input: CreateCommand.Input
  ) = new CreateCommandChecker(
    givenEvents, 
    input,
generalPrintList.toList  )
}

/**
 * The first argument to CommandChecker is the CreateCommand object itself, while the type argument
 * selects CreateCommandTypes.
 */
class CreateCommandChecker (
  givenEvents: List[Event],
  input : CreateCommand.Input,
  generalPrintList: List[()=>Any]
)extends CommandChecker[CreateCommandTypes](
    CreateCommand, 
    givenEvents, 
    input,
    generalPrintList
  )

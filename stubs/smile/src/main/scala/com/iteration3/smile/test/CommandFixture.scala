/*
 * Stand-in for the maker's command fixtures: given some past events, when an input, a checker for
 * that command.
 */
package com.iteration3.smile.test

import com.iteration3.smile.domain.command.{Command, CommandTypes}
import com.iteration3.smile.stream.Event

import scala.collection.mutable.ListBuffer

trait CommandFixture {
  type GivenType
  def given(events: Event*): GivenType
}

trait CommandGiven {
  type ActualCommandTypes <: CommandTypes
  type ActualCommandChecker
  val generalPrintList: ListBuffer[() => Any] = ListBuffer()
  def when(input: ActualCommandTypes#Input): ActualCommandChecker
}

class CommandChecker[T <: CommandTypes](val command: Command[T], val givenEvents: List[Event], val input: T#Input,
                                        val generalPrintList: List[() => Any])

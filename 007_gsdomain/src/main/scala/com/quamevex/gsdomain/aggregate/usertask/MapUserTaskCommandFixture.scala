/*
 * Builds a given/when test chain for MapUserTaskCommand. The fixture's given turns the prior
 * events into a list, and when pairs that list with a command input. The checker then passes the
 * events, the input and the print list to CommandChecker, bound to MapUserTaskCommand.
 */
package com.quamevex.gsdomain.aggregate.usertask

import com.iteration3._
import com.iteration3.Smile._
import com.iteration3.smile._
import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class MapUserTaskCommandFixture extends CommandFixture {
	type GivenType = MapUserTaskCommandGiven
	/**
	 * The varargs are copied into a List in the order they were passed.
	 */
	def given(events: Event*) = new MapUserTaskCommandGiven(List(events: _*))
}

class MapUserTaskCommandGiven(givenEvents: List[Event]) extends CommandGiven {
	type ActualCommandTypes = MapUserTaskCommandTypes
	type ActualCommandChecker = MapUserTaskCommandChecker

	/**
	 * The inherited print list is converted with toList, so the checker keeps a List of print
	 * thunks.
	 */
	override def when(
		input: MapUserTaskCommand.Input
	) = new MapUserTaskCommandChecker(givenEvents, input, generalPrintList.toList)
}

class MapUserTaskCommandChecker(
	givenEvents: List[Event],
	input: MapUserTaskCommand.Input,
	generalPrintList: List[() => Any]
) extends CommandChecker[MapUserTaskCommandTypes](
	com.quamevex.gsdomain.aggregate.usertask.MapUserTaskCommand,
	givenEvents,
	input,
	generalPrintList
)

/*
 * Builds a given/when test chain for RemoveUserTaskCommand, in the same shape as the map-user-task
 * fixture. given holds the prior events, and when adds the input. The resulting checker hands the
 * events, the input and the print list to CommandChecker, which is bound to the
 * RemoveUserTaskCommand object.
 */
package com.quamevex.gsdomain.aggregate.usertask

import com.iteration3._
import com.iteration3.Smile._
import com.iteration3.smile._
import com.iteration3.smile.stream._
import com.iteration3.smile.test._

class RemoveUserTaskCommandFixture extends CommandFixture {
	type GivenType = RemoveUserTaskCommandGiven
	/**
	 * Events keep their call order in the List.
	 */
	def given(events: Event*) = new RemoveUserTaskCommandGiven(List(events: _*))
}

class RemoveUserTaskCommandGiven(givenEvents: List[Event]) extends CommandGiven {
	type ActualCommandTypes = RemoveUserTaskCommandTypes
	type ActualCommandChecker = RemoveUserTaskCommandChecker

	/**
	 * generalPrintList comes from CommandGiven and is turned into a List here.
	 */
	override def when(
		input: RemoveUserTaskCommand.Input
	) = new RemoveUserTaskCommandChecker(givenEvents, input, generalPrintList.toList)
}

class RemoveUserTaskCommandChecker(
	givenEvents: List[Event],
	input: RemoveUserTaskCommand.Input,
	generalPrintList: List[() => Any]
) extends CommandChecker[RemoveUserTaskCommandTypes](
	com.quamevex.gsdomain.aggregate.usertask.RemoveUserTaskCommand,
	givenEvents,
	input,
	generalPrintList
)

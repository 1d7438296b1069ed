/*
 * Checks the state enums of this package: the ids and their order, lookup by id, and how they are
 * written to and read from Play JSON.
 */
package com.quamevex.nubradata.enums

import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.{JsError, JsNumber, JsString, JsSuccess, Json}

class StateEnumsTest {
  @Test def statesAreOrderedByTheirPositionInTheList(): Unit = {
    // The ids come back in declaration order, and the test expects the same order for < and for
    // sorted.
    assertEquals(List("CREATED", "TO_BE_ALLOCATED", "RESOURCE_UNAVAILABLE", "ALLOCATED", "STARTED", "PARTIALLY_COMPLETED",
      "EXCEPTION_Q", "EXIT_Q", "COMPLETED", "FORCE_COMPLETED", "CANCELLED", "PENDING_CANCELLED"), TaskState.list.map(_.id))
    assertTrue(TaskState.ALLOCATED < TaskState.STARTED)
    assertEquals(List(FlowState.CREATED, FlowState.COMPLETED), List[FlowState](FlowState.COMPLETED, FlowState.CREATED).sorted)
    assertEquals(5, FlowState.PENDING_CANCELLED.index)
  }

  /**
   * withId throws IllegalArgumentException for an id it does not know, while withIdOption gives
   * None instead, also for null.
   */
  @Test def unknownIdsAreRefusedOrGiveNone(): Unit = {
    assertEquals(TaskState.STARTED, TaskState.withId("STARTED"))
    assertEquals(None, TaskState.withIdOption("NOPE"))
    assertEquals(None, ExceptionType.withIdOption(null))
    try { FlowState.withId("NOPE"); fail() } catch { case _: IllegalArgumentException => }
  }

  @Test def jsonCarriesTheIdAndNamesTheKindOfFailure(): Unit = {
    assertEquals(JsString("EXIT_Q"), Json.toJson(TaskState.EXIT_Q: TaskState))
    assertEquals(JsSuccess(FlowState.IN_PROGRESS), JsString("IN_PROGRESS").validate[FlowState])
    // A string that names no state fails with error.expected.enum.FlowState, and a JSON value that
    // is not a string fails with that key plus ".string".
    assertEquals("error.expected.enum.FlowState", JsString("x").validate[FlowState].asInstanceOf[JsError].errors.head._2.head.message)
    assertEquals("error.expected.enum.FlowState.string", JsNumber(1).validate[FlowState].asInstanceOf[JsError].errors.head._2.head.message)
  }
}

/* Stand-in for the maker's engine states; the ids are those the data module's enums store. */
package com.iteration3.smile.flow

import com.iteration3.smile.error

sealed abstract class TaskState(val id: String)

object TaskState {
  case object CREATED extends TaskState("CREATED")
  case object TO_BE_ALLOCATED extends TaskState("TO_BE_ALLOCATED")
  case object RESOURCE_UNAVAILABLE extends TaskState("RESOURCE_UNAVAILABLE")
  case object ALLOCATED extends TaskState("ALLOCATED")
  case object STARTED extends TaskState("STARTED")
  case object PARTIALLY_COMPLETED extends TaskState("PARTIALLY_COMPLETED")
  case object EXCEPTION_Q extends TaskState("EXCEPTION_Q")
  case object EXIT_Q extends TaskState("EXIT_Q")
  case object COMPLETED extends TaskState("COMPLETED")
  case object FORCE_COMPLETED extends TaskState("FORCE_COMPLETED")
  case object CANCELLED extends TaskState("CANCELLED")
  case object PENDING_CANCELLED extends TaskState("PENDING_CANCELLED")
  val list: List[TaskState] = List(CREATED, TO_BE_ALLOCATED, RESOURCE_UNAVAILABLE, ALLOCATED, STARTED, PARTIALLY_COMPLETED,
    EXCEPTION_Q, EXIT_Q, COMPLETED, FORCE_COMPLETED, CANCELLED, PENDING_CANCELLED)
  def withId(id: String): TaskState = list.find(_.id == id).getOrElse(error("no task state " + id))
}

sealed abstract class FlowState(val id: String)

object FlowState {
  case object CREATED extends FlowState("CREATED")
  case object IN_PROGRESS extends FlowState("IN_PROGRESS")
  case object EXCEPTION_Q extends FlowState("EXCEPTION_Q")
  case object COMPLETED extends FlowState("COMPLETED")
  case object CANCELLED extends FlowState("CANCELLED")
  case object PENDING_CANCELLED extends FlowState("PENDING_CANCELLED")
  val list: List[FlowState] = List(CREATED, IN_PROGRESS, EXCEPTION_Q, COMPLETED, CANCELLED, PENDING_CANCELLED)
  def withId(id: String): FlowState = list.find(_.id == id).getOrElse(error("no flow state " + id))
}

sealed abstract class ExceptionType(val id: String)

object ExceptionType {
  case object SMILE extends ExceptionType("SMILE")
  case object EXIT_CHECK extends ExceptionType("EXIT_CHECK")
  case object CONNECTOR extends ExceptionType("CONNECTOR")
  case object MAP_INPUT extends ExceptionType("MAP_INPUT")
  case object REDUCE_OUTPUT extends ExceptionType("REDUCE_OUTPUT")
  case object CREATE_INPUT extends ExceptionType("CREATE_INPUT")
  case object CREATE_DOCUMENT extends ExceptionType("CREATE_DOCUMENT")
  case object AUTO_EXEC extends ExceptionType("AUTO_EXEC")
  case object AUTO_CLEANUP extends ExceptionType("AUTO_CLEANUP")
}

/*
 * Stand-in for the maker's constraint checker: pairs each constraint with its message by key and returns
 * key -> message for every constraint that does not hold (is false). Callers build the two maps with any key
 * and value types, so the maps are taken as they come.
 */
package com.iteration3.smile.common

object ConstraintsCheker {
  type ErrCode = String
  type Constraint = Boolean
  type Path = String
  type MessagesMap = Map[String, String]
  type ConstraintValues = Boolean

  def checkConstraints[T](constraints: scala.collection.Map[_, T], messages: scala.collection.Map[_, _]): Map[String, String] = {
    val messageOf = messages.asInstanceOf[scala.collection.Map[Any, Any]]
    constraints.collect {
      case (key, false) => key.toString -> messageOf.get(key).map(_.toString).getOrElse("failed:" + key)
    }.toMap
  }

  def checkConstraints(constraints: Map[String, Boolean])(messages: Map[String, String]): Map[String, String] =
    checkConstraints[Boolean](constraints, messages)
}

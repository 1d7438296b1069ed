/*
 * Module object exposing the flow and task state enums, each loaded on first access.
 */
package com.quamevex.nubradomain

import com.quamevex.nubradata.enums

object NubraDomainObject extends NubraDomainTrait {
  lazy val FlowState = enums.FlowState
  lazy val TaskState = enums.TaskState
}

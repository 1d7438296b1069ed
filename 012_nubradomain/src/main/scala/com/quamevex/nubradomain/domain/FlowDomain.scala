package com.quamevex.nubradomain.domain

import com.iteration3.smile.ObjectId
import com.quamevex.nubradata.enums.FlowState
import com.quamevex.nubradomain.NubraDomainObject

trait FlowDomain {
  def flowIdExists(flowId: ObjectId): Boolean

  def flowNameExists(fqFlowName: String): Boolean

  def netExistsForFlow(fqFlowName: String, net: String): Boolean

  //CAN ADD A CHECK TO SEE IF AT LEAST ONE TASK IN THE NET AT THE INDEX IS OF FORM, AND AT LEAST ONE OF FORM. IF NOT,
  //COULD PREVENT A DOCUMENT BEING CREATED
  def canCreateDocument(fqFlowName: String, initDocument: String): Boolean

  def state(flowId: ObjectId): FlowState

  /**
   * Active means CREATED, IN_PROGRESS or EXCEPTION_Q, so a flow in the exception queue still
   * counts as active.
   */
  def isActive(flowId: ObjectId): Boolean = state(flowId).among(NubraDomainObject.FlowState.CREATED,
    NubraDomainObject.FlowState.IN_PROGRESS, NubraDomainObject.FlowState.EXCEPTION_Q)

}

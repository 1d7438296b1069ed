/*
 * Answers the flow checks by looking up stored flow entries by id through FlowEntryQuery, and flow
 * definitions by qualified name through Flow.getFlow, then reducing each lookup to a Boolean or a
 * state.
 */
package com.quamevex.nubradomain.domain

import com.google.inject.Inject
import com.iteration3.smile.ObjectId
import com.iteration3.smile.flow.Flow
import com.quamevex.nubradata.enums.FlowState
import com.quamevex.nubramongo.flowentry.FlowEntryQuery

class FlowDomainCode @Inject()
extends FlowDomain {
  override def flowIdExists(flowId: ObjectId): Boolean = FlowEntryQuery.findById(flowId).isDefined

  override def flowNameExists(fqFlowName: String): Boolean = Flow.getFlow(fqFlowName).isDefined

  override def netExistsForFlow(fqFlowName: String, net: String): Boolean = Flow.getFlow(fqFlowName).flatMap(_.netMap.get(net)).isDefined

  override def canCreateDocument(fqFlowName: String, initDocument: String): Boolean = {
    Flow.getFlow(fqFlowName).exists(_.canCreateDocument(initDocument))
  }

  /**
   * Calls get on the lookup, so an id with no flow entry throws instead of returning a state.
   */
  override def state(flowId: ObjectId): FlowState = FlowEntryQuery.findById(flowId).map(x => x.state).get
}

/*
 * Implements the flow aggregate's commands by wrapping each handler in its command builder, and
 * every handler passes its input fields on to a FlowApi fetched through Smile.grab.
 */
package com.quamevex.nubradomain.aggregate.flow

import com.iteration3.Smile
import com.iteration3.smile.flow._

class FlowAggregateCode(
  domainRef: DomainRef
) extends FlowAggregateCommands {

  /**
   * Because this is a def, Smile.grab is called again on each access rather than cached.
   */
  def flowApi = Smile.grab[FlowApi]

  def create = CreateCommand{ input ⇒
    // The net is wrapped in Some, and the returned flowId becomes the command's Output.
    val flowId = flowApi.createFlowGeneric(
      input.fqFlowName,
      input.teamId,
      Some(input.net),
      input.priority,
      input.initDocument
    )
    CreateCommand.Output(
      flowId
    )
  }

  def changePriority =  
    ChangePriorityCommand { input ⇒
      flowApi.changePriority(
        input.flowId,
        input.priority
      )
    }

  def addComment =  
    AddCommentCommand { input ⇒
      flowApi.addComment(
        input.flowId,
        input.userName,
        input.comment
      )
    }

  def cancel =  
    CancelCommand { input ⇒
      flowApi.cancel(
        input.flowId,
        input.reason
      )
    }

  def remove = RemoveCommand { input ⇒ 
    flowApi.removeFlow(
      input.flowId
    )
  }  
}

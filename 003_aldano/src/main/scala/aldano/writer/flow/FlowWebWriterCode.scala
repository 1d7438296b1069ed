/*
 * Handles flow actions over HTTP: each handler reads the parsed request body, fetches FlowApi
 * through Smile.grab on every request, passes the body's fields to the matching call and replies
 * 200 with a text line.
 */
package aldano.writer.flow

import com.iteration3._

import com.quamevex.nubrareadmongo.exceptionqview._

object FlowWebWriterCode extends FlowWebWriterTrait {

  override def create = { request =>
    val input = request.body
    val flowApi = Smile.grab[com.iteration3.smile.flow.FlowApi]

    val flowId = flowApi.createFlowGeneric(
      flowName = input.flowName,
      teamName = input.team,
      version = input.version,
      priority = input.priority,
      input = input.document
    )
    // The id returned by createFlowGeneric is echoed back to the caller.
    Ok(s"created flow : ${flowId}\n")
  }

  override def cancelFlow = { request => 
    val input = request.body
    val flowApi = Smile.grab[com.iteration3.smile.flow.FlowApi]
    flowApi.cancel(
      flowId = input.flowId,
      reason = input.reason
    )

    // After cancelling, exception-view rows keyed by this flow id are deleted; if cancel throws,
    // this removal never runs.
    val q = ExceptionQViewQuery()
      .flowEntry_oid.is(input.flowId)
    ExceptionQViewWriter().remove(
      where = q
    )
    Ok(s"received input : ${input}\n")
  }

  override def changePriority = { request =>
    val input = request.body
    val flowApi = Smile.grab[com.iteration3.smile.flow.FlowApi]
    flowApi.changePriority(
      flowId = input.flowId,
      priority = input.priority
    )

    Ok(s"received input : ${input}\n")
  }

  override def retry = { request =>
    val input = request.body

    // Only echoes the body; no FlowApi call is made.
    Ok(s"received input : ${input}\n")
  }

  override def addComment = { request =>
    val input = request.body
    val flowApi = Smile.grab[com.iteration3.smile.flow.FlowApi]
    flowApi.addComment(
      flowId = input.flowId,
      userName = request.session.get("userName").get,
      comment = input.comment,
      attachment = None
    )

    Ok(s"received input : ${input}\n")
  }

  override def forceClear = { request =>
    val input = request.body
    val flowApi = Smile.grab[com.iteration3.smile.flow.FlowApi]
    // Unlike cancelFlow, no exception-view rows are removed here.
    flowApi.removeFlow(flowId = input.flowId)
    Ok(s"received input : ${input}\n")
  }

}

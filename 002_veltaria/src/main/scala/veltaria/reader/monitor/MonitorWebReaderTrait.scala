/*
 * Serves monitoring data as JSON over HTTP. Each final action passes a closure to a query object's
 * requestToResult; the closure calls the matching abstract function and wraps Json.toJson of its
 * result in a 200 Ok. Implementers supply only those functions, and because the actions are final,
 * the wiring and serialization cannot be overridden.
 */
package veltaria.reader.monitor

import com.quamevex.nubradata.data.{Monitor, MonitorException}
import play.api.libs.json.Json
import play.api.mvc._

trait MonitorWebReaderTrait extends Controller {

  final def allView = AllView.requestToResult { allViewQuery =>
    Ok(Json.toJson(all(allViewQuery)))
  }

  def all: Request[AllView.Input] => List[Monitor]

  /**
   * FlowListView is built from flowId on every call, so the path id is fixed in the query object
   * before the request is handled.
   */
  final def flowListView(flowId: String) = FlowListView(flowId).requestToResult { flowListViewQuery =>
    Ok(Json.toJson(flowList(flowListViewQuery)))
  }

  def flowList: Request[FlowListView.Input] => List[Monitor]

  final def taskListView(taskId: String) = TaskListView(taskId).requestToResult { taskListViewQuery =>
    Ok(Json.toJson(taskList(taskListViewQuery)))
  }

  def taskList: Request[TaskListView.Input] => List[Monitor]

  final def eventDetailsView(eventId: String) = EventDetailsView(eventId).requestToResult { eventDetailsViewQuery =>
    Ok(Json.toJson(eventDetails(eventDetailsViewQuery)))
  }

  /**
   * This returns a single Monitor rather than a list, so the body is one JSON object, not an
   * array.
   */
  def eventDetails: Request[EventDetailsView.Input] => Monitor

  final def exceptionView = ExceptionView.requestToResult { exceptionViewQuery =>
    Ok(Json.toJson(exception(exceptionViewQuery)))
  }

  def exception: Request[ExceptionView.Input] => List[MonitorException]

  final def exceptionCountView = ExceptionCountView.requestToResult { exceptionCountViewQuery =>
    Ok(Json.toJson(exceptionCount(exceptionCountViewQuery)))
  }

  /**
   * The Int becomes a bare JSON number in the body, e.g. 3.
   */
  def exceptionCount: Request[ExceptionCountView.Input] => Int

  final def exceptionDetailsView(eventId: String) = ExceptionDetailsView(eventId).requestToResult { exceptionDetailsViewQuery =>
    Ok(Json.toJson(exceptionDetails(exceptionDetailsViewQuery)))
  }

  def exceptionDetails: Request[ExceptionDetailsView.Input] => MonitorException

}

class QueryRef

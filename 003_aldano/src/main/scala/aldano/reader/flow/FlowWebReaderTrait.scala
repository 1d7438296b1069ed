/*
 * Exposes reader endpoints for documents, flows, modules, exceptions, tasks and comments as Play
 * actions that subclasses complete by supplying request-handling functions. Each final method
 * passes a handler to the matching view object's requestToResult and calls the abstract member of
 * the same stem with the incoming request. Four members (document, initDocument,
 * canCreateDocument, flowStateCount) return a Result themselves. The others return plain data,
 * which the wrapper serializes with Json.toJson and sends back under Ok. An implementer only fills
 * in these functions; the routing-facing methods cannot be overridden.
 */
package aldano.reader.flow

import play.api.libs.json.Json
import play.api.mvc._

/**
 * Controller supplies the Ok helper used by the JSON-returning wrappers.
 */
trait FlowWebReaderTrait extends Controller {
  final def documentView = DocumentView.requestToResult { request =>
    document(request)
  }
  /**
   * Declared as a function value, so an implementer may define it with a val or a def that returns
   * a function; either way it is invoked once per request.
   */
  def document: Request[DocumentView.Input] => Result

  final def initDocumentView = InitDocumentView.requestToResult { request =>
    initDocument(request)
  }
  def initDocument: Request[InitDocumentView.Input] => Result

  /**
   * The list is turned into a JSON array here, so netList needs no knowledge of Play results.
   */
  final def netListView = NetListView.requestToResult { request =>
    Ok(Json.toJson(netList(request)))
  }
  def netList: Request[NetListView.Input] => List[String]

  final def canCreateDocumentView = CanCreateDocumentView.requestToResult { request =>
    canCreateDocument(request)
  }
  def canCreateDocument: Request[CanCreateDocumentView.Input] => Result

  final def flowListAllView = FlowListAllView.requestToResult { request =>
    Ok(Json.toJson(flowListAll(request)))
  }
  def flowListAll: Request[FlowListAllView.Input] => List[com.quamevex.nubradata.data.Flow]

  final def mySupFlowListView = MySupFlowListView.requestToResult { request =>
    Ok(Json.toJson(mySupFlowList(request)))
  }
  def mySupFlowList: Request[MySupFlowListView.Input] => List[com.quamevex.nubradata.data.Flow]

  final def flowStateCountView = FlowStateCountView.requestToResult { request =>
    flowStateCount(request)
  }
  def flowStateCount: Request[FlowStateCountView.Input] => Result

  final def subFlowListView = SubFlowListView.requestToResult { request =>
    Ok(Json.toJson(subFlowList(request)))
  }
  def subFlowList: Request[SubFlowListView.Input] => List[com.quamevex.nubradata.data.Flow]

  /**
   * flowId is handed to FlowDetailsView(flowId) when the action is built; flowDetails receives
   * only the request.
   */
  final def flowDetailsView(flowId: String) = FlowDetailsView(flowId).requestToResult { request =>
    Ok(Json.toJson(flowDetails(request)))
  }
  def flowDetails: Request[FlowDetailsView.Input] => Option[com.quamevex.nubradata.data.Flow]

  final def flowTypesView = FlowTypesView.requestToResult { request =>
    Ok(Json.toJson(flowTypes(request)))
  }
  def flowTypes: Request[FlowTypesView.Input] => List[com.quamevex.nubradata.data.FlowData]

  final def moduleFlowTypesView = ModuleFlowTypesView.requestToResult { request =>
    Ok(Json.toJson(moduleFlowTypes(request)))
  }
  def moduleFlowTypes: Request[ModuleFlowTypesView.Input] => List[com.quamevex.nubradata.data.Module]

  final def exceptionListView = ExceptionListView.requestToResult { request =>
    Ok(Json.toJson(exceptionList(request)))
  }
  def exceptionList: Request[ExceptionListView.Input] => List[com.quamevex.nubradata.data.Exception]

  /**
   * Like flowDetailsView, the path parameter goes to the view factory, not to taskList directly.
   */
  final def taskListView(fqName: String) = TaskListView(fqName).requestToResult { request =>
    Ok(Json.toJson(taskList(request)))
  }
  def taskList: Request[TaskListView.Input] => List[com.quamevex.gsdata.data.TaskDesc]

  final def commentListView = CommentListView.requestToResult { request =>
    Ok(Json.toJson(commentList(request)))
  }
  def commentList: Request[CommentListView.Input] => List[com.quamevex.nubradata.data.Comment]

  final def exceptionCountByFlowTypesView = ExceptionCountByFlowTypesView.requestToResult { request =>
    Ok(Json.toJson(exceptionCountByFlowTypes(request)))
  }
  def exceptionCountByFlowTypes: Request[ExceptionCountByFlowTypesView.Input] => List[com.quamevex.nubradata.data.TypeCount]
}

/**
 * Declares no members, so instances carry no state.
 */
class QueryRef

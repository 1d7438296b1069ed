/*
 * The forward router of the /api routes, in the form Play 2.3's routes compiler gives it; the committed
 * reverse routers (routes_reverseRouting.scala and the javascript/ref variants) read its prefix.
 *
 * GET     /flows/document                                                               aldano.reader.flow.FlowWebReaderCode.documentView
 * GET     /flows/initDoc                                                                aldano.reader.flow.FlowWebReaderCode.initDocumentView
 * GET     /flows/netList                                                                aldano.reader.flow.FlowWebReaderCode.netListView
 * GET     /flows/canCreate                                                              aldano.reader.flow.FlowWebReaderCode.canCreateDocumentView
 * GET     /flows/all                                                                    aldano.reader.flow.FlowWebReaderCode.flowListAllView
 * GET     /flows/sup/my                                                                 aldano.reader.flow.FlowWebReaderCode.mySupFlowListView
 * GET     /flows/count                                                                  aldano.reader.flow.FlowWebReaderCode.flowStateCountView
 * GET     /flows/sub                                                                    aldano.reader.flow.FlowWebReaderCode.subFlowListView
 * GET     /flows/details/:flowId                                                        aldano.reader.flow.FlowWebReaderCode.flowDetailsView(flowId: String)
 * GET     /flows/types                                                                  aldano.reader.flow.FlowWebReaderCode.flowTypesView
 * GET     /flows/module/types                                                           aldano.reader.flow.FlowWebReaderCode.moduleFlowTypesView
 * GET     /flows/exceptions                                                             aldano.reader.flow.FlowWebReaderCode.exceptionListView
 * GET     /flows/tasks/:fqName                                                          aldano.reader.flow.FlowWebReaderCode.taskListView(fqName: String)
 * GET     /flows/comments                                                               aldano.reader.flow.FlowWebReaderCode.commentListView
 * GET     /flows/exception/count/flowTypes                                              aldano.reader.flow.FlowWebReaderCode.exceptionCountByFlowTypesView
 * POST    /flows/create                                                                 aldano.writer.flow.FlowWebWriterCode.createAction
 * POST    /flows/cancel-flow                                                            aldano.writer.flow.FlowWebWriterCode.cancelFlowAction
 * POST    /flows/change-priority                                                        aldano.writer.flow.FlowWebWriterCode.changePriorityAction
 * POST    /flows/retry                                                                  aldano.writer.flow.FlowWebWriterCode.retryAction
 * POST    /flows/add-comment                                                            aldano.writer.flow.FlowWebWriterCode.addCommentAction
 * POST    /flows/force-clear                                                            aldano.writer.flow.FlowWebWriterCode.forceClearAction
 * GET     /tasks/canSave                                                                aldano.reader.task.TaskWebReaderCode.canSaveView
 * GET     /tasks/canExit                                                                aldano.reader.task.TaskWebReaderCode.canExitView
 * GET     /tasks/outputSchema                                                           aldano.reader.task.TaskWebReaderCode.outputDataSchemaView
 * GET     /tasks/inputSchema                                                            aldano.reader.task.TaskWebReaderCode.inputDataSchemaView
 * GET     /tasks/all                                                                    aldano.reader.task.TaskWebReaderCode.taskListAllView
 * GET     /tasks/sup/my                                                                 aldano.reader.task.TaskWebReaderCode.mySupTaskListView
 * GET     /tasks/count                                                                  aldano.reader.task.TaskWebReaderCode.taskStateCountView
 * GET     /tasks/sub                                                                    aldano.reader.task.TaskWebReaderCode.subTaskListView
 * GET     /tasks/details/:taskId                                                        aldano.reader.task.TaskWebReaderCode.taskDetailsView(taskId: String)
 * GET     /tasks/my                                                                     aldano.reader.task.TaskWebReaderCode.myTaskListAllView
 * GET     /tasks/my/active                                                              aldano.reader.task.TaskWebReaderCode.myActiveQView
 * GET     /tasks/my/allocated                                                           aldano.reader.task.TaskWebReaderCode.myAllocatedQView
 * GET     /tasks/my/started                                                             aldano.reader.task.TaskWebReaderCode.myStartedQView
 * GET     /tasks/my/completed                                                           aldano.reader.task.TaskWebReaderCode.myCompletedQView
 * GET     /tasks/my/count                                                               aldano.reader.task.TaskWebReaderCode.myTaskStateCountView
 * GET     /tasks/my/statecount                                                          aldano.reader.task.TaskWebReaderCode.myTaskCountView
 * GET     /tasks/myTasks/sub                                                            aldano.reader.task.TaskWebReaderCode.subMyTaskListView
 * GET     /tasks/exceptions                                                             aldano.reader.task.TaskWebReaderCode.exceptionListView
 * GET     /tasks/exitQList                                                              aldano.reader.task.TaskWebReaderCode.exitQListView
 * GET     /tasks/usersToAssign                                                          aldano.reader.task.TaskWebReaderCode.usersToAssignView
 * GET     /tasks/usersToAssign/all                                                      aldano.reader.task.TaskWebReaderCode.allUsersToAssignView
 * GET     /tasks/supervisorUsernames                                                    aldano.reader.task.TaskWebReaderCode.supervisorUsernamesView
 * POST    /tasks/start                                                                  aldano.writer.task.TaskWebWriterCode.startAction
 * POST    /tasks/save                                                                   aldano.writer.task.TaskWebWriterCode.saveAction
 * POST    /tasks/resume                                                                 aldano.writer.task.TaskWebWriterCode.resumeAction
 * POST    /tasks/suspend                                                                aldano.writer.task.TaskWebWriterCode.suspendAction
 * POST    /tasks/complete                                                               aldano.writer.task.TaskWebWriterCode.completeAction
 * POST    /tasks/change-priority                                                        aldano.writer.task.TaskWebWriterCode.changePriorityAction
 * POST    /tasks/force-complete                                                         aldano.writer.task.TaskWebWriterCode.forceCompleteAction
 * POST    /tasks/retry                                                                  aldano.writer.task.TaskWebWriterCode.retryAction
 * POST    /tasks/deallocate                                                             aldano.writer.task.TaskWebWriterCode.deallocateAction
 * POST    /tasks/assign                                                                 aldano.writer.task.TaskWebWriterCode.assignAction
 * POST    /tasks/assign-to-me                                                           aldano.writer.task.TaskWebWriterCode.assignToMeAction
 * POST    /tasks/add-comment                                                            aldano.writer.task.TaskWebWriterCode.addCommentAction
 * POST    /tasks/pull                                                                   aldano.writer.task.TaskWebWriterCode.pullAction
 * POST    /tasks/pull-last-completed                                                    aldano.writer.task.TaskWebWriterCode.pullLastCompletedAction
 * GET     /summary/flows                                                                aldano.reader.summary.SummaryWebReaderCode.allFlowsSummaryView
 * GET     /summary/flows/completed/days/:durationInDays                                 aldano.reader.summary.SummaryWebReaderCode.allFlowsCompletedView(durationInDays: String)
 * GET     /summary/flows/:fqName                                                        aldano.reader.summary.SummaryWebReaderCode.flowSummaryView(fqName: String)
 * GET     /summary/flows/:fqName/days/:durationInDays                                   aldano.reader.summary.SummaryWebReaderCode.flowSummaryForDaysView(fqName: String, durationInDays: String)
 * GET     /summary/flows/:fqName/tasks                                                  aldano.reader.summary.SummaryWebReaderCode.allTasksSummaryView(fqName: String)
 * GET     /summary/flows/:fqName/tasks/completed/days/:durationInDays                   aldano.reader.summary.SummaryWebReaderCode.allTasksCompletedView(fqName: String, durationInDays: String)
 * GET     /summary/flows/:fqName/tasks/:taskName                                        aldano.reader.summary.SummaryWebReaderCode.taskSummaryView(fqName: String, taskName: String)
 * GET     /summary/flows/:fqName/tasks/:taskName/days/:durationInDays                   aldano.reader.summary.SummaryWebReaderCode.taskSummaryForDaysView(fqName: String, taskName: String, durationInDays: String)
 * GET     /summary/flows/:fqName/tasks/:taskName/users                                  aldano.reader.summary.SummaryWebReaderCode.allUsersTaskSummaryView(fqName: String, taskName: String)
 * GET     /summary/flows/:fqName/tasks/:taskName/users/completed/days/:durationInDays   aldano.reader.summary.SummaryWebReaderCode.allUsersTaskCompletedView(fqName: String, taskName: String, durationInDays: String)
 * GET     /summary/flows/:fqName/tasks/:taskName/users/:userName                        aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryView(fqName: String, taskName: String, userName: String)
 * GET     /summary/flows/:fqName/tasks/:taskName/users/:userName/days/:durationInDays   aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryForDaysView(fqName: String, taskName: String, userName: String, durationInDays: String)
 * GET     /summary/users                                                                aldano.reader.summary.SummaryWebReaderCode.allUsersSummaryView
 * GET     /summary/users/:userName                                                      aldano.reader.summary.SummaryWebReaderCode.userSummaryView(userName: String)
 * GET     /summary/users/:userName/details                                              aldano.reader.summary.SummaryWebReaderCode.userDetailsView(userName: String)
 * GET     /summary/users/:userName/days/:durationInDays                                 aldano.reader.summary.SummaryWebReaderCode.userSummaryForDaysView(userName: String, durationInDays: String)
 */
package aldano

import play.core._
import play.core.Router._
import play.core.Router.HandlerInvokerFactory._
import play.api.mvc._

/**
 * Routes each HTTP request for the flow, task and summary endpoints to its controller handler, and
 * lists the same endpoints as documentation rows. Every endpoint has two lazily built values: a
 * Route that pairs the HTTP method with a path pattern beginning with the mounted prefix, and an
 * invoker that carries the handler's HandlerDef. The routes partial function tries the Route
 * extractors in a fixed order; the first one that matches binds any path segments and hands the
 * handler to its invoker. The prefix is shared mutable state. The patterns and defaultPrefix copy
 * it when they are first evaluated, so setPrefix must run before any request is routed.
 */
object Routes extends Router.Routes {

  /**
   * Mount point for every pattern here; it starts as "/". With that value defaultPrefix is empty,
   * so a path such as flows/all is served as /flows/all from the root.
   */
  private var _prefix = "/"

  /**
   * Replaces the mount point, but only values that have not been evaluated yet will see the
   * change. The prefix accessor and documentation read it on every call. defaultPrefix and each
   * lazily built Route keep the prefix they first saw. For example, setPrefix("/api") before the
   * first request makes /api/flows/all match. The same call made after a request has forced some
   * routes leaves those routes on "/".
   */
  def setPrefix(prefix: String): Unit = {
    _prefix = prefix
  }

  /**
   * Reads the current field on every call, so it reflects the latest setPrefix. The Route patterns
   * and HandlerDef paths, being lazy, copy it only once.
   */
  def prefix = _prefix

  /**
   * Separator placed between the prefix and each route's own path text, which never starts with a
   * slash. It is empty when the prefix already ends in "/", otherwise "/". With prefix "/" it is
   * "", so flows/all becomes "/" + "" + "flows/all" = "/flows/all". With "/api" it is "/", giving
   * "/api/flows/all". Because it is lazy, it keeps the choice made at its first read, even if a
   * later setPrefix changes whether the prefix ends in a slash.
   */
  lazy val defaultPrefix = { if (Routes.prefix.endsWith("/")) "" else "/" }

  // GET /flows/document
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_documentView0_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/document"))))
  /**
   * Invoker for the parameterless documentView handler. createInvoker pairs the handler expression
   * with a HandlerDef that records the controller, method name, parameter classes (Nil here),
   * verb, an empty comment field and the path text. The matching case in routes calls this invoker
   * with the real handler. Under the default prefix the Route above accepts exactly GET
   * /flows/document. A query string is ignored because only the path is compared, but a trailing
   * slash or another method leaves it unmatched.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_documentView0_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.documentView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "documentView", Nil, "GET", """""", Routes.prefix + """flows/document"""))

  // GET /flows/initDoc
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_initDocumentView1_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/initDoc"))))
  /**
   * Takes nothing from the URL, like every route without a DynamicPart. If setPrefix("/app") runs
   * before first use, the route matches /app/flows/initDoc, because defaultPrefix inserts the
   * slash between "/app" and "flows/initDoc".
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_initDocumentView1_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.initDocumentView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "initDocumentView", Nil, "GET", """""", Routes.prefix + """flows/initDoc"""))

  // GET /flows/netList
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_netListView2_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/netList"))))
  /**
   * Matching looks at the request path alone. In a request such as /flows/netList?x=1, the x
   * parameter binds to nothing here and can reach the handler only through the request it
   * receives.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_netListView2_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.netListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "netListView", Nil, "GET", """""", Routes.prefix + """flows/netList"""))

  // GET /flows/canCreate
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_canCreateDocumentView3_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/canCreate"))))
  /**
   * Only GET is accepted for this path. A Route checks the request method as well as its pattern,
   * so a POST to /flows/canCreate fails this case and finds no other case for that path.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_canCreateDocumentView3_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.canCreateDocumentView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "canCreateDocumentView", Nil, "GET", """""", Routes.prefix + """flows/canCreate"""))

  // GET /flows/all
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_flowListAllView4_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/all"))))
  /**
   * The pattern is anchored at both ends and matched case-sensitively. /flows/all matches, but
   * /flows/all/, /flows/allx and /flows/ALL do not, and no other case in routes accepts them
   * either.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_flowListAllView4_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.flowListAllView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "flowListAllView", Nil, "GET", """""", Routes.prefix + """flows/all"""))

  // GET /flows/sup/my
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_mySupFlowListView5_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/sup/my"))))
  /**
   * Static text with several segments, such as "flows/sup/my", is one StaticPart whose slashes
   * must appear literally in the request. /flows/sup//my or /flows/sup/my/ therefore do not reach
   * mySupFlowListView.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_mySupFlowListView5_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.mySupFlowListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "mySupFlowListView", Nil, "GET", """""", Routes.prefix + """flows/sup/my"""))

  // GET /flows/count
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_flowStateCountView6_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/count"))))
  /**
   * No dynamic pattern in this object can also match /flows/count, so where this case sits among
   * the others does not change which handler receives it.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_flowStateCountView6_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.flowStateCountView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "flowStateCountView", Nil, "GET", """""", Routes.prefix + """flows/count"""))

  // GET /flows/sub
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_subFlowListView7_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/sub"))))
  /**
   * flows/sub and tasks/sub are separate static paths bound to different controllers. Each Route
   * tests its whole anchored pattern, so a shared last segment never lets one route serve the
   * other's request.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_subFlowListView7_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.subFlowListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "subFlowListView", Nil, "GET", """""", Routes.prefix + """flows/sub"""))

  // GET /flows/details/:flowId
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_flowDetailsView8_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/details/"), DynamicPart("flowId", """[^/]+""", true))))
  /**
   * First route with a path parameter. The HandlerDef lists one String class, which must agree
   * with the single argument the routes case passes to flowDetailsView. The segment after
   * flows/details/ must fit [^/]+, so it is non-empty and contains no raw slash. /flows/details/42
   * gives flowId "42", while /flows/details/ and /flows/details/4/2 match nothing.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_flowDetailsView8_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.flowDetailsView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "flowDetailsView", Seq(classOf[String]), "GET", """""", Routes.prefix + """flows/details/$flowId<[^/]+>"""))

  // GET /flows/types
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_flowTypesView9_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/types"))))
  /**
   * For parameterless routes such as this one, the HandlerDef's last field is the raw prefix
   * followed by the plain path text, with no $name<regex> markers. Those markers appear only in
   * entries with dynamic parts.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_flowTypesView9_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.flowTypesView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "flowTypesView", Nil, "GET", """""", Routes.prefix + """flows/types"""))

  // GET /flows/module/types
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_moduleFlowTypesView10_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/module/types"))))
  /**
   * /flows/module/types and /flows/types cannot both match one request. Each anchored pattern
   * needs its full static text, so neither path reaches the other's handler, whichever case is
   * tried first.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_moduleFlowTypesView10_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.moduleFlowTypesView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "moduleFlowTypesView", Nil, "GET", """""", Routes.prefix + """flows/module/types"""))

  // GET /flows/exceptions
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_exceptionListView11_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/exceptions"))))
  /**
   * flows/exceptions and tasks/exceptions call two exceptionListView methods on different
   * controllers. The fully qualified controller name in each HandlerDef is what keeps the two
   * definitions apart.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_exceptionListView11_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.exceptionListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "exceptionListView", Nil, "GET", """""", Routes.prefix + """flows/exceptions"""))

  // GET /flows/tasks/:fqName
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_taskListView12_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/tasks/"), DynamicPart("fqName", """[^/]+""", true))))
  /**
   * fqName is taken from a single URL segment. Because the DynamicPart is marked encodeable,
   * percent-escapes are decoded before the value is passed on. A name containing a slash must
   * therefore be sent as %2F to fit [^/]+, and it arrives with the slash restored, so
   * /flows/tasks/a%2Fb yields "a/b".
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_taskListView12_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.taskListView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "taskListView", Seq(classOf[String]), "GET", """""", Routes.prefix + """flows/tasks/$fqName<[^/]+>"""))

  // GET /flows/comments
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_commentListView13_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/comments"))))
  /**
   * The route passes no argument to commentListView, so the path contributes nothing beyond
   * selecting this handler.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_commentListView13_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.commentListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "commentListView", Nil, "GET", """""", Routes.prefix + """flows/comments"""))

  // GET /flows/exception/count/flowTypes
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_exceptionCountByFlowTypesView14_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/exception/count/flowTypes"))))
  /**
   * The fixed path uses the singular segment "exception", which differs from the plural
   * /flows/exceptions above. Only this exact spelling, /flows/exception/count/flowTypes, reaches
   * exceptionCountByFlowTypesView.
   */
  private[this] lazy val aldano_reader_flow_FlowWebReaderCode_exceptionCountByFlowTypesView14_invoker = createInvoker(
    aldano.reader.flow.FlowWebReaderCode.exceptionCountByFlowTypesView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.flow.FlowWebReaderCode", "exceptionCountByFlowTypesView", Nil, "GET", """""", Routes.prefix + """flows/exception/count/flowTypes"""))

  // POST /flows/create
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_createAction15_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/create"))))
  /**
   * First POST route. Both the Route and the HandlerDef carry "POST". A GET to /flows/create fails
   * here and meets no GET entry for that path later, so routes is not defined for it.
   */
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_createAction15_invoker = createInvoker(
    aldano.writer.flow.FlowWebWriterCode.createAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.flow.FlowWebWriterCode", "createAction", Nil, "POST", """""", Routes.prefix + """flows/create"""))

  // POST /flows/cancel-flow
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_cancelFlowAction16_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/cancel-flow"))))
  /**
   * Hyphens in the static text are matched literally. /flows/cancelFlow and /flows/cancel_flow
   * reach no handler; only /flows/cancel-flow does.
   */
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_cancelFlowAction16_invoker = createInvoker(
    aldano.writer.flow.FlowWebWriterCode.cancelFlowAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.flow.FlowWebWriterCode", "cancelFlowAction", Nil, "POST", """""", Routes.prefix + """flows/cancel-flow"""))

  // POST /flows/change-priority
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_changePriorityAction17_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/change-priority"))))
  /**
   * /flows/change-priority and /tasks/change-priority lead to two different changePriorityAction
   * methods. Only the first path segment decides which controller runs.
   */
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_changePriorityAction17_invoker = createInvoker(
    aldano.writer.flow.FlowWebWriterCode.changePriorityAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.flow.FlowWebWriterCode", "changePriorityAction", Nil, "POST", """""", Routes.prefix + """flows/change-priority"""))

  // POST /flows/retry
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_retryAction18_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/retry"))))
  /**
   * No POST route in this object has a dynamic part. Whatever flow or task a write acts on is not
   * read from the path by this router, and the HandlerDef records Nil parameters.
   */
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_retryAction18_invoker = createInvoker(
    aldano.writer.flow.FlowWebWriterCode.retryAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.flow.FlowWebWriterCode", "retryAction", Nil, "POST", """""", Routes.prefix + """flows/retry"""))

  // POST /flows/add-comment
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_addCommentAction19_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/add-comment"))))
  /**
   * The invoker is lazy like all the others. Its HandlerDef and the class-loader lookup are first
   * evaluated when routes reaches this case's body, not when the object is initialised.
   */
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_addCommentAction19_invoker = createInvoker(
    aldano.writer.flow.FlowWebWriterCode.addCommentAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.flow.FlowWebWriterCode", "addCommentAction", Nil, "POST", """""", Routes.prefix + """flows/add-comment"""))

  // POST /flows/force-clear
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_forceClearAction20_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/force-clear"))))
  /**
   * The cases in routes follow the same order as these definitions: flow reads, flow writes, task
   * reads, task writes, then summaries. That order matters only where two patterns can match the
   * same path, as with the "completed" summary routes further down.
   */
  private[this] lazy val aldano_writer_flow_FlowWebWriterCode_forceClearAction20_invoker = createInvoker(
    aldano.writer.flow.FlowWebWriterCode.forceClearAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.flow.FlowWebWriterCode", "forceClearAction", Nil, "POST", """""", Routes.prefix + """flows/force-clear"""))

  // GET /tasks/canSave
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_canSaveView21_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/canSave"))))
  /**
   * Start of the task reads. These GET handlers also receive no URL arguments, so canSaveView is
   * called with no id taken from the path.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_canSaveView21_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.canSaveView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "canSaveView", Nil, "GET", """""", Routes.prefix + """tasks/canSave"""))

  // GET /tasks/canExit
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_canExitView22_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/canExit"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_canExitView22_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.canExitView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "canExitView", Nil, "GET", """""", Routes.prefix + """tasks/canExit"""))

  // GET /tasks/outputSchema
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_outputDataSchemaView23_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/outputSchema"))))
  /**
   * The path text and the handler name differ here: the segment outputSchema maps to
   * outputDataSchemaView, and inputSchema below maps to inputDataSchemaView. Use the path string
   * when tracing a URL to its handler.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_outputDataSchemaView23_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.outputDataSchemaView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "outputDataSchemaView", Nil, "GET", """""", Routes.prefix + """tasks/outputSchema"""))

  // GET /tasks/inputSchema
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_inputDataSchemaView24_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/inputSchema"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_inputDataSchemaView24_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.inputDataSchemaView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "inputDataSchemaView", Nil, "GET", """""", Routes.prefix + """tasks/inputSchema"""))

  // GET /tasks/all
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_taskListAllView25_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/all"))))
  /**
   * /tasks/all and /tasks/usersToAssign/all both end in "all" but have different depths. The
   * anchored patterns keep each request on its own handler.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_taskListAllView25_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.taskListAllView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "taskListAllView", Nil, "GET", """""", Routes.prefix + """tasks/all"""))

  // GET /tasks/sup/my
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_mySupTaskListView26_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/sup/my"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_mySupTaskListView26_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.mySupTaskListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "mySupTaskListView", Nil, "GET", """""", Routes.prefix + """tasks/sup/my"""))

  // GET /tasks/count
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_taskStateCountView27_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/count"))))
  /**
   * /tasks/count, /tasks/my/count and /tasks/my/statecount are three separate static paths. Only
   * the exact full path picks one of them, and /tasks/count takes no user or state value from the
   * URL.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_taskStateCountView27_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.taskStateCountView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "taskStateCountView", Nil, "GET", """""", Routes.prefix + """tasks/count"""))

  // GET /tasks/sub
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_subTaskListView28_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/sub"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_subTaskListView28_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.subTaskListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "subTaskListView", Nil, "GET", """""", Routes.prefix + """tasks/sub"""))

  // GET /tasks/details/:taskId
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_taskDetailsView29_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/details/"), DynamicPart("taskId", """[^/]+""", true))))
  /**
   * Same shape as the flow details route: one non-empty segment after tasks/details/ becomes
   * taskId. /tasks/details/T-9 gives "T-9", and a percent-encoded segment such as a%20b arrives as
   * "a b". /tasks/details with no following segment matches nothing.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_taskDetailsView29_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.taskDetailsView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "taskDetailsView", Seq(classOf[String]), "GET", """""", Routes.prefix + """tasks/details/$taskId<[^/]+>"""))

  // GET /tasks/my
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myTaskListAllView30_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/my"))))
  /**
   * The pattern ends after "my". Requests such as /tasks/my/active or /tasks/my/completed never
   * land here, whatever order the cases are tried in, and /tasks/my/ with a trailing slash is not
   * accepted either.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myTaskListAllView30_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.myTaskListAllView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "myTaskListAllView", Nil, "GET", """""", Routes.prefix + """tasks/my"""))

  // GET /tasks/my/active
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myActiveQView31_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/my/active"))))
  /**
   * /tasks/my/active, /allocated, /started and /completed are four fixed siblings, each with its
   * own handler. A state name not among them, such as /tasks/my/suspended, matches no route in
   * this object.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myActiveQView31_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.myActiveQView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "myActiveQView", Nil, "GET", """""", Routes.prefix + """tasks/my/active"""))

  // GET /tasks/my/allocated
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myAllocatedQView32_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/my/allocated"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myAllocatedQView32_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.myAllocatedQView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "myAllocatedQView", Nil, "GET", """""", Routes.prefix + """tasks/my/allocated"""))

  // GET /tasks/my/started
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myStartedQView33_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/my/started"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myStartedQView33_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.myStartedQView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "myStartedQView", Nil, "GET", """""", Routes.prefix + """tasks/my/started"""))

  // GET /tasks/my/completed
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myCompletedQView34_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/my/completed"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myCompletedQView34_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.myCompletedQView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "myCompletedQView", Nil, "GET", """""", Routes.prefix + """tasks/my/completed"""))

  // GET /tasks/my/count
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myTaskStateCountView35_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/my/count"))))
  /**
   * The path words and handler names are crossed between this entry and the next. my/count goes to
   * myTaskStateCountView, while my/statecount, defined next, goes to myTaskCountView.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myTaskStateCountView35_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.myTaskStateCountView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "myTaskStateCountView", Nil, "GET", """""", Routes.prefix + """tasks/my/count"""))

  // GET /tasks/my/statecount
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myTaskCountView36_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/my/statecount"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_myTaskCountView36_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.myTaskCountView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "myTaskCountView", Nil, "GET", """""", Routes.prefix + """tasks/my/statecount"""))

  // GET /tasks/myTasks/sub
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_subMyTaskListView37_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/myTasks/sub"))))
  /**
   * This route uses the segment myTasks, not my. /tasks/my/sub is not a route here, and
   * /tasks/myTasks is not either, because only the full path /tasks/myTasks/sub is matched.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_subMyTaskListView37_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.subMyTaskListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "subMyTaskListView", Nil, "GET", """""", Routes.prefix + """tasks/myTasks/sub"""))

  // GET /tasks/exceptions
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_exceptionListView38_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/exceptions"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_exceptionListView38_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.exceptionListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "exceptionListView", Nil, "GET", """""", Routes.prefix + """tasks/exceptions"""))

  // GET /tasks/exitQList
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_exitQListView39_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/exitQList"))))
  /**
   * Routed purely by path: exitQListView gets no argument, so any narrowing of its result cannot
   * come from this Route.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_exitQListView39_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.exitQListView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "exitQListView", Nil, "GET", """""", Routes.prefix + """tasks/exitQList"""))

  // GET /tasks/usersToAssign
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_usersToAssignView40_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/usersToAssign"))))
  /**
   * /tasks/usersToAssign and /tasks/usersToAssign/all are distinct routes. The shorter pattern
   * stops at "usersToAssign", so the longer path never falls back to it.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_usersToAssignView40_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.usersToAssignView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "usersToAssignView", Nil, "GET", """""", Routes.prefix + """tasks/usersToAssign"""))

  // GET /tasks/usersToAssign/all
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_allUsersToAssignView41_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/usersToAssign/all"))))
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_allUsersToAssignView41_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.allUsersToAssignView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "allUsersToAssignView", Nil, "GET", """""", Routes.prefix + """tasks/usersToAssign/all"""))

  // GET /tasks/supervisorUsernames
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_supervisorUsernamesView42_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/supervisorUsernames"))))
  /**
   * Last task read. The path segment supervisorUsernames is matched case-sensitively, so
   * /tasks/supervisorusernames is not routed.
   */
  private[this] lazy val aldano_reader_task_TaskWebReaderCode_supervisorUsernamesView42_invoker = createInvoker(
    aldano.reader.task.TaskWebReaderCode.supervisorUsernamesView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.task.TaskWebReaderCode", "supervisorUsernamesView", Nil, "GET", """""", Routes.prefix + """tasks/supervisorUsernames"""))

  // POST /tasks/start
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_startAction43_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/start"))))
  /**
   * Start of the task writes. Like the flow writes, each of these is POST-only with no path
   * parameters, so a GET to /tasks/start reaches no handler through this router.
   */
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_startAction43_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.startAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "startAction", Nil, "POST", """""", Routes.prefix + """tasks/start"""))

  // POST /tasks/save
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_saveAction44_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/save"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_saveAction44_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.saveAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "saveAction", Nil, "POST", """""", Routes.prefix + """tasks/save"""))

  // POST /tasks/resume
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_resumeAction45_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/resume"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_resumeAction45_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.resumeAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "resumeAction", Nil, "POST", """""", Routes.prefix + """tasks/resume"""))

  // POST /tasks/suspend
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_suspendAction46_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/suspend"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_suspendAction46_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.suspendAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "suspendAction", Nil, "POST", """""", Routes.prefix + """tasks/suspend"""))

  // POST /tasks/complete
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_completeAction47_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/complete"))))
  /**
   * complete and force-complete are separate POST paths with separate handlers. The hyphenated
   * path must be sent exactly as written to reach forceCompleteAction.
   */
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_completeAction47_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.completeAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "completeAction", Nil, "POST", """""", Routes.prefix + """tasks/complete"""))

  // POST /tasks/change-priority
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_changePriorityAction48_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/change-priority"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_changePriorityAction48_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.changePriorityAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "changePriorityAction", Nil, "POST", """""", Routes.prefix + """tasks/change-priority"""))

  // POST /tasks/force-complete
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_forceCompleteAction49_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/force-complete"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_forceCompleteAction49_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.forceCompleteAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "forceCompleteAction", Nil, "POST", """""", Routes.prefix + """tasks/force-complete"""))

  // POST /tasks/retry
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_retryAction50_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/retry"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_retryAction50_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.retryAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "retryAction", Nil, "POST", """""", Routes.prefix + """tasks/retry"""))

  // POST /tasks/deallocate
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_deallocateAction51_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/deallocate"))))
  /**
   * deallocate, assign and assign-to-me are three sibling paths. /tasks/assign does not also match
   * /tasks/assign-to-me, since the pattern must end right after "assign".
   */
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_deallocateAction51_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.deallocateAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "deallocateAction", Nil, "POST", """""", Routes.prefix + """tasks/deallocate"""))

  // POST /tasks/assign
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_assignAction52_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/assign"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_assignAction52_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.assignAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "assignAction", Nil, "POST", """""", Routes.prefix + """tasks/assign"""))

  // POST /tasks/assign-to-me
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_assignToMeAction53_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/assign-to-me"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_assignToMeAction53_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.assignToMeAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "assignToMeAction", Nil, "POST", """""", Routes.prefix + """tasks/assign-to-me"""))

  // POST /tasks/add-comment
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_addCommentAction54_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/add-comment"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_addCommentAction54_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.addCommentAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "addCommentAction", Nil, "POST", """""", Routes.prefix + """tasks/add-comment"""))

  // POST /tasks/pull
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_pullAction55_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/pull"))))
  /**
   * /tasks/pull and /tasks/pull-last-completed are distinct. The shorter anchored pattern rejects
   * the longer path, so the choice never depends on case order.
   */
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_pullAction55_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.pullAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "pullAction", Nil, "POST", """""", Routes.prefix + """tasks/pull"""))

  // POST /tasks/pull-last-completed
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_pullLastCompletedAction56_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/pull-last-completed"))))
  private[this] lazy val aldano_writer_task_TaskWebWriterCode_pullLastCompletedAction56_invoker = createInvoker(
    aldano.writer.task.TaskWebWriterCode.pullLastCompletedAction,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.writer.task.TaskWebWriterCode", "pullLastCompletedAction", Nil, "POST", """""", Routes.prefix + """tasks/pull-last-completed"""))

  // GET /summary/flows
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allFlowsSummaryView57_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows"))))
  /**
   * Start of the summary reads, the only group with several dynamic parts in one pattern. Here the
   * case order in routes does decide some requests.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allFlowsSummaryView57_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.allFlowsSummaryView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "allFlowsSummaryView", Nil, "GET", """""", Routes.prefix + """summary/flows"""))

  // GET /summary/flows/completed/days/:durationInDays
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allFlowsCompletedView58_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/completed/days/"), DynamicPart("durationInDays", """[^/]+""", true))))
  /**
   * One of the "completed" routes that can overlap a more general pattern.
   * /summary/flows/completed/days/7 fits this pattern and also the :fqName/days/:durationInDays
   * pattern defined next, with fqName "completed". This case comes first in routes, so that path
   * always goes to allFlowsCompletedView with durationInDays "7". durationInDays is bound as a
   * String, and nothing here checks that it is numeric.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allFlowsCompletedView58_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.allFlowsCompletedView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "allFlowsCompletedView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/flows/completed/days/$durationInDays<[^/]+>"""))

  // GET /summary/flows/:fqName
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_flowSummaryView59_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true))))
  /**
   * Any single segment is accepted as fqName, including "completed". /summary/flows/completed
   * therefore reaches flowSummaryView with fqName "completed", since no other case claims that
   * two-segment path.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_flowSummaryView59_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.flowSummaryView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "flowSummaryView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>"""))

  // GET /summary/flows/:fqName/days/:durationInDays
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_flowSummaryForDaysView60_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/days/"), DynamicPart("durationInDays", """[^/]+""", true))))
  /**
   * Two path parameters, so the HandlerDef lists two String classes in the same order as the
   * method's arguments. The static "/days/" between them starts with a slash because the dynamic
   * part before it ends without one. /summary/flows/X/days/30 gives fqName "X" and durationInDays
   * "30".
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_flowSummaryForDaysView60_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.flowSummaryForDaysView(fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "flowSummaryForDaysView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/days/$durationInDays<[^/]+>"""))

  // GET /summary/flows/:fqName/tasks
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allTasksSummaryView61_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/tasks"))))
  /**
   * The trailing StaticPart "/tasks" ends the pattern. /summary/flows/X/tasks matches here, and
   * /summary/flows/X/tasks/ with a trailing slash matches nothing.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allTasksSummaryView61_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.allTasksSummaryView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "allTasksSummaryView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks"""))

  // GET /summary/flows/:fqName/tasks/completed/days/:durationInDays
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allTasksCompletedView62_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/tasks/completed/days/"), DynamicPart("durationInDays", """[^/]+""", true))))
  /**
   * Overlaps with the task-for-days pattern defined two entries below.
   * /summary/flows/X/tasks/completed/days/3 also fits :taskName/days/:durationInDays with taskName
   * "completed". This case is tried earlier, so the request reaches allTasksCompletedView(X, 3)
   * instead.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allTasksCompletedView62_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.allTasksCompletedView(fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "allTasksCompletedView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/completed/days/$durationInDays<[^/]+>"""))

  // GET /summary/flows/:fqName/tasks/:taskName
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_taskSummaryView63_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/tasks/"), DynamicPart("taskName", """[^/]+""", true))))
  /**
   * taskName is one segment after "/tasks/". A lone "completed" is accepted as a taskName here,
   * because the completed route above needs the extra /days/ segments to match.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_taskSummaryView63_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.taskSummaryView(fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "taskSummaryView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>"""))

  // GET /summary/flows/:fqName/tasks/:taskName/days/:durationInDays
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_taskSummaryForDaysView64_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/tasks/"), DynamicPart("taskName", """[^/]+""", true), StaticPart("/days/"), DynamicPart("durationInDays", """[^/]+""", true))))
  /**
   * Three String parameters, bound in path order: fqName, taskName, durationInDays. The
   * HandlerDef's three classes and the three arguments in the routes case must keep that order, or
   * the values would reach the wrong arguments.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_taskSummaryForDaysView64_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.taskSummaryForDaysView(fakeValue[String], fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "taskSummaryForDaysView", Seq(classOf[String], classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/days/$durationInDays<[^/]+>"""))

  // GET /summary/flows/:fqName/tasks/:taskName/users
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allUsersTaskSummaryView65_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/tasks/"), DynamicPart("taskName", """[^/]+""", true), StaticPart("/users"))))
  /**
   * /summary/flows/X/tasks/Y/users matches here. The trailing "/users" must be the last text in
   * the path, so /summary/flows/X/tasks/Y/users/ is not accepted.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allUsersTaskSummaryView65_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.allUsersTaskSummaryView(fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "allUsersTaskSummaryView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users"""))

  // GET /summary/flows/:fqName/tasks/:taskName/users/completed/days/:durationInDays
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allUsersTaskCompletedView66_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/tasks/"), DynamicPart("taskName", """[^/]+""", true), StaticPart("/users/completed/days/"), DynamicPart("durationInDays", """[^/]+""", true))))
  /**
   * Tried before the user-specific routes defined next.
   * /summary/flows/X/tasks/Y/users/completed/days/5 would also fit :userName/days/:durationInDays
   * with userName "completed". The earlier case wins and calls allUsersTaskCompletedView(X, Y, 5).
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allUsersTaskCompletedView66_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.allUsersTaskCompletedView(fakeValue[String], fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "allUsersTaskCompletedView", Seq(classOf[String], classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/completed/days/$durationInDays<[^/]+>"""))

  // GET /summary/flows/:fqName/tasks/:taskName/users/:userName
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userTaskSummaryView67_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/tasks/"), DynamicPart("taskName", """[^/]+""", true), StaticPart("/users/"), DynamicPart("userName", """[^/]+""", true))))
  /**
   * userName is one segment after "/users/". A user literally named "completed" still reaches this
   * handler at /summary/flows/X/tasks/Y/users/completed, because the completed route above
   * requires the further /days/ segments.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userTaskSummaryView67_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryView(fakeValue[String], fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "userTaskSummaryView", Seq(classOf[String], classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/$userName<[^/]+>"""))

  // GET /summary/flows/:fqName/tasks/:taskName/users/:userName/days/:durationInDays
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userTaskSummaryForDaysView68_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/flows/"), DynamicPart("fqName", """[^/]+""", true), StaticPart("/tasks/"), DynamicPart("taskName", """[^/]+""", true), StaticPart("/users/"), DynamicPart("userName", """[^/]+""", true), StaticPart("/days/"), DynamicPart("durationInDays", """[^/]+""", true))))
  /**
   * The longest pattern: four String parameters taken in path order. For
   * /summary/flows/F/tasks/T/users/U/days/14 the handler gets ("F", "T", "U", "14"), each decoded
   * from its segment.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userTaskSummaryForDaysView68_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryForDaysView(fakeValue[String], fakeValue[String], fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "userTaskSummaryForDaysView", Seq(classOf[String], classOf[String], classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/$userName<[^/]+>/days/$durationInDays<[^/]+>"""))

  // GET /summary/users
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allUsersSummaryView69_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/users"))))
  /**
   * /summary/users is separate from /summary/flows and takes no parameters. The anchored pattern
   * rejects /summary/users/ with a trailing slash.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_allUsersSummaryView69_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.allUsersSummaryView,
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "allUsersSummaryView", Nil, "GET", """""", Routes.prefix + """summary/users"""))

  // GET /summary/users/:userName
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userSummaryView70_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/users/"), DynamicPart("userName", """[^/]+""", true))))
  /**
   * Any single segment becomes userName, so /summary/users/details reaches userSummaryView with
   * userName "details". The details route below needs a name segment before "/details".
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userSummaryView70_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.userSummaryView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "userSummaryView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/users/$userName<[^/]+>"""))

  // GET /summary/users/:userName/details
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userDetailsView71_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/users/"), DynamicPart("userName", """[^/]+""", true), StaticPart("/details"))))
  /**
   * /summary/users/U/details gives userName "U". The pattern cannot also match userSummaryView's
   * single-segment form, so order does not matter between the two.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userDetailsView71_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.userDetailsView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "userDetailsView", Seq(classOf[String]), "GET", """""", Routes.prefix + """summary/users/$userName<[^/]+>/details"""))

  // GET /summary/users/:userName/days/:durationInDays
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userSummaryForDaysView72_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("summary/users/"), DynamicPart("userName", """[^/]+""", true), StaticPart("/days/"), DynamicPart("durationInDays", """[^/]+""", true))))
  /**
   * Last route. /summary/users/U/days/7 gives ("U", "7"); the duration is passed on as text, with
   * no range or format check here.
   */
  private[this] lazy val aldano_reader_summary_SummaryWebReaderCode_userSummaryForDaysView72_invoker = createInvoker(
    aldano.reader.summary.SummaryWebReaderCode.userSummaryForDaysView(fakeValue[String], fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "aldano", "aldano.reader.summary.SummaryWebReaderCode", "userSummaryForDaysView", Seq(classOf[String], classOf[String]), "GET", """""", Routes.prefix + """summary/users/$userName<[^/]+>/days/$durationInDays<[^/]+>"""))

  /**
   * Builds the documentation rows (verb, full path, handler) from the current prefix on every
   * call, unlike the lazy routes. The separator is computed inline the same way as defaultPrefix.
   * With prefix "/api" the first row reads ("GET", "/api/flows/document", ...), and with "/" it
   * reads "/flows/document". The fold flattens the entries into one list of string triples,
   * keeping their order.
   */
  def documentation = List(
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/document""", """aldano.reader.flow.FlowWebReaderCode.documentView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/initDoc""", """aldano.reader.flow.FlowWebReaderCode.initDocumentView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/netList""", """aldano.reader.flow.FlowWebReaderCode.netListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/canCreate""", """aldano.reader.flow.FlowWebReaderCode.canCreateDocumentView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/all""", """aldano.reader.flow.FlowWebReaderCode.flowListAllView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/sup/my""", """aldano.reader.flow.FlowWebReaderCode.mySupFlowListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/count""", """aldano.reader.flow.FlowWebReaderCode.flowStateCountView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/sub""", """aldano.reader.flow.FlowWebReaderCode.subFlowListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/details/$flowId<[^/]+>""", """aldano.reader.flow.FlowWebReaderCode.flowDetailsView(flowId:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/types""", """aldano.reader.flow.FlowWebReaderCode.flowTypesView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/module/types""", """aldano.reader.flow.FlowWebReaderCode.moduleFlowTypesView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/exceptions""", """aldano.reader.flow.FlowWebReaderCode.exceptionListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/tasks/$fqName<[^/]+>""", """aldano.reader.flow.FlowWebReaderCode.taskListView(fqName:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/comments""", """aldano.reader.flow.FlowWebReaderCode.commentListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/exception/count/flowTypes""", """aldano.reader.flow.FlowWebReaderCode.exceptionCountByFlowTypesView"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/create""", """aldano.writer.flow.FlowWebWriterCode.createAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/cancel-flow""", """aldano.writer.flow.FlowWebWriterCode.cancelFlowAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/change-priority""", """aldano.writer.flow.FlowWebWriterCode.changePriorityAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/retry""", """aldano.writer.flow.FlowWebWriterCode.retryAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/add-comment""", """aldano.writer.flow.FlowWebWriterCode.addCommentAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/force-clear""", """aldano.writer.flow.FlowWebWriterCode.forceClearAction"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/canSave""", """aldano.reader.task.TaskWebReaderCode.canSaveView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/canExit""", """aldano.reader.task.TaskWebReaderCode.canExitView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/outputSchema""", """aldano.reader.task.TaskWebReaderCode.outputDataSchemaView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/inputSchema""", """aldano.reader.task.TaskWebReaderCode.inputDataSchemaView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/all""", """aldano.reader.task.TaskWebReaderCode.taskListAllView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/sup/my""", """aldano.reader.task.TaskWebReaderCode.mySupTaskListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/count""", """aldano.reader.task.TaskWebReaderCode.taskStateCountView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/sub""", """aldano.reader.task.TaskWebReaderCode.subTaskListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/details/$taskId<[^/]+>""", """aldano.reader.task.TaskWebReaderCode.taskDetailsView(taskId:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/my""", """aldano.reader.task.TaskWebReaderCode.myTaskListAllView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/my/active""", """aldano.reader.task.TaskWebReaderCode.myActiveQView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/my/allocated""", """aldano.reader.task.TaskWebReaderCode.myAllocatedQView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/my/started""", """aldano.reader.task.TaskWebReaderCode.myStartedQView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/my/completed""", """aldano.reader.task.TaskWebReaderCode.myCompletedQView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/my/count""", """aldano.reader.task.TaskWebReaderCode.myTaskStateCountView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/my/statecount""", """aldano.reader.task.TaskWebReaderCode.myTaskCountView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/myTasks/sub""", """aldano.reader.task.TaskWebReaderCode.subMyTaskListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/exceptions""", """aldano.reader.task.TaskWebReaderCode.exceptionListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/exitQList""", """aldano.reader.task.TaskWebReaderCode.exitQListView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/usersToAssign""", """aldano.reader.task.TaskWebReaderCode.usersToAssignView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/usersToAssign/all""", """aldano.reader.task.TaskWebReaderCode.allUsersToAssignView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/supervisorUsernames""", """aldano.reader.task.TaskWebReaderCode.supervisorUsernamesView"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/start""", """aldano.writer.task.TaskWebWriterCode.startAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/save""", """aldano.writer.task.TaskWebWriterCode.saveAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/resume""", """aldano.writer.task.TaskWebWriterCode.resumeAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/suspend""", """aldano.writer.task.TaskWebWriterCode.suspendAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/complete""", """aldano.writer.task.TaskWebWriterCode.completeAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/change-priority""", """aldano.writer.task.TaskWebWriterCode.changePriorityAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/force-complete""", """aldano.writer.task.TaskWebWriterCode.forceCompleteAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/retry""", """aldano.writer.task.TaskWebWriterCode.retryAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/deallocate""", """aldano.writer.task.TaskWebWriterCode.deallocateAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/assign""", """aldano.writer.task.TaskWebWriterCode.assignAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/assign-to-me""", """aldano.writer.task.TaskWebWriterCode.assignToMeAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/add-comment""", """aldano.writer.task.TaskWebWriterCode.addCommentAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/pull""", """aldano.writer.task.TaskWebWriterCode.pullAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/pull-last-completed""", """aldano.writer.task.TaskWebWriterCode.pullLastCompletedAction"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows""", """aldano.reader.summary.SummaryWebReaderCode.allFlowsSummaryView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/completed/days/$durationInDays<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.allFlowsCompletedView(durationInDays:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.flowSummaryView(fqName:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/days/$durationInDays<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.flowSummaryForDaysView(fqName:String, durationInDays:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/tasks""", """aldano.reader.summary.SummaryWebReaderCode.allTasksSummaryView(fqName:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/tasks/completed/days/$durationInDays<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.allTasksCompletedView(fqName:String, durationInDays:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.taskSummaryView(fqName:String, taskName:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/days/$durationInDays<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.taskSummaryForDaysView(fqName:String, taskName:String, durationInDays:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users""", """aldano.reader.summary.SummaryWebReaderCode.allUsersTaskSummaryView(fqName:String, taskName:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/completed/days/$durationInDays<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.allUsersTaskCompletedView(fqName:String, taskName:String, durationInDays:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/$userName<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryView(fqName:String, taskName:String, userName:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/flows/$fqName<[^/]+>/tasks/$taskName<[^/]+>/users/$userName<[^/]+>/days/$durationInDays<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryForDaysView(fqName:String, taskName:String, userName:String, durationInDays:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/users""", """aldano.reader.summary.SummaryWebReaderCode.allUsersSummaryView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/users/$userName<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.userSummaryView(userName:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/users/$userName<[^/]+>/details""", """aldano.reader.summary.SummaryWebReaderCode.userDetailsView(userName:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """summary/users/$userName<[^/]+>/days/$durationInDays<[^/]+>""", """aldano.reader.summary.SummaryWebReaderCode.userSummaryForDaysView(userName:String, durationInDays:String)""")
  ).foldLeft(List.empty[(String, String, String)]) { (s, e) => e.asInstanceOf[Any] match {
    // An entry that is a three-element tuple is appended to the accumulator in place. Every entry
    // in the list above is such a tuple.
    case r @ (_, _, _) => s :+ r.asInstanceOf[(String, String, String)]
    // Any other entry is cast to a list of triples and concatenated. An entry that is neither a
    // triple nor a list would fail here with a ClassCastException when documentation is called.
    case l => s ++ l.asInstanceOf[List[(String, String, String)]]
  } }

  /**
   * Defined only for requests that some Route accepts; any other request is left for the caller to
   * handle. Cases are tried top to bottom and the first match wins. Each match forces that entry's
   * lazy Route and invoker, which fixes the prefix those values hold from then on.
   */
  def routes: PartialFunction[RequestHeader, Handler] = {
    // The extractor returns the bound parameters when both the method and the anchored pattern
    // match. For parameterless routes params is not used, and the by-name body passed to call only
    // produces the handler through its invoker.
    case aldano_reader_flow_FlowWebReaderCode_documentView0_route(params) =>
      // The invoker receives the real controller handler and wraps it with its HandlerDef, so the
      // object returned to Play carries the definition recorded earlier.
      call { aldano_reader_flow_FlowWebReaderCode_documentView0_invoker.call(aldano.reader.flow.FlowWebReaderCode.documentView) }
    case aldano_reader_flow_FlowWebReaderCode_initDocumentView1_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_initDocumentView1_invoker.call(aldano.reader.flow.FlowWebReaderCode.initDocumentView) }
    case aldano_reader_flow_FlowWebReaderCode_netListView2_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_netListView2_invoker.call(aldano.reader.flow.FlowWebReaderCode.netListView) }
    case aldano_reader_flow_FlowWebReaderCode_canCreateDocumentView3_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_canCreateDocumentView3_invoker.call(aldano.reader.flow.FlowWebReaderCode.canCreateDocumentView) }
    case aldano_reader_flow_FlowWebReaderCode_flowListAllView4_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_flowListAllView4_invoker.call(aldano.reader.flow.FlowWebReaderCode.flowListAllView) }
    case aldano_reader_flow_FlowWebReaderCode_mySupFlowListView5_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_mySupFlowListView5_invoker.call(aldano.reader.flow.FlowWebReaderCode.mySupFlowListView) }
    case aldano_reader_flow_FlowWebReaderCode_flowStateCountView6_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_flowStateCountView6_invoker.call(aldano.reader.flow.FlowWebReaderCode.flowStateCountView) }
    case aldano_reader_flow_FlowWebReaderCode_subFlowListView7_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_subFlowListView7_invoker.call(aldano.reader.flow.FlowWebReaderCode.subFlowListView) }
    // Matches only when the segment after flows/details/ is non-empty and contains no raw slash.
    // Other requests move on to the next case.
    case aldano_reader_flow_FlowWebReaderCode_flowDetailsView8_route(params) =>
      // fromPath looks up the segment by the name "flowId", which must equal the DynamicPart name
      // in the Route. Passing None means no default is supplied. If the value cannot be produced,
      // call answers with a bad-request action and the handler is never invoked.
      call(params.fromPath[String]("flowId", None)) { (flowId) => aldano_reader_flow_FlowWebReaderCode_flowDetailsView8_invoker.call(aldano.reader.flow.FlowWebReaderCode.flowDetailsView(flowId)) }
    case aldano_reader_flow_FlowWebReaderCode_flowTypesView9_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_flowTypesView9_invoker.call(aldano.reader.flow.FlowWebReaderCode.flowTypesView) }
    case aldano_reader_flow_FlowWebReaderCode_moduleFlowTypesView10_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_moduleFlowTypesView10_invoker.call(aldano.reader.flow.FlowWebReaderCode.moduleFlowTypesView) }
    case aldano_reader_flow_FlowWebReaderCode_exceptionListView11_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_exceptionListView11_invoker.call(aldano.reader.flow.FlowWebReaderCode.exceptionListView) }
    case aldano_reader_flow_FlowWebReaderCode_taskListView12_route(params) =>
      // The name "fqName" must match the DynamicPart name in the flows/tasks Route. The decoded
      // String is then passed as taskListView's only argument.
      call(params.fromPath[String]("fqName", None)) { (fqName) => aldano_reader_flow_FlowWebReaderCode_taskListView12_invoker.call(aldano.reader.flow.FlowWebReaderCode.taskListView(fqName)) }
    case aldano_reader_flow_FlowWebReaderCode_commentListView13_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_commentListView13_invoker.call(aldano.reader.flow.FlowWebReaderCode.commentListView) }
    case aldano_reader_flow_FlowWebReaderCode_exceptionCountByFlowTypesView14_route(params) =>
      call { aldano_reader_flow_FlowWebReaderCode_exceptionCountByFlowTypesView14_invoker.call(aldano.reader.flow.FlowWebReaderCode.exceptionCountByFlowTypesView) }
    case aldano_writer_flow_FlowWebWriterCode_createAction15_route(params) =>
      call { aldano_writer_flow_FlowWebWriterCode_createAction15_invoker.call(aldano.writer.flow.FlowWebWriterCode.createAction) }
    case aldano_writer_flow_FlowWebWriterCode_cancelFlowAction16_route(params) =>
      call { aldano_writer_flow_FlowWebWriterCode_cancelFlowAction16_invoker.call(aldano.writer.flow.FlowWebWriterCode.cancelFlowAction) }
    case aldano_writer_flow_FlowWebWriterCode_changePriorityAction17_route(params) =>
      call { aldano_writer_flow_FlowWebWriterCode_changePriorityAction17_invoker.call(aldano.writer.flow.FlowWebWriterCode.changePriorityAction) }
    case aldano_writer_flow_FlowWebWriterCode_retryAction18_route(params) =>
      call { aldano_writer_flow_FlowWebWriterCode_retryAction18_invoker.call(aldano.writer.flow.FlowWebWriterCode.retryAction) }
    case aldano_writer_flow_FlowWebWriterCode_addCommentAction19_route(params) =>
      call { aldano_writer_flow_FlowWebWriterCode_addCommentAction19_invoker.call(aldano.writer.flow.FlowWebWriterCode.addCommentAction) }
    case aldano_writer_flow_FlowWebWriterCode_forceClearAction20_route(params) =>
      call { aldano_writer_flow_FlowWebWriterCode_forceClearAction20_invoker.call(aldano.writer.flow.FlowWebWriterCode.forceClearAction) }
    case aldano_reader_task_TaskWebReaderCode_canSaveView21_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_canSaveView21_invoker.call(aldano.reader.task.TaskWebReaderCode.canSaveView) }
    case aldano_reader_task_TaskWebReaderCode_canExitView22_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_canExitView22_invoker.call(aldano.reader.task.TaskWebReaderCode.canExitView) }
    case aldano_reader_task_TaskWebReaderCode_outputDataSchemaView23_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_outputDataSchemaView23_invoker.call(aldano.reader.task.TaskWebReaderCode.outputDataSchemaView) }
    case aldano_reader_task_TaskWebReaderCode_inputDataSchemaView24_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_inputDataSchemaView24_invoker.call(aldano.reader.task.TaskWebReaderCode.inputDataSchemaView) }
    case aldano_reader_task_TaskWebReaderCode_taskListAllView25_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_taskListAllView25_invoker.call(aldano.reader.task.TaskWebReaderCode.taskListAllView) }
    case aldano_reader_task_TaskWebReaderCode_mySupTaskListView26_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_mySupTaskListView26_invoker.call(aldano.reader.task.TaskWebReaderCode.mySupTaskListView) }
    case aldano_reader_task_TaskWebReaderCode_taskStateCountView27_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_taskStateCountView27_invoker.call(aldano.reader.task.TaskWebReaderCode.taskStateCountView) }
    case aldano_reader_task_TaskWebReaderCode_subTaskListView28_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_subTaskListView28_invoker.call(aldano.reader.task.TaskWebReaderCode.subTaskListView) }
    case aldano_reader_task_TaskWebReaderCode_taskDetailsView29_route(params) =>
      // Same binding as flow details. The key "taskId" pulls the segment captured after
      // tasks/details/, and the decoded string goes straight to taskDetailsView.
      call(params.fromPath[String]("taskId", None)) { (taskId) => aldano_reader_task_TaskWebReaderCode_taskDetailsView29_invoker.call(aldano.reader.task.TaskWebReaderCode.taskDetailsView(taskId)) }
    case aldano_reader_task_TaskWebReaderCode_myTaskListAllView30_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_myTaskListAllView30_invoker.call(aldano.reader.task.TaskWebReaderCode.myTaskListAllView) }
    case aldano_reader_task_TaskWebReaderCode_myActiveQView31_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_myActiveQView31_invoker.call(aldano.reader.task.TaskWebReaderCode.myActiveQView) }
    case aldano_reader_task_TaskWebReaderCode_myAllocatedQView32_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_myAllocatedQView32_invoker.call(aldano.reader.task.TaskWebReaderCode.myAllocatedQView) }
    case aldano_reader_task_TaskWebReaderCode_myStartedQView33_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_myStartedQView33_invoker.call(aldano.reader.task.TaskWebReaderCode.myStartedQView) }
    case aldano_reader_task_TaskWebReaderCode_myCompletedQView34_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_myCompletedQView34_invoker.call(aldano.reader.task.TaskWebReaderCode.myCompletedQView) }
    case aldano_reader_task_TaskWebReaderCode_myTaskStateCountView35_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_myTaskStateCountView35_invoker.call(aldano.reader.task.TaskWebReaderCode.myTaskStateCountView) }
    case aldano_reader_task_TaskWebReaderCode_myTaskCountView36_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_myTaskCountView36_invoker.call(aldano.reader.task.TaskWebReaderCode.myTaskCountView) }
    case aldano_reader_task_TaskWebReaderCode_subMyTaskListView37_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_subMyTaskListView37_invoker.call(aldano.reader.task.TaskWebReaderCode.subMyTaskListView) }
    case aldano_reader_task_TaskWebReaderCode_exceptionListView38_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_exceptionListView38_invoker.call(aldano.reader.task.TaskWebReaderCode.exceptionListView) }
    case aldano_reader_task_TaskWebReaderCode_exitQListView39_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_exitQListView39_invoker.call(aldano.reader.task.TaskWebReaderCode.exitQListView) }
    case aldano_reader_task_TaskWebReaderCode_usersToAssignView40_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_usersToAssignView40_invoker.call(aldano.reader.task.TaskWebReaderCode.usersToAssignView) }
    case aldano_reader_task_TaskWebReaderCode_allUsersToAssignView41_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_allUsersToAssignView41_invoker.call(aldano.reader.task.TaskWebReaderCode.allUsersToAssignView) }
    case aldano_reader_task_TaskWebReaderCode_supervisorUsernamesView42_route(params) =>
      call { aldano_reader_task_TaskWebReaderCode_supervisorUsernamesView42_invoker.call(aldano.reader.task.TaskWebReaderCode.supervisorUsernamesView) }
    case aldano_writer_task_TaskWebWriterCode_startAction43_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_startAction43_invoker.call(aldano.writer.task.TaskWebWriterCode.startAction) }
    case aldano_writer_task_TaskWebWriterCode_saveAction44_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_saveAction44_invoker.call(aldano.writer.task.TaskWebWriterCode.saveAction) }
    case aldano_writer_task_TaskWebWriterCode_resumeAction45_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_resumeAction45_invoker.call(aldano.writer.task.TaskWebWriterCode.resumeAction) }
    case aldano_writer_task_TaskWebWriterCode_suspendAction46_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_suspendAction46_invoker.call(aldano.writer.task.TaskWebWriterCode.suspendAction) }
    case aldano_writer_task_TaskWebWriterCode_completeAction47_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_completeAction47_invoker.call(aldano.writer.task.TaskWebWriterCode.completeAction) }
    case aldano_writer_task_TaskWebWriterCode_changePriorityAction48_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_changePriorityAction48_invoker.call(aldano.writer.task.TaskWebWriterCode.changePriorityAction) }
    case aldano_writer_task_TaskWebWriterCode_forceCompleteAction49_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_forceCompleteAction49_invoker.call(aldano.writer.task.TaskWebWriterCode.forceCompleteAction) }
    case aldano_writer_task_TaskWebWriterCode_retryAction50_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_retryAction50_invoker.call(aldano.writer.task.TaskWebWriterCode.retryAction) }
    case aldano_writer_task_TaskWebWriterCode_deallocateAction51_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_deallocateAction51_invoker.call(aldano.writer.task.TaskWebWriterCode.deallocateAction) }
    case aldano_writer_task_TaskWebWriterCode_assignAction52_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_assignAction52_invoker.call(aldano.writer.task.TaskWebWriterCode.assignAction) }
    case aldano_writer_task_TaskWebWriterCode_assignToMeAction53_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_assignToMeAction53_invoker.call(aldano.writer.task.TaskWebWriterCode.assignToMeAction) }
    case aldano_writer_task_TaskWebWriterCode_addCommentAction54_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_addCommentAction54_invoker.call(aldano.writer.task.TaskWebWriterCode.addCommentAction) }
    case aldano_writer_task_TaskWebWriterCode_pullAction55_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_pullAction55_invoker.call(aldano.writer.task.TaskWebWriterCode.pullAction) }
    case aldano_writer_task_TaskWebWriterCode_pullLastCompletedAction56_route(params) =>
      call { aldano_writer_task_TaskWebWriterCode_pullLastCompletedAction56_invoker.call(aldano.writer.task.TaskWebWriterCode.pullLastCompletedAction) }
    case aldano_reader_summary_SummaryWebReaderCode_allFlowsSummaryView57_route(params) =>
      call { aldano_reader_summary_SummaryWebReaderCode_allFlowsSummaryView57_invoker.call(aldano.reader.summary.SummaryWebReaderCode.allFlowsSummaryView) }
    // This case precedes the flowSummaryForDaysView case so that /summary/flows/completed/days/N
    // is claimed here. Moving it below that case would send such requests to
    // flowSummaryForDaysView with fqName "completed".
    case aldano_reader_summary_SummaryWebReaderCode_allFlowsCompletedView58_route(params) =>
      // Binds one segment as a String. Durations such as "7", "abc" or "-1" all reach
      // allFlowsCompletedView unchanged, because a String binding does not check the format.
      call(params.fromPath[String]("durationInDays", None)) { (durationInDays) => aldano_reader_summary_SummaryWebReaderCode_allFlowsCompletedView58_invoker.call(aldano.reader.summary.SummaryWebReaderCode.allFlowsCompletedView(durationInDays)) }
    case aldano_reader_summary_SummaryWebReaderCode_flowSummaryView59_route(params) =>
      call(params.fromPath[String]("fqName", None)) { (fqName) => aldano_reader_summary_SummaryWebReaderCode_flowSummaryView59_invoker.call(aldano.reader.summary.SummaryWebReaderCode.flowSummaryView(fqName)) }
    case aldano_reader_summary_SummaryWebReaderCode_flowSummaryForDaysView60_route(params) =>
      // With two parameters, call tries them in order, and the first one that fails decides the
      // bad-request reply. When both succeed, the generator gets (fqName, durationInDays) in the
      // same order as the HandlerDef's classes.
      call(params.fromPath[String]("fqName", None), params.fromPath[String]("durationInDays", None)) { (fqName, durationInDays) => aldano_reader_summary_SummaryWebReaderCode_flowSummaryForDaysView60_invoker.call(aldano.reader.summary.SummaryWebReaderCode.flowSummaryForDaysView(fqName, durationInDays)) }
    case aldano_reader_summary_SummaryWebReaderCode_allTasksSummaryView61_route(params) =>
      call(params.fromPath[String]("fqName", None)) { (fqName) => aldano_reader_summary_SummaryWebReaderCode_allTasksSummaryView61_invoker.call(aldano.reader.summary.SummaryWebReaderCode.allTasksSummaryView(fqName)) }
    // Placed before the taskSummaryForDaysView case so that
    // /summary/flows/X/tasks/completed/days/N reaches allTasksCompletedView and not the
    // task-specific handler.
    case aldano_reader_summary_SummaryWebReaderCode_allTasksCompletedView62_route(params) =>
      call(params.fromPath[String]("fqName", None), params.fromPath[String]("durationInDays", None)) { (fqName, durationInDays) => aldano_reader_summary_SummaryWebReaderCode_allTasksCompletedView62_invoker.call(aldano.reader.summary.SummaryWebReaderCode.allTasksCompletedView(fqName, durationInDays)) }
    case aldano_reader_summary_SummaryWebReaderCode_taskSummaryView63_route(params) =>
      call(params.fromPath[String]("fqName", None), params.fromPath[String]("taskName", None)) { (fqName, taskName) => aldano_reader_summary_SummaryWebReaderCode_taskSummaryView63_invoker.call(aldano.reader.summary.SummaryWebReaderCode.taskSummaryView(fqName, taskName)) }
    case aldano_reader_summary_SummaryWebReaderCode_taskSummaryForDaysView64_route(params) =>
      // Three lookups in path order. For /summary/flows/F/tasks/T/days/30 the generator gets ("F",
      // "T", "30"). A key that differs from its DynamicPart name would make that lookup fail.
      call(params.fromPath[String]("fqName", None), params.fromPath[String]("taskName", None), params.fromPath[String]("durationInDays", None)) { (fqName, taskName, durationInDays) => aldano_reader_summary_SummaryWebReaderCode_taskSummaryForDaysView64_invoker.call(aldano.reader.summary.SummaryWebReaderCode.taskSummaryForDaysView(fqName, taskName, durationInDays)) }
    case aldano_reader_summary_SummaryWebReaderCode_allUsersTaskSummaryView65_route(params) =>
      call(params.fromPath[String]("fqName", None), params.fromPath[String]("taskName", None)) { (fqName, taskName) => aldano_reader_summary_SummaryWebReaderCode_allUsersTaskSummaryView65_invoker.call(aldano.reader.summary.SummaryWebReaderCode.allUsersTaskSummaryView(fqName, taskName)) }
    // Ordered before the userTaskSummaryView and userTaskSummaryForDaysView cases so that a user
    // segment spelled "completed" followed by /days/N is served as the all-users completed
    // summary.
    case aldano_reader_summary_SummaryWebReaderCode_allUsersTaskCompletedView66_route(params) =>
      call(params.fromPath[String]("fqName", None), params.fromPath[String]("taskName", None), params.fromPath[String]("durationInDays", None)) { (fqName, taskName, durationInDays) => aldano_reader_summary_SummaryWebReaderCode_allUsersTaskCompletedView66_invoker.call(aldano.reader.summary.SummaryWebReaderCode.allUsersTaskCompletedView(fqName, taskName, durationInDays)) }
    case aldano_reader_summary_SummaryWebReaderCode_userTaskSummaryView67_route(params) =>
      call(params.fromPath[String]("fqName", None), params.fromPath[String]("taskName", None), params.fromPath[String]("userName", None)) { (fqName, taskName, userName) => aldano_reader_summary_SummaryWebReaderCode_userTaskSummaryView67_invoker.call(aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryView(fqName, taskName, userName)) }
    case aldano_reader_summary_SummaryWebReaderCode_userTaskSummaryForDaysView68_route(params) =>
      // Four lookups, all with no default, feeding userTaskSummaryForDaysView in path order. This
      // is the widest tuple passed to call in this router.
      call(params.fromPath[String]("fqName", None), params.fromPath[String]("taskName", None), params.fromPath[String]("userName", None), params.fromPath[String]("durationInDays", None)) { (fqName, taskName, userName, durationInDays) => aldano_reader_summary_SummaryWebReaderCode_userTaskSummaryForDaysView68_invoker.call(aldano.reader.summary.SummaryWebReaderCode.userTaskSummaryForDaysView(fqName, taskName, userName, durationInDays)) }
    case aldano_reader_summary_SummaryWebReaderCode_allUsersSummaryView69_route(params) =>
      call { aldano_reader_summary_SummaryWebReaderCode_allUsersSummaryView69_invoker.call(aldano.reader.summary.SummaryWebReaderCode.allUsersSummaryView) }
    case aldano_reader_summary_SummaryWebReaderCode_userSummaryView70_route(params) =>
      // userName "details" lands here for /summary/users/details. The details handler below
      // matches only paths with a further "/details" segment after the name.
      call(params.fromPath[String]("userName", None)) { (userName) => aldano_reader_summary_SummaryWebReaderCode_userSummaryView70_invoker.call(aldano.reader.summary.SummaryWebReaderCode.userSummaryView(userName)) }
    case aldano_reader_summary_SummaryWebReaderCode_userDetailsView71_route(params) =>
      call(params.fromPath[String]("userName", None)) { (userName) => aldano_reader_summary_SummaryWebReaderCode_userDetailsView71_invoker.call(aldano.reader.summary.SummaryWebReaderCode.userDetailsView(userName)) }
    case aldano_reader_summary_SummaryWebReaderCode_userSummaryForDaysView72_route(params) =>
      // Last case. A request that gets past it matched none of the Routes, so routes is not
      // defined for it and the caller decides the response.
      call(params.fromPath[String]("userName", None), params.fromPath[String]("durationInDays", None)) { (userName, durationInDays) => aldano_reader_summary_SummaryWebReaderCode_userSummaryForDaysView72_invoker.call(aldano.reader.summary.SummaryWebReaderCode.userSummaryForDaysView(userName, durationInDays)) }
  }
}

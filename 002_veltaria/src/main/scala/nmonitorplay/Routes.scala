/*
 * The forward router of the /monitor routes (package nmonitorplay), in the form Play 2.3's routes compiler gives it;
 * the committed reverse routers (routes_reverseRouting.scala and the javascript/ref variants) read its prefix.
 *
 * GET     /all                       veltaria.reader.monitor.MonitorWebReaderCode.allView
 * GET     /flows/:flowId             veltaria.reader.monitor.MonitorWebReaderCode.flowListView(flowId: String)
 * GET     /tasks/:taskId             veltaria.reader.monitor.MonitorWebReaderCode.taskListView(taskId: String)
 * GET     /events/:eventId           veltaria.reader.monitor.MonitorWebReaderCode.eventDetailsView(eventId: String)
 * GET     /exceptions                veltaria.reader.monitor.MonitorWebReaderCode.exceptionView
 * GET     /exceptions/count          veltaria.reader.monitor.MonitorWebReaderCode.exceptionCountView  (before /exceptions/:eventId)
 * GET     /exceptions/:eventId       veltaria.reader.monitor.MonitorWebReaderCode.exceptionDetailsView(eventId: String)
 * POST    /monitor/mark-as-read      veltaria.writer.monitor.MonitorWebWriterCode.markAsReadAction
 * POST    /monitor/reset             veltaria.writer.monitor.MonitorWebWriterCode.resetAction
 */
package nmonitorplay

import play.core._
import play.core.Router._
import play.core.Router.HandlerInvokerFactory._
import play.api.mvc._

/**
 * Router for the monitor routes. Its route and invoker values are lazy: each is built the first
 * time routes reaches it and is kept afterwards.
 */
object Routes extends Router.Routes {

  /**
   * The mount point defaults to the root, so without a setPrefix call the listing route matches
   * "/all".
   */
  private var _prefix = "/"

  /**
   * Must run before the first request, because the lazy route patterns and defaultPrefix capture
   * the prefix once. Only documentation and prefix follow a later change.
   */
  def setPrefix(prefix: String): Unit = {
    _prefix = prefix
  }

  def prefix = _prefix

  /**
   * Picks the joining slash: "" when prefix ends in "/", otherwise "/". With prefix "/monitor" the
   * exceptions route becomes "/monitor" + "/" + "exceptions" = "/monitor/exceptions". It is
   * computed once, from the prefix current at its first read.
   */
  lazy val defaultPrefix = { if (Routes.prefix.endsWith("/")) "" else "/" }

  // GET /all
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_allView0_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("all"))))
  /**
   * The static part "all" sits directly under the prefix, with no folder in front of it.
   */
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_allView0_invoker = createInvoker(
    veltaria.reader.monitor.MonitorWebReaderCode.allView,
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.reader.monitor.MonitorWebReaderCode", "allView", Nil, "GET", """""", Routes.prefix + """all"""))

  // GET /flows/:flowId
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_flowListView1_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("flows/"), DynamicPart("flowId", """[^/]+""", true))))
  /**
   * flowId must be one non-empty segment: /flows/f1 binds "f1", while /flows/f1/x and /flows/
   * match no case.
   */
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_flowListView1_invoker = createInvoker(
    veltaria.reader.monitor.MonitorWebReaderCode.flowListView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.reader.monitor.MonitorWebReaderCode", "flowListView", Seq(classOf[String]), "GET", """""", Routes.prefix + """flows/$flowId<[^/]+>"""))

  // GET /tasks/:taskId
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_taskListView2_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("tasks/"), DynamicPart("taskId", """[^/]+""", true))))
  /**
   * Same single-segment rule as the flows route, bound to taskId.
   */
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_taskListView2_invoker = createInvoker(
    veltaria.reader.monitor.MonitorWebReaderCode.taskListView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.reader.monitor.MonitorWebReaderCode", "taskListView", Seq(classOf[String]), "GET", """""", Routes.prefix + """tasks/$taskId<[^/]+>"""))

  // GET /events/:eventId
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_eventDetailsView3_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("events/"), DynamicPart("eventId", """[^/]+""", true))))
  /**
   * The events route and the exception details route both name their parameter eventId. They sit
   * under different folders, so they never compete for a request.
   */
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_eventDetailsView3_invoker = createInvoker(
    veltaria.reader.monitor.MonitorWebReaderCode.eventDetailsView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.reader.monitor.MonitorWebReaderCode", "eventDetailsView", Seq(classOf[String]), "GET", """""", Routes.prefix + """events/$eventId<[^/]+>"""))

  // GET /exceptions
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_exceptionView4_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("exceptions"))))
  /**
   * Matches exactly /exceptions. A path with any further segment goes to the count route or the
   * :eventId route.
   */
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_exceptionView4_invoker = createInvoker(
    veltaria.reader.monitor.MonitorWebReaderCode.exceptionView,
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.reader.monitor.MonitorWebReaderCode", "exceptionView", Nil, "GET", """""", Routes.prefix + """exceptions"""))

  // GET /exceptions/count
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_exceptionCountView5_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("exceptions/count"))))
  /**
   * Declared and tried before the :eventId route, so /exceptions/count reaches this action. If it
   * came later, "count" would be bound as an eventId.
   */
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_exceptionCountView5_invoker = createInvoker(
    veltaria.reader.monitor.MonitorWebReaderCode.exceptionCountView,
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.reader.monitor.MonitorWebReaderCode", "exceptionCountView", Nil, "GET", """""", Routes.prefix + """exceptions/count"""))

  // GET /exceptions/:eventId
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_exceptionDetailsView6_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("exceptions/"), DynamicPart("eventId", """[^/]+""", true))))
  /**
   * Takes any other single segment under exceptions/, for example /exceptions/e42 binds eventId
   * "e42".
   */
  private[this] lazy val veltaria_reader_monitor_MonitorWebReaderCode_exceptionDetailsView6_invoker = createInvoker(
    veltaria.reader.monitor.MonitorWebReaderCode.exceptionDetailsView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.reader.monitor.MonitorWebReaderCode", "exceptionDetailsView", Seq(classOf[String]), "GET", """""", Routes.prefix + """exceptions/$eventId<[^/]+>"""))

  // POST /monitor/mark-as-read
  private[this] lazy val veltaria_writer_monitor_MonitorWebWriterCode_markAsReadAction7_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("monitor/mark-as-read"))))
  /**
   * POST only. Both writer paths add their own monitor/ folder after the prefix.
   */
  private[this] lazy val veltaria_writer_monitor_MonitorWebWriterCode_markAsReadAction7_invoker = createInvoker(
    veltaria.writer.monitor.MonitorWebWriterCode.markAsReadAction,
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.writer.monitor.MonitorWebWriterCode", "markAsReadAction", Nil, "POST", """""", Routes.prefix + """monitor/mark-as-read"""))

  // POST /monitor/reset
  private[this] lazy val veltaria_writer_monitor_MonitorWebWriterCode_resetAction8_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("monitor/reset"))))
  /**
   * Reset is POST only too, so a GET to /monitor/reset matches no case.
   */
  private[this] lazy val veltaria_writer_monitor_MonitorWebWriterCode_resetAction8_invoker = createInvoker(
    veltaria.writer.monitor.MonitorWebWriterCode.resetAction,
    HandlerDef(this.getClass.getClassLoader, "nmonitorplay", "veltaria.writer.monitor.MonitorWebWriterCode", "resetAction", Nil, "POST", """""", Routes.prefix + """monitor/reset"""))

  /**
   * Builds (verb, path, handler) triples from the current prefix on each call. With the default
   * "/" the sixth entry is "/exceptions/count". The fold keeps declaration order.
   */
  def documentation = List(
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """all""", """veltaria.reader.monitor.MonitorWebReaderCode.allView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """flows/$flowId<[^/]+>""", """veltaria.reader.monitor.MonitorWebReaderCode.flowListView(flowId:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """tasks/$taskId<[^/]+>""", """veltaria.reader.monitor.MonitorWebReaderCode.taskListView(taskId:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """events/$eventId<[^/]+>""", """veltaria.reader.monitor.MonitorWebReaderCode.eventDetailsView(eventId:String)"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """exceptions""", """veltaria.reader.monitor.MonitorWebReaderCode.exceptionView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """exceptions/count""", """veltaria.reader.monitor.MonitorWebReaderCode.exceptionCountView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """exceptions/$eventId<[^/]+>""", """veltaria.reader.monitor.MonitorWebReaderCode.exceptionDetailsView(eventId:String)"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """monitor/mark-as-read""", """veltaria.writer.monitor.MonitorWebWriterCode.markAsReadAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """monitor/reset""", """veltaria.writer.monitor.MonitorWebWriterCode.resetAction""")
  ).foldLeft(List.empty[(String, String, String)]) { (s, e) => e.asInstanceOf[Any] match {
    // Tuple entries are appended one at a time with :+, so the order is preserved.
    case r @ (_, _, _) => s :+ r.asInstanceOf[(String, String, String)]
    // Any other entry is cast to a list of triples and concatenated in place.
    case l => s ++ l.asInstanceOf[List[(String, String, String)]]
  } }

  /**
   * Cases are tried in order. Each route extractor checks the verb and the full path and supplies
   * params. Order matters only for /exceptions/count against /exceptions/:eventId, since both are
   * GET and the segment "count" fits [^/]+.
   */
  def routes: PartialFunction[RequestHeader, Handler] = {
    case veltaria_reader_monitor_MonitorWebReaderCode_allView0_route(params) =>
      // Static case: params goes unused, and the one-argument call simply evaluates the invoker.
      call { veltaria_reader_monitor_MonitorWebReaderCode_allView0_invoker.call(veltaria.reader.monitor.MonitorWebReaderCode.allView) }
    case veltaria_reader_monitor_MonitorWebReaderCode_flowListView1_route(params) =>
      // Binds flowId with no default, and builds the list action only if binding succeeds.
      call(params.fromPath[String]("flowId", None)) { (flowId) => veltaria_reader_monitor_MonitorWebReaderCode_flowListView1_invoker.call(veltaria.reader.monitor.MonitorWebReaderCode.flowListView(flowId)) }
    case veltaria_reader_monitor_MonitorWebReaderCode_taskListView2_route(params) =>
      call(params.fromPath[String]("taskId", None)) { (taskId) => veltaria_reader_monitor_MonitorWebReaderCode_taskListView2_invoker.call(veltaria.reader.monitor.MonitorWebReaderCode.taskListView(taskId)) }
    case veltaria_reader_monitor_MonitorWebReaderCode_eventDetailsView3_route(params) =>
      // Reads the path value named eventId that the events pattern captured.
      call(params.fromPath[String]("eventId", None)) { (eventId) => veltaria_reader_monitor_MonitorWebReaderCode_eventDetailsView3_invoker.call(veltaria.reader.monitor.MonitorWebReaderCode.eventDetailsView(eventId)) }
    case veltaria_reader_monitor_MonitorWebReaderCode_exceptionView4_route(params) =>
      call { veltaria_reader_monitor_MonitorWebReaderCode_exceptionView4_invoker.call(veltaria.reader.monitor.MonitorWebReaderCode.exceptionView) }
    case veltaria_reader_monitor_MonitorWebReaderCode_exceptionCountView5_route(params) =>
      // Reached for GET /exceptions/count before the dynamic case below can claim that segment.
      call { veltaria_reader_monitor_MonitorWebReaderCode_exceptionCountView5_invoker.call(veltaria.reader.monitor.MonitorWebReaderCode.exceptionCountView) }
    case veltaria_reader_monitor_MonitorWebReaderCode_exceptionDetailsView6_route(params) =>
      // Binds eventId for any other segment under exceptions/, such as "e42", and passes it to the
      // details action.
      call(params.fromPath[String]("eventId", None)) { (eventId) => veltaria_reader_monitor_MonitorWebReaderCode_exceptionDetailsView6_invoker.call(veltaria.reader.monitor.MonitorWebReaderCode.exceptionDetailsView(eventId)) }
    case veltaria_writer_monitor_MonitorWebWriterCode_markAsReadAction7_route(params) =>
      call { veltaria_writer_monitor_MonitorWebWriterCode_markAsReadAction7_invoker.call(veltaria.writer.monitor.MonitorWebWriterCode.markAsReadAction) }
    case veltaria_writer_monitor_MonitorWebWriterCode_resetAction8_route(params) =>
      // Final case. A request such as GET /monitor/reset or DELETE /all matches none of the cases,
      // so routes is undefined for it.
      call { veltaria_writer_monitor_MonitorWebWriterCode_resetAction8_invoker.call(veltaria.writer.monitor.MonitorWebWriterCode.resetAction) }
  }
}

/*
 * The forward router of the /gs/api routes, in the form Play 2.3's routes compiler gives it; the committed
 * reverse routers (routes_reverseRouting.scala and the javascript/ref variants) read its prefix.
 *
 * GET     /users/all                dranoria.reader.user.UserWebReaderCode.allView
 * GET     /users/details            dranoria.reader.user.UserWebReaderCode.detailsView
 * GET     /users/details/:userName  dranoria.reader.user.UserWebReaderCode.userDetailsView(userName: String)
 * POST    /users/login              dranoria.writer.user.UserWebWriterCode.loginAction
 * GET     /users/isLoggedIn         dranoria.writer.user.UserWebWriterCode.isLoggedInAction
 * POST    /users/logout             dranoria.writer.user.UserWebWriterCode.logoutAction
 * POST    /users/change-password    dranoria.writer.user.UserWebWriterCode.changePasswordAction
 * POST    /users/create             dranoria.writer.user.UserWebWriterCode.createAction
 * POST    /users/update-user        dranoria.writer.user.UserWebWriterCode.updateUserAction
 * DELETE  /users/remove             dranoria.writer.user.UserWebWriterCode.removeAction
 * GET     /teams/all                dranoria.reader.team.TeamWebReaderCode.allView  (before /teams/:teamCode)
 * GET     /teams/:teamCode          dranoria.reader.team.TeamWebReaderCode.detailsView(teamCode: String)
 * POST    /teams/create             dranoria.writer.team.TeamWebWriterCode.createAction
 * DELETE  /teams/remove             dranoria.writer.team.TeamWebWriterCode.removeAction
 * POST    /teams/add-sub-team       dranoria.writer.team.TeamWebWriterCode.addSubTeamAction
 * POST    /teams/remove-sub-team    dranoria.writer.team.TeamWebWriterCode.removeSubTeamAction
 * POST    /teams/map-user-task      dranoria.writer.team.TeamWebWriterCode.mapUserTaskAction
 * POST    /teams/delete-user-task   dranoria.writer.team.TeamWebWriterCode.deleteUserTaskAction
 */
package dranoria

import play.core._
import play.core.Router._
import play.core.Router.HandlerInvokerFactory._
import play.api.mvc._

/**
 * Holds the matcher and invoker for each /gs/api route and hands them to Play through routes.
 * Route and invoker values are lazy, so each is built the first time routes reaches it and then
 * stays fixed for the life of this object.
 */
object Routes extends Router.Routes {

  /**
   * Mount point that every path pattern starts with. It defaults to the root and is read only
   * through prefix, so matching and documentation start from the same value.
   */
  private var _prefix = "/"

  /**
   * Call this before the first request. The lazy route values and defaultPrefix capture the prefix
   * when they are first read, so a later call changes prefix and documentation but not which paths
   * actually match.
   */
  def setPrefix(prefix: String): Unit = {
    _prefix = prefix
  }

  /**
   * documentation reads this on every call, while each lazy route value reads it only once.
   */
  def prefix = _prefix

  /**
   * Separator placed between the prefix and a route's own path, so that one slash joins them. With
   * the default "/" it is "", and /users/all matches "/users/all". With "/gs/api" it is "/", and
   * the pattern becomes "/gs/api" + "/" + "users/all" = "/gs/api/users/all". Being lazy, it uses
   * whatever prefix is set when it is first read.
   */
  lazy val defaultPrefix = { if (Routes.prefix.endsWith("/")) "" else "/" }

  // GET /users/all
  private[this] lazy val dranoria_reader_user_UserWebReaderCode_allView0_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/all"))))
  /**
   * The route value above only decides whether a request matches. This invoker is what routes
   * calls to wrap the listing action, tagged with a HandlerDef naming the controller class,
   * method, verb and path.
   */
  private[this] lazy val dranoria_reader_user_UserWebReaderCode_allView0_invoker = createInvoker(
    dranoria.reader.user.UserWebReaderCode.allView,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.reader.user.UserWebReaderCode", "allView", Nil, "GET", """""", Routes.prefix + """users/all"""))

  // GET /users/details
  private[this] lazy val dranoria_reader_user_UserWebReaderCode_detailsView1_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/details"))))
  /**
   * This route's pattern is the whole static path users/details, so /users/details/alice does not
   * match it and goes on to the :userName route below.
   */
  private[this] lazy val dranoria_reader_user_UserWebReaderCode_detailsView1_invoker = createInvoker(
    dranoria.reader.user.UserWebReaderCode.detailsView,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.reader.user.UserWebReaderCode", "detailsView", Nil, "GET", """""", Routes.prefix + """users/details"""))

  // GET /users/details/:userName
  private[this] lazy val dranoria_reader_user_UserWebReaderCode_userDetailsView2_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/details/"), DynamicPart("userName", """[^/]+""", true))))
  /**
   * The pattern's DynamicPart accepts only one non-empty segment ([^/]+). /users/details/alice
   * binds userName "alice", while /users/details/a/b and /users/details/ match no route.
   * Seq(classOf[String]) records the single String parameter the handler takes.
   */
  private[this] lazy val dranoria_reader_user_UserWebReaderCode_userDetailsView2_invoker = createInvoker(
    dranoria.reader.user.UserWebReaderCode.userDetailsView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.reader.user.UserWebReaderCode", "userDetailsView", Seq(classOf[String]), "GET", """""", Routes.prefix + """users/details/$userName<[^/]+>"""))

  // POST /users/login
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_loginAction3_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/login"))))
  /**
   * Login is registered for POST only. A GET to /users/login fails this route's method check and
   * matches no other case here.
   */
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_loginAction3_invoker = createInvoker(
    dranoria.writer.user.UserWebWriterCode.loginAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.user.UserWebWriterCode", "loginAction", Nil, "POST", """""", Routes.prefix + """users/login"""))

  // GET /users/isLoggedIn
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_isLoggedInAction4_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/isLoggedIn"))))
  /**
   * This action is reached by GET, unlike the other writer actions here, so the verb in the route
   * pattern and the verb in HandlerDef must both stay "GET".
   */
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_isLoggedInAction4_invoker = createInvoker(
    dranoria.writer.user.UserWebWriterCode.isLoggedInAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.user.UserWebWriterCode", "isLoggedInAction", Nil, "GET", """""", Routes.prefix + """users/isLoggedIn"""))

  // POST /users/logout
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_logoutAction5_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/logout"))))
  /**
   * Like every static route in this object, logout binds nothing from the path, so routes builds
   * its handler through the one-argument form of call.
   */
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_logoutAction5_invoker = createInvoker(
    dranoria.writer.user.UserWebWriterCode.logoutAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.user.UserWebWriterCode", "logoutAction", Nil, "POST", """""", Routes.prefix + """users/logout"""))

  // POST /users/change-password
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_changePasswordAction6_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/change-password"))))
  /**
   * Password change is POST only. Its pattern has no dynamic part, so no value is bound from the
   * path.
   */
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_changePasswordAction6_invoker = createInvoker(
    dranoria.writer.user.UserWebWriterCode.changePasswordAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.user.UserWebWriterCode", "changePasswordAction", Nil, "POST", """""", Routes.prefix + """users/change-password"""))

  // POST /users/create
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_createAction7_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/create"))))
  /**
   * User creation is POST only. With a shared prefix its path differs from /users/update-user only
   * in the last static segment.
   */
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_createAction7_invoker = createInvoker(
    dranoria.writer.user.UserWebWriterCode.createAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.user.UserWebWriterCode", "createAction", Nil, "POST", """""", Routes.prefix + """users/create"""))

  // POST /users/update-user
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_updateUserAction8_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/update-user"))))
  /**
   * The method name and class in HandlerDef must name the same controller method that is
   * referenced on the line above.
   */
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_updateUserAction8_invoker = createInvoker(
    dranoria.writer.user.UserWebWriterCode.updateUserAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.user.UserWebWriterCode", "updateUserAction", Nil, "POST", """""", Routes.prefix + """users/update-user"""))

  // DELETE /users/remove
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_removeAction9_route = Route("DELETE", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("users/remove"))))
  /**
   * Removal uses DELETE, so the route pattern and HandlerDef both carry "DELETE". A POST to
   * /users/remove matches no case.
   */
  private[this] lazy val dranoria_writer_user_UserWebWriterCode_removeAction9_invoker = createInvoker(
    dranoria.writer.user.UserWebWriterCode.removeAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.user.UserWebWriterCode", "removeAction", Nil, "DELETE", """""", Routes.prefix + """users/remove"""))

  // GET /teams/all
  private[this] lazy val dranoria_reader_team_TeamWebReaderCode_allView10_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("teams/all"))))
  /**
   * The /teams/all route is declared and tried before the :teamCode route, so /teams/all reaches
   * this action instead of being read as the team code "all".
   */
  private[this] lazy val dranoria_reader_team_TeamWebReaderCode_allView10_invoker = createInvoker(
    dranoria.reader.team.TeamWebReaderCode.allView,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.reader.team.TeamWebReaderCode", "allView", Nil, "GET", """""", Routes.prefix + """teams/all"""))

  // GET /teams/:teamCode
  private[this] lazy val dranoria_reader_team_TeamWebReaderCode_detailsView11_route = Route("GET", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("teams/"), DynamicPart("teamCode", """[^/]+""", true))))
  /**
   * Takes any single segment under teams/ that no earlier case claimed, for example /teams/alpha
   * binds teamCode "alpha". The later static team paths are POST or DELETE, so a GET to
   * /teams/create lands here with teamCode "create".
   */
  private[this] lazy val dranoria_reader_team_TeamWebReaderCode_detailsView11_invoker = createInvoker(
    dranoria.reader.team.TeamWebReaderCode.detailsView(fakeValue[String]),
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.reader.team.TeamWebReaderCode", "detailsView", Seq(classOf[String]), "GET", """""", Routes.prefix + """teams/$teamCode<[^/]+>"""))

  // POST /teams/create
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_createAction12_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("teams/create"))))
  /**
   * A POST to /teams/create passes over the GET-only :teamCode case because the method differs,
   * and it reaches this one.
   */
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_createAction12_invoker = createInvoker(
    dranoria.writer.team.TeamWebWriterCode.createAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.team.TeamWebWriterCode", "createAction", Nil, "POST", """""", Routes.prefix + """teams/create"""))

  // DELETE /teams/remove
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_removeAction13_route = Route("DELETE", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("teams/remove"))))
  /**
   * DELETE-only removal. As with user removal, the verb here and the verb in the pattern must
   * agree.
   */
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_removeAction13_invoker = createInvoker(
    dranoria.writer.team.TeamWebWriterCode.removeAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.team.TeamWebWriterCode", "removeAction", Nil, "DELETE", """""", Routes.prefix + """teams/remove"""))

  // POST /teams/add-sub-team
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_addSubTeamAction14_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("teams/add-sub-team"))))
  /**
   * Sub-team attachment is POST only, and no values are bound from its path.
   */
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_addSubTeamAction14_invoker = createInvoker(
    dranoria.writer.team.TeamWebWriterCode.addSubTeamAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.team.TeamWebWriterCode", "addSubTeamAction", Nil, "POST", """""", Routes.prefix + """teams/add-sub-team"""))

  // POST /teams/remove-sub-team
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_removeSubTeamAction15_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("teams/remove-sub-team"))))
  /**
   * Detaching a sub-team is registered the same way as attaching one, under POST with a static
   * path.
   */
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_removeSubTeamAction15_invoker = createInvoker(
    dranoria.writer.team.TeamWebWriterCode.removeSubTeamAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.team.TeamWebWriterCode", "removeSubTeamAction", Nil, "POST", """""", Routes.prefix + """teams/remove-sub-team"""))

  // POST /teams/map-user-task
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_mapUserTaskAction16_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("teams/map-user-task"))))
  /**
   * The path has no parameter, so routes invokes this action through the plain one-argument call.
   */
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_mapUserTaskAction16_invoker = createInvoker(
    dranoria.writer.team.TeamWebWriterCode.mapUserTaskAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.team.TeamWebWriterCode", "mapUserTaskAction", Nil, "POST", """""", Routes.prefix + """teams/map-user-task"""))

  // POST /teams/delete-user-task
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_deleteUserTaskAction17_route = Route("POST", PathPattern(List(StaticPart(Routes.prefix), StaticPart(Routes.defaultPrefix), StaticPart("teams/delete-user-task"))))
  /**
   * This route uses POST rather than DELETE, unlike the two remove routes, so clients must send
   * POST to reach it.
   */
  private[this] lazy val dranoria_writer_team_TeamWebWriterCode_deleteUserTaskAction17_invoker = createInvoker(
    dranoria.writer.team.TeamWebWriterCode.deleteUserTaskAction,
    HandlerDef(this.getClass.getClassLoader, "dranoria", "dranoria.writer.team.TeamWebWriterCode", "deleteUserTaskAction", Nil, "POST", """""", Routes.prefix + """teams/delete-user-task"""))

  /**
   * Lists each route as a (verb, full path, handler) triple for display. It is rebuilt from prefix
   * on every call, so it follows setPrefix even after the lazy routes are fixed. Path parameters
   * appear as $name<regex>: with prefix "/gs/api" the third entry reads
   * "/gs/api/users/details/$userName<[^/]+>". The fold flattens the entries into one list in
   * declaration order.
   */
  def documentation = List(
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/all""", """dranoria.reader.user.UserWebReaderCode.allView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/details""", """dranoria.reader.user.UserWebReaderCode.detailsView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/details/$userName<[^/]+>""", """dranoria.reader.user.UserWebReaderCode.userDetailsView(userName:String)"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/login""", """dranoria.writer.user.UserWebWriterCode.loginAction"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/isLoggedIn""", """dranoria.writer.user.UserWebWriterCode.isLoggedInAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/logout""", """dranoria.writer.user.UserWebWriterCode.logoutAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/change-password""", """dranoria.writer.user.UserWebWriterCode.changePasswordAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/create""", """dranoria.writer.user.UserWebWriterCode.createAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/update-user""", """dranoria.writer.user.UserWebWriterCode.updateUserAction"""),
    ("""DELETE""", prefix + (if (prefix.endsWith("/")) "" else "/") + """users/remove""", """dranoria.writer.user.UserWebWriterCode.removeAction"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """teams/all""", """dranoria.reader.team.TeamWebReaderCode.allView"""),
    ("""GET""", prefix + (if (prefix.endsWith("/")) "" else "/") + """teams/$teamCode<[^/]+>""", """dranoria.reader.team.TeamWebReaderCode.detailsView(teamCode:String)"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """teams/create""", """dranoria.writer.team.TeamWebWriterCode.createAction"""),
    ("""DELETE""", prefix + (if (prefix.endsWith("/")) "" else "/") + """teams/remove""", """dranoria.writer.team.TeamWebWriterCode.removeAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """teams/add-sub-team""", """dranoria.writer.team.TeamWebWriterCode.addSubTeamAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """teams/remove-sub-team""", """dranoria.writer.team.TeamWebWriterCode.removeSubTeamAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """teams/map-user-task""", """dranoria.writer.team.TeamWebWriterCode.mapUserTaskAction"""),
    ("""POST""", prefix + (if (prefix.endsWith("/")) "" else "/") + """teams/delete-user-task""", """dranoria.writer.team.TeamWebWriterCode.deleteUserTaskAction""")
  ).foldLeft(List.empty[(String, String, String)]) { (s, e) => e.asInstanceOf[Any] match {
    // Each entry written above is a 3-tuple, and :+ appends it at the end, which keeps the
    // declared order.
    case r @ (_, _, _) => s :+ r.asInstanceOf[(String, String, String)]
    // Any entry that is not a triple is cast to a list of triples and spliced in whole with ++,
    // still in place.
    case l => s ++ l.asInstanceOf[List[(String, String, String)]]
  } }

  /**
   * Play's entry point. It returns a handler only when one of the cases below matches, and the
   * cases are tried top to bottom, so their order decides overlaps such as /teams/all against
   * /teams/:teamCode. Each route value acts as an extractor that checks the verb and the full path
   * and yields the path values as params. A request that matches nothing is left undefined for the
   * caller.
   */
  def routes: PartialFunction[RequestHeader, Handler] = {
    // Static cases ignore params and use the one-argument call, which evaluates the block. The
    // invoker then wraps the controller's action with its HandlerDef.
    case dranoria_reader_user_UserWebReaderCode_allView0_route(params) =>
      call { dranoria_reader_user_UserWebReaderCode_allView0_invoker.call(dranoria.reader.user.UserWebReaderCode.allView) }
    case dranoria_reader_user_UserWebReaderCode_detailsView1_route(params) =>
      call { dranoria_reader_user_UserWebReaderCode_detailsView1_invoker.call(dranoria.reader.user.UserWebReaderCode.detailsView) }
    case dranoria_reader_user_UserWebReaderCode_userDetailsView2_route(params) =>
      // Reads userName from the path with no default. The handler is built only if binding
      // succeeds, and otherwise call yields an error handler, so the action never runs without a
      // value.
      call(params.fromPath[String]("userName", None)) { (userName) => dranoria_reader_user_UserWebReaderCode_userDetailsView2_invoker.call(dranoria.reader.user.UserWebReaderCode.userDetailsView(userName)) }
    case dranoria_writer_user_UserWebWriterCode_loginAction3_route(params) =>
      call { dranoria_writer_user_UserWebWriterCode_loginAction3_invoker.call(dranoria.writer.user.UserWebWriterCode.loginAction) }
    case dranoria_writer_user_UserWebWriterCode_isLoggedInAction4_route(params) =>
      // GET-only case for the writer controller; a POST to /users/isLoggedIn matches no case.
      call { dranoria_writer_user_UserWebWriterCode_isLoggedInAction4_invoker.call(dranoria.writer.user.UserWebWriterCode.isLoggedInAction) }
    case dranoria_writer_user_UserWebWriterCode_logoutAction5_route(params) =>
      call { dranoria_writer_user_UserWebWriterCode_logoutAction5_invoker.call(dranoria.writer.user.UserWebWriterCode.logoutAction) }
    case dranoria_writer_user_UserWebWriterCode_changePasswordAction6_route(params) =>
      call { dranoria_writer_user_UserWebWriterCode_changePasswordAction6_invoker.call(dranoria.writer.user.UserWebWriterCode.changePasswordAction) }
    case dranoria_writer_user_UserWebWriterCode_createAction7_route(params) =>
      call { dranoria_writer_user_UserWebWriterCode_createAction7_invoker.call(dranoria.writer.user.UserWebWriterCode.createAction) }
    case dranoria_writer_user_UserWebWriterCode_updateUserAction8_route(params) =>
      call { dranoria_writer_user_UserWebWriterCode_updateUserAction8_invoker.call(dranoria.writer.user.UserWebWriterCode.updateUserAction) }
    case dranoria_writer_user_UserWebWriterCode_removeAction9_route(params) =>
      call { dranoria_writer_user_UserWebWriterCode_removeAction9_invoker.call(dranoria.writer.user.UserWebWriterCode.removeAction) }
    case dranoria_reader_team_TeamWebReaderCode_allView10_route(params) =>
      call { dranoria_reader_team_TeamWebReaderCode_allView10_invoker.call(dranoria.reader.team.TeamWebReaderCode.allView) }
    case dranoria_reader_team_TeamWebReaderCode_detailsView11_route(params) =>
      // teamCode is bound the same way as userName. Reaching this case means every earlier GET
      // case, /teams/all included, failed to match.
      call(params.fromPath[String]("teamCode", None)) { (teamCode) => dranoria_reader_team_TeamWebReaderCode_detailsView11_invoker.call(dranoria.reader.team.TeamWebReaderCode.detailsView(teamCode)) }
    case dranoria_writer_team_TeamWebWriterCode_createAction12_route(params) =>
      call { dranoria_writer_team_TeamWebWriterCode_createAction12_invoker.call(dranoria.writer.team.TeamWebWriterCode.createAction) }
    case dranoria_writer_team_TeamWebWriterCode_removeAction13_route(params) =>
      call { dranoria_writer_team_TeamWebWriterCode_removeAction13_invoker.call(dranoria.writer.team.TeamWebWriterCode.removeAction) }
    case dranoria_writer_team_TeamWebWriterCode_addSubTeamAction14_route(params) =>
      call { dranoria_writer_team_TeamWebWriterCode_addSubTeamAction14_invoker.call(dranoria.writer.team.TeamWebWriterCode.addSubTeamAction) }
    case dranoria_writer_team_TeamWebWriterCode_removeSubTeamAction15_route(params) =>
      call { dranoria_writer_team_TeamWebWriterCode_removeSubTeamAction15_invoker.call(dranoria.writer.team.TeamWebWriterCode.removeSubTeamAction) }
    case dranoria_writer_team_TeamWebWriterCode_mapUserTaskAction16_route(params) =>
      call { dranoria_writer_team_TeamWebWriterCode_mapUserTaskAction16_invoker.call(dranoria.writer.team.TeamWebWriterCode.mapUserTaskAction) }
    case dranoria_writer_team_TeamWebWriterCode_deleteUserTaskAction17_route(params) =>
      // Last case. A request that fails every case, such as GET /users/create, leaves routes
      // undefined for it.
      call { dranoria_writer_team_TeamWebWriterCode_deleteUserTaskAction17_invoker.call(dranoria.writer.team.TeamWebWriterCode.deleteUserTaskAction) }
  }
}

/*
 * Serves flow, task and user summary data as JSON HTTP endpoints on a Play controller. Each final
 * *View method builds a view object from its path strings. It then passes requestToResult a
 * function that calls the matching abstract member and wraps Json.toJson of the result in Ok. A
 * concrete controller supplies only those abstract members, each a function from a request typed
 * by the view's Input to a summary, a list or a Graph, while routing and serialization stay fixed
 * here.
 */
package aldano.reader.summary

import com.quamevex.nubradata.data._

import play.api.libs.json._
import play.api.mvc._

/**
 * Every Json.toJson call below needs an implicit Writes for its result type (FlowSummary, Graph,
 * List of UserQueue and so on) to be resolvable where this trait compiles, and none is declared in
 * the trait itself.
 */
trait SummaryWebReaderTrait extends Controller {
  final def allFlowsSummaryView = AllFlowsSummaryView.requestToResult { request => Ok(Json.toJson(allFlowsSummary(request))) }
  /**
   * The member is typed as a function, so an implementation may define it as a val holding a
   * lambda or as a def returning one.
   */
  def allFlowsSummary: Request[AllFlowsSummaryView.Input] => List[FlowSummary]

  /**
   * durationInDays arrives as a raw path String and is passed on to the view object without being
   * parsed or checked in this trait.
   */
  final def allFlowsCompletedView(durationInDays: String) = AllFlowsCompletedView(durationInDays).requestToResult { request => Ok(Json.toJson(allFlowsCompleted(request))) }
  def allFlowsCompleted: Request[AllFlowsCompletedView.Input] => Graph

  final def flowSummaryView(fqName: String) = FlowSummaryView(fqName).requestToResult { request => Ok(Json.toJson(flowSummary(request))) }
  def flowSummary: Request[FlowSummaryView.Input] => FlowSummary

  final def flowSummaryForDaysView(fqName: String, durationInDays: String) = FlowSummaryForDaysView(fqName, durationInDays).requestToResult { request => Ok(Json.toJson(flowSummaryForDays(request))) }
  def flowSummaryForDays: Request[FlowSummaryForDaysView.Input] => Graph

  final def allTasksSummaryView(fqName: String) = AllTasksSummaryView(fqName).requestToResult { request => Ok(Json.toJson(allTasksSummary(request))) }
  def allTasksSummary: Request[AllTasksSummaryView.Input] => List[TaskSummary]

  final def allTasksCompletedView(fqName: String, durationInDays: String) = AllTasksCompletedView(fqName, durationInDays).requestToResult { request => Ok(Json.toJson(allTasksCompleted(request))) }
  def allTasksCompleted: Request[AllTasksCompletedView.Input] => Graph

  final def taskSummaryView(fqName: String, taskName: String) = TaskSummaryView(fqName, taskName).requestToResult { request => Ok(Json.toJson(taskSummary(request))) }
  def taskSummary: Request[TaskSummaryView.Input] => TaskSummary

  final def taskSummaryForDaysView(fqName: String, taskName: String, durationInDays: String) = TaskSummaryForDaysView(fqName, taskName, durationInDays).requestToResult { request => Ok(Json.toJson(taskSummaryForDays(request))) }
  def taskSummaryForDays: Request[TaskSummaryForDaysView.Input] => Graph

  final def allUsersTaskSummaryView(fqName: String, taskName: String) = AllUsersTaskSummaryView(fqName, taskName).requestToResult { request => Ok(Json.toJson(allUsersTaskSummary(request))) }
  def allUsersTaskSummary: Request[AllUsersTaskSummaryView.Input] => List[UserSummary]

  final def allUsersTaskCompletedView(fqName: String, taskName: String, durationInDays: String) = AllUsersTaskCompletedView(fqName, taskName, durationInDays).requestToResult { request => Ok(Json.toJson(allUsersTaskCompleted(request))) }
  def allUsersTaskCompleted: Request[AllUsersTaskCompletedView.Input] => Graph

  final def userTaskSummaryView(fqName: String, taskName: String, userName: String) = UserTaskSummaryView(fqName, taskName, userName).requestToResult { request => Ok(Json.toJson(userTaskSummary(request))) }
  def userTaskSummary: Request[UserTaskSummaryView.Input] => UserSummary

  final def userTaskSummaryForDaysView(fqName: String, taskName: String, userName: String, durationInDays: String) = UserTaskSummaryForDaysView(fqName, taskName, userName, durationInDays).requestToResult { request => Ok(Json.toJson(userTaskSummaryForDays(request))) }
  def userTaskSummaryForDays: Request[UserTaskSummaryForDaysView.Input] => Graph

  final def allUsersSummaryView = AllUsersSummaryView.requestToResult { request => Ok(Json.toJson(allUsersSummary(request))) }
  /**
   * This returns UserQueue values, the same type userDetails yields, whereas userSummary yields a
   * single UserSummary.
   */
  def allUsersSummary: Request[AllUsersSummaryView.Input] => List[UserQueue]

  final def userSummaryView(userName: String) = UserSummaryView(userName).requestToResult { request => Ok(Json.toJson(userSummary(request))) }
  def userSummary: Request[UserSummaryView.Input] => UserSummary

  /**
   * This is the only handler here that chooses a status other than Ok. None from userDetails
   * becomes NotFound, with the requested userName interpolated into a plain-text message, while
   * Some(queue) is serialized like the others.
   */
  final def userDetailsView(userName: String) = UserDetailsView(userName).requestToResult { request => userDetails(request).map(queue => Ok(Json.toJson(queue))).getOrElse(NotFound(s"No user is named $userName")) }
  def userDetails: Request[UserDetailsView.Input] => Option[UserQueue]

  final def userSummaryForDaysView(userName: String, durationInDays: String) = UserSummaryForDaysView(userName, durationInDays).requestToResult { request => Ok(Json.toJson(userSummaryForDays(request))) }
  def userSummaryForDays: Request[UserSummaryForDaysView.Input] => Graph
}

/**
 * Declares no constructor parameters or members, so its instances carry no data of their own.
 */
class QueryRef

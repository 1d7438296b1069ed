/*
 * Exposes read-only task endpoints as Play controller actions: task lists and details, state
 * counts, save and exit checks, data schemas and users who can be assigned. Each final action
 * passes the incoming request to its view object's requestToResult, which hands back a typed
 * Request, and then calls the matching abstract function that a concrete controller must provide.
 * Most of these functions return plain values, which the action wraps in a 200 response as JSON;
 * Json.toJson needs an implicit Writes for each returned type. The schema and state-count
 * functions build their own Result instead. The trait keeps no state.
 */
package aldano.reader.task

import com.quamevex.nubradata.data._

import play.api.libs.json._
import play.api.mvc._

/**
 * Every action is final, so a subclass can change behaviour only through the abstract request
 * functions, while routing and JSON wrapping stay fixed.
 */
trait TaskWebReaderTrait extends Controller {

  /**
   * The Boolean from canSave is sent as a bare JSON true or false.
   */
  final def canSaveView: Action[AnyContent] = CanSaveView.requestToResult { request =>
    Ok(Json.toJson(canSave(request)))
  }
  def canSave: Request[CanSaveView.Input] => Boolean

  final def canExitView: Action[AnyContent] = CanExitView.requestToResult { request =>
    Ok(Json.toJson(canExit(request)))
  }
  /**
   * Unlike canSave, the exit check returns key-value pairs rather than a yes-or-no answer, and
   * they are serialised as a JSON array.
   */
  def canExit: Request[CanExitView.Input] => List[KeyValuePair]

  /**
   * The Result from outputDataSchema is returned unchanged, so the implementation chooses the
   * status code and body format.
   */
  final def outputDataSchemaView: Action[AnyContent] = OutputDataSchemaView.requestToResult { request =>
    outputDataSchema(request)
  }
  def outputDataSchema: Request[OutputDataSchemaView.Input] => Result

  final def inputDataSchemaView: Action[AnyContent] = InputDataSchemaView.requestToResult { request =>
    inputDataSchema(request)
  }
  def inputDataSchema: Request[InputDataSchemaView.Input] => Result

  final def taskListAllView: Action[AnyContent] = TaskListAllView.requestToResult { request =>
    Ok(Json.toJson(taskListAll(request)))
  }
  def taskListAll: Request[TaskListAllView.Input] => List[Task]

  final def mySupTaskListView: Action[AnyContent] = MySupTaskListView.requestToResult { request =>
    Ok(Json.toJson(mySupTaskList(request)))
  }
  def mySupTaskList: Request[MySupTaskListView.Input] => List[Task]

  /**
   * Like the schema actions, this one passes the implementation's Result straight through, with no
   * Ok or JSON wrapping added here.
   */
  final def taskStateCountView: Action[AnyContent] = TaskStateCountView.requestToResult { request =>
    taskStateCount(request)
  }
  def taskStateCount: Request[TaskStateCountView.Input] => Result

  final def subTaskListView: Action[AnyContent] = SubTaskListView.requestToResult { request =>
    Ok(Json.toJson(subTaskList(request)))
  }
  def subTaskList: Request[SubTaskListView.Input] => List[Task]

  /**
   * A new TaskDetailsView is built from the route's taskId on each call, and taskDetails gets no
   * id argument, so the id reaches it only through that view's request.
   */
  final def taskDetailsView(taskId: String): Action[AnyContent] = TaskDetailsView(taskId).requestToResult { request =>
    Ok(Json.toJson(taskDetails(request)))
  }
  /**
   * The return type is a single Task, not an Option, so an absent task cannot be returned as an
   * empty value.
   */
  def taskDetails: Request[TaskDetailsView.Input] => Task

  final def myTaskListAllView: Action[AnyContent] = MyTaskListAllView.requestToResult { request =>
    Ok(Json.toJson(myTaskListAll(request)))
  }
  def myTaskListAll: Request[MyTaskListAllView.Input] => List[Task]

  final def myActiveQView: Action[AnyContent] = MyActiveQView.requestToResult { request =>
    Ok(Json.toJson(myActiveQ(request)))
  }
  def myActiveQ: Request[MyActiveQView.Input] => List[Task]

  final def myAllocatedQView: Action[AnyContent] = MyAllocatedQView.requestToResult { request =>
    Ok(Json.toJson(myAllocatedQ(request)))
  }
  def myAllocatedQ: Request[MyAllocatedQView.Input] => List[Task]

  final def myStartedQView: Action[AnyContent] = MyStartedQView.requestToResult { request =>
    Ok(Json.toJson(myStartedQ(request)))
  }
  def myStartedQ: Request[MyStartedQView.Input] => List[Task]

  final def myCompletedQView: Action[AnyContent] = MyCompletedQView.requestToResult { request =>
    Ok(Json.toJson(myCompletedQ(request)))
  }
  def myCompletedQ: Request[MyCompletedQView.Input] => List[Task]

  final def myTaskStateCountView: Action[AnyContent] = MyTaskStateCountView.requestToResult { request =>
    myTaskStateCount(request)
  }
  def myTaskStateCount: Request[MyTaskStateCountView.Input] => Result

  /**
   * The state counts here are returned as a list and serialised to a JSON array by the action.
   * myTaskStateCountView instead leaves the whole response to the implementation.
   */
  final def myTaskCountView: Action[AnyContent] = MyTaskCountView.requestToResult { request =>
    Ok(Json.toJson(myTaskCount(request)))
  }
  def myTaskCount: Request[MyTaskCountView.Input] => List[StateCount]

  final def subMyTaskListView: Action[AnyContent] = SubMyTaskListView.requestToResult { request =>
    Ok(Json.toJson(subMyTaskList(request)))
  }
  def subMyTaskList: Request[SubMyTaskListView.Input] => List[Task]

  final def exceptionListView: Action[AnyContent] = ExceptionListView.requestToResult { request =>
    Ok(Json.toJson(exceptionList(request)))
  }
  def exceptionList: Request[ExceptionListView.Input] => List[Exception]

  final def exitQListView: Action[AnyContent] = ExitQListView.requestToResult { request =>
    Ok(Json.toJson(exitQList(request)))
  }
  def exitQList: Request[ExitQListView.Input] => List[ExitQ]

  final def usersToAssignView: Action[AnyContent] = UsersToAssignView.requestToResult { request =>
    Ok(Json.toJson(usersToAssign(request)))
  }
  def usersToAssign: Request[UsersToAssignView.Input] => List[KeyValuePair]

  final def allUsersToAssignView: Action[AnyContent] = AllUsersToAssignView.requestToResult { request =>
    Ok(Json.toJson(allUsersToAssign(request)))
  }
  def allUsersToAssign: Request[AllUsersToAssignView.Input] => List[KeyValuePair]

  final def supervisorUsernamesView: Action[AnyContent] = SupervisorUsernamesView.requestToResult { request =>
    Ok(Json.toJson(supervisorUsernames(request)))
  }
  def supervisorUsernames: Request[SupervisorUsernamesView.Input] => List[String]

}

/**
 * QueryRef is declared with no members and no constructor parameters.
 */
class QueryRef

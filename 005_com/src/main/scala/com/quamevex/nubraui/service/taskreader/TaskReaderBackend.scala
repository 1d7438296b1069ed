/*
 * Client-side wrappers for the task HTTP endpoints. TaskReaderBackend maps each query to a fixed
 * path under /api/tasks and passes that path and a typed Input to BackendService: get for a single
 * decoded value, getMany for a List and getString for a bare String, each returning a Future of
 * Either an ErrorResponse or the result. Every other object holds the Input case class for one of
 * these calls. Each Input has a toJson that builds a JavaScript literal, a fromJson that reads one
 * back, and implicit ToJs and FromJs instances in its companion that delegate to those two.
 * Optional fields are left out of the literal when empty and read back as None when null or
 * undefined, and state lists are written as arrays of TaskState ids.
 */
package com.quamevex.nubraui.service.taskreader

import scala.annotation.meta.field
import scala.scalajs.js.Dynamic
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.annotation.JSExport
import scala.concurrent.Future

import solbenor.com.quamevex.nubradata.enums.TaskState
import solbenor.com.quamevex.nubradata.data.Exception
import solbenor.com.quamevex.nubradata.data.ExitQ
import solbenor.com.quamevex.nubradata.data.KeyValuePair
import solbenor.com.quamevex.nubradata.data.StateCount
import solbenor.com.quamevex.nubradata.data.Task

import com.iteration3.solbenor.BackendService
import com.iteration3.solbenor.ErrorResponse
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.{fromJsBoolean, fromJsString}

/**
 * Holds no state of its own. Each method body is a single BackendService call, so the type
 * arguments it passes must agree with the declared Future[Either[ErrorResponse, ...]] result, or
 * the method won't compile.
 */
object TaskReaderBackend {
  /**
   * Answers with one Boolean for the taskId and outputData pair. CanExit uses an Input of the same
   * shape, but its call returns a list of KeyValuePair instead.
   */
  def canSave(input: CanSave.Input): Future[Either[ErrorResponse, Boolean]] = BackendService.get[CanSave.Input, Boolean]("/api/tasks/canSave", input)

  /**
   * Uses the same two fields as canSave but calls getMany, so the result is a List of KeyValuePair
   * rather than a single value.
   */
  def canExit(input: CanExit.Input): Future[Either[ErrorResponse, List[KeyValuePair]]] = BackendService.getMany[CanExit.Input, KeyValuePair]("/api/tasks/canExit", input)

  /**
   * The path is fixed, so any filtering comes only from the Input fields. For example,
   * TaskListAll.Input() with all defaults serializes to a literal holding just an empty state
   * array and no other keys.
   */
  def taskListAll(input: TaskListAll.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[TaskListAll.Input, Task]("/api/tasks/all", input)

  /**
   * Takes the same three filter fields as myTaskListAll but calls the /sup/my path.
   */
  def mySupTaskList(input: MySupTaskList.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[MySupTaskList.Input, Task]("/api/tasks/sup/my", input)

  /**
   * The Input carries a required parentTaskId and an optional state filter. subMyTaskList further
   * down takes an Input of the same shape but calls a different path.
   */
  def subTaskList(input: SubTaskList.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[SubTaskList.Input, Task]("/api/tasks/sub", input)

  /**
   * The only method whose path depends on the input: taskId is placed in the URL and is also
   * passed along inside the Input.
   */
  def taskDetails(input: TaskDetails.Input): Future[Either[ErrorResponse, Task]] = {
    // taskId is interpolated as-is, with no escaping. For example, taskId "42" gives
    // "/api/tasks/details/42".
    val url = s"/api/tasks/details/${input.taskId}"
    BackendService.get[TaskDetails.Input, Task](url, input)
  }

  /**
   * Takes state, flowId and fqTaskName, but unlike taskListAll it has no inputData filter.
   */
  def myTaskListAll(input: MyTaskListAll.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[MyTaskListAll.Input, Task]("/api/tasks/my", input)

  /**
   * The four queue calls from here down take identical flowId and fqTaskName Inputs and differ
   * only in their path segment under /api/tasks/my.
   */
  def myActiveQ(input: MyActiveQ.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[MyActiveQ.Input, Task]("/api/tasks/my/active", input)

  def myAllocatedQ(input: MyAllocatedQ.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[MyAllocatedQ.Input, Task]("/api/tasks/my/allocated", input)

  def myStartedQ(input: MyStartedQ.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[MyStartedQ.Input, Task]("/api/tasks/my/started", input)

  def myCompletedQ(input: MyCompletedQ.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[MyCompletedQ.Input, Task]("/api/tasks/my/completed", input)

  /**
   * Returns a decoded List of StateCount. myTaskStateCount, at the end of this object, takes the
   * same single flowId field but returns a bare String from a different path.
   */
  def myTaskCount(input: MyTaskCount.Input): Future[Either[ErrorResponse, List[StateCount]]] = BackendService.getMany[MyTaskCount.Input, StateCount]("/api/tasks/my/statecount", input)

  /**
   * Same Input shape as subTaskList (state plus parentTaskId), called on the /myTasks/sub path.
   */
  def subMyTaskList(input: SubMyTaskList.Input): Future[Either[ErrorResponse, List[Task]]] = BackendService.getMany[SubMyTaskList.Input, Task]("/api/tasks/myTasks/sub", input)

  /**
   * Keyed only by taskId. The element type is the Exception data class imported from nubradata,
   * not java.lang.Exception, because that import shadows the default one in this file.
   */
  def exceptionList(input: ExceptionList.Input): Future[Either[ErrorResponse, List[Exception]]] = BackendService.getMany[ExceptionList.Input, Exception]("/api/tasks/exceptions", input)

  def exitQList(input: ExitQList.Input): Future[Either[ErrorResponse, List[ExitQ]]] = BackendService.getMany[ExitQList.Input, ExitQ]("/api/tasks/exitQList", input)

  /**
   * Looks up assignees by taskId. allUsersToAssign below keys the same kind of lookup by a
   * required flowId instead.
   */
  def usersToAssign(input: UsersToAssign.Input): Future[Either[ErrorResponse, List[KeyValuePair]]] = BackendService.getMany[UsersToAssign.Input, KeyValuePair]("/api/tasks/usersToAssign", input)

  def allUsersToAssign(input: AllUsersToAssign.Input): Future[Either[ErrorResponse, List[KeyValuePair]]] = BackendService.getMany[AllUsersToAssign.Input, KeyValuePair]("/api/tasks/usersToAssign/all", input)

  /**
   * getMany is given String as its element type, so the result is a List of plain strings rather
   * than data objects.
   */
  def supervisorUsernames(input: SupervisorUsernames.Input): Future[Either[ErrorResponse, List[String]]] = BackendService.getMany[SupervisorUsernames.Input, String]("/api/tasks/supervisorUsernames", input)

  /**
   * Returns the response as a String through getString. Nothing in this file parses it; any
   * structure inside is left to the caller.
   */
  def outputDataSchema(input: OutputDataSchema.Input): Future[Either[ErrorResponse, String]] = BackendService.getString[OutputDataSchema.Input]("/api/tasks/outputSchema", input)

  /**
   * Same shape as outputDataSchema (flowName plus taskName) on the inputSchema path, also
   * returning an unparsed String.
   */
  def inputDataSchema(input: InputDataSchema.Input): Future[Either[ErrorResponse, String]] = BackendService.getString[InputDataSchema.Input]("/api/tasks/inputSchema", input)

  /**
   * Takes the same optional flowId and fqTaskName as the queue calls but returns a String rather
   * than a decoded list.
   */
  def taskStateCount(input: TaskStateCount.Input): Future[Either[ErrorResponse, String]] = BackendService.getString[TaskStateCount.Input]("/api/tasks/count", input)

  def myTaskStateCount(input: MyTaskStateCount.Input): Future[Either[ErrorResponse, String]] = BackendService.getString[MyTaskStateCount.Input]("/api/tasks/my/count", input)
}

/**
 * The Input pattern repeats in every object below: a case class with a toJson, and a companion
 * that exposes it through implicit ToJs and FromJs instances. Keep all three in step when adding
 * or renaming a field.
 */
object CanSave {
  case class Input(@(JSExport @field) taskId: String, @(JSExport @field) outputData: String) {
    /**
     * Both keys are always written. A null field becomes a null property, not a missing key.
     */
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("taskId")(taskId)
      ret.updateDynamic("outputData")(outputData)

      ret
    }
  }

  object Input {
    /**
     * Defined in the companion, so this instance is in the implicit scope of Input and is found
     * wherever a ToJs[Input] is required, with no import.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    /**
     * FromJs is written fully qualified because only ToJs is imported from that package.
     */
    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * Both fields are read with a plain cast and no null or undefined check, unlike the Option
     * fields in the other Inputs, so a missing key is not given a default here.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        outputData = json.selectDynamic("outputData").asInstanceOf[String]
      )
    }
  }
}

/**
 * Field for field the same as CanSave.Input, but a separate type. A change to one does not carry
 * over to the other.
 */
object CanExit {
  case class Input(@(JSExport @field) taskId: String, @(JSExport @field) outputData: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("taskId")(taskId)
      ret.updateDynamic("outputData")(outputData)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * Mirrors toJson: each key it writes is read back under the same name with an unchecked String
     * cast.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String],
        outputData = json.selectDynamic("outputData").asInstanceOf[String]
      )
    }
  }
}

/**
 * The widest filter in this file: a state list plus three optional string filters, all defaulted,
 * so Input() is valid and means no filter has been set.
 */
object TaskListAll {
  case class Input(state: List[TaskState] = Nil, flowId: Option[String] = None, fqTaskName: Option[String] = None, inputData: Option[String] = None) {
    /**
     * The exported state property holds the TaskState values themselves, while toJson writes only
     * their ids. JavaScript readers of the two see different element types.
     */
    @JSExport("state") def stateJS: scala.scalajs.js.Array[TaskState] = state.toJSArray
    /**
     * orUndefined turns None into JavaScript undefined, so an unset filter shows up in JavaScript
     * as undefined rather than null.
     */
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined
    @JSExport("fqTaskName") def fqTaskNameJS: scala.scalajs.js.UndefOr[String] = fqTaskName.orUndefined
    @JSExport("inputData") def inputDataJS: scala.scalajs.js.UndefOr[String] = inputData.orUndefined

    /**
     * For example, Input(flowId = Some("f1")) yields a literal with state set to [] and flowId set
     * to "f1", and with no fqTaskName or inputData keys.
     */
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      // Written even when state is Nil, so the key is always present as an array, possibly empty.
      ret.updateDynamic("state")(state.map(_.id).toJSArray)
      // Only isDefined is checked, so Some("") is still written, as an empty string.
      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }
      if (fqTaskName.isDefined) {
        ret.updateDynamic("fqTaskName")(fqTaskName.get)
      }
      if (inputData.isDefined) {
        ret.updateDynamic("inputData")(inputData.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * Null and undefined both become None (or Nil for state). Any other value is cast to UndefOr
     * and toOption gives Some, because the guard has already ruled out undefined. For example,
     * flowId null becomes None, and flowId "f1" becomes Some("f1").
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        state = if (json.selectDynamic("state") == null || scala.scalajs.js.isUndefined(json.selectDynamic("state"))) Nil else json.selectDynamic("state").asInstanceOf[scala.scalajs.js.Array[String]].toList.map(id => TaskState.withId(id)),
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        fqTaskName = if (json.selectDynamic("fqTaskName") == null || scala.scalajs.js.isUndefined(json.selectDynamic("fqTaskName"))) None else json.selectDynamic("fqTaskName").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        inputData = if (json.selectDynamic("inputData") == null || scala.scalajs.js.isUndefined(json.selectDynamic("inputData"))) None else json.selectDynamic("inputData").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * Same fields and rules as TaskListAll.Input, without inputData.
 */
object MySupTaskList {
  case class Input(state: List[TaskState] = Nil, flowId: Option[String] = None, fqTaskName: Option[String] = None) {
    @JSExport("state") def stateJS: scala.scalajs.js.Array[TaskState] = state.toJSArray
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined
    @JSExport("fqTaskName") def fqTaskNameJS: scala.scalajs.js.UndefOr[String] = fqTaskName.orUndefined

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("state")(state.map(_.id).toJSArray)
      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }
      if (fqTaskName.isDefined) {
        ret.updateDynamic("fqTaskName")(fqTaskName.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * Each id in state goes through TaskState.withId, so an id that TaskState does not know is
     * handled however withId handles it.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        state = if (json.selectDynamic("state") == null || scala.scalajs.js.isUndefined(json.selectDynamic("state"))) Nil else json.selectDynamic("state").asInstanceOf[scala.scalajs.js.Array[String]].toList.map(id => TaskState.withId(id)),
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        fqTaskName = if (json.selectDynamic("fqTaskName") == null || scala.scalajs.js.isUndefined(json.selectDynamic("fqTaskName"))) None else json.selectDynamic("fqTaskName").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * parentTaskId is required even though it follows a defaulted parameter, so callers write
 * Input(parentTaskId = "p") to keep the default empty state.
 */
object SubTaskList {
  case class Input(state: List[TaskState] = Nil, @(JSExport @field) parentTaskId: String) {
    @JSExport("state") def stateJS: scala.scalajs.js.Array[TaskState] = state.toJSArray

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      // state is always written as an id array, and parentTaskId is always written, with no Option
      // check.
      ret.updateDynamic("state")(state.map(_.id).toJSArray)
      ret.updateDynamic("parentTaskId")(parentTaskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * The state list is guarded against null and undefined, but parentTaskId is a bare cast, so
     * only state gets a default when its key is absent.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        state = if (json.selectDynamic("state") == null || scala.scalajs.js.isUndefined(json.selectDynamic("state"))) Nil else json.selectDynamic("state").asInstanceOf[scala.scalajs.js.Array[String]].toList.map(id => TaskState.withId(id)),
        parentTaskId = json.selectDynamic("parentTaskId").asInstanceOf[String]
      )
    }
  }
}

/**
 * Its taskId also forms the last path segment in TaskReaderBackend.taskDetails, so the same value
 * reaches the backend both in the URL and in the input.
 */
object TaskDetails {
  case class Input(@(JSExport @field) taskId: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String]
      )
    }
  }
}

/**
 * Identical in fields and serialization to MySupTaskList.Input. Only the path it is sent to
 * differs.
 */
object MyTaskListAll {
  case class Input(state: List[TaskState] = Nil, flowId: Option[String] = None, fqTaskName: Option[String] = None) {
    @JSExport("state") def stateJS: scala.scalajs.js.Array[TaskState] = state.toJSArray
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined
    @JSExport("fqTaskName") def fqTaskNameJS: scala.scalajs.js.UndefOr[String] = fqTaskName.orUndefined

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("state")(state.map(_.id).toJSArray)
      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }
      if (fqTaskName.isDefined) {
        ret.updateDynamic("fqTaskName")(fqTaskName.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        state = if (json.selectDynamic("state") == null || scala.scalajs.js.isUndefined(json.selectDynamic("state"))) Nil else json.selectDynamic("state").asInstanceOf[scala.scalajs.js.Array[String]].toList.map(id => TaskState.withId(id)),
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        fqTaskName = if (json.selectDynamic("fqTaskName") == null || scala.scalajs.js.isUndefined(json.selectDynamic("fqTaskName"))) None else json.selectDynamic("fqTaskName").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * Has no state field, so toJson on Input() returns an empty literal: the queue filter is expressed
 * by the endpoint path alone.
 */
object MyActiveQ {
  case class Input(flowId: Option[String] = None, fqTaskName: Option[String] = None) {
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined
    @JSExport("fqTaskName") def fqTaskNameJS: scala.scalajs.js.UndefOr[String] = fqTaskName.orUndefined

    /**
     * Keys are added only for defined Options. With both set the literal has two keys, with
     * neither it has none.
     */
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }
      if (fqTaskName.isDefined) {
        ret.updateDynamic("fqTaskName")(fqTaskName.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * Absent, null and undefined are all read back as None, so a literal with no keys round-trips
     * to Input().
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        fqTaskName = if (json.selectDynamic("fqTaskName") == null || scala.scalajs.js.isUndefined(json.selectDynamic("fqTaskName"))) None else json.selectDynamic("fqTaskName").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * Same two optional filters as MyActiveQ.Input and the same omit-when-None rule in toJson.
 */
object MyAllocatedQ {
  case class Input(flowId: Option[String] = None, fqTaskName: Option[String] = None) {
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined
    @JSExport("fqTaskName") def fqTaskNameJS: scala.scalajs.js.UndefOr[String] = fqTaskName.orUndefined

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }
      if (fqTaskName.isDefined) {
        ret.updateDynamic("fqTaskName")(fqTaskName.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        fqTaskName = if (json.selectDynamic("fqTaskName") == null || scala.scalajs.js.isUndefined(json.selectDynamic("fqTaskName"))) None else json.selectDynamic("fqTaskName").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * Same optional flowId and fqTaskName pair as the other queue Inputs, sent to the started path.
 */
object MyStartedQ {
  case class Input(flowId: Option[String] = None, fqTaskName: Option[String] = None) {
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined
    @JSExport("fqTaskName") def fqTaskNameJS: scala.scalajs.js.UndefOr[String] = fqTaskName.orUndefined

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }
      if (fqTaskName.isDefined) {
        ret.updateDynamic("fqTaskName")(fqTaskName.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        fqTaskName = if (json.selectDynamic("fqTaskName") == null || scala.scalajs.js.isUndefined(json.selectDynamic("fqTaskName"))) None else json.selectDynamic("fqTaskName").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * Same optional pair again, for the completed queue, and the last of the four queue Inputs.
 */
object MyCompletedQ {
  case class Input(flowId: Option[String] = None, fqTaskName: Option[String] = None) {
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined
    @JSExport("fqTaskName") def fqTaskNameJS: scala.scalajs.js.UndefOr[String] = fqTaskName.orUndefined

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }
      if (fqTaskName.isDefined) {
        ret.updateDynamic("fqTaskName")(fqTaskName.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        fqTaskName = if (json.selectDynamic("fqTaskName") == null || scala.scalajs.js.isUndefined(json.selectDynamic("fqTaskName"))) None else json.selectDynamic("fqTaskName").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * The smallest optional Input: only flowId. Input() serializes to an empty literal.
 */
object MyTaskCount {
  case class Input(flowId: Option[String] = None) {
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * A null or undefined flowId gives None, and any other value gives Some of it after the
     * UndefOr cast.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * Same fields, export and serialization as SubTaskList.Input, used by subMyTaskList.
 */
object SubMyTaskList {
  case class Input(state: List[TaskState] = Nil, @(JSExport @field) parentTaskId: String) {
    @JSExport("state") def stateJS: scala.scalajs.js.Array[TaskState] = state.toJSArray

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("state")(state.map(_.id).toJSArray)
      ret.updateDynamic("parentTaskId")(parentTaskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        state = if (json.selectDynamic("state") == null || scala.scalajs.js.isUndefined(json.selectDynamic("state"))) Nil else json.selectDynamic("state").asInstanceOf[scala.scalajs.js.Array[String]].toList.map(id => TaskState.withId(id)),
        parentTaskId = json.selectDynamic("parentTaskId").asInstanceOf[String]
      )
    }
  }
}

/**
 * A single required taskId. The same one-field shape recurs in ExitQList, UsersToAssign and
 * SupervisorUsernames.
 */
object ExceptionList {
  case class Input(@(JSExport @field) taskId: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * The only key is read with an unchecked cast, so a literal without taskId is not turned into
     * a default value.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String]
      )
    }
  }
}

/**
 * Required taskId only. toJson always writes it, even when it is null.
 */
object ExitQList {
  case class Input(@(JSExport @field) taskId: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String]
      )
    }
  }
}

/**
 * Required taskId only, for the per-task assignee lookup.
 */
object UsersToAssign {
  case class Input(@(JSExport @field) taskId: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String]
      )
    }
  }
}

/**
 * Unlike the Option flowId elsewhere, flowId here is a required String, so it is always written
 * and read with no None case.
 */
object AllUsersToAssign {
  case class Input(@(JSExport @field) flowId: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("flowId")(flowId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * Reads flowId by direct cast. There is no null or undefined guard as in the Option-based
     * Inputs.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        flowId = json.selectDynamic("flowId").asInstanceOf[String]
      )
    }
  }
}

/**
 * Required taskId only, shared in shape with ExceptionList and UsersToAssign.
 */
object SupervisorUsernames {
  case class Input(@(JSExport @field) taskId: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("taskId")(taskId)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        taskId = json.selectDynamic("taskId").asInstanceOf[String]
      )
    }
  }
}

/**
 * Both flowName and taskName are required and always serialized. This is the only pair of Inputs
 * keyed by names rather than ids.
 */
object OutputDataSchema {
  case class Input(@(JSExport @field) flowName: String, @(JSExport @field) taskName: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("flowName")(flowName)
      ret.updateDynamic("taskName")(taskName)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        flowName = json.selectDynamic("flowName").asInstanceOf[String],
        taskName = json.selectDynamic("taskName").asInstanceOf[String]
      )
    }
  }
}

/**
 * Same two required names as OutputDataSchema.Input. The call using it reaches the inputSchema
 * path instead.
 */
object InputDataSchema {
  case class Input(@(JSExport @field) flowName: String, @(JSExport @field) taskName: String) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      ret.updateDynamic("flowName")(flowName)
      ret.updateDynamic("taskName")(taskName)

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    def fromJson(json: Dynamic): Input = {
      Input(
        flowName = json.selectDynamic("flowName").asInstanceOf[String],
        taskName = json.selectDynamic("taskName").asInstanceOf[String]
      )
    }
  }
}

/**
 * Same optional flowId and fqTaskName as the queue Inputs, used by taskStateCount, whose result
 * comes back as a bare String.
 */
object TaskStateCount {
  case class Input(flowId: Option[String] = None, fqTaskName: Option[String] = None) {
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined
    @JSExport("fqTaskName") def fqTaskNameJS: scala.scalajs.js.UndefOr[String] = fqTaskName.orUndefined

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }
      if (fqTaskName.isDefined) {
        ret.updateDynamic("fqTaskName")(fqTaskName.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * Mirrors toJson: the keys it may omit are read back as None when missing, null or undefined.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption,
        fqTaskName = if (json.selectDynamic("fqTaskName") == null || scala.scalajs.js.isUndefined(json.selectDynamic("fqTaskName"))) None else json.selectDynamic("fqTaskName").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

/**
 * Only an optional flowId, like MyTaskCount.Input, but paired with the String-returning count
 * call.
 */
object MyTaskStateCount {
  case class Input(flowId: Option[String] = None) {
    @JSExport("flowId") def flowIdJS: scala.scalajs.js.UndefOr[String] = flowId.orUndefined

    def toJson: Dynamic = {
      val ret = Dynamic.literal()

      if (flowId.isDefined) {
        ret.updateDynamic("flowId")(flowId.get)
      }

      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }

    implicit val fromJs: com.iteration3.solbenor.FromJs[Input] = new com.iteration3.solbenor.FromJs[Input] {
      def fromJs(json: Dynamic): Input = fromJson(json)
    }

    /**
     * A null or undefined flowId yields None, so Input() round-trips through toJson and fromJson
     * unchanged.
     */
    def fromJson(json: Dynamic): Input = {
      Input(
        flowId = if (json.selectDynamic("flowId") == null || scala.scalajs.js.isUndefined(json.selectDynamic("flowId"))) None else json.selectDynamic("flowId").asInstanceOf[scala.scalajs.js.UndefOr[String]].toOption
      )
    }
  }
}

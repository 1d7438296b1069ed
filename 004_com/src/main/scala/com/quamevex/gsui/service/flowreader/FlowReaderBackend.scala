/*
 * Typed Scala.js client for the flow-reader HTTP API. Each method of FlowReaderBackend pairs a
 * fixed path under /api/flows with a request object and hands both to BackendService, which
 * returns a Future of Either an ErrorResponse or the decoded result. Every request type is an
 * Input case class inside its own object. Each Input has a toJson that builds a JavaScript object,
 * and a companion that exposes toJson and fromJson as implicit ToJs and FromJs instances. Optional
 * values are left out of the JSON when empty, and fromJson treats null and undefined the same way.
 */
package com.quamevex.gsui.service.flowreader

import com.iteration3.solbenor.{BackendService, ErrorResponse, FromJs, ToJs}
import solbenor.com.quamevex.gsdata.data.TaskDesc
import solbenor.com.quamevex.nubradata.data.{Comment, Exception, Flow, FlowData, Module, TypeCount}
import solbenor.com.quamevex.nubradata.enums.FlowState

import scala.annotation.meta.field
import scala.concurrent.Future
import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.UndefOr
import scala.scalajs.js.annotation.JSExport

/**
 * Methods that return lists use getMany, flowDetails uses get for a single Flow, and the last four
 * use getString, which hands back the response body as an unparsed String. Every path is a fixed
 * literal, except in flowDetails and taskList, which splice one field of the input into the path.
 */
object FlowReaderBackend {
  def netList(input: NetList.Input): Future[Either[ErrorResponse, List[String]]] =
    BackendService.getMany[String](s"/api/flows/netList", input)

  def flowListAll(input: FlowListAll.Input): Future[Either[ErrorResponse, List[Flow]]] =
    BackendService.getMany[Flow](s"/api/flows/all", input)

  def mySupFlowList(input: MySupFlowList.Input): Future[Either[ErrorResponse, List[Flow]]] =
    BackendService.getMany[Flow](s"/api/flows/sup/my", input)

  def subFlowList(input: SubFlowList.Input): Future[Either[ErrorResponse, List[Flow]]] =
    BackendService.getMany[Flow](s"/api/flows/sub", input)

  def flowDetails(input: FlowDetails.Input): Future[Either[ErrorResponse, Flow]] =
    // flowId is pasted into the path as it is, with no escaping, and the same Input is also sent
    // as the request object. A flowId of "f1" gives the path /api/flows/details/f1.
    BackendService.get[Flow](s"/api/flows/details/${input.flowId}", input)

  /**
   * These endpoints take no arguments, but an empty Input is still built and passed, so the
   * request object is always {}.
   */
  def flowTypes(): Future[Either[ErrorResponse, List[FlowData]]] =
    BackendService.getMany[FlowData](s"/api/flows/types", FlowTypes.Input())

  def moduleFlowTypes(): Future[Either[ErrorResponse, List[Module]]] =
    BackendService.getMany[Module](s"/api/flows/module/types", ModuleFlowTypes.Input())

  def exceptionList(input: ExceptionList.Input): Future[Either[ErrorResponse, List[Exception]]] =
    BackendService.getMany[Exception](s"/api/flows/exceptions", input)

  def taskList(input: TaskList.Input): Future[Either[ErrorResponse, List[TaskDesc]]] =
    // fqName is spliced into the path the same way flowId is in flowDetails, and it also travels
    // in the Input.
    BackendService.getMany[TaskDesc](s"/api/flows/tasks/${input.fqName}", input)

  def commentList(input: CommentList.Input): Future[Either[ErrorResponse, List[Comment]]] =
    BackendService.getMany[Comment](s"/api/flows/comments", input)

  def exceptionCountByFlowTypes(): Future[Either[ErrorResponse, List[TypeCount]]] =
    BackendService.getMany[TypeCount](s"/api/flows/exception/count/flowTypes", ExceptionCountByFlowTypes.Input())

  def document(input: Document.Input): Future[Either[ErrorResponse, String]] =
    BackendService.getString(s"/api/flows/document", input)

  def initDocument(input: InitDocument.Input): Future[Either[ErrorResponse, String]] =
    BackendService.getString(s"/api/flows/initDoc", input)

  /**
   * The result stays a String even though the endpoint answers a yes-or-no question. Callers must
   * interpret the text themselves, and the same holds for the count returned by flowStateCount.
   */
  def canCreateDocument(input: CanCreateDocument.Input): Future[Either[ErrorResponse, String]] =
    BackendService.getString(s"/api/flows/canCreate", input)

  def flowStateCount(input: FlowStateCount.Input): Future[Either[ErrorResponse, String]] =
    BackendService.getString(s"/api/flows/count", input)
}

object NetList {

  case class Input(
                    @(JSExport @field)
                    flowName: String
                  ) {
    /**
     * A new literal is built on each call, so callers may change the result without affecting
     * other requests.
     */
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowName")(js.Any.fromString(flowName))
      ret
    }
  }

  object Input {
    /**
     * The ToJs and FromJs instances only delegate to toJson and fromJson, so any change to the
     * wire format belongs in those two methods.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    /**
     * Required fields are cast directly, with no null or undefined check like the one used for
     * optional fields, so a missing key is not reported at this point.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowName = json.selectDynamic("flowName").asInstanceOf[String]
      )
    }
  }
}

object FlowListAll {

  /**
   * fqName is required, while state and doc default to None and are dropped from the JSON when
   * unset.
   */
  case class Input(
                    @(JSExport @field)
                    fqName: String,
                    state: Option[FlowState] = None,
                    doc: Option[String] = None
                  ) {
    /**
     * Option means nothing to JavaScript, so state is exported through this getter, which shows
     * undefined for None. The getter returns FlowState values, but toJson sends their id strings.
     */
    @JSExport("state")
    def stateJS: UndefOr[FlowState] = state.orUndefined

    @JSExport("doc")
    def docJS: UndefOr[String] = doc.orUndefined

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(js.Any.fromString(fqName))
      // The state is written as its id string, and keys for None are left out entirely rather than
      // set to null. For example, Input("a.b", None, Some("x")) becomes {fqName: "a.b", doc: "x"}.
      if (state.isDefined) ret.updateDynamic("state")(js.Any.fromString(state.get.id))
      if (doc.isDefined) ret.updateDynamic("doc")(js.Any.fromString(doc.get))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    /**
     * For state and doc, a key that is null or absent becomes None. A present state string is
     * turned back into a FlowState with FlowState.withId, so a round trip through toJson and
     * fromJson depends on withId inverting id.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqName = json.selectDynamic("fqName").asInstanceOf[String],
        state =
          if (json.selectDynamic("state") != null && !js.isUndefined(json.selectDynamic("state")))
            json.selectDynamic("state").asInstanceOf[UndefOr[String]].toOption.map(FlowState.withId)
          else None,
        doc =
          if (json.selectDynamic("doc") != null && !js.isUndefined(json.selectDynamic("doc")))
            json.selectDynamic("doc").asInstanceOf[UndefOr[String]].toOption
          else None
      )
    }
  }
}

object MySupFlowList {

  /**
   * This has the same shape as FlowListAll.Input without doc. Only fqName is required.
   */
  case class Input(
                    @(JSExport @field)
                    fqName: String,
                    state: Option[FlowState] = None
                  ) {
    @JSExport("state")
    def stateJS: UndefOr[FlowState] = state.orUndefined

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(js.Any.fromString(fqName))
      // state is included only when defined, and it is written as its id.
      if (state.isDefined) ret.updateDynamic("state")(js.Any.fromString(state.get.id))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    /**
     * A state that is null or undefined becomes None. Any other value is resolved with
     * FlowState.withId.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqName = json.selectDynamic("fqName").asInstanceOf[String],
        state =
          if (json.selectDynamic("state") != null && !js.isUndefined(json.selectDynamic("state")))
            json.selectDynamic("state").asInstanceOf[UndefOr[String]].toOption.map(FlowState.withId)
          else None
      )
    }
  }
}

object SubFlowList {

  /**
   * state is a List that defaults to empty, not an Option. parentTaskId is required and is the
   * only exported field.
   */
  case class Input(
                    state: List[FlowState] = List(),
                    @(JSExport @field)
                    parentTaskId: String
                  ) {
    /**
     * This exposes the FlowState values themselves as a JavaScript array, while toJson sends only
     * their ids.
     */
    @JSExport("state")
    def stateJS: js.Array[FlowState] = state.toJSArray

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      // Unlike the Option fields elsewhere, state is always written, and an empty list becomes [].
      // For example, List(s1, s2) becomes [s1.id, s2.id].
      ret.updateDynamic("state")(state.map(_.id).toJSArray)
      ret.updateDynamic("parentTaskId")(js.Any.fromString(parentTaskId))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    /**
     * A state key that is null or undefined gives an empty list. Otherwise each id string in the
     * array is mapped through FlowState.withId, keeping the array's order.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        state =
          if (json.selectDynamic("state") != null && !js.isUndefined(json.selectDynamic("state")))
            json.selectDynamic("state").asInstanceOf[js.Array[String]].toList.map(FlowState.withId)
          else List(),
        parentTaskId = json.selectDynamic("parentTaskId").asInstanceOf[String]
      )
    }
  }
}

object FlowDetails {

  /**
   * This is the single required identifier that flowDetails puts into its path.
   */
  case class Input(
                    @(JSExport @field)
                    flowId: String
                  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(js.Any.fromString(flowId))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowId = json.selectDynamic("flowId").asInstanceOf[String]
      )
    }
  }
}

object FlowTypes {

  /**
   * This Input has no fields. toJson always returns {}, and fromJson ignores its argument.
   */
  case class Input(
                  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }
}

object ModuleFlowTypes {

  /**
   * This is the same empty request shape as FlowTypes.Input and is used only by moduleFlowTypes.
   */
  case class Input(
                  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }
}

object ExceptionList {

  /**
   * The flow whose exceptions are listed. This Input has the same shape as FlowDetails.Input, but
   * here flowId is sent only in the request object and never in the path.
   */
  case class Input(
                    @(JSExport @field)
                    flowId: String
                  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(js.Any.fromString(flowId))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowId = json.selectDynamic("flowId").asInstanceOf[String]
      )
    }
  }
}

object TaskList {

  /**
   * fqName is both spliced into the taskList path and sent in the request.
   */
  case class Input(
                        @(JSExport @field)
                         fqName: String
                       ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(js.Any.fromString(fqName))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqName = json.selectDynamic("fqName").asInstanceOf[String]
      )
    }
  }
}

object CommentList {

  /**
   * flowId is required. taskId and commentedBy are optional filters that are left out of the JSON
   * when None.
   */
  case class Input(
                        @(JSExport @field)
                         flowId: String,
                         taskId: Option[String] = None,
                         commentedBy: Option[String] = None
                       ) {
    /**
     * As in FlowListAll, the Options are exported as UndefOr getters so that None shows as
     * undefined in JavaScript.
     */
    @JSExport("taskId")
    def taskIdJS: UndefOr[String] = taskId.orUndefined

    @JSExport("commentedBy")
    def commentedByJS: UndefOr[String] = commentedBy.orUndefined

    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowId")(js.Any.fromString(flowId))
      // Each optional key is added only when it is set. For example, Input("f1", Some("t2"), None)
      // becomes {flowId: "f1", taskId: "t2"}.
      if (taskId.isDefined) ret.updateDynamic("taskId")(js.Any.fromString(taskId.get))
      if (commentedBy.isDefined) ret.updateDynamic("commentedBy")(js.Any.fromString(commentedBy.get))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    /**
     * For the optional keys, null and undefined both become None. Any other value is cast to a
     * String option without checking its type.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowId = json.selectDynamic("flowId").asInstanceOf[String],
        taskId =
          if (json.selectDynamic("taskId") != null && !js.isUndefined(json.selectDynamic("taskId")))
            json.selectDynamic("taskId").asInstanceOf[UndefOr[String]].toOption
          else None,
        commentedBy =
          if (json.selectDynamic("commentedBy") != null && !js.isUndefined(json.selectDynamic("commentedBy")))
            json.selectDynamic("commentedBy").asInstanceOf[UndefOr[String]].toOption
          else None
      )
    }
  }
}

object ExceptionCountByFlowTypes {

  /**
   * This is another empty request, so the exception counts take no filter from the client.
   */
  case class Input(
                  ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
      )
    }
  }
}

object Document {

  /**
   * The only parameter for fetching a flow's document text.
   */
  case class Input(
                          @(JSExport @field)
                          flowName: String
                        ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowName")(js.Any.fromString(flowName))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowName = json.selectDynamic("flowName").asInstanceOf[String]
      )
    }
  }
}

object InitDocument {

  /**
   * This has the same shape and encoding as Document.Input but is sent to the initDoc endpoint.
   */
  case class Input(
                          @(JSExport @field)
                          flowName: String
                        ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowName")(js.Any.fromString(flowName))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowName = json.selectDynamic("flowName").asInstanceOf[String]
      )
    }
  }
}

object CanCreateDocument {

  /**
   * Both fields are required, and both are always written as strings, so the whole document text
   * goes into the request object next to flowName.
   */
  case class Input(
                          @(JSExport @field)
                         flowName: String,
                          @(JSExport @field)
                         document: String
                        ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("flowName")(js.Any.fromString(flowName))
      ret.updateDynamic("document")(js.Any.fromString(document))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    /**
     * Both keys are cast directly, so null or absent values are not turned into defaults the way
     * optional fields are elsewhere.
     */
    def fromJson(json: js.Dynamic): Input = {
      Input(
        flowName = json.selectDynamic("flowName").asInstanceOf[String],
        document = json.selectDynamic("document").asInstanceOf[String]
      )
    }
  }
}

object FlowStateCount {

  /**
   * fqName is the only field sent for the state-count request, and the count comes back as an
   * unparsed String.
   */
  case class Input(
                          @(JSExport @field)
                         fqName: String
                       ) {
    def toJson: js.Dynamic = {
      val ret = js.Dynamic.literal()
      ret.updateDynamic("fqName")(js.Any.fromString(fqName))
      ret
    }
  }

  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      override def toJs(t: Input): js.Dynamic = t.toJson
    }

    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      override def fromJs(json: js.Dynamic): Input = fromJson(json)
    }

    def fromJson(json: js.Dynamic): Input = {
      Input(
        fqName = json.selectDynamic("fqName").asInstanceOf[String]
      )
    }
  }
}

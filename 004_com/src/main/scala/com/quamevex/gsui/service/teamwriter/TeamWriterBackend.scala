/*
 * Typed client calls for team operations, each sending an Input to a fixed team endpoint and
 * yielding either an ErrorResponse or the matching Output. Each operation has its own object
 * holding an Input and Output case class. Each class's toJson builds a plain JavaScript object key
 * by key, and each companion's fromJson reads one back with casts. The companions expose these two
 * methods as implicit ToJs and FromJs instances, which are found through the companion objects.
 * Optional fields are left out of the object when empty, and they read back as None when null or
 * undefined.
 */
package com.quamevex.gsui.service.teamwriter

import scala.scalajs.js
import scala.scalajs.js.JSConverters._
import scala.scalajs.js.Dynamic
import com.iteration3.solbenor.ToJs
import com.iteration3.solbenor.FromJs
import scala.scalajs.js.annotation._
import scala.annotation.meta.field
import com.iteration3.solbenor.BackendService
import scala.concurrent.Future
import com.iteration3.solbenor.ErrorResponse
import scala.scalajs.js.UndefOr

/**
 * Team related api calls
 */
object TeamWriterBackend {
  /**
   * The type argument names the expected Output. The call returns without blocking, and the
   * outcome arrives in the Future as Left on error or Right on success.
   */
  def create(input: Create.Input): Future[Either[ErrorResponse, Create.Output]] = {
    BackendService.post[Create.Output](s"/gs/api/teams/create", input)
  }
  def remove(input: Remove.Input): Future[Either[ErrorResponse, Remove.Output]] = {
    // remove is the only call that uses delete. Even so, it passes the Input the same way the post
    // calls do.
    BackendService.delete[Remove.Output](s"/gs/api/teams/remove", input)
  }
  def addSubTeam(input: AddSubTeam.Input): Future[Either[ErrorResponse, AddSubTeam.Output]] = {
    BackendService.post[AddSubTeam.Output](s"/gs/api/teams/add-sub-team", input)
  }
  def removeSubTeam(input: RemoveSubTeam.Input): Future[Either[ErrorResponse, RemoveSubTeam.Output]] = {
    // Removing a sub-team goes through post, unlike removing a team, which uses delete.
    BackendService.post[RemoveSubTeam.Output](s"/gs/api/teams/remove-sub-team", input)
  }
  def mapUserTask(input: MapUserTask.Input): Future[Either[ErrorResponse, MapUserTask.Output]] = {
    BackendService.post[MapUserTask.Output](s"/gs/api/teams/map-user-task", input)
  }
  def deleteUserTask(input: DeleteUserTask.Input): Future[Either[ErrorResponse, DeleteUserTask.Output]] = {
    // Deleting a user task also uses post, not delete.
    BackendService.post[DeleteUserTask.Output](s"/gs/api/teams/delete-user-task", input)
  }

}

/**
 * The payload classes for creating a team. Only Input has an optional field.
 */
object Create {
  case class Input(
    @(JSExport @field)
    teamCode: String,
    @(JSExport @field)
    teamTitle: String,
    @(JSExport @field)
    flow: String,
    parentTeamCode: Option[String]=None
  ) {
    /**
     * Option is not exported as a field, so a getter under the same JavaScript name shows it as
     * UndefOr. For example, None appears as undefined and Some("A") appears as "A".
     */
    @JSExport("parentTeamCode")
    def parentTeamCodeJS: UndefOr[String] = parentTeamCode.orUndefined
    
        
    /**
     * The key order is fixed, and parentTeamCode is written only when set. For example,
     * Input("T1", "Team", "f") gives {teamCode: "T1", teamTitle: "Team", flow: "f"} with no
     * parentTeamCode key.
     */
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("teamCode")(teamCode)
      ret.updateDynamic("teamTitle")(teamTitle)
      ret.updateDynamic("flow")(flow)
      parentTeamCode.foreach { v => ret.updateDynamic("parentTeamCode")(v) }
      ret
    }
  }
  object Input {
    /**
     * Both implicits only delegate, so toJson and fromJson stay the one place where the field
     * mapping is defined.
     */
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: Dynamic): Input = fromJson(js)
    }
    /**
     * The three required fields are cast directly without checks. parentTeamCode is treated as
     * absent when it is either null or undefined, so both read back as None; any other value is
     * wrapped through UndefOr.toOption.
     */
    def fromJson(json: Dynamic): Input = Input(
      json.teamCode.asInstanceOf[String],
      json.teamTitle.asInstanceOf[String],
      json.flow.asInstanceOf[String],
      if (json.parentTeamCode == null || js.isUndefined(json.parentTeamCode)) None else json.parentTeamCode.asInstanceOf[UndefOr[String]].toOption
    )
  }
  /**
   * Holds the team code from the create response.
   */
  case class Output(
    @(JSExport @field)
    teamCode: String
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: Dynamic): Output = fromJson(js)
    }
    def fromJson(json: Dynamic): Output = Output(
      json.teamCode.asInstanceOf[String]
    )
  }
}
/**
 * Removing a team needs only its code.
 */
object Remove {
  case class Input(
    @(JSExport @field)
    teamCode: String
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("teamCode")(teamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: Dynamic): Input = fromJson(js)
    }
    def fromJson(json: Dynamic): Input = Input(
      json.teamCode.asInstanceOf[String]
    )
  }
  /**
   * The server reports success through the removed flag, and fromJson casts it to Boolean.
   */
  case class Output(
    @(JSExport @field)
    removed: Boolean
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("removed")(removed)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: Dynamic): Output = fromJson(js)
    }
    def fromJson(json: Dynamic): Output = Output(
      json.removed.asInstanceOf[Boolean]
    )
  }
}
/**
 * Links a team, given by teamCode, to a sub-team, given by subTeamCode. The same shape is used to
 * undo the link in RemoveSubTeam.
 */
object AddSubTeam {
  case class Input(
    @(JSExport @field)
    teamCode: String,
    @(JSExport @field)
    subTeamCode: String
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("teamCode")(teamCode)
      ret.updateDynamic("subTeamCode")(subTeamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: Dynamic): Input = fromJson(js)
    }
    def fromJson(json: Dynamic): Input = Input(
      json.teamCode.asInstanceOf[String],
      json.subTeamCode.asInstanceOf[String]
    )
  }
  /**
   * The added flag reports whether the link was made.
   */
  case class Output(
    @(JSExport @field)
    added: Boolean
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("added")(added)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: Dynamic): Output = fromJson(js)
    }
    def fromJson(json: Dynamic): Output = Output(
      json.added.asInstanceOf[Boolean]
    )
  }
}
/**
 * Uses the same two fields as AddSubTeam. Only the endpoint and the Output flag differ.
 */
object RemoveSubTeam {
  case class Input(
    @(JSExport @field)
    teamCode: String,
    @(JSExport @field)
    subTeamCode: String
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("teamCode")(teamCode)
      ret.updateDynamic("subTeamCode")(subTeamCode)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: Dynamic): Input = fromJson(js)
    }
    def fromJson(json: Dynamic): Input = Input(
      json.teamCode.asInstanceOf[String],
      json.subTeamCode.asInstanceOf[String]
    )
  }
  case class Output(
    @(JSExport @field)
    removed: Boolean
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("removed")(removed)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: Dynamic): Output = fromJson(js)
    }
    def fromJson(json: Dynamic): Output = Output(
      json.removed.asInstanceOf[Boolean]
    )
  }
}
/**
 * Maps a user and task to a team, with two separate supervisor flags that may each be left unset.
 */
object MapUserTask {
  case class Input(
    @(JSExport @field)
    teamCode: String,
    @(JSExport @field)
    userName: String,
    @(JSExport @field)
    task: String,
    isTaskSupervisor: Option[Boolean]=None,
    isFlowSupervisor: Option[Boolean]=None
  ) {
    /**
     * Exported under the field's JavaScript name, so an unset flag shows as undefined rather than
     * false.
     */
    @JSExport("isTaskSupervisor")
    def isTaskSupervisorJS: UndefOr[Boolean] = isTaskSupervisor.orUndefined
    
    @JSExport("isFlowSupervisor")
    def isFlowSupervisorJS: UndefOr[Boolean] = isFlowSupervisor.orUndefined
    
        
    /**
     * An explicit false is still written, so unset and false stay different. For example,
     * isTaskSupervisor = Some(false) with isFlowSupervisor = None gives isTaskSupervisor: false
     * and no isFlowSupervisor key.
     */
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("teamCode")(teamCode)
      ret.updateDynamic("userName")(userName)
      ret.updateDynamic("task")(task)
      isTaskSupervisor.foreach { v => ret.updateDynamic("isTaskSupervisor")(v) }
      isFlowSupervisor.foreach { v => ret.updateDynamic("isFlowSupervisor")(v) }
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: Dynamic): Input = fromJson(js)
    }
    /**
     * Each flag becomes None on its own when its key is null or missing. An object carrying only
     * isFlowSupervisor: true reads back as (None, Some(true)).
     */
    def fromJson(json: Dynamic): Input = Input(
      json.teamCode.asInstanceOf[String],
      json.userName.asInstanceOf[String],
      json.task.asInstanceOf[String],
      if (json.isTaskSupervisor == null || js.isUndefined(json.isTaskSupervisor)) None else json.isTaskSupervisor.asInstanceOf[UndefOr[Boolean]].toOption,
      if (json.isFlowSupervisor == null || js.isUndefined(json.isFlowSupervisor)) None else json.isFlowSupervisor.asInstanceOf[UndefOr[Boolean]].toOption
    )
  }
  /**
   * The mapping call returns a single id string.
   */
  case class Output(
    @(JSExport @field)
    id: String
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("id")(id)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: Dynamic): Output = fromJson(js)
    }
    def fromJson(json: Dynamic): Output = Output(
      json.id.asInstanceOf[String]
    )
  }
}
/**
 * Removes a user task by a single id rather than by team, user and task.
 */
object DeleteUserTask {
  case class Input(
    @(JSExport @field)
    userTaskId: String
  ) {
    /**
     * Writes the one key the delete endpoint receives.
     */
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("userTaskId")(userTaskId)
      ret
    }
  }
  object Input {
    implicit val toJs: ToJs[Input] = new ToJs[Input] {
      def toJs(t: Input): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Input] = new FromJs[Input] {
      def fromJs(js: Dynamic): Input = fromJson(js)
    }
    def fromJson(json: Dynamic): Input = Input(
      json.userTaskId.asInstanceOf[String]
    )
  }
  /**
   * The deleted flag reports whether the user task was removed.
   */
  case class Output(
    @(JSExport @field)
    deleted: Boolean
  ) {
    def toJson: Dynamic = {
      val ret = Dynamic.literal()
      ret.updateDynamic("deleted")(deleted)
      ret
    }
  }
  object Output {
    implicit val toJs: ToJs[Output] = new ToJs[Output] {
      def toJs(t: Output): Dynamic = t.toJson
    }
    implicit val fromJs: FromJs[Output] = new FromJs[Output] {
      def fromJs(js: Dynamic): Output = fromJson(js)
    }
    /**
     * The flag is cast to Boolean without checking that the key is present.
     */
    def fromJson(json: Dynamic): Output = Output(
      json.deleted.asInstanceOf[Boolean]
    )
  }
}

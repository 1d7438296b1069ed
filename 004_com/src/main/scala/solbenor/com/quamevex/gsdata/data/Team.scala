/*
 * Defines a team record that Scala and JavaScript code can both use. The four plain string fields
 * are exported to JavaScript directly, while the Option and List fields reach JavaScript through
 * adapter getters. toJson builds a plain JS object and Team.fromJson reads one back, with nested
 * TeamUserTask entries converted by that type's own methods. The companion's implicit ToJs and
 * FromJs instances just call these two methods, so generic code can convert teams.
 */
package solbenor.com.quamevex.gsdata.data

import com.iteration3.solbenor._
import scala.annotation.meta.field
import scala.scalajs.js
import scala.scalajs.js.annotation.JSExport
import js.JSConverters._

/**
 * Only the String fields carry field-level exports; the Option and List fields are exposed through
 * the renamed getters below.
 */
case class Team(
    @(JSExport @field) id: String,
    @(JSExport @field) teamCode: String,
    @(JSExport @field) teamTitle: String,
    @(JSExport @field) flow: String,
    parentTeamCode: Option[String] = None,
    userTasks: List[TeamUserTask] = Nil,
    subTeamList: List[String] = Nil) {

  /**
   * None becomes undefined on the JavaScript side, and Some("A") becomes "A".
   */
  @JSExport("parentTeamCode")
  def parentTeamCodeJS: js.UndefOr[String] = parentTeamCode.orUndefined

  @JSExport("userTasks")
  def userTasksJS: js.Array[TeamUserTask] = userTasks.toJSArray

  @JSExport("subTeamList")
  def subTeamListJS: js.Array[String] = subTeamList.toJSArray

  def toJson: js.Dynamic = {
    val ret = js.Dynamic.literal()

    ret.id = this.id
    ret.teamCode = this.teamCode
    ret.teamTitle = this.teamTitle
    ret.flow = this.flow

    // A None leaves the key out entirely, so fromJson later sees undefined and restores None.
    if (this.parentTeamCode.isDefined)
      ret.parentTeamCode = this.parentTeamCode.get

    // The output array holds plain JS objects rather than Scala instances.
    ret.userTasks = this.userTasks.map { x => x.toJson }.toJSArray

    ret.subTeamList = this.subTeamList.toJSArray

    ret
  }

  // Lists every field as name=value
  override def toString(): String =
    "Team(" +
      (if (id == null) "id=null" else "id=" + id.toString) + "," +
      (if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
      (if (teamTitle == null) "teamTitle=null" else "teamTitle=" + teamTitle.toString) + "," +
      (if (flow == null) "flow=null" else "flow=" + flow.toString) + "," +
      (if (parentTeamCode == null) "parentTeamCode=null" else "parentTeamCode=" + parentTeamCode.toString) + "," +
      (if (userTasks == null) "userTasks=null" else "userTasks=" + userTasks.toString) + "," +
      (if (subTeamList == null) "subTeamList=null" else "subTeamList=" + subTeamList.toString) + ")"

}

object Team {
  implicit val toJs: ToJs[Team] = new ToJs[Team] {
    def toJs(t: Team): js.Dynamic = t.toJson
  }

  implicit val fromJs: FromJs[Team] = new FromJs[Team] {
    def fromJs(json: js.Dynamic): Team = Team.fromJson(json)
  }

  /**
   * A missing or null optional key falls back to None or Nil, so both toJson output and sparser
   * objects can be read; the required strings are taken by cast alone.
   */
  def fromJson(json: js.Dynamic): Team = {
    Team(
      id = json.id.asInstanceOf[String],
      teamCode = json.teamCode.asInstanceOf[String],
      teamTitle = json.teamTitle.asInstanceOf[String],
      flow = json.flow.asInstanceOf[String],
      parentTeamCode = if (json.parentTeamCode == null || js.isUndefined(json.parentTeamCode)) None else json.parentTeamCode.asInstanceOf[js.UndefOr[String]].toOption,
      userTasks = if (json.userTasks == null || js.isUndefined(json.userTasks)) Nil else json.userTasks.asInstanceOf[js.Array[js.Dynamic]].toList.map { x => TeamUserTask.fromJson(x) },
      subTeamList = if (json.subTeamList == null || js.isUndefined(json.subTeamList)) Nil else json.subTeamList.asInstanceOf[js.Array[String]].toList)
  }
}

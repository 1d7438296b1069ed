/*
 * Team record with JSON conversion in both directions. The companion's writes serialize all seven
 * fields, and toJson goes through them. The reads require id, teamCode, teamTitle and flow, and
 * fall back to empty lists when userTasks or subTeamList are missing. fromJson validates input
 * through those reads, and jsonSchema describes the same shape.
 */
package com.quamevex.gsdata.data

import play.api.libs.json._
import play.api.libs.json.Reads._
import play.api.libs.functional.syntax._

import com.iteration3.smile._

case class Team(
	id: ObjectId,
	teamCode: String,
	teamTitle: String,
	flow: String,
	parentTeamCode: Option[String] = None,
	userTasks: List[TeamUserTask] = List(),
	subTeamList: List[String] = List()
    ) extends PropertyCollection
	with Jsonable {

    /**
     * Json.toJson picks up the companion's implicit jsonWrites, which always builds a Json.obj, so
     * the cast to JsObject holds.
     */
    def toJson: JsObject = Json.toJson(this).asInstanceOf[JsObject]

    // Fields joined by "," with "name=null" for missing values
    override def toString(): String = "Team(" +
	(if (id == null) "id=null" else "id=" + id.toString) + "," +
	(if (teamCode == null) "teamCode=null" else "teamCode=" + teamCode.toString) + "," +
	(if (teamTitle == null) "teamTitle=null" else "teamTitle=" + teamTitle.toString) + "," +
	(if (flow == null) "flow=null" else "flow=" + flow.toString) + "," +
	(if (parentTeamCode == null) "parentTeamCode=null" else "parentTeamCode=" + parentTeamCode.toString) + "," +
	(if (userTasks == null) "userTasks=null" else "userTasks=" + userTasks.toString) + "," +
	(if (subTeamList == null) "subTeamList=null" else "subTeamList=" + subTeamList.toString) + ")"
}

object Team extends JsonReader[Team] {

    implicit val jsonWrites: Writes[Team] = new Writes[Team] {
        // Every field is emitted, so empty userTasks or subTeamList still appear as [] in the
        // output.
        def writes(me: Team): JsObject = Json.obj(
		"id" -> Json.toJson(me.id),
		"teamCode" -> Json.toJson(me.teamCode),
		"teamTitle" -> Json.toJson(me.teamTitle),
		"flow" -> Json.toJson(me.flow),
		"parentTeamCode" -> Json.toJson(me.parentTeamCode),
		"userTasks" -> Json.toJson(me.userTasks),
		"subTeamList" -> Json.toJson(me.subTeamList)
        )
    }

    /**
     * Failures come back as a JsError that collects the failing paths; nothing is thrown.
     */
    def fromJson(json: JsValue): JsResult[Team] = {
        json.validate(jsonReads)
    }

    /**
     * The combinators must follow Team.apply's parameter order. teamCode, teamTitle and flow are
     * all String, so swapping them would still compile but silently mix up values. With userTasks
     * absent or null, readNullable yields None, which maps to List().
     */
    implicit val jsonReads: Reads[Team] = (
	(JsPath \ "id").read[ObjectId] and
	(JsPath \ "teamCode").read[String] and
	(JsPath \ "teamTitle").read[String] and
	(JsPath \ "flow").read[String] and
	(JsPath \ "parentTeamCode").readNullable[String] and
	(JsPath \ "userTasks").readNullable[List[TeamUserTask]].map(o => o.getOrElse(List())) and
	(JsPath \ "subTeamList").readNullable[List[String]].map(o => o.getOrElse(List()))
    )(Team.apply _)

    /**
     * The required list names exactly the four fields read with read rather than readNullable.
     */
    lazy val jsonSchema: JsValue = Json.obj(
        "title" -> "Team",
	"type" -> "object",
	"properties" -> Json.obj(
		"id" -> Json.obj(
			"type" -> JsString("string"),
			"description" -> JsString("")
		),
		"teamCode" -> Json.obj(
			"type" -> JsString("string"),
			"description" -> JsString("")
		),
		"teamTitle" -> Json.obj(
			"type" -> JsString("string"),
			"description" -> JsString("")
		),
		"flow" -> Json.obj(
			"type" -> JsString("string"),
			"description" -> JsString("")
		),
		"parentTeamCode" -> Json.obj(
			"type" -> JsString("string"),
			"description" -> JsString("")
		),
		"userTasks" -> Json.obj(
			"type" -> JsString("array"),
			"items" -> TeamUserTask.jsonSchema
		),
		"subTeamList" -> Json.obj(
			"type" -> JsString("array"),
			"items" -> Json.obj(
				"type" -> JsString("string"),
				"description" -> JsString("")
			)
		)
	),
	"required" -> Json.arr(
		JsString("id"),
		JsString("teamCode"),
		JsString("teamTitle"),
		JsString("flow")
	)
    )

}

/*
 * Builds updates for the team documents through the same five typed fields that TeamQuery
 * declares. The update map, options and ps pass unchanged to the Update base class.
 */
package com.quamevex.gsmongo.team

import com.iteration3.smile.mongo.query.Update
import com.iteration3.smile.mongo.query.UpdateOptionsBuilder
import java.util.Map
import java.util.LinkedHashMap

class TeamUpdate(
  update: Map[String, Object] = new LinkedHashMap[String, Object](),
  options: UpdateOptionsBuilder = new UpdateOptionsBuilder(),
  ps: String                    = ""
) extends Update[TeamCollectionTypes](update, options, ps) {

  /**
   * Each accessor is lazy, so it is created only on first use.
   */
  lazy val _id                    = fieldObjectId("_id")
  lazy val teamCode               = fieldString("teamCode")
  lazy val teamTitle              = fieldString("teamTitle")
  lazy val flow                   = fieldString("flow")
  lazy val parentTeamCode         = fieldString("parentTeamCode")
}

object TeamUpdate {

  def apply(): TeamUpdate = new TeamUpdate()
}

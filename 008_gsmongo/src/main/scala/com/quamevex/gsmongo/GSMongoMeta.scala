/*
 * Registers the module's three collections with the mongo framework, mapping each logical name to
 * its stored collection name and checker. It also names the gateway they share. syncRows walks
 * each collection and writes every document back through its writer.
 */
package com.quamevex.gsmongo

import com.iteration3._
import smile.mongo.MongoChecker

import smile.mongo.MongoGateway
import smile.mongo.MongoMeta

object GSMongoMeta extends MongoMeta {

  val moduleName = "GSMongo"

  /**
   * Lazy, so the gateway and its database connection are only built when first referenced.
   */
  lazy val gateway: MongoGateway = GSMongoGateway

  /**
   * These keys are the same logical names that ensureIndices and the checker map match on.
   */
  val collectionNameMap: Map[String, String] = Map(
    "User" -> "user",
    "Team" -> "team",
    "TeamUserTask" -> "team-user-task")

  val collectionCheckerMap: Map[String, MongoChecker] = Map(
    "User" -> com.quamevex.gsmongo.user.UserChecker,
    "Team" -> com.quamevex.gsmongo.team.TeamChecker,
    "TeamUserTask" -> com.quamevex.gsmongo.teamusertask.TeamUserTaskChecker)

  def ensureAllIndices() {

  }

  def ensureIndices(collectionName: String) {
    collectionName match {
      case "User" => ensureIndicesForUser()
      case "Team" => ensureIndicesForTeam()
      case "TeamUserTask" => ensureIndicesForTeamUserTask()
      // Any name outside the three known collections fails with a runtime error.
      case _ => sys.error("Not found collection :" + collectionName)
    }
  }

  def ensureIndicesForUser() {

  }

  def ensureIndicesForTeam() {

  }

  def ensureIndicesForTeamUserTask() {

  }

  def syncRows() {
    println("user" -> com.quamevex.gsmongo.user.UserQuery().count)
    println("syncing now... " + smile.DateTime.now().toString())
    // Each document found is passed straight to the writer's save, one at a time, after the count
    // and a timestamp are printed.
    com.quamevex.gsmongo.user.UserQuery().lazyFind.foreach { x => com.quamevex.gsmongo.user.UserWriter().save(x) }

    println("team" -> com.quamevex.gsmongo.team.TeamQuery().count)
    println("syncing now... " + smile.DateTime.now().toString())
    com.quamevex.gsmongo.team.TeamQuery().lazyFind.foreach { x => com.quamevex.gsmongo.team.TeamWriter().save(x) }

    println("team-user-task" -> com.quamevex.gsmongo.teamusertask.TeamUserTaskQuery().count)
    println("syncing now... " + smile.DateTime.now().toString())
    com.quamevex.gsmongo.teamusertask.TeamUserTaskQuery().lazyFind.foreach { x => com.quamevex.gsmongo.teamusertask.TeamUserTaskWriter().save(x) }

  }

}

/* Stand-in for the maker's MongoDB module plumbing that the generated persistence folders extend and import. */
package com.iteration3.smile.mongo

import com.mongodb.DB

/** A module's database, one client per module. */
trait MongoGateway {
  def getDb: DB
}

/** A module's collections, their checkers and indices; the generated Metas supply every member. */
trait MongoMeta

/** Checks every row of a collection: row id -> the names of its failed constraints. */
trait MongoChecker {
  def check: Map[String, String]
}

/** Imported by generated files; they use nothing from them. */
object Implicits
object Type
object types

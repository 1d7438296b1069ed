/*
 * Update builder for task-rough documents, with one typed field handle per stored key, the same
 * keys the query class names, over an update map that starts empty by default.
 */
package com.quamevex.nubrasummarymongo.taskrough
import com.iteration3.smile.mongo.query.Update
import com.iteration3.smile.mongo.query.UpdateOptionsBuilder
import java.util.{ LinkedHashMap, Map => JMap }

class TaskRoughUpdate(update: JMap[String, Object] = new LinkedHashMap[String, Object], options: UpdateOptionsBuilder = new UpdateOptionsBuilder(), ps: String = "") extends Update[TaskRoughCollectionTypes](update, options, ps) {
 
/**
 * Lazy, so each field handle is built only on first use.
 */
lazy val _id = fieldObjectId("_id")
lazy val taskName = fieldString("taskName")
lazy val userName = fieldString("userName")
lazy val fqName = fieldString("fqName")
lazy val createdTime = fieldDateTime("createdTime")
}

object TaskRoughUpdate {
    def apply() = new TaskRoughUpdate
}

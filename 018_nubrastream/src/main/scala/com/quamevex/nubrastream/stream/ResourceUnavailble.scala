/*
 * Defines an event that carries one task ObjectId and converts both ways between Play JSON and a
 * Mongo BasicDBObject, using the key "taskId" in each format. The companion's implicit jsonWrites
 * backs toJson and its jsonReads backs fromJson. fromDBObject wraps the raw object so the
 * secondary constructor can read the field, and toDBObject writes it back through the same
 * wrapper.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.JsPath

import com.iteration3.smile._

import com.mongodb.BasicDBObject
import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class ResourceUnavailble(
    taskId: ObjectId
) extends NubraStreamEvent {

    def this(wrapper: BasicDbObjectWrapper) =
        this(
            wrapper.getObjectId("taskId")
        )

    /**
     * Resolves the companion's implicit jsonWrites, which always builds a Json.obj, so the cast to
     * JsObject holds.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * Writes the text null for a null taskId instead of calling toString on it, which would throw.
     */
    override def toString(): String =
        s"ResourceUnavailble(taskId=${
            if (taskId == null) {
                "null"
            } else {
                taskId.toString
            }
        })"

    override def resolve = this

    def toDBObject = {
        val ret = new BasicDBObject()
        val wrapper = new BasicDbObjectWrapper(ret)
        wrapper.putObjectId("taskId", taskId)
        ret
    }

}

object ResourceUnavailble
    extends JsonReader[ResourceUnavailble]
    with DBObjectReader[ResourceUnavailble] {

    implicit val jsonWrites: Writes[ResourceUnavailble] = new Writes[ResourceUnavailble] {
        def writes(me: ResourceUnavailble) = Json.obj(
            "taskId" -> Json.toJson(
                me.taskId
            ).asInstanceOf[JsValue]
        )
    }

    def fromJson(json: JsValue): JsResult[ResourceUnavailble] = {
        json.validate(jsonReads)
    }

    /**
     * Reads the single path and maps the ObjectId into the constructor, so a JSON object without
     * taskId comes back from fromJson as a JsError.
     */
    implicit val jsonReads: Reads[ResourceUnavailble] = (
        (JsPath \ "taskId").read[ObjectId] map {
            case (
                    taskId
                ) =>
                new ResourceUnavailble(
                    taskId
                )
        }
    )

    def fromDBObject(dbObject: BasicDBObject): ResourceUnavailble = {
        new ResourceUnavailble(
            new BasicDbObjectWrapper(
                dbObject
            )
        )
    }

}

/*
 * Defines an event that names one task by ObjectId and round-trips it through Play JSON and a
 * Mongo BasicDBObject under the key "taskId". The class serializes itself with toJson and
 * toDBObject. The companion object rebuilds it with fromJson, which validates against the implicit
 * jsonReads, and with fromDBObject, which hands a BasicDbObjectWrapper to the secondary
 * constructor. resolve returns the instance unchanged.
 */
package com.quamevex.nubrastream.stream

import play.api.libs.json._
import play.api.libs.json.JsPath

import com.iteration3.smile._

import com.mongodb.BasicDBObject
import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class TaskToBeAllocatedBySupervisor(
    taskId: ObjectId
) extends NubraStreamEvent {

    def this(wrapper: BasicDbObjectWrapper) =
        this(
            wrapper.getObjectId("taskId")
        )

    /**
     * The cast is sound because the implicit jsonWrites in the companion only ever returns
     * Json.obj.
     */
    def toJson = Json.toJson(this).asInstanceOf[JsObject]

    /**
     * The null check keeps toString from throwing when taskId was never set.
     */
    override def toString(): String =
        s"TaskToBeAllocatedBySupervisor(taskId=${
            if (taskId == null) {
                "null"
            } else {
                taskId.toString
            }
        })"

    override def resolve = this

    /**
     * Builds a fresh BasicDBObject and fills it through the wrapper, so the stored key matches the
     * one the secondary constructor reads.
     */
    def toDBObject = {
        val ret = new BasicDBObject()
        val wrapper = new BasicDbObjectWrapper(ret)
        wrapper.putObjectId("taskId", taskId)
        ret
    }

}

object TaskToBeAllocatedBySupervisor
    extends JsonReader[TaskToBeAllocatedBySupervisor]
    with DBObjectReader[TaskToBeAllocatedBySupervisor] {

    implicit val jsonWrites: Writes[TaskToBeAllocatedBySupervisor] = new Writes[TaskToBeAllocatedBySupervisor] {
        def writes(me: TaskToBeAllocatedBySupervisor) = Json.obj(
            "taskId" -> Json.toJson(
                me.taskId
            ).asInstanceOf[JsValue]
        )
    }

    def fromJson(json: JsValue): JsResult[TaskToBeAllocatedBySupervisor] = {
        json.validate(jsonReads)
    }

    /**
     * A single-field Reads mapped straight into the constructor, so an input without taskId fails
     * validation in fromJson.
     */
    implicit val jsonReads: Reads[TaskToBeAllocatedBySupervisor] = (
        (JsPath \ "taskId").read[ObjectId] map {
            case (
                    taskId
                ) =>
                new TaskToBeAllocatedBySupervisor(
                    taskId
                )
        }
    )

    def fromDBObject(
        dbObject: BasicDBObject
    ): TaskToBeAllocatedBySupervisor = {
        new TaskToBeAllocatedBySupervisor(
            new BasicDbObjectWrapper(
                dbObject
            )
        )
    }

}

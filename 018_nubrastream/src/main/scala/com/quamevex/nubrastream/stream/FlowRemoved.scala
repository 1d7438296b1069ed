/*
 * Represents the removal of a flow as a stream event carrying one ObjectId, converted both ways
 * between Play JSON and a Mongo BasicDBObject under the single key "flowId".
 */
package com.quamevex.nubrastream.stream

import com.iteration3.smile.{DBObjectReader, JsonReader, ObjectId, ObjectIdReads, ObjectIdWrites}
import play.api.libs.json._
import com.mongodb.BasicDBObject
import com.iteration3.smile.mongo.BasicDbObjectWrapper

case class FlowRemoved(
    flowId: ObjectId)

    extends NubraStreamEvent
{

    def this(wrapper: BasicDbObjectWrapper) = {
        this(
            wrapper.getObjectId("flowId"))
    }

    def toJson = {
        // The cast holds because jsonWrites always builds its value with Json.obj, which yields a
        // JsObject.
        Json.toJson(this)(FlowRemoved.jsonWrites).asInstanceOf[JsObject];
    }

    /**
     * Checks for null so that printing an event with no id does not throw.
     */
    override def toString: String = {
        "FlowRemoved(" + (if (flowId == null) "flowId=null" else "flowId=" + flowId.toString) + ")"
    }

    override def resolve: FlowRemoved = {
        // The event holds no references that need resolving, so it returns itself.
        this
    }

    def toDBObject: BasicDBObject = {
        val ret = new BasicDBObject()
        val wrapper = new BasicDbObjectWrapper(ret)
        wrapper.putObjectId("flowId", flowId)
        ret
    }
}

object FlowRemoved extends JsonReader[FlowRemoved] with DBObjectReader[FlowRemoved] {

    implicit val jsonWrites: Writes[FlowRemoved] = new Writes[FlowRemoved] {
        def writes(me: FlowRemoved): JsObject =
            Json.obj(
                "flowId" -> Json.toJson(me.flowId)
        )
    }

    def fromJson(json: JsValue) = json.validate[FlowRemoved](jsonReads)
    /**
     * A missing or malformed "flowId" makes fromJson return a JsError instead of an event.
     */
    implicit val jsonReads: Reads[FlowRemoved] =
        (JsPath \ "flowId").read[ObjectId].map(FlowRemoved.apply _)

    def fromDBObject(dbObject: BasicDBObject): FlowRemoved = {
        new FlowRemoved(new BasicDbObjectWrapper(dbObject))
    }
}
